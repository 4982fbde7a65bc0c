/*
 * Robolectric tests for the news grid, the swipeable news detail with its share action, and the
 * legends grid and legend detail. Each test works on files written into the app's private storage
 * and on the server from TestSupport.server(), whose request log shows which images were fetched.
 * Screens are opened by building activities from the intents that taps start, as the app would.
 */
package com.zenlavel.ooredootn.ohandball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActualityActivityTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
		context = RuntimeEnvironment.getApplication();
	}

	private void saveNews() throws Exception {
		new LocallyFiles(context).saveLocallyFile("news.json", TestSupport.feed("json/news.json"));
	}

	@After
	public void tearDown() {
		TestSupport.reset();
		// The tapped legend lives in a static field, so clearing it keeps one test's choice out of
		// the next test.
		DetailLegende.mLegende = null;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static Intent tap(GridView grid, int position) {
		// The child view at the position is passed as the clicked view. The intent that the tap
		// started is taken from the activity that owns the grid.
		grid.performItemClick(grid.getChildAt(position), position, position);
		return shadowOf((Activity) grid.getContext()).getNextStartedActivity();
	}

	@Test
	public void gridShowsNewsAndTapOpensThatArticle() throws Exception {
		saveNews();
		ActualityActivity activity = Robolectric.buildActivity(ActualityActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gridview);

		// The stored news feed holds three articles.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("L'Algérie prend le meilleur sur le Maroc", text(grid.getChildAt(1), R.id.description));
		Intent next = tap(grid, 1);
		assertEquals(DetailActualityActivity.class.getName(), next.getComponent().getClassName());
		// The detail screen receives the tapped position, here 1, as "id".
		assertEquals(1, next.getIntExtra("id", -1));
	}

	@Test
	public void swipeShowsArabicArticleAndSharesIt() throws Exception {
		saveNews();
		Languages.myLocale = "ar";
		// Requests made before the article opens are counted, so only the requests the article
		// causes are searched for its image.
		int before = TestSupport.server().requests().size();
		Intent intent = new Intent(context, DetailActualityActivity.class).putExtra("id", 0);
		DetailActualityActivity activity = Robolectric.buildActivity(DetailActualityActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);

		pager.setCurrentItem(1);
		// Pager pages are found by the tag FragmentPagerAdapter gives them: "android:switcher:"
		// plus the pager id and the page index.
		View page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView();
		assertEquals("الجزائر تتفوق على المغرب", text(page, R.id.titre));
		assertEquals("2016/01/15", text(page, R.id.date));
		WebView body = (WebView) page.findViewById(R.id.articleContent);
		assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("فازت الجزائر على المغرب"));
		TestSupport.waitFor(() -> String.join("\n", TestSupport.requestsSince(before)).contains("img/news_42.png"));

		shadowOf(activity).clickMenuItem(R.id.action_share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// With Arabic set, the shared link carries lang/AR.
		assertEquals("http://www.news-share.example/ohand-2015-tt/news/index/id_news/42/lang/AR",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void articleWithoutNewsFileCloses() {
		// With no news.json stored, the detail activity finishes during setup.
		assertTrue(Robolectric.buildActivity(DetailActualityActivity.class).setup().get().isFinishing());
	}

	@Test
	public void legendsGridOpensTappedLegend() throws Exception {
		// No news.json: DetailLegende runs ActualityActivity.onCreate first.
		new LocallyFiles(context).saveLocallyFile("legendes.json", "{\"legendes\":["
				+ "{\"id\":\"1\",\"titrefr\":\"Wael Jallouz\",\"contentfr\":\"<p>Arrière gauche</p>\"},"
				+ "{\"id\":\"2\",\"titrefr\":\"Issam Tej\",\"contentfr\":\"<p>Pivot</p>\"}]}");
		LegendesActivity activity = Robolectric.buildActivity(LegendesActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gridview);

		assertEquals("Issam Tej", text(grid.getChildAt(1), R.id.titre));
		Intent next = tap(grid, 1);
		assertEquals(DetailLegende.class.getName(), next.getComponent().getClassName());
		DetailLegende detail = Robolectric.buildActivity(DetailLegende.class, next).setup().get();
		WebView content = (WebView) detail.findViewById(R.id.articleContent);
		assertEquals("<p>Pivot</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
	}
}
