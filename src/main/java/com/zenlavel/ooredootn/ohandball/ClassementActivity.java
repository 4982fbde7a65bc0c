/*
 * Shows the standings screen. The text of classement.json is parsed into a JSONObject,
 * Classement.getListClassements turns it into a list, and a ClassementGridAdapter gets that list
 * with separate header and item layouts. The adapter is set on a StickyGridHeadersGridView, which
 * wraps adapters of its header types so that each header gets a row of its own.
 */
package com.zenlavel.ooredootn.ohandball;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.zenlavel.ooredootn.ohandball.adapters.ClassementGridAdapter;
import com.zenlavel.ooredootn.ohandball.adapters.StickyGridHeadersGridView;
import com.zenlavel.ooredootn.ohandball.model.Classement;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Group standings from classement.json, one sticky header per group.
 */
public class ClassementActivity extends ActionBarActivity {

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
		setContentView(R.layout.classement_activity);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#d51717"), 100);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		LocallyFiles mFiles = new LocallyFiles(this);
		try {
			// If the text does not parse, the JSONException is printed and the grid gets no
			// adapter, so only the action bar shows.
			JSONObject classementJson = new JSONObject(mFiles.getFileContentText("classement.json"));
			((StickyGridHeadersGridView) findViewById(R.id.grid_classement)).setAdapter(new ClassementGridAdapter<Classement>(this,
					Classement.getListClassements(classementJson), R.layout.classement_header, R.layout.classement_item));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
