/*
 * Keeps local copies of the app's remote JSON feeds and HTML pages up to date. Runnables start
 * AsyncTasks whose background step checks connectivity and then calls static download helpers,
 * which fetch text through Communication and write it through LocallyFiles. All helpers read the
 * shared static mContext, which each constructor overwrites, so a context must be set before any
 * download starts. Versioned feeds replace a stored file only when the server's version number is
 * higher. Team details are fetched for each team id listed in the stored equipes.json, so that
 * file must exist first.
 */
package com.zenlavel.ooredootn.ohandball.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.zenlavel.ooredootn.ohandball.SplashScreenActivity;
import com.zenlavel.ooredootn.ohandball.model.Equipe;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SynchronizeData {

			/**
			 * Shared by every instance and by the static helpers, so the last constructor called
			 * decides which context is used for connectivity checks and file access.
			 */
			public static Context mContext;

			public SynchronizeData(Context ctx){
				mContext = ctx;
			}

			public class JSONRunnable implements Runnable{
				/**
				 * Writes the outer static context, so creating this runnable also changes the
				 * context used by every other download in progress.
				 */
				public JSONRunnable(Context ctx){
					mContext = ctx;
				}
				@Override
				public void run() {
					// Each run creates a fresh task, since an AsyncTask instance can be executed
					// only once.
					new Downloads().execute();
				}
			}

			public class DetailEquipeRunnable implements Runnable{
				public DetailEquipeRunnable(Context ctx){
					mContext = ctx;
				}
				@Override
				public void run() {
					new DownloadsDetailEquipes().execute();
				}

				class DownloadsDetailEquipes extends AsyncTask<Void, Void, Void>{
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
						Log.d("download_start", "DownloadsDetailEquipes start");
					}

					@Override
					protected Void doInBackground(Void... params) {
						// Without an active, connected network nothing is fetched and no stored
						// file is touched.
						if(isNetworkAvailable()){
							// Runs off the UI thread because it makes one network request per
							// team.
							downloadDetailEquipes();
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						super.onPostExecute(result);
					}
				}
			}

			// check if there is network to download files
			private static boolean isNetworkAvailable() {
				ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				// getActiveNetworkInfo returns null when no network is active, and that case
				// counts as offline.
				return activeNetworkInfo != null && activeNetworkInfo.isConnected();
			}

			// check if the json response is valid to save it
			private static boolean isValidJSON(String JSonString){
				// Accepts text that parses as an array or, failing that, as an object, and rejects
				// null without parsing. For example, a bracketed list passes the first parse, a
				// braced map passes the second, and plain text fails both.
				boolean valid;
				if(JSonString != null) {
					try {
						new JSONArray(JSonString);
					} catch (JSONException e1) {
						try {
							new JSONObject(JSonString);
						} catch (JSONException e) {
							return false;
						}
					}
					valid = true;
				}else {
					valid = false;
				}
				return valid;
			}

			class Downloads extends AsyncTask<Void, Void, Void>{

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					Log.d("download_start", "download start");
				}

				@Override
				protected Void doInBackground(Void... params) {
					// A feed rejected by the validity or version checks skips only its own file.
					// The HTML pages are fetched in the middle of the sequence, before the match
					// and team feeds.
					if(isNetworkAvailable()) {
                        downloadJSON("http://www.sync-host.example/ohand-tunisie-2016/json/butteur.json", "butteurs.json");
                        downloadJSON("http://sync-host.example/ohand-tunisie-2016/json/classement.json", "classement.json");
                        downloadJSON("http://www.sync-host.example/ohand-tunisie-2016/json/news.json", "news.json");
                        downloadJSON("http://www.sync-host.example/ohand-tunisie-2016/json/stade.json", "stades.json");
                        downloadHtmlPages();
                        downloadJSON("http://sync-host.example/ohand-tunisie-2016/json/match.json", "matchs.json");
                        downloadJSON("http://www.sync-host.example/ohand-tunisie-2016/json/equipe.json", "equipes.json");
                    }
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					super.onPostExecute(result);
					// Runs on the UI thread once the pass ends, even when no network was
					// available, and passes 300000 to the splash screen's handler manager.
					SplashScreenActivity.mHandlerManager.download(300000);
				}
			}

			private static void downloadHtmlPages(){

				// Pages get no JSON check: any non-null response overwrites the named local file,
				// and a null response keeps the previous copy.
				Communication connectToServer = new Communication();
				LocallyFiles mLocallyFiles = new LocallyFiles(mContext);
				String pageStr = null;

				pageStr = connectToServer.getJSONFromUrl("http://www.sync-host.example/ohand-tunisie-2016/web/palmaresandroidalgfr.html");
				if(pageStr != null){
					mLocallyFiles.saveLocallyFile("palmares_fr", pageStr);
					Log.d("Response: "  + "palmares_fr" + " ", "> OK");
				}

				pageStr = connectToServer.getJSONFromUrl("http://www.sync-host.example/ohand-tunisie-2016/web/palmaresandroidalgar.html");
				if(pageStr != null){
					mLocallyFiles.saveLocallyFile("palmares_ar", pageStr);
					Log.d("Response: "  + "palmares_ar" + " ", "> OK");
				}


				pageStr = connectToServer.getJSONFromUrl("http://www.sync-host.example/ohand-tunisie-2016/supporteur/galerie");
				if(pageStr != null){
					mLocallyFiles.saveLocallyFile("galeriefr", pageStr);
					Log.d("Response: "  + "galerie fr" + " ", "> OK");
				}

				pageStr = connectToServer.getJSONFromUrl("http://sync-host.example/ohand-tunisie-2016/supporteur/galeriear");
				if(pageStr != null){
					mLocallyFiles.saveLocallyFile("galeriear", pageStr);
					Log.d("Response: "  + "galerie ar" + " ", "> OK");
				}

				pageStr = connectToServer.getJSONFromUrl("http://sync-host.example/ohand-tunisie-2016/web/credit.html");
				if(pageStr != null){
					mLocallyFiles.saveLocallyFile("creditfr.html", pageStr);
					Log.d("Response: "  + "credit_fr" + " ", "> OK");
				}

				pageStr = connectToServer.getJSONFromUrl("http://sync-host.example/ohand-tunisie-2016/web/creditar.html");
				if(pageStr != null){
					mLocallyFiles.saveLocallyFile("creditar.html", pageStr);
					Log.d("Response: "  + "credit_ar" + " ", "> OK");
				}

				pageStr = connectToServer.getJSONFromUrl("http://sync-host.example/ohand-tunisie-2016/web/equipe-type.html");
				if(pageStr != null){
					mLocallyFiles.saveLocallyFile("equipetypefr.html", pageStr);
					Log.d("Response: "  + "EQUIPE_TYPE_FR" + " ", "> OK");
				}

				pageStr = connectToServer.getJSONFromUrl("http://sync-host.example/ohand-tunisie-2016/web/equipe-typear.html");
				if(pageStr != null){
					mLocallyFiles.saveLocallyFile("equipetypear.html", pageStr);
					Log.d("Response: "  + "EQUIPE_TYPE_AR" + " ", "> OK");
				}
			}

			/**
			 * Unlike the other helpers this is an instance method, and it stores the response only
			 * if the response parses as JSON.
			 */
			public void downloadPubsJSON(){
				Communication connectToServer = new Communication();
				LocallyFiles mLocallyFiles = new LocallyFiles(mContext);
				String pubsStr = null;
				pubsStr = connectToServer.getJSONFromUrl("http://www.sync-host.example/ohand-tunisie-2016/web/pub.html");
				if(isValidJSON(pubsStr) == true){
					mLocallyFiles.saveLocallyFile("pubs.json", pubsStr);
					Log.d("Response: "  + "PUBS" + " JSON ", "> OK");
				}


			}

			public static void downloadDetailEquipes(){
				LocallyFiles mFiles = new LocallyFiles(mContext.getApplicationContext());
				JSONObject allequipes;
				try {
					// Malformed content throws JSONException here, so no team detail is fetched at
					// all.
					allequipes = new JSONObject(mFiles.getFileContentText("equipes.json"));
					ArrayList<Object> listEquipes = Equipe.getEquipesList(allequipes);
					for(int i=0; i < listEquipes.size(); i++) {
						Equipe mEquipe = (Equipe) listEquipes.get(i);
						// Each team id forms both the remote file name and the local key, which is
						// detail_equipe followed by the id.
						downloadDetailEquipeJSON(mEquipe.getId());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			private static void downloadDetailEquipeJSON(String idEquipe){
				Communication connectToServer = new Communication();
				LocallyFiles mLocallyFiles = new LocallyFiles(mContext);
				String jsonDetailStr = null;
				jsonDetailStr = connectToServer.getJSONFromUrl("http://www.sync-host.example/ohand-tunisie-2016/json/detailequipe" + idEquipe + ".json");

				if(isValidJSON(jsonDetailStr) == true){
					try {
						JSONObject dataObject = new JSONObject(jsonDetailStr);
						// An empty object is not saved, so the previous detail file for that team
						// stays, although the log line below still reports OK.
						if(dataObject.length() > 0){
							// No version check is made here: every non-empty response overwrites
							// the stored copy.
							mLocallyFiles.saveLocallyFile("detail_equipe" + idEquipe, jsonDetailStr);
						}
						Log.d("Response: "  + "DETAIL_EQUIPE " + idEquipe + ".JSON " , "> OK");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

			public static void downloadJSON(String url, String fileName){
				Communication connectToServer = new Communication();
				LocallyFiles mLocallyFiles = new LocallyFiles(mContext);

					String jsonStr = null;
					// Stays 0 when no local file exists, so on a first download any server version
					// above 0 is saved.
					String local_version = "0";
					if(mLocallyFiles.FileExist(fileName) == false){
						jsonStr = connectToServer.getJSONFromUrl(url);
					}else{
						JSONObject storedJson = new JSONObject();
						try {
							storedJson = new JSONObject(mLocallyFiles.getFileContentText(fileName));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Throws NullPointerException if the stored file has no "version" object,
						// and a stored file that fails to parse leaves storedJson empty, so this line
						// also throws. The exception is not caught here, so the whole Downloads
						// pass aborts.
						local_version = storedJson.optJSONObject("version").optString("version");
						jsonStr = connectToServer.getJSONFromUrl(url);
					}

					if(isValidJSON(jsonStr) == true){
						try {
							JSONObject dataObject = new JSONObject(jsonStr);
							// A feed without a "version" object, or with a non-numeric or empty
							// version, is not saved, and the pass goes on with the next download.
							String server_version = dataObject.getJSONObject("version").optString("version");
							int local_vers = Integer.valueOf(local_version);
							int server_vers = Integer.valueOf(server_version);
							// Example: with stored version 3, a server version of 4 saves the new
							// feed, while 3 or lower leaves the stored file as it is, even when
							// the feed's content has changed.
							if(server_vers > local_vers){
								mLocallyFiles.saveLocallyFile(fileName, jsonStr);
							}
							Log.d("Response: "  + fileName + " JSON ", "> OK");
						} catch (JSONException | NumberFormatException e) {
							e.printStackTrace();
						}
					}
			}

			/**
			 * Uses its own context for file access and leaves the shared mContext untouched.
			 */
			public static void downloadDetailsMatchJSON(String id_match, Context context){
				Log.d("Detail_match", ""  + id_match + "");
				Communication connectToServer = new Communication();
				LocallyFiles mLocallyFiles = new LocallyFiles(context);
				String jsonMatch = connectToServer.getJSONFromUrl("http://www.sync-host.example/ohand-tunisie-2016/json/matchdetail" + id_match + ".json");
				// Never read from storage, so the comparison below is always against 0.
				String local_version = "0";
				String server_version;
				if(isValidJSON(jsonMatch) == true){
					try {
						JSONObject dataObject = new JSONObject(jsonMatch);
						int local_vers = Integer.valueOf(local_version);
						int server_vers = 0;
						try {
							server_version = dataObject.optJSONObject("version").optString("version");
							server_vers = Integer.valueOf(server_version);
						}catch (Exception e){
							// This repeats the same parse as the try block, so whatever failed
							// there fails again here and goes to the handler below: nothing is saved.
							server_vers = Integer.valueOf(dataObject.getJSONObject("version").optString("version"));
						}
						// The file is written when it does not exist yet; otherwise it is written
						// only when the server version is above 0. For example, version 2 replaces
						// an existing copy and version 0 does not.
						if (!mLocallyFiles.FileExist("detail_match" + id_match)){
							mLocallyFiles.saveLocallyFile("detail_match" + id_match, jsonMatch);
						}else if(server_vers > local_vers){
							mLocallyFiles.saveLocallyFile("detail_match" + id_match, jsonMatch);
						}
						Log.e("Response: "  + "DETAIL MATCH " + id_match + " JSON " , "> OK");
					} catch (JSONException | NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
}
