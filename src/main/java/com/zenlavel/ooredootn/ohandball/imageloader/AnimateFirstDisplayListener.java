package com.zenlavel.ooredootn.ohandball.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Fades an image in the first time its URI is shown; later displays show it at once.
 */
public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

	/**
	 * The set is static, so it is shared by every listener for the life of the process and grows
	 * by one entry per distinct URI.
	 */
	static final Set<String> displayedImages = Collections.synchronizedSet(new HashSet<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// add returns false for a URI already shown, so only the first display fades, over 500 ms.
		// A null bitmap does not mark its URI.
		if (loadedImage != null && displayedImages.add(imageUri)) {
			FadeInBitmapDisplayer.animate((ImageView) view, 500);
		}
	}
}
