/*
 * Shows the credits in a WebView from local HTML: creditfr.html when the app locale is exactly
 * "fr", and creditar.html for any other value.
 */
package com.zenlavel.ooredootn.ohandball;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.webkit.WebView;

import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

/**
 * this activity displays the credits page loaded from a local html file
 */
public class CreditActivity extends ActionBarActivity {

	@Override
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
		// Reuses the galerie layout, which provides the webView1 filled below.
		setContentView(R.layout.galerie);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#5e3c8c"), 100);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LocallyFiles mFiles = new LocallyFiles(this);
		String dataHtml;
		if (Languages.myLocale.equals("fr"))
			dataHtml = mFiles.getFileContentText("creditfr.html");
		else
			dataHtml = mFiles.getFileContentText("creditar.html");
		((WebView) findViewById(R.id.webView1)).loadDataWithBaseURL(null, dataHtml, "text/html", "UTF-8", null);
	}
}
