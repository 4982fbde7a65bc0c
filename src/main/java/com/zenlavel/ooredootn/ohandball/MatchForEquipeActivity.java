/*
 * Hosts the match list fragment, filtered for a team or a section, under a green action bar. When
 * the fragment reports a selection through its callback, this screen opens that match's detail.
 * The launching intent's filters become the fragment's arguments, and the fragment is added only
 * on a first start. Up leads to the team detail screen.
 */
package com.zenlavel.ooredootn.ohandball;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.zenlavel.ooredootn.ohandball.fragment.MatchItemFragmentForEquipe;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;

public class MatchForEquipeActivity extends ActionBarActivity implements MatchItemFragmentForEquipe.Callbacks {
	@Override
	public void onItemSelected(String id) {
		// The selected id is passed on as a string extra under "id_match".
		Intent detailIntent = new Intent(this, DetailMatchActivity.class);
        detailIntent.putExtra("id_match", id);
        startActivity(detailIntent);
	}
  	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Languages.loadLocaleLang(this);
		setContentView(R.layout.matchs_activity);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#004e42"), 100);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// A layout without this container gets no fragment at all.
		if (findViewById(R.id.item_detail_container) != null) {
			MatchItemFragmentForEquipe fragment = null;
			if (savedInstanceState == null) {
				Bundle arguments = new Bundle();
				// getExtras() is read directly, so the launching intent must carry extras. Each
				// filter is copied only when its key is present, so the 0 default is never used.
				if(getIntent().getExtras().containsKey("match_for_equipe")){
					int match_for_equipe = getIntent().getIntExtra("match_for_equipe", 0);
					arguments.putInt("match_for_equipe", match_for_equipe);
				}
				if(getIntent().getExtras().containsKey("match_for_section")){
					String match_for_section = getIntent().getStringExtra("match_for_section");
					arguments.putString("match_for_section", match_for_section);
				}
				fragment = new MatchItemFragmentForEquipe();
				fragment.setArguments(arguments);
			}
			// On recreation the fragment manager restores the existing fragment
			if (fragment != null) {
				getSupportFragmentManager().beginTransaction()
				.add(R.id.item_detail_container, fragment)
				.commit();
			}
		}
	}
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            NavUtils.navigateUpTo(this, new Intent(this, EquipeDetailActivity.class));
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
}
