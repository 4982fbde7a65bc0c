package com.zenlavel.ooredootn.ohandball.anim;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

/**
 * Ends the first half of a flip: hides one view, shows the other, makes it clickable again and
 * turns it the rest of the way (from 90 or -90 degrees back to 0).
 */
public class DisplayNextView implements Animation.AnimationListener {

	private boolean mIsFirstImage;
	private View image1;
	private View image2;

	public DisplayNextView(boolean isFirstImage, View image1, View image2) {
		mIsFirstImage = isFirstImage;
		this.image1 = image1;
		this.image2 = image2;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Posted, so the swap happens after the end callback returns, before the next half starts.
		image1.post(new Runnable() {
			@Override
			public void run() {
				View hidden = mIsFirstImage ? image1 : image2;
				View shown = mIsFirstImage ? image2 : image1;
				float centerX = shown.getWidth() / 2.0f;
				float centerY = shown.getHeight() / 2.0f;
				// Starts at the edge-on angle (-90 for the first view, 90 otherwise) and ends at
				// 0, facing the viewer.
				Flip3dAnimation rotation = new Flip3dAnimation(mIsFirstImage ? -90 : 90, 0, centerX, centerY);
				rotation.setDuration(500);
				// Keeps the final 0-degree transform once the animation ends.
				rotation.setFillAfter(true);
				rotation.setInterpolator(new AccelerateInterpolator());
				// The hidden view is GONE, not INVISIBLE, so the shown one takes its place in the
				// layout.
				hidden.setVisibility(View.GONE);
				shown.setVisibility(View.VISIBLE);
				shown.setClickable(true);
				shown.startAnimation(rotation);
			}
		});
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
