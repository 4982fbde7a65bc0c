/*
 * Lets the user choose French or Arabic. The choice is saved to lng.txt, set as
 * Languages.myLocale, applied and passed to SenderPush.updateLng; then HomeActivity comes to the
 * front and this screen finishes. On creation the screen also replaces the shared
 * SplashScreenActivity.mHandlerManager and asks it for downloadDetailEquipes.
 */
package com.zenlavel.ooredootn.ohandball;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;

import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.HandlerManager;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

public class LanguageActivity extends ActionBarActivity implements View.OnClickListener{
	
	private ImageButton btnFr;
	private ImageButton btnAr;
	public static boolean isSeen = false;
	private LocallyFiles mFiles;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		Languages.loadLocaleLang(this);
		setContentView(R.layout.language);
		
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#d51717"),100);
		
		btnFr  = (ImageButton) findViewById(R.id.btn_fr);
		btnFr.setOnClickListener(this);		
		btnAr  = (ImageButton) findViewById(R.id.btn_ar);
		btnAr.setOnClickListener(this);
		
		
		SplashScreenActivity.mHandlerManager = new HandlerManager(this);
		SplashScreenActivity.mHandlerManager.downloadDetailEquipes();
		
		mFiles = new LocallyFiles(this);
		
	}
	
	private void startHomeActivity(String lng) {
		
		// Saved first, because HomeActivity reads the choice back from this file.
		mFiles.saveLocallyFile("lng.txt", lng);
		Languages.myLocale = lng;
		Languages.loadLocaleLang(this);
		
		SenderPush senderPush = new SenderPush(this);
		senderPush.updateLng(lng);
		
		Intent mIntent = new Intent(this,HomeActivity.class);
		// REORDER_TO_FRONT reuses a HomeActivity that is already running. Its onResume then sees
		// the new lng.txt content and rebuilds its buttons.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(mIntent);
		finish();
	}

	@Override
	public void onClick(View v) {

		switch(v.getId()){
		
		case R.id.btn_fr:
			startHomeActivity("fr");
			break;
		case R.id.btn_ar:
			startHomeActivity("ar");
			break;
		
		}
		
	}
}
