/*
 * Splash screen that refreshes cached server content before routing the user on. onCreate resets
 * the "pubseen" flag, shows the splash image through Ion, and starts MAJ. On a connected network,
 * MAJ's background step registers push, refreshes the team and match JSON through version-checked
 * downloadJSON, and stores the ad JSON. Afterwards it opens LanguageActivity when no lng.txt is
 * saved, or HomeActivity after applying the saved locale. All downloads go through
 * Communication.getJSONFromUrl and are saved with LocallyFiles only when the response passes
 * validation.
 */
package com.zenlavel.ooredootn.ohandball;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.ImageView;

import com.koushikdutta.ion.Ion;
import com.zenlavel.ooredootn.ohandball.tools.Communication;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.HandlerManager;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends ActionBarActivity {
	public static HandlerManager mHandlerManager;
	private LocallyFiles mFiles;
	private ImageView gifImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Languages.loadLocaleLang(this);
		setContentView(R.layout.splash_screen);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		mFiles = new LocallyFiles(this);
		mFiles.saveLocallyFile("pubseen", "no");
		gifImageView = (ImageView) findViewById(R.id.gifimageView);

		Ion.with(gifImageView).placeholder(R.drawable.transparent).error(R.drawable.transparent)
				.load("android.resource://" + getPackageName() + "/" + R.drawable.splash);
		new MAJ().execute();
	}

	private void startLangueActivity() {
		Intent myIntent = null;
		// check if the lng.txt file exist
		if (!mFiles.FileExist("lng.txt")) {
			// start language act
			myIntent = new Intent(SplashScreenActivity.this, LanguageActivity.class);

		} else {
			// set langue
			String lng = mFiles.getFileContentText("lng.txt");
			Languages.myLocale = lng;
			Languages.loadLocaleLang(this);
			// start the main act
			myIntent = new Intent(SplashScreenActivity.this, HomeActivity.class);

		}
		startActivity(myIntent);
		// Finishing removes the splash from the back stack, so Back from the next screen does not
		// return here.
		finish();
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// A network counts as available only when one is active and connected. With no network,
		// MAJ skips every download and the app runs on cached files.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Each page is saved whenever the response is non-null, with no JSON check or version
	 * comparison.
	 */
	public void downloadHtmlPages() {
		Communication connectToServer = new Communication();
		LocallyFiles mLocallyFiles = new LocallyFiles(this);
		String jSonString;
		jSonString = connectToServer
				.getJSONFromUrl("http://www.content-server.example/ohand-tunisie-2016/web/palmaresandroidalgfr.html");
		if (jSonString != null) {
			mLocallyFiles.saveLocallyFile("palmares_fr", jSonString);
			Log.d("Response: " + "palmares_fr" + " ", "> OK");
		}
		jSonString = connectToServer
				.getJSONFromUrl("http://www.content-server.example/ohand-tunisie-2016/web/palmaresandroidalgar.html");
		if (jSonString != null) {
			mLocallyFiles.saveLocallyFile("palmares_ar", jSonString);
			Log.d("Response: " + "palmares_ar" + " ", "> OK");
		}

		jSonString = connectToServer.getJSONFromUrl("http://www.content-server.example/ohand-tunisie-2016/supporteur/galerie");
		if (jSonString != null) {
			mLocallyFiles.saveLocallyFile("galeriefr", jSonString);
			Log.d("Response: " + "galerie fr" + " ", "> OK");
		}

		jSonString = connectToServer.getJSONFromUrl("http://content-server.example/ohand-tunisie-2016/supporteur/galeriear");
		if (jSonString != null) {
			mLocallyFiles.saveLocallyFile("galeriear", jSonString);
			Log.d("Response: " + "galerie ar" + " ", "> OK");
		}
	}

	private void downloadPubsJSON() {
		Communication connectToServer = new Communication();
		LocallyFiles mLocallyFiles = new LocallyFiles(this);
		String jSonString;
		jSonString = connectToServer.getJSONFromUrl("http://www.content-server.example/ohand-tunisie-2016/web/pub.html");
		if (isValidJSON(jSonString)) {
			mLocallyFiles.saveLocallyFile("pubs" + ".json", jSonString);
			Log.d("Response: " + "PUBS" + " JSON ", "> OK");
		}
	}

	public void downloadNewsJSON() {
		Communication connectToServer = new Communication();
		LocallyFiles mLocallyFiles = new LocallyFiles(this);
		String jSonString, version;
		String fileName = "news";
		if (!mLocallyFiles.FileExist("version_news.txt")) {
			// The locally stored version number is appended to the URL, and "0" is used when none
			// has been saved yet.
			jSonString = connectToServer.getJSONFromUrl("http://www.content-server.example/ohand-tunisie-2016/json/news"
					+ ".json" + "0");
			version = "0";
		} else {
			version = mLocallyFiles.getFileContentText("version_news.txt");
			jSonString = connectToServer.getJSONFromUrl("http://www.content-server.example/ohand-tunisie-2016/json/news"
					+ ".json" + version);
		}
		if (isValidJSON(jSonString)) {
			try {
				JSONObject dataObject = new JSONObject(jSonString);
				int localVersion = Integer.valueOf(version);
				int remoteVersion;
				try {
					// The remote version is read as a top-level "version" string. If that does not
					// parse as a number, it is read from a nested version.version.
					String newVersion = dataObject.optString("version");
					remoteVersion = Integer.valueOf(newVersion);
				} catch (Exception e) {
					remoteVersion = Integer.valueOf(dataObject.getJSONObject("version").optString("version"));
				}
				// Saves only a strictly newer version. For local 3 and remote 4, both news.json
				// and version_news.txt are updated, while an equal version 3 leaves them alone.
				if (remoteVersion > localVersion) {
					mLocallyFiles.saveLocallyFile(fileName + ".json", jSonString);
					mLocallyFiles.saveLocallyFile("version_news.txt", remoteVersion + "");
				}
				Log.d("Response: " + "NEWS" + " JSON ", "> OK");
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
			}

		}
	}

	public void downloadDetailEquipeJSON(String idEquipe) {
		Communication connectToServer = new Communication();
		LocallyFiles mLocallyFiles = new LocallyFiles(this);
		String jSonString;
		jSonString = connectToServer.getJSONFromUrl("http://www.content-server.example/ohand-tunisie-2016/json/detailequipe"
				+ idEquipe);
		if (isValidJSON(jSonString)) {
			try {
				JSONObject dataObject = new JSONObject(jSonString);
				// An empty object is not cached, which keeps any earlier detail file for that
				// team.
				if (dataObject.length() > 0) {
					mLocallyFiles.saveLocallyFile("detail_equipe" + idEquipe, jSonString);
				}
				Log.d("Response: " + "DETAIL_EQUIPE " + idEquipe + ".JSON" + " ", "> OK");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Accepts text that parses as either a JSON array or a JSON object. A null or unparsable
	 * response returns false, so nothing is saved.
	 */
	private boolean isValidJSON(String jSonString) {
		boolean valid = false;
		if (jSonString != null) {
			try {
				new JSONArray(jSonString);
				valid = true;
			} catch (JSONException ex) {
				try {
					new JSONObject(jSonString);
					valid = true;
				} catch (JSONException ex1) {
					valid = false;
				}
			}

		}
		return valid;
	}

	private void downloadJSON(String url, String fileName) {
		Communication connectToServer = new Communication();
		LocallyFiles mLocallyFiles = new LocallyFiles(this);
		String jSonString, version;
		if (!mLocallyFiles.FileExist(fileName)) {
			jSonString = connectToServer.getJSONFromUrl(url);
			version = "0";
		} else {
			JSONObject storedJson = new JSONObject();
			try {
				storedJson = new JSONObject(mLocallyFiles.getFileContentText(fileName));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The current version comes from the stored file's version.version, not from a
			// separate version file.
			version = storedJson.optJSONObject("version").optString("version");
			jSonString = connectToServer.getJSONFromUrl(url);
		}

		if (isValidJSON(jSonString)) {
			try {
				JSONObject dataObject = new JSONObject(jSonString);
				String newVersion = dataObject.getJSONObject("version").optString("version");
				int localVersion = Integer.valueOf(version);
				int remoteVersion = Integer.valueOf(newVersion);
				// With no stored file, the version is "0", so any remote version above 0 is saved.
				if (remoteVersion > localVersion) {
					mLocallyFiles.saveLocallyFile(fileName, jSonString);
				}
				Log.d("Response: " + fileName + " JSON ", "> OK");
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
			}
		}

	}

	class MAJ extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			if (isNetworkAvailable()) {
				// set push
				new SenderPush(getApplicationContext()).register();
				// get equipe json
				downloadJSON("http://www.content-server.example/ohand-tunisie-2016/json/equipe.json", "equipes.json");
				downloadJSON("http://content-server.example/ohand-tunisie-2016/json/match.json", "matchs.json");
				downloadPubsJSON();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The task has already finished here, and routing continues whether or not the
			// downloads succeeded.
			this.cancel(true);
			startLangueActivity();
		}
	}

}
