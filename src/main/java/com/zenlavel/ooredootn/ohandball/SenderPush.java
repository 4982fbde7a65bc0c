/*
 * register() reads the saved language from lng.txt and passes it to updateLng. updateLng can also
 * be called directly with a language that is not yet saved. It collects the alert setting,
 * defaulting to "on" when alertes.txt does not exist, and the device's ANDROID_ID. It URL-encodes
 * all three values into the query string and sends the request through Communication on a new
 * thread, without reading the reply.
 */
package com.zenlavel.ooredootn.ohandball;

import android.content.Context;
import android.provider.Settings;

import com.zenlavel.ooredootn.ohandball.tools.Communication;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Keeps this device's push registration at the app's backend: its id, its language and whether
 * it wants match alerts. The request runs off the calling thread.
 */
public class SenderPush {

	private Context mContext;

	public SenderPush(Context context) {
		mContext = context;
	}

	public void register() {
		updateLng(new LocallyFiles(mContext).getFileContentText("lng.txt"));
	}

	public void updateLng(String lng) {
		LocallyFiles mFiles = new LocallyFiles(mContext);
		String alertes = mFiles.FileExist("alertes.txt") ? mFiles.getFileContentText("alertes.txt") : "on";
		String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		final String url;
		try {
			// String.valueOf turns a null device id into the text "null" before encoding, so
			// encode never receives null for it.
			url = "http://app-backend.example/ohand-tunisie-2016/push/register?device="
					+ URLEncoder.encode(String.valueOf(deviceId), "UTF-8")
					+ "&lng=" + URLEncoder.encode(lng, "UTF-8")
					+ "&alertes=" + URLEncoder.encode(alertes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run; if it
			// did, no request would be sent.
			return;
		}
		// The request leaves the caller's thread; its result is dropped, and nothing retries a
		// failure.
		new Thread(new Runnable() {
			@Override
			public void run() {
				new Communication().getJSONFromUrl(url);
			}
		}).start();
	}
}
