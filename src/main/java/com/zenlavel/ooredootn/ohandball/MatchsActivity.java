/*
 * Hosts the section's match list fragment under a red action bar and opens the match detail screen
 * when the fragment reports a selected id. On a first start it copies the section or team filter
 * from the launching intent into the fragment's arguments. Up returns to the section chooser.
 */
package com.zenlavel.ooredootn.ohandball;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.zenlavel.ooredootn.ohandball.fragment.MatchItemFragment;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;

public class MatchsActivity extends ActionBarActivity implements MatchItemFragment.Callbacks {
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            NavUtils.navigateUpTo(this, new Intent(this, SectionsMatchs.class));
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	@Override
	public void onItemSelected(String id) {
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
		CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#d51717"), 100);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		if (findViewById(R.id.item_detail_container) != null) {
			MatchItemFragment fragment = null;
			if (savedInstanceState == null) {
				Bundle arguments = new Bundle();
				// Both filters are optional. The section chooser sends only "match_for_section",
				// as a code string such as "0" or "5".
				if(getIntent().getExtras().containsKey("match_for_equipe")){
					int match_for_equipe = getIntent().getIntExtra("match_for_equipe", 0);
					arguments.putInt("match_for_equipe", match_for_equipe);
				}
				if(getIntent().getExtras().containsKey("match_for_section")){
					String match_for_section = getIntent().getStringExtra("match_for_section");
					arguments.putString("match_for_section", match_for_section);
				}
				fragment = new MatchItemFragment();
				fragment.setArguments(arguments);
			}
			// The add runs on first starts and on recreations alike, and on a recreation fragment
			// is still null. Any exception from the transaction is printed, and creation
			// continues.
			try{
				getSupportFragmentManager().beginTransaction()
				.add(R.id.item_detail_container, fragment)
				.commit();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
