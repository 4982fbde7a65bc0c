package com.zenlavel.ooredootn.ohandball.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Holds the chosen language ("fr" or "ar") and applies it to a context's resources.
 */
public class Languages {

	/**
	 * The default is "fr", and every value other than "fr" is treated as Arabic elsewhere.
	 */
	public static String myLocale = "fr";

	public static void loadLocaleLang(Context context) {
		Locale locale = new Locale(myLocale);
		// This changes the JVM default locale too. Only this context's resources are updated, and
		// views already inflated keep their text.
		Locale.setDefault(locale);
		Resources resources = context.getResources();
		Configuration config = new Configuration(resources.getConfiguration());
		config.setLocale(locale);
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}
}
