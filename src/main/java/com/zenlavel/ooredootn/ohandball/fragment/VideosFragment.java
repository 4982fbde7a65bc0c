/*
 * Lists the titles of the videos in the stored videos.json and reports a tapped video's id to the
 * host activity. The titles are added in the same order as mVideos, so a list position picks the
 * matching video.
 */
package com.zenlavel.ooredootn.ohandball.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenlavel.ooredootn.ohandball.model.Video;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import java.util.ArrayList;

/**
 * The titles of the videos of videos.json; a tap hands the video's id to the activity.
 */
public class VideosFragment extends ListFragment {

	private Callbacks mCallbacks;
	private ArrayList<Video> mVideos;

	public interface Callbacks {
		void onItemSelected(String videoId);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// If the host activity does not implement Callbacks, this cast throws.
		mCallbacks = (Callbacks) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mVideos = Video.getVideosList(new LocallyFiles(getActivity()).getFileContent("videos.json"));
		ArrayList<String> titles = new ArrayList<String>();
		for (Video video : mVideos)
			titles.add(video.getTitle());
		// The activated row layout lets a row stay highlighted while single choice mode is on.
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_activated_1, titles));
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);
		mCallbacks.onItemSelected(mVideos.get(position).getId());
	}

	public void setActivateOnItemClick(boolean activateOnItemClick) {
		getListView().setChoiceMode(activateOnItemClick ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
	}
}
