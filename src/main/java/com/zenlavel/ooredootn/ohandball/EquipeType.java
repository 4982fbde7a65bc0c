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

/**
 * this activity displays the equipe type page loaded from a local html file
 */
@SuppressLint("SetJavaScriptEnabled") 
public class EquipeType extends ActionBarActivity {

	private WebView desc;
	private LocallyFiles mFiles;
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home simply finishes, returning to whatever activity opened this page.
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//load language
		Languages.loadLocaleLang(this);
		//set layout
		setContentView(R.layout.galerie);
		//initialize layout
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#5e3c8c"),100);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		//instance locallyfiles
		mFiles = new LocallyFiles(this);
		//initialize dataContent
		String dataHtml = "";
		//instance the webView
		desc = (WebView) findViewById(R.id.webView1);
		//specify the types our settings for the web view
		desc.getSettings().setJavaScriptEnabled(true);
		desc.getSettings().setPluginState(WebSettings.PluginState.ON);
		desc.getSettings().setAllowFileAccess(true);
		desc.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		desc.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		
		// An empty page is loaded first; the localized file then replaces it below.
		desc.loadDataWithBaseURL(null, dataHtml, "text/html", "UTF-8",	null);
		
		//load the content our filestype into the webview
		if (Languages.myLocale.equals("fr")){	dataHtml = mFiles.getFileContentText("equipetypefr.html"); } 
		else {  dataHtml = mFiles.getFileContentText("equipetypear.html");}
		
		//load page
		desc.loadDataWithBaseURL(null, dataHtml, "text/html", "UTF-8",	null);
	}

	/**
	 * Replaces the current page with the given html; call only after onCreate has set desc.
	 */
	public void loadHtml(String data) {
		desc.loadDataWithBaseURL(null, data, "text/html", "UTF-8",null);
	}
}
