/*
 * Shows the players of one team in a grid whose adapter uses separate header and item layouts. The
 * players come from the stored file named "detail_equipe" plus the "equipe_id" argument. A tap
 * first stores the tapped entry in DetailJoueurActivity's static field and then calls the host, so
 * the player screen the host opens can read it.
 */
package com.zenlavel.ooredootn.ohandball.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenlavel.ooredootn.ohandball.DetailJoueurActivity;
import com.zenlavel.ooredootn.ohandball.R;
import com.zenlavel.ooredootn.ohandball.adapters.JoueursGridAdapter;
import com.zenlavel.ooredootn.ohandball.model.Joueur;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import java.util.ArrayList;

/**
 * The players of detail_equipe<equipe_id> under one header per position. A tap hands the player
 * to DetailJoueurActivity, then reports its position.
 */
public class JoueursListFragment extends Fragment {

	private Callbacks mCallbacks;

	public interface Callbacks {
		void onItemSelected(int position);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mCallbacks = (Callbacks) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.joueurs_list, container, false);
		final ArrayList<Object> joueurs = Joueur.getListJoueurs(new LocallyFiles(getActivity())
				.getFileContent("detail_equipe" + getArguments().getInt("equipe_id")));
		GridView grid = (GridView) rootView.findViewById(R.id.grid);
		grid.setAdapter(new JoueursGridAdapter<Object>(getActivity(), joueurs, R.layout.joueur_header, R.layout.joueur_item));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid position indexes the parsed list directly, so the adapter's positions
				// must match the list's. An entry that is not a Joueur makes the cast throw.
				DetailJoueurActivity.joueur = (Joueur) joueurs.get(position);
				mCallbacks.onItemSelected(position);
			}
		});
		return rootView;
	}
}
