/*
 * Shows one legend entry from the static mLegende field, reusing ActualityActivity as the base
 * screen. onCreate first builds image options and initialises the shared ImageLoader, then finds
 * the views and calls displayArticle. displayArticle loads the entry's image, picks French or
 * Arabic HTML by locale, rewrites escaped slashes and 12px font sizes, and renders the result in a
 * WebView. Up goes to LegendesActivity.
 */
package com.zenlavel.ooredootn.ohandball;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zenlavel.ooredootn.ohandball.imageloader.AnimateFirstDisplayListener;
import com.zenlavel.ooredootn.ohandball.model.Legende;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class DetailLegende extends ActualityActivity {
    private WebView articleContent;
    /**
     * Static handoff that the caller must set before starting. If it is null, the exception in
     * displayArticle is caught and the screen stays empty.
     */
    public static Legende mLegende;
    private ImageView img;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Languages.loadLocaleLang(this);
        setContentView(R.layout.detail_legende);
        CustomizeActionBarTitle.setWhiteActionBTitle(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // joueur_vide is the placeholder for loading, an empty URI and failure.
        // RoundedBitmapDisplayer with 0 gives square corners.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.joueur_vide)
                .showImageForEmptyUri(R.drawable.joueur_vide)
                .showImageOnFail(R.drawable.joueur_vide).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();

        // and now init the image loader
        imageLoader.init(ImageLoaderConfiguration
                .createDefault(getApplicationContext()));
        img = (ImageView) findViewById(R.id.news_img);

        articleContent = (WebView) findViewById(R.id.articleContent);

        // Called after both views are found, because displayArticle uses img and articleContent.
        displayArticle();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean returnRes = true;
        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:
                NavUtils.navigateUpTo(this, new Intent(this,
                        LegendesActivity.class));
                break;

            default:
                returnRes = super.onOptionsItemSelected(item);
        }

        return returnRes;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void displayArticle() {
        try {

            String htmlData;
            if (Languages.myLocale.equals("fr")) {
                htmlData = mLegende.getContentfr();

            } else {
                htmlData = mLegende.getContentar();

            }

            imageLoader.displayImage(mLegende.getLegende_url(), img, options,
                    animateFirstListener);

            WebSettings webViewSettings = articleContent.getSettings();
            webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webViewSettings.setJavaScriptEnabled(true);
            webViewSettings.setBuiltInZoomControls(false);
            webViewSettings.setPluginState(WebSettings.PluginState.ON);
            webViewSettings.setDefaultFontSize(20);

            htmlData = htmlData.replace("\\/", "/");
            // Only the exact text "font-size:12px;" is raised to 14px. Other sizes are left as
            // they are.
            htmlData = htmlData.replace("font-size:12px;", "font-size:14px;");
            articleContent.loadDataWithBaseURL("x-data://base", htmlData,
                    "text/html", "UTF-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns url with every backslash-slash pair replaced by a slash, the same rewrite
     * displayArticle applies to the HTML.
     */
    public String urlCorrect(String url) {

        url = url.replace("\\/", "/");
        return url;

    }
}
