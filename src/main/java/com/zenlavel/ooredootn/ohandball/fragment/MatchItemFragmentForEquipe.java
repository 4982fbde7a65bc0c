/*
 * Shows the same match list as MatchItemFragment, taken from its package-level getMatchs with the
 * same arguments. The list is shown through MatchListAdapterEquipe with a team-specific item
 * layout. A tap reports the match id to the host, which must implement Callbacks.
 */
package com.zenlavel.ooredootn.ohandball.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenlavel.ooredootn.ohandball.R;
import com.zenlavel.ooredootn.ohandball.adapters.MatchListAdapterEquipe;
import com.zenlavel.ooredootn.ohandball.adapters.StickyGridHeadersGridView;
import com.zenlavel.ooredootn.ohandball.model.Match;

import java.util.ArrayList;

/**
 * The same matches as MatchItemFragment, under one header per match description.
 */
public class MatchItemFragmentForEquipe extends Fragment {

	private Callbacks mCallbacks;

	public interface Callbacks {
		void onItemSelected(String idMatch);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mCallbacks = (Callbacks) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		StickyGridHeadersGridView grid = (StickyGridHeadersGridView) inflater.inflate(R.layout.match_grid, container, false);
		// Whether matches are chosen by section or by team follows the arguments exactly as in
		// MatchItemFragment.
		final ArrayList<Object> matchs = MatchItemFragment.getMatchs(getActivity(), getArguments());
		grid.setAdapter(new MatchListAdapterEquipe(getActivity(), matchs, R.layout.match_header, R.layout.match_item_equipe));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter and matchs share one list, so their positions match.
				mCallbacks.onItemSelected(((Match) matchs.get(position)).getId());
			}
		});
		return grid;
	}
}
