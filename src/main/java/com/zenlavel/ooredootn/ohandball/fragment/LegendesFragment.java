/*
 * Shows the legends of the stored legendes.json in a grid that is itself the fragment's root view.
 * A tap puts the chosen legend in DetailLegende's static field before calling the host, so the
 * detail screen finds the legend when it starts. The host must implement Callbacks.
 */
package com.zenlavel.ooredootn.ohandball.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ListView;

import com.zenlavel.ooredootn.ohandball.DetailLegende;
import com.zenlavel.ooredootn.ohandball.R;
import com.zenlavel.ooredootn.ohandball.adapters.LegendesGridAdapter;
import com.zenlavel.ooredootn.ohandball.model.Legende;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import java.util.ArrayList;

/**
 * Grid of the legends of legendes.json; a tap hands the legend to DetailLegende, then tells the
 * activity.
 */
public class LegendesFragment extends Fragment implements OnItemClickListener {

	public interface Callbacks {
		void onItemSelected(int position);
	}

	private Callbacks mCallbacks;
	private GridView mGrid;
	private ArrayList<Legende> mLegendes;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mCallbacks = (Callbacks) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mGrid = (GridView) inflater.inflate(R.layout.grid_view, container, false);
		mLegendes = Legende.getLegendesList(new LocallyFiles(getActivity()).getFileContent("legendes.json"));
		mGrid.setAdapter(new LegendesGridAdapter(getActivity(), mLegendes, 0, R.layout.legende_item));
		mGrid.setOnItemClickListener(this);
		return mGrid;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// mLegendes also fills the adapter, so the tapped position indexes the same legend.
		DetailLegende.mLegende = mLegendes.get(position);
		mCallbacks.onItemSelected(position);
	}

	public void setActivateOnItemClick(boolean activateOnItemClick) {
		// mGrid is set only in onCreateView, so calling this before the view exists fails on null.
		mGrid.setChoiceMode(activateOnItemClick ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
	}
}
