/*
 * Static helpers that load the app's bundled font files from the assets of a view's context and
 * apply them with a bold or normal style. The header and bold variants use the same file and
 * style, as do the light and regular variants. The action bar helper also sets white text and a
 * fixed size.
 */
package com.zenlavel.ooredootn.ohandball.tools;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

public class LhachTypeFace {

    public static void setHeaderTypeFace(TextView textView){
        // A new Typeface is created from the asset file on every call, because nothing is cached.
        Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "ooredoo-Bold.ttf");
        textView.setTypeface(typeface, Typeface.BOLD);
    }

    public static void setOoredooLight(TextView textView){
        Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "ooredoo-Regular.ttf");
        textView.setTypeface(typeface, Typeface.NORMAL);
    }

    /**
     * This overload has the same body for a Button, and Java picks it at compile time when the
     * argument is declared as a Button.
     */
    public static void setOoredooLight(Button textView){
        Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "ooredoo-Regular.ttf");
        textView.setTypeface(typeface, Typeface.NORMAL);
    }
    public static void setOoredooBold(TextView textView){
        Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "ooredoo-Bold.ttf");
        textView.setTypeface(typeface, Typeface.BOLD);
    }
    public static void setOoredooRegular(TextView textView){
        Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), "ooredoo-Regular.ttf");
        textView.setTypeface(typeface, Typeface.NORMAL);
    }
    public static void setActionBarTitleTypeFace(TextView textView){
        textView.setTextColor(Color.WHITE);
        setOoredooBold(textView);
        // With a single float argument, setTextSize reads 16 as scaled pixels (sp).
        textView.setTextSize(16);
    }
}
