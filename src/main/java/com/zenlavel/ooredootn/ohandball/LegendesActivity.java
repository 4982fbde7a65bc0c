/*
 * Hosts the legends list fragment from legendes_activity, and the Up button simply finishes the
 * screen.
 */
package com.zenlavel.ooredootn.ohandball;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.zenlavel.ooredootn.ohandball.fragment.LegendesFragment;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;

/**
 * Hosts a {@link LegendesFragment}; selecting an item opens a
 * {@link DetailLegende}.
 */
public class LegendesActivity extends ActionBarActivity implements
LegendesFragment.Callbacks  {
		
		/**
		 * The selected id is not passed on: DetailLegende starts with no extras.
		 */
		@Override
	 	public void onItemSelected(int id) {
	 		Intent detailIntent = new Intent(this,DetailLegende.class);
	 		startActivity(detailIntent);	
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
	 
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			Languages.loadLocaleLang(this);
			setContentView(R.layout.legendes_activity);
			
			CustomizeActionBarTitle.setWhiteActionBTitle(this);
			
			this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			// Only layouts that include the detail container get here. In them, the fragment with
			// id item_list must be a LegendesFragment, and it keeps the tapped item activated.
			if (findViewById(R.id.item_detail_container) != null) {
				
				((LegendesFragment) getSupportFragmentManager().findFragmentById(
						R.id.item_list)).setActivateOnItemClick(true);
			}
		}

	
	}
