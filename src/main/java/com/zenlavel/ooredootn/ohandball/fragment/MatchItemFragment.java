/*
 * Shows matches in a grid with sticky headers and reports a tapped match's id to the host
 * activity. getMatchs picks the matches from the stored matchs.json: by section when the arguments
 * carry "match_for_section", and otherwise by team. MatchItemFragmentForEquipe reuses getMatchs
 * with a different adapter.
 */
package com.zenlavel.ooredootn.ohandball.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenlavel.ooredootn.ohandball.R;
import com.zenlavel.ooredootn.ohandball.adapters.MatchsListAdapter;
import com.zenlavel.ooredootn.ohandball.adapters.StickyGridHeadersGridView;
import com.zenlavel.ooredootn.ohandball.model.Match;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Matches of one section ("match_for_section") or of one team ("match_for_equipe") under one
 * header per date; a tap hands the match id to the activity.
 */
public class MatchItemFragment extends Fragment {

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
		final ArrayList<Object> matchs = getMatchs(getActivity(), getArguments());
		grid.setAdapter(new MatchsListAdapter<Object>(getActivity(), matchs, R.layout.match_header, R.layout.match_item));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter is built from the same list, so the position indexes the tapped
				// match.
				mCallbacks.onItemSelected(((Match) matchs.get(position)).getId());
			}
		});
		return grid;
	}

	/**
	 * The section's matches when the arguments name one, else the team's; empty without matchs.json.
	 */
	static ArrayList<Object> getMatchs(Context context, Bundle arguments) {
		try {
			// A missing file reads as "", which is not a JSON object. The constructor then throws,
			// and the catch returns an empty list instead of failing the view.
			JSONObject matchsJsonObject = new JSONObject(new LocallyFiles(context).getFileContentText("matchs.json"));
			// A section argument takes priority over a team argument. When neither key is present,
			// getInt gives 0 and the team lookup runs with "0".
			if (arguments.containsKey("match_for_section"))
				return Match.getMatchsListBySection(arguments.getString("match_for_section"), matchsJsonObject);
			return Match.getMatchsListForEquipe("" + arguments.getInt("match_for_equipe"), Match.getMatchsList(matchsJsonObject));
		} catch (JSONException e) {
			e.printStackTrace();
			return new ArrayList<Object>();
		}
	}
}
