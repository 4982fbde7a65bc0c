package com.zenlavel.ooredootn.ohandball;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenlavel.ooredootn.ohandball.stubs.ContentServer;
import com.zenlavel.ooredootn.ohandball.tools.Languages;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shared by the tests: the content-server stand-in on its stubs/ data (the JVM's HTTP proxy
 * points at it), waiting for background work, copying feeds into the app's files, and resetting
 * the app's static state.
 */
public final class TestSupport {

	public static final File DATA = new File(System.getProperty("content.server.data", "stubs/server-data"));
	private static ContentServer server;

	private TestSupport() {
	}

	/** Starts the stand-in once per JVM, on the port the proxy settings name. */
	public static synchronized ContentServer server() throws IOException {
		if (server == null) {
			// When the property is unset, port 0 lets the system pick a free port. getPort then
			// gives the real one.
			int port = Integer.getInteger("content.server.port", 0);
			server = new ContentServer(DATA, new File("target/requests.log"));
			server.start(port);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		}
		return server;
	}

	/** The request lines the stand-in logged after the first {@code from}. */
	public static List<String> requestsSince(int from) throws IOException {
		List<String> all = server().requests();
		// Math.min turns a from past the end of the log into an empty list instead of an
		// exception.
		return all.subList(Math.min(from, all.size()), all.size());
	}

	/** Runs the action, and returns its result, with the JVM's HTTP proxy pointed at another stand-in serving dir. */
	public static <T> T servedFrom(File dir, Callable<T> action) throws Exception {
		ContentServer other = new ContentServer(dir);
		other.start(0);
		// The old port is restored and the other server stopped in finally, even when the action
		// throws.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(other.getPort()));
		try {
			return action.call();
		} finally {
			System.setProperty("http.proxyPort", port);
			other.stop();
		}
	}

	/** Runs the main looper and waits, up to 10 s, until the condition holds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling on every round lets callbacks that background work posted to the main thread
			// run before the check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// The sleep gives background threads time to progress between checks.
			Thread.sleep(20);
		}
	}

	/** The stand-in's copy of a feed, e.g. "json/equipe.json". */
	public static String feed(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(DATA.getPath(), "ohand-tunisie-2016", path)), "UTF-8");
	}

	/** Resets what outlives a test: the language, the shared handler and the image loader. */
	public static void reset() {
		Languages.myLocale = "fr";
		// The static handler would otherwise carry one test's state into the next.
		SplashScreenActivity.mHandlerManager = null;
		// destroy is called only on a loader that was initialised.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
	}
}
