/*
 * Runs the main menu: twelve image buttons in two sets of six, where each front button is paired
 * with a back button, and tapping btn_autres or btn_retour flips all six pairs with a 3D rotation.
 * Button images and locale follow the language code saved in the local file lng.txt. onResume
 * rebuilds the whole view when that file no longer matches lastLng, which is how a choice made in
 * LanguageActivity reaches this screen. A MyPub promo shows when the "pubseen" file holds "no",
 * and the exit dialog sets it back to "no". Each flip is a Rotation thread that waits and then
 * posts to the main thread, and the threads share isFirstImage and SLEEP_TIME.
 */
package com.zenlavel.ooredootn.ohandball;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageButton;

import com.zenlavel.ooredootn.ohandball.anim.DisplayNextView;
import com.zenlavel.ooredootn.ohandball.anim.Flip3dAnimation;
import com.zenlavel.ooredootn.ohandball.share.ShareSN;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.HandlerManager;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

public class HomeActivity extends ActionBarActivity implements View.OnClickListener{

	/**
	 * Every initView call binds these again, so after a language change they point to the views of
	 * the new layout.
	 */
	public ImageButton btnbuteurs,btnStades,btnVideos,btnAutres,btnRetour,btnLegendes,btnSupporters,btnPalmares,btnClassement,btnActualite,btnEquipes,btnMatch;
	/**
	 * Decides which button of each pair the next flip animates; each toggle method inverts it
	 * right after starting its threads.
	 */
	private boolean isFirstImage = true;
	/**
	 * SLEEP_TIME is the delay in milliseconds a Rotation thread sleeps before posting its flip.
	 * Each flip adds SLEEP_PASS to it, and the toggle methods set it back to 5.
	 */
	private long SLEEP_TIME= 5,SLEEP_PASS = 50;
	/**
	 * Language code the buttons were last drawn for; onResume compares it with lng.txt to detect a
	 * change.
	 */
	private String lastLng = "fr";
	
	/**
	 * Stored by onCreateOptionsMenu so toggleMenu can reach items 0 and 1; it is null until the
	 * menu is first created.
	 */
	private Menu menu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initView must run first, because toggleAnimation and the promo both use the buttons it
		// binds.
		initView();
		
		toggleAnimation();
		
		try{
			
			LocallyFiles mFiles = new LocallyFiles(this);
			String seenPub = mFiles.getFileContentText("pubseen");
		
		// The promo shows only when the file says "no", and writing "ok" stops it until the exit
		// dialog writes "no" again. Any exception from reading, showing or saving is swallowed, so
		// the menu still opens.
		if(seenPub.equals("no")){
			MyPub pub = new MyPub(this);
			pub.startMe(btnActualite);
			mFiles.saveLocallyFile("pubseen", "ok");
		}
		
		}catch(Exception e){			
		
		}
		
	}

	private void initView() {
		
		// Applies the current Languages.myLocale before inflation so the layout's strings use it;
		// reloadForLNGchange then loads the code from lng.txt again.
		Languages.loadLocaleLang(this);
		
		setContentView(R.layout.activity_home);
		overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
		
		btnbuteurs = (ImageButton) findViewById(R.id.btn_buteurs);
		btnbuteurs.setOnClickListener(this);
		
		btnLegendes = (ImageButton) findViewById(R.id.btn_legendes);
		btnLegendes.setOnClickListener(this);
		
		btnPalmares = (ImageButton) findViewById(R.id.btn_palmares);
		btnPalmares.setOnClickListener(this);
		
		btnSupporters = (ImageButton) findViewById(R.id.btn_supporters);
		btnSupporters.setOnClickListener(this);
		
		btnStades = (ImageButton) findViewById(R.id.btn_stades);
		btnStades.setOnClickListener(this);
		
		btnRetour = (ImageButton) findViewById(R.id.btn_retour);
		btnRetour.setOnClickListener(this);
		
		btnMatch = (ImageButton) findViewById(R.id.btn_match);
		btnMatch.setOnClickListener(this);
		
		btnEquipes = (ImageButton) findViewById(R.id.btn_equipe);
		btnEquipes.setOnClickListener(this);
		
		btnClassement = (ImageButton) findViewById(R.id.btn_classement);
		btnClassement.setOnClickListener(this);
		
		btnActualite = (ImageButton) findViewById(R.id.btn_actualite);
		btnActualite.setOnClickListener(this);
		
		btnVideos = (ImageButton) findViewById(R.id.btn_videos);
		btnVideos.setOnClickListener(this);
		
		btnAutres = (ImageButton) findViewById(R.id.btn_autres);
		btnAutres.setOnClickListener(this);
		
		// Runs only after all twelve buttons are bound, since it sets an image on each of them.
		reloadForLNGchange();
		
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		
		CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#e61c29"),100);
		
	}

	/**
	 * Reads the saved code into both lastLng and Languages.myLocale and applies the locale again.
	 * "fr" gets the plain drawables, and any other code, "ar" for example, gets the _ar ones.
	 */
	private void reloadForLNGchange() {
		
		LocallyFiles mFiles = new LocallyFiles(this);
		lastLng = mFiles.getFileContentText("lng.txt");
		Languages.myLocale = lastLng;
		try{
		Languages.loadLocaleLang(this);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		if(Languages.myLocale.equals("fr") ){
			btnbuteurs.setBackgroundResource(R.drawable.buteurs);
			btnLegendes.setBackgroundResource(R.drawable.legendes);
			btnPalmares.setBackgroundResource(R.drawable.palmares);
			btnSupporters.setBackgroundResource(R.drawable.supporters);
			btnStades.setBackgroundResource(R.drawable.stades);
			btnRetour.setBackgroundResource(R.drawable.retour);
			btnMatch.setBackgroundResource(R.drawable.matchs);
			btnEquipes.setBackgroundResource(R.drawable.equipe);
			btnClassement.setBackgroundResource(R.drawable.classement);
			btnActualite.setBackgroundResource(R.drawable.actu);
			btnVideos.setBackgroundResource(R.drawable.videos);
			btnAutres.setBackgroundResource(R.drawable.autres);
		}else{
			btnbuteurs.setBackgroundResource(R.drawable.buteurs_ar);
			btnLegendes.setBackgroundResource(R.drawable.legendes_ar);
			btnPalmares.setBackgroundResource(R.drawable.palmares_ar);
			btnSupporters.setBackgroundResource(R.drawable.supporters_ar);
			btnStades.setBackgroundResource(R.drawable.stades_ar);
			btnRetour.setBackgroundResource(R.drawable.retour_ar);
			btnMatch.setBackgroundResource(R.drawable.matchs_ar);
			btnEquipes.setBackgroundResource(R.drawable.equipes_ar);
			btnClassement.setBackgroundResource(R.drawable.classement_ar);
			btnActualite.setBackgroundResource(R.drawable.actu_ar);
			btnVideos.setBackgroundResource(R.drawable.videos_ar);
			btnAutres.setBackgroundResource(R.drawable.autres_ar);
		}
		
	}
	
	/**
	 * The dialog cannot be dismissed by tapping outside it or by Back, so the user must pick one
	 * of its two buttons.
	 */
	private void closeApplicationDiag() {
		
    	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		

			// set dialog message
		alertDialogBuilder
		.setMessage("Voulez-vous fermer l'application?")
		.setTitle("Fermer l'application")
		.setCancelable(false)
		.setNegativeButton("Fermer",new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog,int id) {
				// if this button is clicked, close
				// current activity
				LocallyFiles mFiles = new LocallyFiles(HomeActivity.this);
				// Setting "no" makes onCreate show the promo again on the next start.
				mFiles.saveLocallyFile("pubseen", "no");
				HomeActivity.this.finish();
		}
		  });
	        alertDialogBuilder.setPositiveButton("Annuler",new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
	        	
	        });
	        // create alert dialog
			AlertDialog alert = alertDialogBuilder.create();
			
			// show it
			alert.show();

	}

	@Override
	protected void onResume() {
		
		LocallyFiles mFiles = new LocallyFiles(HomeActivity.this);
		
		// The view is rebuilt only on a change, so an unchanged screen keeps its flip state. After
		// LanguageActivity saves a new code and brings this screen to the front, this is where the
		// new images load.
		if(!lastLng.equals(mFiles.getFileContentText("lng.txt"))){
			initView();
			// The new layout shows the first set, as after the start-up flip.
			isFirstImage = false;
		}
		
		// Each resume builds a new HandlerManager for this screen and replaces the shared static
		// one.
		SplashScreenActivity.mHandlerManager = new HandlerManager(HomeActivity.this);
		SplashScreenActivity.mHandlerManager.download(100);
		
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Flips all six front buttons with their back partners. The end angle is 90 when leaving the
	 * first state and -90 when coming back, so the turns alternate direction.
	 */
	private void toggleButtonSets() {

		if (isFirstImage) {
			// Trace from isFirstImage true: six threads start and the flag becomes false before
			// this method returns. Each message then reaches onPostExecute on the main thread and
			// animates myView2, here btnSupporters, from 0 to 90 degrees.
			new Rotation(0, 90, btnActualite,btnSupporters).start();
			new Rotation(0, 90, btnEquipes,btnbuteurs).start();
			new Rotation(0, 90, btnMatch,btnLegendes).start();
			new Rotation(0, 90, btnClassement,btnPalmares).start();
			new Rotation(0, 90, btnVideos,btnStades).start();
			new Rotation(0, 90, btnAutres,btnRetour).start();
			isFirstImage = false;
		} else {
			new Rotation(0, -90, btnActualite,btnSupporters).start();
			new Rotation(0, -90, btnEquipes,btnbuteurs).start();
			new Rotation(0, -90, btnMatch,btnLegendes).start();
			new Rotation(0, -90, btnClassement,btnPalmares).start();
			new Rotation(0, -90, btnVideos,btnStades).start();
			new Rotation(0, -90, btnAutres,btnRetour).start();
			isFirstImage = true;
		}
		
		// This reset runs before any flip of this batch, because the flips are handled on the main
		// thread after this method returns. The batch's six flips then raise it to 5 + 6 × 50 =
		// 305.
		SLEEP_TIME = 5;

	}
	
	/**
	 * Same as toggleButtonSets, but each button is paired with itself, giving a single flip of
	 * the first set at start-up.
	 */
	private void toggleAnimation() {

		if (isFirstImage) {
			new Rotation(0, 90, btnMatch,btnMatch).start();
			new Rotation(0, 90, btnEquipes,btnEquipes).start();
			new Rotation(0, 90, btnClassement,btnClassement).start();
			new Rotation(0, 90, btnActualite,btnActualite).start();
			new Rotation(0, 90, btnVideos,btnVideos).start();
			new Rotation(0, 90, btnAutres,btnAutres).start();
			isFirstImage = false;
		} else {
			new Rotation(0, -90, btnMatch,btnMatch).start();
			new Rotation(0, -90, btnEquipes,btnEquipes).start();
			new Rotation(0, -90, btnClassement,btnClassement).start();
			new Rotation(0, -90, btnActualite,btnActualite).start();
			new Rotation(0, -90, btnVideos,btnVideos).start();
			new Rotation(0, -90, btnAutres,btnAutres).start();
			isFirstImage = true;
		}
		
		SLEEP_TIME = 5;

	}

	private boolean hide_menu = true;

	/**
	 * Makes exactly one of items 0 and 1 visible, swaps them on each call and returns the new
	 * hide_menu. Before onCreateOptionsMenu the menu is null; the exception is swallowed, but the
	 * flag still flips.
	 */
	public boolean toggleMenu(){
		
		if(hide_menu){
			
			try{
			menu.getItem(0).setVisible(true);
			menu.getItem(1).setVisible(false);
			}catch(Exception e){}
			hide_menu = false;
			
		}else{
			
			try{
			menu.getItem(1).setVisible(true);
			menu.getItem(0).setVisible(false);
			}catch(Exception e){}
			hide_menu = true;
			
		}
		
		return hide_menu;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home, menu);
		this.menu = menu;
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Settings opens LanguageActivity, and onResume picks up the chosen language when this
		// screen comes back.
		if (id == R.id.action_settings) {

			Intent mIntent = new Intent(HomeActivity.this, LanguageActivity.class);
			startActivity(mIntent);
			overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
			return true;
			
		}else if(id == R.id.action_share){
			
			ShareSN mShareSN = new ShareSN(this);
			mShareSN.share("http://www.app-share.example/web/shareapp.html",  getResources().getString(R.string.app_name));
			return true;
			
		}else if(id == R.id.action_notifs){
			
			Intent mIntent = new Intent(HomeActivity.this, AlertesActivity.class);
			startActivity(mIntent);
			overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
			return true;
			
		}

		return super.onOptionsItemSelected(item);
	}

	
	/*************************** Start New Activities ******************/
	
	private void startEquipeActivity() {
		Intent equipeIntent = new Intent(this,EquipesActivity.class);
		startActivity(equipeIntent);
	}
	
	
	private void startMatchsActivity() {
		Intent mIntent = new Intent(this,SectionsMatchs.class);
		startActivity(mIntent);
		
	}
	
	private void startActualityActivity() {
		Intent mIntent = new Intent(this,ActualityActivity.class);
		startActivity(mIntent);
	}
	private void startGalerieActivity() {
		Intent mIntent = new Intent(this,GalerieActivity.class);
		startActivity(mIntent);
	}
	private void startButeurActivity() {
		Intent mIntent = new Intent(this,ButeurActivity.class);
		startActivity(mIntent);
	}
	
	private void startStadesActivity() {
		Intent mIntent = new Intent(this,StadeActivity.class);
		startActivity(mIntent);
	}
	
	
	private void startEquipeTypeActivity(){
		Intent mIntent = new Intent(this,EquipeType.class);
		startActivity(mIntent);
	}
	
	private void startPalmaresActivity(){
		Intent mIntent = new Intent(this,PalmaresActivity.class);
		startActivity(mIntent);
	}
	
	private void startClassementActivity(){
		Intent mIntent = new Intent(this,ClassementActivity.class);
		startActivity(mIntent);
	}
	
	private void startCreditActivity(){
		Intent mIntent = new Intent(this,CreditActivity.class);
		startActivity(mIntent);
	}
	
	/**
	 * One delayed flip of a button pair. The Handler is created together with the object, so it
	 * belongs to the thread that builds the Rotation, here the main thread. That is why
	 * onPostExecute runs on the main thread, where views may be animated.
	 */
	class Rotation extends Thread{

		float start;
		float end;
		ImageButton myView,myView2;
		
		public Rotation(float _start,float _end,ImageButton _myView,ImageButton _myView2){
			start = _start;
			end = _end;
			myView = _myView;
			myView2 = _myView2;
		}
	
		@SuppressLint("HandlerLeak")
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				onPostExecute();
			}
		};

		public void run(){
			
			try {
				  Thread.sleep(SLEEP_TIME);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// Only an empty message is sent; the flip itself starts in handleMessage on the
			// Handler's thread.
			handler.sendEmptyMessage(0);

		}

		/**
		 * The pivot is btnMatch's centre, so every button is assumed to be the same size. A button
		 * that has not been laid out yet gives 0 for both width and height.
		 */
		private void onPostExecute() {
			
			final float centerX = btnMatch.getWidth() / 2.0f;
			final float centerY = btnMatch.getHeight() / 2.0f;

			Flip3dAnimation rotation;
			
			rotation = new Flip3dAnimation(start, end, centerX, centerY);
			rotation.setDuration(500);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new AccelerateInterpolator());
			// The listener gets the flag as it stands now, after the toggle has already inverted
			// it.
			rotation.setAnimationListener(new DisplayNextView(isFirstImage,myView,myView2));
			
			if (isFirstImage) {
				myView.startAnimation(rotation);
			} else {
				myView2.startAnimation(rotation);
			}
			
			SLEEP_TIME = SLEEP_TIME + SLEEP_PASS;
		}
	}

	
	@Override
	public void onClick(View v) {
		// Buttons map to screens by id, not by image: btn_legendes opens CreditActivity,
		// btn_supporters opens EquipeType and btn_videos opens GalerieActivity.
		switch (v.getId()) {
		case R.id.btn_match:
			startMatchsActivity();
			break;
		case R.id.btn_stades:
			startStadesActivity();
			break;
		case R.id.btn_videos:
			startGalerieActivity();
			break;
			
		case R.id.btn_buteurs :
			startButeurActivity();
			break;
			
		case R.id.btn_equipe :
			startEquipeActivity();
			break;
			
		case R.id.btn_palmares :
			startPalmaresActivity();
			break;
		case R.id.btn_classement :
			startClassementActivity();
			break;
			
		case R.id.btn_supporters :
			startEquipeTypeActivity();
			break;
			
		case R.id.btn_actualite :	
			startActualityActivity();
			break;
			
		case R.id.btn_legendes :	
			startCreditActivity();
			break;
			
		case R.id.btn_autres :	
			toggleButtonSets();
			// The tapped button stops taking clicks, so a second tap cannot start another flip
			// batch from it.
			v.setClickable(false);
			
			CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#5e3c8c"),1000);
			
		break;
			
		case R.id.btn_retour :	
			toggleButtonSets();
			v.setClickable(false);
			
			CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#e61c29"),1000);
		break;
		
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back never closes the screen directly; it opens the confirmation dialog.
		closeApplicationDiag();
	}
	
	@Override
	protected void onDestroy() {
		// Ends the whole app process, so static state such as Languages.myLocale and
		// SplashScreenActivity.mHandlerManager starts fresh on the next launch.
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onDestroy();
	}

	
}
