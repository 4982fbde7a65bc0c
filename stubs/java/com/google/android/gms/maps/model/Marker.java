// Stand-in for Google Play services' Marker (not served on Maven Central): a marker added to a GoogleMap, holding its options' position, title and snippet.
package com.google.android.gms.maps.model;

public final class Marker {

	private final LatLng mPosition;
	private final String mTitle;
	private final String mSnippet;

	/** Made by GoogleMap.addMarker. */
	public Marker(MarkerOptions options) {
		mPosition = options.getPosition();
		mTitle = options.getTitle();
		mSnippet = options.getSnippet();
	}

	public LatLng getPosition() {
		return mPosition;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getSnippet() {
		return mSnippet;
	}
}
