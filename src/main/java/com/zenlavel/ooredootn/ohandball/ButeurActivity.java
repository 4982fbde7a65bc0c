/*
 * Shows the scorers screen. The parsed butteurs.json goes through Buteur.getListJoueurs and then
 * Buteur.getListButeurs, and the resulting list feeds a ButeurListAdapter with buteur_item rows.
 * getFileContent already returns parsed JSON, so unlike the news and standings screens there is no
 * JSONException to catch here.
 */
package com.zenlavel.ooredootn.ohandball;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.zenlavel.ooredootn.ohandball.adapters.ButeurListAdapter;
import com.zenlavel.ooredootn.ohandball.model.Buteur;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

/**
 * Top scorers from butteurs.json, most goals first.
 */
public class ButeurActivity extends ActionBarActivity {

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home arrow is handled; every other menu item goes to the superclass.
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
		setContentView(R.layout.buteur_activity);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#004e42"), 100);
		// Enables the up arrow, which onOptionsItemSelected answers with finish().
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// A missing file gives null, which getListJoueurs turns into an empty list.
		LocallyFiles mFiles = new LocallyFiles(this);
		((ListView) findViewById(R.id.list_buteurs)).setAdapter(new ButeurListAdapter(this,
				Buteur.getListButeurs(Buteur.getListJoueurs(mFiles.getFileContent("butteurs.json"))), 0, R.layout.buteur_item));
	}
}
