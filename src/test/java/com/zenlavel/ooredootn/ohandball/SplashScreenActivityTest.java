package com.zenlavel.ooredootn.ohandball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.zenlavel.ooredootn.ohandball.tools.Communication;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

	private Context context;
	private LocallyFiles files;

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
		context = RuntimeEnvironment.getApplication();
		files = new LocallyFiles(context);
	}

	@After
	public void tearDown() {
		TestSupport.reset();
	}

	/**
	 * Returns the intent the splash started, and the one-element array lets the wait lambda keep
	 * the intent it found.
	 */
	private Intent launchSplash() throws Exception {
		final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		final Intent[] next = new Intent[1];
		TestSupport.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
		assertTrue(splash.isFinishing());
		return next[0];
	}

	@Test
	public void firstRunDownloadsFeedsAndAsksForLanguage() throws Exception {
		// The server lives for the whole JVM, so counting its logged requests first limits the
		// checks below to those made by this launch.
		int before = TestSupport.server().requests().size();
		Intent next = launchSplash();

		assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
		// The feeds are stored under other names: equipe.json becomes equipes.json, match.json
		// becomes matchs.json and pub.html becomes pubs.json.
		assertEquals(TestSupport.feed("json/equipe.json"), files.getFileContentText("equipes.json"));
		assertEquals(TestSupport.feed("json/match.json"), files.getFileContentText("matchs.json"));
		assertEquals(TestSupport.feed("web/pub.html"), files.getFileContentText("pubs.json"));
		// After a fresh download the ad is marked as not yet seen with the text "no".
		assertEquals("no", files.getFileContentText("pubseen"));
		String log = String.join("\n", TestSupport.requestsSince(before));
		assertTrue(log.contains("/ohand-tunisie-2016/json/equipe.json"));
		assertTrue(log.contains("/ohand-tunisie-2016/web/pub.html"));
	}

	@Test
	public void feedsWithoutANumericVersionAreNotSavedAndTheAppGoesOn() throws Exception {
		File dir = Files.createTempDirectory("feeds").toFile();
		File json = new File(dir, "ohand-tunisie-2016/json");
		json.mkdirs();
		// This teams feed has no version at all, and the matches feed on the next line has the
		// non-numeric version "v2".
		Files.write(new File(json, "equipe.json").toPath(), "{\"equipes\":[]}".getBytes("UTF-8"));
		Files.write(new File(json, "match.json").toPath(), "{\"version\":{\"version\":\"v2\"}}".getBytes("UTF-8"));
		new File(dir, "ohand-tunisie-2016/web").mkdirs();
		Files.copy(new File(TestSupport.DATA, "ohand-tunisie-2016/web/pub.html").toPath(), new File(dir, "ohand-tunisie-2016/web/pub.html").toPath());
		Intent next = TestSupport.servedFrom(dir, this::launchSplash);
		assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
		// Neither of the rejected feeds reaches the app's files.
		assertFalse(files.FileExist("equipes.json") || files.FileExist("matchs.json"));
		assertEquals(TestSupport.feed("web/pub.html"), files.getFileContentText("pubs.json"));
	}

	@Test
	public void savedLanguageOpensHome() throws Exception {
		// With a language already stored, the language screen is skipped.
		files.saveLocallyFile("lng.txt", "fr");
		Intent next = launchSplash();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void choosingArabicSavesItRegistersAndOpensHome() throws Exception {
		final int before = TestSupport.server().requests().size();
		LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();

		language.findViewById(R.id.btn_ar).performClick();

		assertEquals("ar", files.getFileContentText("lng.txt"));
		// The next activity is recorded as soon as the click returns, but the registration request
		// goes out in the background, hence the wait below.
		Intent next = shadowOf(language).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		TestSupport.waitFor(() -> String.join("\n", TestSupport.requestsSince(before)).contains("lng=ar"));
		List<String> requests = TestSupport.requestsSince(before);
		assertTrue(String.join("\n", requests).contains("/ohand-tunisie-2016/push/register?"));
	}

	@Test
	public void missingFileReadsEmptyAndMissingPageIsNull() throws Exception {
		// A missing file reads as "" through getFileContentText but as null through
		// getFileContent.
		assertEquals("", files.getFileContentText("absent.json"));
		assertNull(files.getFileContent("absent.json"));
		assertNull(new Communication().getJSONFromUrl("http://www.content-server.example/ohand-tunisie-2016/json/absent.json"));
	}
}
