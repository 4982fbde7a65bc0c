/*
 * Shows the video list screen and opens the player for the video picked in it. onCreate applies
 * the saved language, inflates the layout, styles the action bar title and turns on the up arrow.
 * When the layout has an item_detail_container (two-pane mode), the list fragment is told to mark
 * touched items as activated. The fragment reports a selection through its Callbacks interface,
 * and onItemSelected starts VideoPlayer with the id in the "id" extra.
 */
package com.zenlavel.ooredootn.ohandball;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.zenlavel.ooredootn.ohandball.fragment.VideosFragment;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;

public class VideosActivity extends ActionBarActivity implements
		VideosFragment.Callbacks {

	@Override
	public void onItemSelected(String id) {
		Intent detailIntent = new Intent(this, VideoPlayer.class);
		detailIntent.putExtra("id", id);
		startActivity(detailIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so any locale change it makes is already in place when the
		// layout is inflated.
		Languages.loadLocaleLang(this);
		setContentView(R.layout.video_activity);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		if (findViewById(R.id.item_detail_container) != null) {
			// In two-pane mode, list items should be given the
			// 'activated' state when touched.
			((VideosFragment) getSupportFragmentManager().findFragmentById(
					R.id.item_list)).setActivateOnItemClick(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isConsumed = false;
		switch (item.getItemId()) {
		// The up arrow only finishes this activity, which returns to whatever screen launched it
		// instead of going to a declared parent.
		case android.R.id.home:
			finish();
			isConsumed = true;
			break;
		default:
			isConsumed = super.onOptionsItemSelected(item);
			break;
		}
		return isConsumed;
	}
}
