/*
 * Shows a locally stored HTML page in a WebView under a purple action bar, picking the French or
 * Arabic file by the loaded locale. The page is rendered from a string with no base URL, and Up
 * closes the screen.
 */
package com.zenlavel.ooredootn.ohandball;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

@SuppressLint("SetJavaScriptEnabled")
public class PalmaresActivity extends ActionBarActivity {
	private WebView desc;
	private LocallyFiles mFiles;
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            finish();
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Languages.loadLocaleLang(this);
		setContentView(R.layout.galerie);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#5e3c8c"), 100);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mFiles = new LocallyFiles(this);
		String dataHtml = "";
		desc = (WebView) findViewById(R.id.webView1);
		desc.getSettings().setJavaScriptEnabled(true);
		desc.getSettings().setPluginState(WebSettings.PluginState.ON);
		desc.getSettings().setAllowFileAccess(true);
		desc.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		desc.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		// An empty page is loaded first. The localized file read below replaces it with a second
		// load.
		desc.loadDataWithBaseURL(null, dataHtml, "text/html", "UTF-8", null);
		// Only "fr" selects palmares_fr. Any other locale value reads palmares_ar.
		if(Languages.myLocale.equals("fr"))
			dataHtml = mFiles.getFileContentText("palmares_fr");
		else
			dataHtml = mFiles.getFileContentText("palmares_ar");
		desc.loadDataWithBaseURL(null, dataHtml, "text/html", "UTF-8", null);
	}
	/**
	 * Replaces the page with the given HTML, using the WebView settings made in onCreate. It
	 * relies on onCreate having already set desc.
	 */
	public void loadHtml(String dataHtml){
		desc.loadDataWithBaseURL(null, dataHtml, "text/html", "UTF-8", null);
	}
}
