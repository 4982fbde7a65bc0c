/*
 * Shows one team, chosen by its "equipe_id" argument, from the stored equipes.json. onCreateView
 * fills the team's name, coach and flag, and makes this fragment the click listener of three
 * buttons. The id is kept in a field so that onClick, which can only run after onCreateView has
 * set those listeners, can pass it to the screen each button opens.
 */
package com.zenlavel.ooredootn.ohandball.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavel.ooredootn.ohandball.JoueursActivity;
import com.zenlavel.ooredootn.ohandball.MaillotActivity;
import com.zenlavel.ooredootn.ohandball.MatchForEquipeActivity;
import com.zenlavel.ooredootn.ohandball.R;
import com.zenlavel.ooredootn.ohandball.model.Equipe;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LhachTypeFace;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The team of the "equipe_id" argument: flag, name and coach, with buttons to its players,
 * matches and jersey.
 */
public class ItemDetailFragment extends Fragment implements View.OnClickListener {

	private int equipe_id;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.item_detail, container, false);
		// The fragment needs arguments that hold this key; when the key is absent, Bundle.getInt
		// gives 0.
		equipe_id = getArguments().getInt("equipe_id");
		// The lookup takes the id as text, so id 2 is searched as "2".
		Equipe mEquipe = Equipe.getEquipesByID("" + equipe_id,
				new LocallyFiles(getActivity()).getFileContent("equipes.json"));
		TextView equipe_name = (TextView) rootView.findViewById(R.id.equipe_name);
		TextView selectionneur_name = (TextView) rootView.findViewById(R.id.selectionneur_name);
		LhachTypeFace.setOoredooBold(equipe_name);
		// The French texts are used only for "fr"; any other locale value gets the Arabic ones.
		// The coach name is appended straight after the string resource.
		if (Languages.myLocale.equals("fr")) {
			equipe_name.setText(mEquipe.getNamefr());
			selectionneur_name.setText(getString(R.string.selectionneur) + mEquipe.getSelectionneurfr());
		} else {
			equipe_name.setText(mEquipe.getNamear());
			selectionneur_name.setText(getString(R.string.selectionneur) + mEquipe.getSelectionneurar());
		}
		// The empty-flag drawable is shown while the flag loads and also when loading fails.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.flag_vide)
				.showImageOnFail(R.drawable.flag_vide)
				.cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity().getApplicationContext()));
		imageLoader.displayImage(mEquipe.getUrl_flag(), (ImageView) rootView.findViewById(R.id.equipe_img), options);
		rootView.findViewById(R.id.btn_joueurs).setOnClickListener(this);
		rootView.findViewById(R.id.btn_matchs).setOnClickListener(this);
		rootView.findViewById(R.id.btn_maillot).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Any view other than the players and matches buttons opens the jersey screen.
		if (v.getId() == R.id.btn_joueurs) {
			intent = new Intent(getActivity(), JoueursActivity.class);
		} else if (v.getId() == R.id.btn_matchs) {
			intent = new Intent(getActivity(), MatchForEquipeActivity.class);
			// The matches screen also gets the id under "match_for_equipe", which is the key
			// MatchItemFragment.getMatchs reads when no section is given.
			intent.putExtra("match_for_equipe", equipe_id);
		} else {
			intent = new Intent(getActivity(), MaillotActivity.class);
		}
		intent.putExtra("equipe_id", equipe_id);
		startActivity(intent);
	}
}
