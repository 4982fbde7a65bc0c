/*
 * Lists the stadiums of the stored stades.json and reports a tapped stadium's id to the host
 * activity. The adapter is built once in onCreate, and a tap reads the stadium back from that
 * adapter, so the fragment keeps no separate copy of the list.
 */
package com.zenlavel.ooredootn.ohandball.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.zenlavel.ooredootn.ohandball.R;
import com.zenlavel.ooredootn.ohandball.adapters.StadesListAdapter;
import com.zenlavel.ooredootn.ohandball.model.Stade;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stadiums of stades.json; a tap hands the stadium's id to the activity.
 */
public class StadesFragment extends ListFragment {

	private Callbacks mCallbacks;

	public interface Callbacks {
		void onItemSelected(String stadeId);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mCallbacks = (Callbacks) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LocallyFiles mFiles = new LocallyFiles(getActivity());
		try {
			JSONObject stadesJson = new JSONObject(mFiles.getFileContentText("stades.json"));
			// When the file is missing or is not a JSON object, the exception is only logged and
			// no adapter is set, so the list has no rows.
			setListAdapter(new StadesListAdapter(getActivity(), Stade.getListStades(stadesJson), 0, R.layout.stade_item));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);
		// The adapter's items must be Stade objects; the cast throws on anything else.
		mCallbacks.onItemSelected(((Stade) getListAdapter().getItem(position)).getId());
	}

	public void setActivateOnItemClick(boolean activateOnItemClick) {
		getListView().setChoiceMode(activateOnItemClick ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
	}
}
