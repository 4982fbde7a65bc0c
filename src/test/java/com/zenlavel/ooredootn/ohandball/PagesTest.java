/*
 * Tests of the web-page screens in each language, Supporters hub navigation and Up, and the video
 * list and player. Every page is stored through LocallyFiles with its own file name as its
 * content, so the HTML a screen loads shows which file it read. tearDown resets TestSupport after
 * each test.
 */
package com.zenlavel.ooredootn.ohandball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.VideoView;

import com.zenlavel.ooredootn.ohandball.camera.SupportersActivity;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	private LocallyFiles files;

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
		files = new LocallyFiles(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		TestSupport.reset();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void pagesShowTheirSavedPageByLanguage() {
		Class<? extends Activity>[] screens = new Class[] { PalmaresActivity.class, CreditActivity.class, EquipeType.class, GalerieActivity.class };
		String[][] pages = { { "palmares_fr", "palmares_ar" }, { "creditfr.html", "creditar.html" },
				{ "equipetypefr.html", "equipetypear.html" }, { "galeriefr", "galeriear" } };
		for (String[] page : pages) {
			// Each file's content is its own name in a paragraph, so the assertion can tell which
			// file a screen loaded.
			files.saveLocallyFile(page[0], "<p>" + page[0] + "</p>");
			files.saveLocallyFile(page[1], "<p>" + page[1] + "</p>");
		}
		for (int lang = 0; lang < 2; lang++) {
			// Sets the static locale directly: lang 0 is "fr" and picks the first column of pages,
			// lang 1 is "ar" and picks the second.
			Languages.myLocale = lang == 0 ? "fr" : "ar";
			for (int i = 0; i < screens.length; i++) {
				WebView web = Robolectric.buildActivity(screens[i]).setup().get().findViewById(R.id.webView1);
				// Reads the data last passed to loadDataWithBaseURL on the page's WebView.
				assertEquals("<p>" + pages[i][lang] + "</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
			}
		}
	}

	@Test
	public void supportersOpensGalerieAndSonnerieAndUpReturnsToIt() {
		SupportersActivity hub = Robolectric.buildActivity(SupportersActivity.class).setup().get();
		hub.findViewById(R.id.btn_galerie).performClick();
		assertEquals(GalerieActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		hub.findViewById(R.id.btn_sonnerie).performClick();
		assertEquals(SonnerieActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		for (Class<? extends Activity> page : Arrays.asList(GalerieActivity.class, SonnerieActivity.class)) {
			Activity screen = Robolectric.buildActivity(page).setup().get();
			// android.R.id.home is the Up item. Each page must start SupportersActivity and
			// finish.
			shadowOf(screen).clickMenuItem(android.R.id.home);
			assertEquals(SupportersActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void videosListsTitlesAndATapPlaysThatLink() {
		files.saveLocallyFile("videos.json", "{\"video\":[{\"id\":\"7\",\"title\":\"Finale\",\"link\":\"http://media-server.example/v/7.mp4\"},"
				+ "{\"id\":\"8\",\"title\":\"Demi-finale\",\"link\":\"http://media-server.example/v/8.mp4\"}]}");
		VideosActivity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
		ListView list = ((ListFragment) videos.getSupportFragmentManager().findFragmentById(R.id.item_list)).getListView();
		assertEquals(2, list.getCount());
		// List items are the video titles, in file order.
		assertEquals("Demi-finale", list.getItemAtPosition(1));
		shadowOf(list).performItemClick(1);
		Intent play = shadowOf(videos).getNextStartedActivity();
		// Tapping position 1 passes the id "8", and the player then loads the link stored under
		// that id.
		assertEquals("8", play.getStringExtra("id"));
		VideoView video = Robolectric.buildActivity(VideoPlayer.class, play).setup().get().findViewById(R.id.videoView);
		assertEquals("http://media-server.example/v/8.mp4", shadowOf(video).getVideoURIString());
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
	}

	@Test
	public void videosFileWithoutVideosListsNone() {
		// A file with no "video" key gives an empty list rather than a failure.
		files.saveLocallyFile("videos.json", "{}");
		VideosActivity videos = Robolectric.buildActivity(VideosActivity.class).setup().get();
		assertEquals(0, ((ListFragment) videos.getSupportFragmentManager().findFragmentById(R.id.item_list)).getListView().getCount());
	}
}
