// Stand-in for Google Play services' CameraUpdate (not served on Maven Central): a camera move as a target and a zoom, either of which may be left unchanged.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

	/** New target, or null to keep the current one. */
	final LatLng target;
	/** New zoom, or NaN to keep the current one. */
	final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
