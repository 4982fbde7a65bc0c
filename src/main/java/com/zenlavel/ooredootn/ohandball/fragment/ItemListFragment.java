/*
 * Lists the teams of the stored equipes.json by name in the current language, and reports a tapped
 * team's id to the host activity. mEquipes and the adapter's names are filled in one loop, so a
 * list position indexes both.
 */
package com.zenlavel.ooredootn.ohandball.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenlavel.ooredootn.ohandball.R;
import com.zenlavel.ooredootn.ohandball.model.Equipe;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import java.util.ArrayList;

/**
 * The teams of equipes.json, named in the current language. A tap reports the team's id.
 */
public class ItemListFragment extends ListFragment {

	private Callbacks mCallbacks;
	private ArrayList<Object> mEquipes;

	public interface Callbacks {
		void onItemSelected(int EquipeID);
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
		mEquipes = Equipe.getEquipesList(new LocallyFiles(getActivity()).getFileContent("equipes.json"));
		ArrayList<String> names = new ArrayList<String>();
		for (Object item : mEquipes) {
			Equipe mEquipe = (Equipe) item;
			names.add(Languages.myLocale.equals("fr") ? mEquipe.getNamefr() : mEquipe.getNamear());
		}
		setListAdapter(new ArrayAdapter<String>(getActivity(), R.layout.equipe_item, names));
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		// Ids are stored as text and parsed here, so "3" is reported as 3; a non-numeric id makes
		// parseInt throw NumberFormatException.
		mCallbacks.onItemSelected(Integer.parseInt(((Equipe) mEquipes.get(position)).getId()));
	}

	public void setActivateOnItemClick(boolean activateOnItemClick) {
		// Single choice mode lets the list keep one row checked.
		getListView().setChoiceMode(activateOnItemClick ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
	}
}
