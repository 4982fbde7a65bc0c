package com.zenlavel.ooredootn.ohandball.fragment;

import android.support.v4.app.ListFragment;

/**
 * Thin for now: its screen's issue fills it.
 */
public class VideosFragment extends ListFragment {

	public interface Callbacks {
		void onItemSelected(String videoId);
	}

	public void setActivateOnItemClick(boolean activateOnItemClick) {
	}
}
