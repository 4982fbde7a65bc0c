package com.zenlavel.ooredootn.ohandball;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.zenlavel.ooredootn.ohandball.fragment.ItemDetailFragment;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;

/**
 * An activity representing a single Item detail screen.
 * <p>
 * This activity is mostly just a 'shell' activity containing nothing more than
 * a {@link ItemDetailFragment}.
 */
public class EquipeDetailActivity extends ActionBarActivity {

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up navigation goes back to the team list rather than just finishing.
			NavUtils.navigateUpTo(this, new Intent(this, EquipesActivity.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Languages.loadLocaleLang(this);
		setContentView(R.layout.activity_item_detail);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#004e42"),100);
		// savedInstanceState is non-null when there is fragment state
		// saved from previous configurations of this activity
		// (e.g. when rotating the screen from portrait to landscape).
		// In this case, the fragment will automatically be re-added
		// to its container so we don't need to manually add it.
		if (savedInstanceState == null) {
			// Create the detail fragment and add it to the activity
			// using a fragment transaction.
			Bundle arguments = new Bundle();
			// Defaults to team id 1 when the launching intent carries no "equipe_id".
			arguments.putInt("equipe_id",
					getIntent().getIntExtra("equipe_id", 1));
			ItemDetailFragment fragment = new ItemDetailFragment();
			fragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.item_detail_container, fragment).commit();
		}
	}

}
