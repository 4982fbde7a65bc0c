/*
 * Hosts the team list screen. It implements ItemListFragment.Callbacks so a selected team id opens
 * EquipeDetailActivity, which reads the same "equipe_id" extra. onCreate applies the saved
 * language, styles the action bar, and on layouts that contain item_detail_container turns on
 * activate-on-click in the list fragment. It then starts the team detail download through
 * SplashScreenActivity's static mHandlerManager, which must already be set.
 */
package com.zenlavel.ooredootn.ohandball;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.zenlavel.ooredootn.ohandball.fragment.ItemListFragment;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;

public class EquipesActivity extends ActionBarActivity implements
		ItemListFragment.Callbacks {

	@Override
	public void onItemSelected(int EquipeID) {

		Intent detailIntent = new Intent(this, EquipeDetailActivity.class);
		detailIntent.putExtra("equipe_id", EquipeID);
		startActivity(detailIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Languages.loadLocaleLang(this);
		setContentView(R.layout.equipe_activity);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		CustomizeActionBarTitle.setActionBarColor(this,Color.parseColor("#004e42"),100);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The container exists only in the two-pane layout, where the list keeps the clicked row
		// marked as activated.
		if (findViewById(R.id.item_detail_container) != null) {

			((ItemListFragment) getSupportFragmentManager().findFragmentById(
							R.id.item_list)).setActivateOnItemClick(true);
		}
		SplashScreenActivity.mHandlerManager.downloadDetailEquipes();
	}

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

}
