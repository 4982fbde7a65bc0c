package com.zenlavel.ooredootn.ohandball.fragment;

import android.support.v4.app.ListFragment;

/**
 * Thin for now: its screen's issue fills it.
 */
public class StadesFragment extends ListFragment {

	public interface Callbacks {
		void onItemSelected(String stadeId);
	}

	public void setActivateOnItemClick(boolean activateOnItemClick) {
	}
}
