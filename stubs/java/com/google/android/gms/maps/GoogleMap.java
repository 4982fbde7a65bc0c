// Stand-in for Google Play services' GoogleMap (not served on Maven Central): draws nothing; keeps the markers added, the camera target and zoom asked for, and the info-window adapter.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	private final List<Marker> mMarkers = new ArrayList<Marker>();
	private LatLng mCameraTarget;
	private float mCameraZoom = 2f;
	private InfoWindowAdapter mInfoWindowAdapter;

	GoogleMap() {
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		mMarkers.add(marker);
		return marker;
	}

	/** Removes every marker; the camera stays where it is. */
	public void clear() {
		mMarkers.clear();
	}

	public void moveCamera(CameraUpdate update) {
		apply(update);
	}

	/** Moves at once (no animation) and then calls the callback's onFinish, if any. */
	public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		// durationMs is ignored and onFinish runs before this returns; Google Maps calls it only
		// once the animation ends.
		apply(update);
		if (callback != null) {
			callback.onFinish();
		}
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		mInfoWindowAdapter = adapter;
	}

	// Read-back for tests (not in the real API).

	public List<Marker> getMarkers() {
		return Collections.unmodifiableList(mMarkers);
	}

	/** The camera target, or null when the camera was never given one. */
	public LatLng getCameraTarget() {
		return mCameraTarget;
	}

	public float getCameraZoom() {
		return mCameraZoom;
	}

	public InfoWindowAdapter getInfoWindowAdapter() {
		return mInfoWindowAdapter;
	}

	private void apply(CameraUpdate update) {
		if (update.target != null) {
			mCameraTarget = update.target;
		}
		if (!Float.isNaN(update.zoom)) {
			mCameraZoom = update.zoom;
		}
	}
}
