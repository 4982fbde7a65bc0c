package com.zenlavel.ooredootn.ohandball.tools;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET of the content server's feeds and pages.
 */
public class Communication {

	/**
	 * Returns the body as text, or null on any error or a status other than 200.
	 */
	public String getJSONFromUrl(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each get 15 s, so a stalled server returns null after the
			// timeout.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			// Any status other than 200, even another 2xx, gives null.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			try (InputStream in = connection.getInputStream()) {
				return LocallyFiles.readText(in);
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				// This runs on every return path, including the early null returns.
				connection.disconnect();
			}
		}
	}
}
