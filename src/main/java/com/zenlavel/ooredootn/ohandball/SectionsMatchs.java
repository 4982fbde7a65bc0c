/*
 * A menu of tournament stages in which each stage button opens the match list with a section code,
 * while the back button or Up closes the screen. On creation it also cancels the splash screen's
 * pending download through the static HandlerManager it shares with SplashScreenActivity. It then
 * queues a detail download for every match in the local matchs.json on the main thread's handler.
 * The locale is reloaded on each resume, not in onCreate.
 */
package com.zenlavel.ooredootn.ohandball;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.zenlavel.ooredootn.ohandball.model.Match;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.DownloadDetailMatchThread;
import com.zenlavel.ooredootn.ohandball.tools.HandlerManager;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SectionsMatchs extends ActionBarActivity implements View.OnClickListener{
	private ImageButton btn_finale;
	private ImageButton btn_phase_de_groupes;
	private ImageButton btn_quarts_de_finale;
	private ImageButton btn_demi_finales;
	private ImageButton btn_huitiemes_de_finale;
	private ImageButton btn_retour;


	@Override
	protected void onResume() {
		Languages.loadLocaleLang(this);
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.section_match_activity);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#d51717"), 100);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		btn_phase_de_groupes = (ImageButton)findViewById(R.id.btn_phase_de_groupes);
		btn_huitiemes_de_finale = (ImageButton)findViewById(R.id.btn_huitiemes_de_finale);
		btn_quarts_de_finale= (ImageButton)findViewById(R.id.btn_quarts_de_finale);
		btn_demi_finales = (ImageButton)findViewById(R.id.btn_demi_finales);
		btn_finale = (ImageButton)findViewById(R.id.btn_finale);
		btn_retour = (ImageButton)findViewById(R.id.btn_retour);
		btn_phase_de_groupes.setOnClickListener(this);
		btn_huitiemes_de_finale.setOnClickListener(this);
		btn_quarts_de_finale.setOnClickListener(this);
		btn_demi_finales.setOnClickListener(this);
		btn_finale.setOnClickListener(this);
		btn_retour.setOnClickListener(this);
		// Runs on every creation, recreation included, so the download posts are queued again each
		// time.
		startDownloadAllDetailMatchs();
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void startMatchsActivity(String sectionType){
		Intent mIntent = new Intent(this, MatchsActivity.class);
		mIntent.putExtra("match_for_section", sectionType);
		startActivity(mIntent);
	}
	@Override
	public void onClick(View v) {
		// btn_phase_de_groupes sends "0", btn_quarts_de_finale "2", btn_demi_finales "3",
		// btn_huitiemes_de_finale "4" and btn_finale "5". MatchsActivity passes the code on
		// unchanged as the "match_for_section" argument.
		switch (v.getId()) {
		case R.id.btn_retour:
			finish();
			break;
		case R.id.btn_phase_de_groupes:
			startMatchsActivity("0");
			break;
		case R.id.btn_quarts_de_finale:
			startMatchsActivity("2");
			break;
		case R.id.btn_demi_finales:
			startMatchsActivity("3");
			break;
		case R.id.btn_finale:
			startMatchsActivity("5");
			break;
		case R.id.btn_huitiemes_de_finale:
			startMatchsActivity("4");
			break;
		default:
			break;
		}
	}

	public void startDownloadAllDetailMatchs(){
		// Created on the calling main thread, so each posted runnable runs there, one after
		// another in post order.
		Handler mHandler = new Handler();
		LocallyFiles mFiles = new LocallyFiles(this);
		try {
			// Stops the splash screen's pending download so it does not run alongside these posts;
			// without a handler manager (after a process restart) a new one is made first.
			if (SplashScreenActivity.mHandlerManager == null) {
				SplashScreenActivity.mHandlerManager = new HandlerManager(getApplicationContext());
			}
			SplashScreenActivity.mHandlerManager.removeCallbacks(SplashScreenActivity.mHandlerManager.getDownloadCallback());
			JSONObject matchsJsonObject = new JSONObject(mFiles.getFileContentText("matchs.json"));
			// An empty match list posts nothing. A parse failure in matchs.json skips the loop
			// entirely.
			ArrayList<Object> matchs = Match.getMatchsList(matchsJsonObject);
			for(int i = 0; i < matchs.size(); i++){
				DownloadDetailMatchThread mDetailMatchThread = new DownloadDetailMatchThread(this, mHandler);
				Match tempMatch = (Match) matchs.get(i);
				mDetailMatchThread.setIdMatch(tempMatch.getId());
				mDetailMatchThread.setDownloadMatch(false);
				// Only the last match gets setDownloadMatch(true). With 3 matches, indices 0 and 1
				// stay false and index 2 is true.
				if( (matchs.size()-1) == i){
					mDetailMatchThread.setDownloadMatch(true);
				}
				mHandler.post(mDetailMatchThread);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			SplashScreenActivity.mHandlerManager = new HandlerManager(getApplicationContext());
		}
	}

}
