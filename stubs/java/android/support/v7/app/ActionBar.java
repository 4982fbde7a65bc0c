// Stand-in for appcompat-v7's ActionBar (not served on Maven Central): forwards the few calls the app makes to the framework android.app.ActionBar.
package android.support.v7.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Unlike appcompat's abstract ActionBar, this is a concrete wrapper that passes every call
 * straight to the framework action bar.
 */
public class ActionBar {

	private final android.app.ActionBar mActionBar;

	public ActionBar(android.app.ActionBar frameworkActionBar) {
		mActionBar = frameworkActionBar;
	}

	public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
		mActionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	public void setDisplayShowTitleEnabled(boolean showTitle) {
		mActionBar.setDisplayShowTitleEnabled(showTitle);
	}

	public void setDisplayShowCustomEnabled(boolean showCustom) {
		mActionBar.setDisplayShowCustomEnabled(showCustom);
	}

	public void setCustomView(View view) {
		mActionBar.setCustomView(view);
	}

	public void setTitle(CharSequence title) {
		mActionBar.setTitle(title);
	}

	public void setBackgroundDrawable(Drawable drawable) {
		mActionBar.setBackgroundDrawable(drawable);
	}

	public Context getThemedContext() {
		return mActionBar.getThemedContext();
	}
}
