package com.zenlavel.ooredootn.ohandball.tools;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes the app's private files, as UTF-8 text.
 */
public class LocallyFiles {

	private Context mContext;

	public LocallyFiles(Context context) {
		mContext = context;
	}

	/**
	 * Writes the text to the private file, replacing what was there.
	 */
	public void saveLocallyFile(String fileName, String content) {
		// MODE_PRIVATE replaces the file. A failed write is only printed, and the caller is not
		// told.
		try (FileOutputStream out = mContext.openFileOutput(fileName, Context.MODE_PRIVATE)) {
			out.write(content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean FileExist(String fileName) {
		return mContext.getFileStreamPath(fileName).exists();
	}

	/**
	 * Returns "" when the file is missing or unreadable.
	 */
	public String getFileContentText(String fileName) {
		// A missing file throws FileNotFoundException, an IOException, and so gives "".
		try (InputStream in = mContext.openFileInput(fileName)) {
			return readText(in);
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * Reads the stream to its end as UTF-8 text; Communication reads its downloads with it too.
	 */
	static String readText(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Bytes are decoded once at the end, so a multi-byte character split across 4096-byte
		// reads stays whole.
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * Returns the file parsed as a JSON object, or null.
	 */
	public JSONObject getFileContent(String fileName) {
		try {
			// A missing file gives "", which fails to parse, so a missing file also returns null.
			return new JSONObject(getFileContentText(fileName));
		} catch (JSONException e) {
			return null;
		}
	}
}
