/*
 * Shows one stadium: its position as a marker on a Google map and its HTML description in a
 * WebView. onCreate reads the stadium id from the launching intent and calls showMaps, which
 * checks Google Play services and the Maps app, parses the local stades.json, stores the matching
 * Stade in mStade, places a marker and moves the camera onto it. Only after that does onCreate
 * render mStade's French or Arabic description, so the text appears only when the map path found
 * the stadium. The marker popup is built by the inner PopupAdapter, and notifymaps offers a store
 * link when the Maps app is absent.
 */
package com.zenlavel.ooredootn.ohandball;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenlavel.ooredootn.ohandball.model.Stade;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity is used to display detailed information about a stade:
 * a map with its position and its description
 */
@SuppressLint("InflateParams") 
public class DetailStadeActivity extends ActionBarActivity {

	/**
	 * Intent extra key under which the caller passes the stadium id as a String; onCreate reads it
	 * through getExtras(), so the launching intent must carry extras.
	 */
	public static final String KEY_STADE_IDENTIFICATION = "staduim_id";

	/**
	 * Set in showMaps to the stadium's coordinates and used as the first camera target.
	 */
	protected LatLng CENTER_POINT=null;
	protected GoogleMap googleMap = null;
	private String stadeId;

	private WebView desc;
	//selected stade
	private Stade mStade;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up navigation goes back to the stadium list in StadeActivity.
			NavUtils.navigateUpTo(this, new Intent(this, StadeActivity.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//load language
		Languages.loadLocaleLang(this);
		//set content contentView
		setContentView(R.layout.detail_stade);
		//initialize layout
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#5e3c8c"),100);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		//initialize stadeId
		stadeId = getIntent().getExtras().getString(KEY_STADE_IDENTIFICATION);
		//initialize maps
		showMaps();
		//instance the webview desc
		desc = (WebView) findViewById(R.id.webView1);
		//settings for the webview desc
		desc.getSettings().setJavaScriptEnabled(true);
		desc.getSettings().setPluginState(WebSettings.PluginState.ON);
		desc.getSettings().setAllowFileAccess(true);
		desc.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Uses cached resources when present, even if stale, and goes to the network only when
		// nothing is cached.
		desc.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		//load information about the selected Stade
		if(mStade!=null){
			// mStade is assigned only inside showMaps on its success path, so when Play services
			// or the Maps app are missing this block is skipped and the WebView stays empty.
			String dataHtml;
			// Any locale other than "fr" falls back to the Arabic text.
			if (Languages.myLocale.equals("fr"))
				dataHtml = mStade.getInfofr();
			else
				dataHtml = mStade.getInfoar();

			// Unescapes JSON-style slashes, e.g. "a\/b" becomes "a/b", and turns every inline
			// "font-size:12px;" into 14px; other font sizes are left as they are.
			dataHtml = dataHtml.replace("\\/", "/").replace("font-size:12px;", "font-size:14px;");
			desc.loadDataWithBaseURL(null, dataHtml, "text/html", "UTF-8", null);
		}
	}

	/**
	 * Change the locale of the application
	 */
	private void changeLocale() {
		// Applies Languages.myLocale both as the JVM default and to the base context's resources,
		// so resources resolved afterwards, during map setup, follow the app language.
		Locale locale = new Locale(Languages.myLocale);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		Locale.setDefault(locale);
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}

	/**
	 * initialize googleMap
	 */
	public void showMaps() {

		changeLocale();
		// Map setup runs only when this returns SUCCESS; any other status leaves the map empty and
		// shows no dialog.
		int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());

		if (result == ConnectionResult.SUCCESS) {

			// Checked separately from Play services; only a missing Maps app leads to the update
			// dialog.
			if(isGoogleMapsInstalled()){
				try { MapsInitializer.initialize(getBaseContext()); } catch (GooglePlayServicesNotAvailableException e) { e.printStackTrace();}

				// The map comes from the fragment with id map in detail_stade; clear() removes any
				// earlier markers before the single stadium marker is added, and a failure there
				// is only printed.
				googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
				try{googleMap.clear();}catch (Exception e) { e.printStackTrace();}

				// fetch information about the staduims from the json
				LocallyFiles locallyFiles = new LocallyFiles(this);
				JSONObject stadejsonfile = null;
				// If stades.json cannot be parsed, stadejsonfile stays null and is passed on as
				// is. The coordinates below are strings parsed with Double.valueOf, so a
				// non-numeric value throws NumberFormatException. The camera first jumps to zoom 8
				// on the stadium, then animates to zoom 15 over 2000 ms.
				try { stadejsonfile = new JSONObject(locallyFiles.getFileContentText("stades.json")); } catch (JSONException e) {e.printStackTrace();}
				//select the staduim information with the given id
				mStade = Stade.getStadeByID(stadeId,Stade.getListStades(stadejsonfile));
				//select the latitude
				double latitude = Double.valueOf(mStade.getLatitude());
				//select the longitude
				double longitude = Double.valueOf(mStade.getLongitude());

				//add a marker at the position of the stade
				if (Languages.myLocale.equals("fr"))
					googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(mStade.getDesignationfr()).snippet(mStade.getAdressefr()));
				else
					googleMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(mStade.getDesignationar()).snippet(mStade.getAdressear()));

				//set adapter
				googleMap.setInfoWindowAdapter(new PopupAdapter(getLayoutInflater()));
				//set center point
				CENTER_POINT = new LatLng(latitude, longitude);
				//set camera position start
				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CENTER_POINT, 8));
				//set camera position
				googleMap.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
			}else {
				notifymaps();
			}
		}
	}

	/**
	 * Check if google maps got installed
	 * @return true if google maps is installed , else false
	 */
	public boolean isGoogleMapsInstalled() {
		boolean returnB=false;
		try {
			// getApplicationInfo throws NameNotFoundException when the package is not installed,
			// which is the only way the result becomes false.
			getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
			returnB= true;
		} catch(PackageManager.NameNotFoundException e) {
			returnB= false;
		}
		return returnB;
	}

	/**
	 * Alert Dialog to upgrade google maps 
	 */
	public void notifymaps(){
		// Dialog texts are fixed French strings whatever the current locale.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage("Voulez vous mise à jour la version de la maps ?");
		alert.setTitle("Quitter");
		alert.setNegativeButton("Non", new DialogInterface.OnClickListener() {
			// Choosing "Non" does nothing beyond closing the dialog.
			public void onClick(DialogInterface dlg, int whichButton) {
			}
		});

		alert.setPositiveButton("Oui",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dlg, int whichButton) {
				// Opens the store page for the Maps package through a market: URI.
				final String mapsPackage = "com.google.android.apps.maps";
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mapsPackage));
				startActivity(intent);
			}
		});
		alert.show();
	}

	/**
	 * This adapter builds the info window content of a marker on the google map
	 */
	class PopupAdapter implements GoogleMap.InfoWindowAdapter {
		LayoutInflater inflater=null;

		PopupAdapter(LayoutInflater inflater) {
			this.inflater=inflater;
		}

		@Override
		public View getInfoWindow(Marker marker) {
			// Returning null keeps the default info window frame and makes the map call
			// getInfoContents for the inner view.
			return(null);
		}

		@Override
		public View getInfoContents(Marker marker) {
			// Inflates mapinfopopup without a parent and fills its title and snippet views from
			// the marker, which holds the stadium designation and address in the chosen language.
			View popup=inflater.inflate(R.layout.mapinfopopup, null);
			TextView tv=(TextView)popup.findViewById(R.id.title);
			tv.setText(marker.getTitle());
			tv=(TextView)popup.findViewById(R.id.snippet);
			tv.setText(marker.getSnippet());
			return(popup);
		}
	}
}
