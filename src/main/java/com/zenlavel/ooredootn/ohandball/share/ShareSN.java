/*
 * Wraps a plain-text send intent in a chooser and starts it from the given context.
 */
package com.zenlavel.ooredootn.ohandball.share;

import android.content.Context;
import android.content.Intent;

/**
 * Shares a link through the system share chooser.
 */
public class ShareSN {

	private Context mContext;

	public ShareSN(Context context) {
		mContext = context;
	}

	public void share(String url, String title) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		// The title is used as both the subject and the chooser's heading; the link is sent as the
		// text.
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		sendIntent.putExtra(Intent.EXTRA_TEXT, url);
		mContext.startActivity(Intent.createChooser(sendIntent, title));
	}
}
