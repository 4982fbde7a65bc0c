/*
 * Downloads one match's detail JSON and, optionally, the match list JSON in an AsyncTask and
 * stores them as local files, then signals the handler it was given. The runnable's run starts a
 * fresh Downloads task, whose background step checks connectivity and calls the static download
 * methods in a fixed order. A local file is written only when it is missing or when the downloaded
 * version number is higher than the local one. When the task finishes, message 1 goes to the
 * handler. The static context is shared by every instance.
 */
package com.zenlavel.ooredootn.ohandball.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadDetailMatchThread implements Runnable {

    /**
     * Static and overwritten by each constructor call, so isNetworkAvailable and downloadJSON use
     * the context of the most recently built instance.
     */
    public static Context mContext;
    /**
     * True by default, so the match list is fetched after the match detail unless
     * setDownloadMatch(false) is called first.
     */
    private boolean downloadMatch = true;
    private Handler myHandler;
    /**
     * Must be set through setIdMatch before run, because it becomes part of both the detail URL
     * and the local file name.
     */
    private String idMatch;


    public DownloadDetailMatchThread(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.myHandler = mHandler;
    }

    @Override
    public void run() {
        // A new task is built on each run because an AsyncTask instance can be executed only once.
        new Downloads().execute();
    }

    private static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network, and doInBackground then skips both
        // downloads.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void downloadDetailsMatchJSON(String id_match,Context context){
        Communication connectToServer = new Communication();
        LocallyFiles mLocallyFiles = new LocallyFiles(context);

        String URL_match = "http://www.app-backend.example/ohand-tunisie-2016/json/matchdetail" + id_match + ".json";
        String jSonString = connectToServer.getJSONFromUrl(URL_match);
        // The local version stays "0" here, so an existing file is replaced whenever the remote
        // version is 1 or more. A remote "0" leaves it unchanged.
        String version = "0";
        boolean validJSON = isValidJSON(jSonString);
        int localVersion = 0, remoteVersion = 0;
        try {
            if (validJSON) {
                JSONObject dataObject = new JSONObject(jSonString);
                localVersion = Integer.valueOf(version);
                try {
                    // The version is read from a nested object, e.g. {"version":{"version":"5"}}
                    // gives 5.
                    String newVersion = dataObject.optJSONObject("version").optString("version");
                    remoteVersion = Integer.valueOf(newVersion);
                } catch (Exception e) {
                    remoteVersion = Integer.valueOf(dataObject.getJSONObject("version").optString("version"));
                }

                // A match with no stored file is saved whatever its version.
                if (!mLocallyFiles.FileExist("detail_match" + id_match)) {
                    mLocallyFiles.saveLocallyFile("detail_match" + id_match, jSonString);
                } else {
                    if (remoteVersion > localVersion) {
                        mLocallyFiles.saveLocallyFile("detail_match" + id_match, jSonString);
                    }
                }
                Log.e("Response: DETAIL MATCH " + id_match + " JSON ", "> OK");

            }
        }catch (JSONException | NumberFormatException e){
            e.printStackTrace();
        }

    }


    private static void downloadJSON(String URL,String filename) {

        Communication connectToServer = new Communication();
        LocallyFiles mLocallyFiles = new LocallyFiles(mContext);
        JSONObject storedJson;
        String jSonString="";
        String version = "0";

        // With no stored file the local version stays "0", so any valid download with a positive
        // version is saved.
        if (!mLocallyFiles.FileExist(filename)) {

            jSonString = connectToServer.getJSONFromUrl(URL);
        } else {

            storedJson = new JSONObject();
            String fileContent = mLocallyFiles.getFileContentText(filename);
            try {
                storedJson = new JSONObject(fileContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The local version comes from the stored copy's nested "version" object.
            version = storedJson.optJSONObject("version").optString("version");

            jSonString = connectToServer.getJSONFromUrl(URL);

        }
        if (isValidJSON(jSonString)) {

            try {
                JSONObject dataObject = new JSONObject(jSonString);
                int localVersion = Integer.valueOf(version);
                String newVersion = dataObject.getJSONObject("version").optString("version");
                int remoteVersion = Integer.valueOf(newVersion);
                // Trace: stored version 3 and remote 4 saves the download, while a remote 3 or
                // lower keeps the stored copy.
                if (remoteVersion > localVersion) {
                    mLocallyFiles.saveLocallyFile(filename, jSonString);
                }
                Log.d("Response: " + filename + " JSON ",
                        "> OK");
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Returns true for text that parses as a JSON array or a JSON object, and false for null.
     */
    private static boolean isValidJSON(String jSonString) {

        boolean valid = true;
        if (jSonString != null) {
            try {
                // The array parse is tried first, and the object parse runs only if it fails.
                new JSONArray(jSonString);
            } catch (JSONException ex) {
                try {

                    new JSONObject(jSonString);
                } catch (JSONException ex1) {

                    valid = false;
                }
            }
        } else {
            valid = false;
        }

        return valid;
    }

    public String getIdMatch() {
        return idMatch;
    }

    public void setIdMatch(String idMatch) {
        this.idMatch = idMatch;
    }

    public boolean isDownloadMatch() {
        return downloadMatch;
    }

    public void setDownloadMatch(boolean downloadMatch) {
        this.downloadMatch = downloadMatch;
    }

    class Downloads extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (isNetworkAvailable()) {

                // The match detail is fetched first, and then the match list if the flag allows
                // it.
                downloadDetailsMatchJSON(getIdMatch(),mContext);
                if(isDownloadMatch())
                    downloadJSON("http://app-backend.example/ohand-tunisie-2016/json/match.json","matchs.json");
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Message 1 is sent after the background step whether or not a network was found or
            // any file was saved.
            myHandler.sendEmptyMessage(1);
        }
    }
}
