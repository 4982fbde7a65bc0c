package com.zenlavel.ooredootn.ohandball;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric on the content-server stand-in: the splash screen, its
 * downloads, then each screen it opens (the language choice on a first run, then home). Writes a
 * PNG of each screen to target/screens/. Run it with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		TestSupport.server();
		final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		final ImageView image = (ImageView) splash.findViewById(R.id.gifimageView);
		// Ion starts loading when its drawable is first drawn.
		TestSupport.waitFor(() -> {
			// Drawing on every round is what makes Ion start loading. A width above 1 means the
			// image has replaced its placeholder.
			draw(splash);
			return image.getDrawable().getIntrinsicWidth() > 1;
		});
		// Lets its fade-in end.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		screenshot(splash, "splash");

		final Intent[] next = new Intent[1];
		TestSupport.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
		Activity shown = splash;
		// Follows each started activity in turn. On the language screen it taps French so the
		// chain goes on to home, and it stops when a screen starts nothing.
		while (next[0] != null) {
			Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
			shown = Robolectric.buildActivity(cls, next[0]).setup().get();
			screenshot(shown, cls.getSimpleName());
			View french = shown.findViewById(R.id.btn_fr);
			if (french != null) {
				french.performClick();
			}
			next[0] = shadowOf(shown).getNextStartedActivity();
		}
		TestSupport.reset();
	}

	private static Bitmap draw(Activity activity) {
		View root = activity.getWindow().getDecorView();
		// The decor view must be laid out first. A width or height of 0 makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static void screenshot(Activity activity, String name) throws Exception {
		Bitmap bitmap = draw(activity);
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Showed " + activity.getClass().getName() + " -> target/screens/" + name + ".png");
	}
}
