package com.zenlavel.ooredootn.ohandball;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.zenlavel.ooredootn.ohandball.fragment.StadesFragment;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;

/**
 * Hosts the stadium list through StadesFragment.Callbacks. A selected item opens
 * DetailStadeActivity, with its id passed in the "staduim_id" extra. When the layout contains
 * item_detail_container, the list fragment is switched to keep the clicked item activated. Up
 * finishes the activity instead of navigating to a parent.
 */
public class StadeActivity extends ActionBarActivity implements
		StadesFragment.Callbacks {

	@Override
	public void onItemSelected(String id) {
		Intent detailIntent = new Intent(this, DetailStadeActivity.class);
		detailIntent.putExtra("staduim_id", id);
		startActivity(detailIntent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Languages.loadLocaleLang(this);
		setContentView(R.layout.stade_activity);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#5e3c8c"), 100);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// item_detail_container is present only in the layout variant that has a detail pane.
		if (findViewById(R.id.item_detail_container) != null) {
			((StadesFragment) getSupportFragmentManager().findFragmentById(
					R.id.item_list)).setActivateOnItemClick(true);

		}

	}
}
