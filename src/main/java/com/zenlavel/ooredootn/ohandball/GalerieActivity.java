package com.zenlavel.ooredootn.ohandball;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenlavel.ooredootn.ohandball.camera.SupportersActivity;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

/**
 * This activity is used to display the gallery page
 * loaded from a local html file
 */
@SuppressLint("SetJavaScriptEnabled") 
public class GalerieActivity extends ActionBarActivity {

	//	Define our html content
	private String dataHtml;
	//	Define webview in this activity
	private WebView desc;
	//	Define our LocallyFiles
	private LocallyFiles mFiles;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up navigation returns to SupportersActivity, the parent of this page.
			NavUtils.navigateUpTo(this, new Intent(this, SupportersActivity.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//	Setting language for the activity
		Languages.loadLocaleLang(this);
		//	Setting of the layout
		setContentView(R.layout.galerie);
		//	Initialize of layout
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#840b55"),100);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		//	Initialize of Localfiles
		mFiles = new LocallyFiles(this);
		//	Ititialize of datahtml
		dataHtml = "";
		//	Instance the of webview
		desc = (WebView) findViewById(R.id.webView1);
		//	Settings to the web view
		desc.getSettings().setJavaScriptEnabled(true);
		desc.getSettings().setPluginState(WebSettings.PluginState.ON);
		desc.getSettings().setAllowFileAccess(true);
		desc.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// LOAD_DEFAULT uses the cache only under normal HTTP rules, unlike the stade page, which
		// prefers cached content.
		desc.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		//	Check the current localization for the activity
		if (Languages.myLocale.equals("fr"))
			dataHtml = mFiles.getFileContentText("galeriefr");
		else 
			dataHtml = mFiles.getFileContentText("galeriear");
		//	Load data content directly to the webview
		desc.loadDataWithBaseURL(null, dataHtml, "text/html", "UTF-8",null);
	}
	/**
	 * Insert html content
	 */
	public void loadHtml(String data) {
		desc.loadDataWithBaseURL(null, data, "text/html", "UTF-8",null);
	}
}
