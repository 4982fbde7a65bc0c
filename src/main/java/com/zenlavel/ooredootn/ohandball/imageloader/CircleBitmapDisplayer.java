package com.zenlavel.ooredootn.ohandball.imageloader;

/**
 * Shows an image cut to a circle with a stroke, through the image loader's own displayer.
 */
public class CircleBitmapDisplayer extends com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer {

	/**
	 * Both arguments go unchanged to the library displayer.
	 */
	public CircleBitmapDisplayer(int strokeColor, float strokeWidth) {
		super(strokeColor, strokeWidth);
	}
}
