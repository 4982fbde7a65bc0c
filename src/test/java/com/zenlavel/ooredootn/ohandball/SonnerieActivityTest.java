package com.zenlavel.ooredootn.ohandball;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SonnerieActivityTest {

	private SonnerieActivity sonnerie;
	private File folder;

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
		// Every media source reports a 10000 ms duration and no preparation delay, so playback
		// position depends only on how long the test idles the main looper.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		sonnerie = Robolectric.buildActivity(SonnerieActivity.class).setup().get();
		// The tests read the first file listed in this folder as the downloaded ringtone.
		folder = new File(Environment.getExternalStorageDirectory(), "Download/" + sonnerie.getString(R.string.app_name));
	}

	@After
	public void tearDown() {
		TestSupport.reset();
	}

	@Test
	public void downloadSavesTheRingtoneThenOuiMakesItTheDefault() throws Exception {
		sonnerie.findViewById(R.id.btn_download).performClick();
		final Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		// The download counts as finished once a newer dialog, the confirmation, has replaced the
		// progress dialog as the latest one.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != progress);
		assertFalse(progress.isShowing());
		assertEquals(100, ((ProgressDialog) progress).getProgress());
		assertEquals(new File(TestSupport.DATA, "wc_2014/raw.mp3").length(), folder.listFiles()[0].length());
		// The "oui" answer is wired to the negative button, not the positive one.
		Button oui = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(sonnerie.getString(R.string.oui), oui.getText().toString());
		// The device's media store, as far as the app and RingtoneManager use it (Robolectric's
		// fake refuses a delete that matches nothing).
		final ContentValues[] row = new ContentValues[1];
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			public boolean onCreate() { return true; }
			public String getType(Uri uri) { return "audio/mpeg"; }
			public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
			// Keeps the row the app inserts and answers with id 1, which is why the default
			// ringtone URI checked below must end in /audio/media/1.
			public Uri insert(Uri uri, ContentValues values) { row[0] = values; return Uri.withAppendedPath(uri, "1"); }
			public int delete(Uri uri, String s, String[] a) { return 0; }
			public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
		});
		oui.performClick();
		// Runs the work the click posted before the default ringtone is read back.
		ShadowLooper.idleMainLooper();
		assertTrue(RingtoneManager.getActualDefaultRingtoneUri(sonnerie, RingtoneManager.TYPE_RINGTONE).toString().endsWith("/audio/media/1"));
		// The inserted media row must point at the file the download wrote.
		assertEquals(folder.listFiles()[0].getAbsolutePath(), row[0].getAsString(MediaStore.MediaColumns.DATA));
	}

	@Test
	public void playStartsAndMovesTheSeekBarAndStopPauses() throws Exception {
		final ImageButton play = sonnerie.findViewById(R.id.ButtonPlayStop);
		SeekBar seekBar = sonnerie.findViewById(R.id.SeekBar01);
		play.performClick();
		// Playback has started once the button's tag switches to the pause string, and the test
		// reads that tag rather than the image.
		TestSupport.waitFor(() -> sonnerie.getString(R.string.pause_str).equals(play.getTag()));
		ShadowLooper.idleMainLooper(2500, MILLISECONDS);
		// The bar reads 2000 after 2500 ms of looper time, not 2500, so the progress moves in
		// steps and this is the last step reached.
		assertEquals(2000, seekBar.getProgress());
		play.performClick();
		assertEquals(sonnerie.getString(R.string.play_str), play.getTag());
		// One second is idled first so that updates already posted settle, and then two more
		// seconds must leave the progress unchanged.
		ShadowLooper.idleMainLooper(1000, MILLISECONDS);
		int paused = seekBar.getProgress();
		ShadowLooper.idleMainLooper(2000, MILLISECONDS);
		assertEquals(paused, seekBar.getProgress());
	}

	@Test
	public void ringtoneMissingOnTheServerShowsCheckConnexion() throws Exception {
		// An empty temporary directory is served, so the ringtone request finds nothing.
		TestSupport.servedFrom(Files.createTempDirectory("empty").toFile(), () -> {
			sonnerie.findViewById(R.id.btn_download).performClick();
			TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			return null;
		});
		assertEquals(sonnerie.getString(R.string.check_connexion), ShadowToast.getTextOfLatestToast());
		// A failed download leaves no file behind in the folder.
		assertEquals(0, folder.listFiles().length);
	}
}
