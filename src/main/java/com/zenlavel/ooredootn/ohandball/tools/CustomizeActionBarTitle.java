package com.zenlavel.ooredootn.ohandball.tools;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

/**
 * Styles the action bar: the title in white in the bundled bold font, and a background colour
 * that fades in from the previous one.
 */
public class CustomizeActionBarTitle {

	/**
	 * The last colour given to an action bar; the next fade starts from it.
	 */
	private static Integer lastColor;

	public static void setWhiteActionBTitle(ActionBarActivity activity) {
		ActionBar actionBar = activity.getSupportActionBar();
		// The themed context makes the title follow the action bar's theme.
		TextView title = new TextView(actionBar.getThemedContext());
		title.setText(activity.getTitle());
		LhachTypeFace.setActionBarTitleTypeFace(title);
		// The built-in title is hidden so it does not show next to the custom one.
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(title);
	}

	public static void setActionBarColor(ActionBarActivity activity, int color, int durationMs) {
		final ActionBar actionBar = activity.getSupportActionBar();
		// The first call fades from the colour to itself, so nothing visibly fades. lastColor is
		// static and carries over between activities.
		int from = lastColor == null ? color : lastColor;
		// This is stored before the fade runs, so a quick second call starts from this target
		// rather than a mid-fade colour.
		lastColor = color;
		ValueAnimator fade = ValueAnimator.ofObject(new ArgbEvaluator(), from, color);
		fade.setDuration(durationMs);
		fade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				actionBar.setBackgroundDrawable(new ColorDrawable((Integer) animation.getAnimatedValue()));
			}
		});
		// The start colour is applied at once, before the first animation frame.
		actionBar.setBackgroundDrawable(new ColorDrawable(from));
		fade.start();
	}
}
