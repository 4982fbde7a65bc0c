package com.zenlavel.ooredootn.ohandball.fragment;

import android.support.v4.app.Fragment;

/**
 * Thin for now: its screen's issue fills it.
 */
public class MatchItemFragment extends Fragment {

	public interface Callbacks {
		void onItemSelected(String idMatch);
	}
}
