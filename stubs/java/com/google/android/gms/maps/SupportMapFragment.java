// Stand-in for Google Play services' SupportMapFragment (not served on Maven Central): a support-v4 Fragment showing a plain light area, with one GoogleMap that draws nothing.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

	private GoogleMap mMap;

	public SupportMapFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View area = new View(inflater.getContext());
		area.setBackgroundColor(Color.parseColor("#e8e4da"));
		return area;
	}

	public GoogleMap getMap() {
		// Unlike Play services, never null, even before onCreateView.
		if (mMap == null) {
			mMap = new GoogleMap();
		}
		return mMap;
	}
}
