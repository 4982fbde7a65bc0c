/*
 * Robolectric tests of the home screen: button and menu navigation, the two button sets that flip
 * and recolour the action bar, the promo popup, the exit dialog, the switch to Arabic, and the
 * background sync that saves feeds and pages and then re-queues itself. setUp gets the TestSupport
 * server and stores "fr" in lng.txt. launch builds and resumes HomeActivity, idles the main looper
 * and waits until the download callback is queued again. tearDown repeats that wait whenever
 * SplashScreenActivity.mHandlerManager is set, then resets TestSupport. Flip checks read the
 * animations that Robolectric shadows record on each view.
 */
package com.zenlavel.ooredootn.ohandball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.zenlavel.ooredootn.ohandball.tools.HandlerManager;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;
import com.zenlavel.ooredootn.ohandball.tools.SynchronizeData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private Context context;
	private LocallyFiles files;

	@Before
	public void setUp() throws Exception {
		// Gets the shared server before any file is written; the value is dropped here, and other
		// tests read its request list through it.
		TestSupport.server();
		context = RuntimeEnvironment.getApplication();
		files = new LocallyFiles(context);
		// The language saved here is the one the alertes test expects to find as lng=fr in the
		// register request.
		files.saveLocallyFile("lng.txt", "fr");
	}

	@After
	public void tearDown() throws Exception {
		// Tests that never launch Home, such as the SynchronizeData one, can leave no manager, so
		// there is nothing to wait for.
		if (SplashScreenActivity.mHandlerManager != null) {
			synced();
		}
		TestSupport.reset();
	}

	/** Waits until no sync pass runs: the next one is queued (a pass left running would outlive the test). */
	private static void synced() throws Exception {
		HandlerManager sync = SplashScreenActivity.mHandlerManager;
		// The callback is back in the queue only once the running pass has ended and scheduled the
		// next one.
		TestSupport.waitFor(() -> sync.hasCallbacks(sync.getDownloadCallback()));
	}

	/** Home as the app opens it: resumed, the sync pass queued by onResume run once. */
	private ActivityController<HomeActivity> launch() throws Exception {
		// setup() drives the activity through create, start and resume before it is returned.
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		// Runs the main-looper tasks that fall due within 100 ms, which includes work posted
		// during resume.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		synced();
		return controller;
	}

	/**
	 * since is the request count taken before the action. Joining the later requests with newlines
	 * lets one contains() check cover all of them.
	 */
	private boolean requested(int since, String part) throws Exception {
		return String.join("\n", TestSupport.requestsSince(since)).contains(part);
	}

	@Test
	public void buttonsStartTheirScreens() throws Exception {
		HomeActivity home = launch().get();
		// ids and screens are parallel arrays. For example, btn_videos opens GalerieActivity,
		// btn_supporters opens EquipeType and btn_legendes opens CreditActivity.
		int[] ids = {R.id.btn_match, R.id.btn_equipe, R.id.btn_classement, R.id.btn_actualite, R.id.btn_videos,
				R.id.btn_buteurs, R.id.btn_stades, R.id.btn_supporters, R.id.btn_palmares, R.id.btn_legendes};
		Class<?>[] screens = {SectionsMatchs.class, EquipesActivity.class, ClassementActivity.class, ActualityActivity.class,
				GalerieActivity.class, ButeurActivity.class, StadeActivity.class, EquipeType.class, PalmaresActivity.class,
				CreditActivity.class};
		for (int i = 0; i < ids.length; i++) {
			home.findViewById(ids[i]).performClick();
			// getNextStartedActivity removes the intent from the shadow's queue, so each pass of
			// the loop sees only the intent from its own click.
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** The framework action bar keeps the drawable given to it in its container's mBackground. */
	private int barColor(HomeActivity home) {
		// Idles for one second first, so pending main-looper work has run before the colour is
		// read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// The container has a framework id that R does not hold, so the id is looked up by name in
		// the "android" package.
		View bar = home.findViewById(context.getResources().getIdentifier("action_bar_container", "id", "android"));
		// Reads the private field by reflection. The cast fails if the bar's background is not a
		// ColorDrawable.
		return ((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor();
	}

	/** Waits until each shown view has had its n-th half-flip, then checks it shows, clickable, over a gone partner. */
	private void flipped(View[] shown, int n, View[] gone) throws Exception {
		TestSupport.waitFor(() -> {
			for (View v : shown) {
				List<Animation> turns = shadowOf(v).getAnimations();
				// Counts accumulate over the whole test, and an exact match is required. A view
				// with more turns than n never satisfies the wait.
				if (turns.size() != n || !turns.get(n - 1).hasEnded()) return false;
			}
			return true;
		});
		// shown[i] is paired with gone[i], so the two sets must stay in the same position order.
		for (int i = 0; i < shown.length; i++) {
			assertEquals(View.VISIBLE, shown[i].getVisibility());
			assertTrue(shown[i].isClickable());
			assertEquals(View.GONE, gone[i].getVisibility());
		}
	}

	private static View[] firstSet(HomeActivity h) {
		// Autres comes last here, in the same position as Retour in the other set; those two
		// buttons swap the sets.
		return new View[] {h.btnActualite, h.btnEquipes, h.btnMatch, h.btnClassement, h.btnVideos, h.btnAutres};
	}

	private static View[] secondSet(HomeActivity h) {
		return new View[] {h.btnSupporters, h.btnbuteurs, h.btnLegendes, h.btnPalmares, h.btnStades, h.btnRetour};
	}

	@Test
	public void startUpFlipThenAutresAndRetourSwapTheSetsAndTheBarColour() throws Exception {
		HomeActivity home = launch().get();
		// Each swap adds one half-flip to every view in both sets, and start-up gives the first
		// set two. That makes the sequence 2, then 1 for the second set, then 4, then 3.
		flipped(firstSet(home), 2, secondSet(home));
		// The bar colour that goes with the first set. The second set's colour is checked after
		// Autres.
		assertEquals(0xffe61c29, barColor(home));
		home.btnAutres.performClick();
		flipped(secondSet(home), 1, firstSet(home));
		assertEquals(0xff5e3c8c, barColor(home));
		home.btnRetour.performClick();
		flipped(firstSet(home), 4, secondSet(home));
		assertEquals(0xffe61c29, barColor(home));
		home.btnAutres.performClick();
		flipped(secondSet(home), 3, firstSet(home));
	}

	@Test
	public void promoShowsOnceWithTheFirstImageAndCloses() throws Exception {
		int before = TestSupport.server().requests().size();
		// The promo is marked unseen and given two images, with pub2.png listed first.
		files.saveLocallyFile("pubseen", "no");
		files.saveLocallyFile("pubs.json", "{\"images\":[\"http://www.content-server.example/ohand-tunisie-2016/img/pub2.png\","
				+ "\"http://www.content-server.example/ohand-tunisie-2016/img/pub1.png\"]}");
		launch();
		// Taken from the application shadow, because the popup is not reached through the
		// activity.
		PopupWindow pub = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pub.isShowing());
		// Only the first entry in "images" is expected to be fetched.
		TestSupport.waitFor(() -> requested(before, "/img/pub2.png"));
		pub.getContentView().findViewById(R.id.close).performClick();
		assertFalse(pub.isShowing());
		launch();
		// After a second launch the latest popup is still the same object, so no new promo was
		// created.
		assertSame(pub, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	@Test
	public void promoWithoutImagesStillOpensHome() throws Exception {
		files.saveLocallyFile("pubseen", "no");
		// A list with no "images" key still shows the popup, and the launch does not fail.
		files.saveLocallyFile("pubs.json", "{}");
		launch();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void menuOpensLanguageShareAndAlertesWhoseChoiceIsSavedAndSent() throws Exception {
		HomeActivity home = launch().get();
		shadowOf(home).clickMenuItem(R.id.action_settings);
		assertEquals(LanguageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		shadowOf(home).clickMenuItem(R.id.action_share);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent is wrapped in a chooser, and the inner intent is read from
		// EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://www.app-share.example/web/shareapp.html", share.getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(home).clickMenuItem(R.id.action_notifs);
		Intent alertes = shadowOf(home).getNextStartedActivity();
		assertEquals(AlertesActivity.class.getName(), alertes.getComponent().getClassName());

		int before = TestSupport.server().requests().size();
		// AlertesActivity is built from the exact intent that Home started, and its checkbox
		// starts checked.
		CheckBox check = Robolectric.buildActivity(AlertesActivity.class, alertes).setup().get().findViewById(R.id.check_alertes);
		assertTrue(check.isChecked());
		check.performClick();
		assertEquals("off", files.getFileContentText("alertes.txt"));
		TestSupport.waitFor(() -> requested(before, "/ohand-tunisie-2016/push/register?device="));
		// This is checked after the wait on the register path, so the whole query string has
		// already been sent.
		assertTrue(requested(before, "&lng=fr&alertes=off"));
	}

	@Test
	public void backAsksBeforeClosing() throws Exception {
		ActivityController<HomeActivity> controller = launch();
		HomeActivity home = controller.get();
		home.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The positive button keeps Home open: the dialog closes but the activity does not finish.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the dismiss and finish work that the click posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
		// setUp wrote no pubseen, so this value comes from the negative choice.
		assertEquals("no", files.getFileContentText("pubseen"));
		controller.destroy();
	}

	@Test
	public void resumeSyncsFeedsAndPagesThenQueuesTheNextRunFiveMinutesLater() throws Exception {
		launch();
		// Fourteen files: six JSON feeds plus French and Arabic copies of four pages.
		String[] saved = {"butteurs.json", "classement.json", "news.json", "stades.json", "matchs.json", "equipes.json",
				"palmares_fr", "palmares_ar", "galeriefr", "galeriear", "creditfr.html", "creditar.html",
				"equipetypefr.html", "equipetypear.html"};
		for (String name : saved) {
			assertTrue(name, files.FileExist(name));
		}
		// The server's equipe.json is stored under the local name equipes.json.
		assertEquals(TestSupport.feed("json/equipe.json"), files.getFileContentText("equipes.json"));
		assertEquals(TestSupport.feed("web/creditar.html"), files.getFileContentText("creditar.html"));

		HandlerManager sync = SplashScreenActivity.mHandlerManager;
		int before = TestSupport.server().requests().size();
		// At 290 s the next pass is still only queued. The next 10 s reach the 300 s (five-minute)
		// mark, where it runs.
		ShadowLooper.idleMainLooper(290, TimeUnit.SECONDS);
		assertTrue(sync.hasCallbacks(sync.getDownloadCallback()));
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		// Waits for that pass to end and queue again before checking what it requested.
		synced();
		assertTrue(requested(before, "/ohand-tunisie-2016/json/equipe.json"));
	}

	@Test
	public void choosingArabicRebuildsHomeWithArImages() throws Exception {
		ActivityController<HomeActivity> controller = launch();
		// Home is left on the second set before the language changes.
		controller.get().btnAutres.performClick();
		flipped(secondSet(controller.get()), 1, firstSet(controller.get()));
		controller.pause();
		Robolectric.buildActivity(LanguageActivity.class).setup().get().findViewById(R.id.btn_ar).performClick();
		HomeActivity home = controller.resume().get();
		View[] first = firstSet(home), second = secondSet(home);
		int[] firstAr = {R.drawable.actu_ar, R.drawable.equipes_ar, R.drawable.matchs_ar, R.drawable.classement_ar,
				R.drawable.videos_ar, R.drawable.autres_ar};
		int[] secondAr = {R.drawable.supporters_ar, R.drawable.buteurs_ar, R.drawable.legendes_ar, R.drawable.palmares_ar,
				R.drawable.stades_ar, R.drawable.retour_ar};
		for (int i = 0; i < 6; i++) {
			// getCreatedFromResId shows that each background was inflated from the _ar drawable.
			assertEquals(firstAr[i], shadowOf(first[i].getBackground()).getCreatedFromResId());
			assertEquals(secondAr[i], shadowOf(second[i].getBackground()).getCreatedFromResId());
		}
		// The rebuilt screen shows the first set, whichever set was shown before: Autres turns it.
		home.btnAutres.performClick();
		// A count of 1 means these views carry none of the turns made before the rebuild.
		flipped(second, 1, first);
	}

	@Test
	public void feedIsSavedOnlyWhenItsVersionIsAboveTheStoredOne() throws Exception {
		// Built only for its effect; downloadJSON is then called statically.
		new SynchronizeData(context);
		String url = "http://www.sync-host.example/ohand-tunisie-2016/json/butteur.json";
		// The stored version is "1". The file staying unchanged shows the server feed's version is
		// not above it.
		String same = "{\"version\":{\"version\":\"1\"},\"butteurs\":[]}";
		files.saveLocallyFile("butteurs.json", same);
		SynchronizeData.downloadJSON(url, "butteurs.json");
		assertEquals(same, files.getFileContentText("butteurs.json"));
		// With "0" stored, the server feed, whose version is above 0, replaces the file.
		files.saveLocallyFile("butteurs.json", "{\"version\":{\"version\":\"0\"},\"butteurs\":[]}");
		SynchronizeData.downloadJSON(url, "butteurs.json");
		assertEquals(TestSupport.feed("json/butteur.json"), files.getFileContentText("butteurs.json"));
	}
}
