package com.zenlavel.ooredootn.ohandball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StadesTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
		context = RuntimeEnvironment.getApplication();
		// The screens read stades.json from the app's files, so no stadium feed is downloaded
		// during these tests.
		new LocallyFiles(context).saveLocallyFile("stades.json", TestSupport.feed("json/stade.json"));
	}

	@After
	public void tearDown() {
		TestSupport.reset();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Each name becomes an installed package in Robolectric's package manager, and the Play
	 * services stub reports SUCCESS only when com.google.android.gms is among them.
	 */
	private void install(String... packages) {
		for (String name : packages) {
			PackageInfo info = new PackageInfo();
			info.packageName = name;
			shadowOf(context.getPackageManager()).installPackage(info);
		}
	}

	private DetailStadeActivity openStade(String id) {
		// The extra key keeps its spelling "staduim_id", the same key the list screen is checked
		// to send in the first test.
		Intent intent = new Intent(context, DetailStadeActivity.class).putExtra("staduim_id", id);
		return Robolectric.buildActivity(DetailStadeActivity.class, intent).setup().get();
	}

	@Test
	public void listShowsStadiumsAndTapOpensTheirDetail() throws Exception {
		int before = TestSupport.server().requests().size();
		StadeActivity activity = Robolectric.buildActivity(StadeActivity.class).setup().get();
		// The list lives inside the item_list fragment, so it is found through that fragment's
		// view.
		ListView list = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.item_list).getView()
				.findViewById(android.R.id.list);

		assertEquals(2, list.getChildCount());
		assertEquals("Salle omnisports de Radès", text(list.getChildAt(0), R.id.name));
		assertEquals("Nabeul", text(list.getChildAt(1), R.id.city_name));
		// Row images load in the background, so the test waits until stadium 62's image has been
		// requested.
		TestSupport.waitFor(() -> String.join("\n", TestSupport.requestsSince(before)).contains("img/stade_62.png"));

		// Tapping the second row, position 1, must open stadium 62.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailStadeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("62", next.getStringExtra("staduim_id"));
	}

	@Test
	public void mapMarksTheStadiumAndDescriptionLoads() {
		// With both packages present, the detail screen takes the map path instead of offering an
		// update.
		install("com.google.android.gms", "com.google.android.apps.maps");
		DetailStadeActivity activity = openStade("61");

		GoogleMap map = activity.googleMap;
		assertEquals(1, map.getMarkers().size());
		Marker marker = map.getMarkers().get(0);
		assertEquals(new LatLng(36.7469, 10.2731), marker.getPosition());
		// The stub keeps the last camera target and zoom, so these lines show the camera was
		// centred on the marker at zoom 15.
		assertEquals(marker.getPosition(), map.getCameraTarget());
		assertEquals(15f, map.getCameraZoom(), 0f);
		// The popup is built by the adapter the activity gave the map, not by the stub.
		View popup = map.getInfoWindowAdapter().getInfoContents(marker);
		assertEquals("Salle omnisports de Radès", text(popup, R.id.title));
		assertEquals("Radès, Ben Arous", text(popup, R.id.snippet));
		// The description is loaded as HTML data wrapped in a 14px font style.
		String html = shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("font-size:14px;\">La plus grande salle"));
	}

	@Test
	public void withoutMapsAppOffersTheStoreUpdate() {
		// Play services is present but the Maps app is not, which brings up the update dialog.
		install("com.google.android.gms");
		DetailStadeActivity activity = openStade("61");

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Voulez vous mise à jour la version de la maps ?", shadowOf(dialog).getMessage().toString());
		assertEquals("Oui", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted so that the store intent is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals("market://details?id=com.google.android.apps.maps", next.getDataString());
	}
}
