/*
 * Shows news articles from the local "news.json" file as swipeable pages, with one DetailFragment
 * for each article in list order. The pager opens at the index passed in the intent extra "id".
 * The field id always holds the id of the visible article: buildView sets it for the first page,
 * and onPageSelected updates it on each swipe. The share action reads that field to build a
 * language-specific link, and Up goes back to ActualityActivity.
 */
package com.zenlavel.ooredootn.ohandball;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.zenlavel.ooredootn.ohandball.fragment.DetailFragment;
import com.zenlavel.ooredootn.ohandball.model.News;
import com.zenlavel.ooredootn.ohandball.share.ShareSN;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailActualityActivity extends ActionBarActivity implements
		ViewPager.OnPageChangeListener {

	/**
	 * Pager index of the page to open first. It comes from the intent extra "id", which is used
	 * here as a position in the article list, not as an article id.
	 */
	protected int currentPosition = 0;
	/**
	 * Id of the article on screen, which the share link uses. It stays "1" until buildView reads
	 * it from the first page.
	 */
	private String id = "1";
	private ViewPager pager;
	private MyPageAdapter pageAdapter;
	private ArrayList<Object> listArticles;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Languages.loadLocaleLang(this);
		setContentView(R.layout.detail_actuality);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Defaults to 0, the first article, when the extra is missing.
		currentPosition = getIntent().getIntExtra("id", 0);
		// On a JSON parse failure buildView calls finish and returns early. onCreate still goes on
		// to style the action bar.
		buildView();

		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		CustomizeActionBarTitle.setActionBarColor(this,
				Color.parseColor("#db9a1d"), 100);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.share, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Stays true for the two items handled here. Any other item gets super's result.
		boolean returnRes = true;

		int itemId = item.getItemId();

		switch (itemId) {

		case R.id.action_share:
			
			// The link is the base URL plus the current article id plus a language suffix. For
			// example, id "42" in locale "fr" gives base + "42/lang/FR".
			String url = "http://www.news-share.example/ohand-2015-tt/news/index/id_news/";

			// Any locale other than "fr" gets the AR suffix.
			if (Languages.myLocale.equals("fr")) {
				url = url + this.id + "/lang/FR";

			} else {
				url = url + this.id + "/lang/AR";

			}
			ShareSN shareRoutine = new ShareSN(this);
			shareRoutine.share(url,"OFoot 2016");

			break;

		case android.R.id.home:
			NavUtils.navigateUpTo(this, new Intent(this,
					ActualityActivity.class));

			break;

		default:
			returnRes = super.onOptionsItemSelected(item);
		}

		return returnRes;
	}

	/**
	 * Reads and parses the news file, builds one fragment per article, attaches the adapter and
	 * seeds id from the article at currentPosition. currentPosition must be a valid index, because
	 * getItem reads the fragment list directly.
	 */
	private void buildView() {
		JSONObject newsFile = null;

		LocallyFiles mFiles = new LocallyFiles(this);
		try {

			// If the JSON fails to parse, there is no article to show and the screen closes.
			newsFile = new JSONObject(mFiles.getFileContentText("news.json"));
		} catch (JSONException e) {
			e.printStackTrace();
			finish();
			return;
		}

		// The order of this list sets the order of the pages.
		listArticles = News.getListNews(newsFile);
		List<Fragment> fragments = getFragments();
		pageAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);

		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(pageAdapter);

		pager.setPageMargin(30);
		pager.setPageMarginDrawable(R.drawable.transparent);

		// The page is selected before the listener is registered, so onPageSelected does not run
		// for this first jump. That is why id is set by hand just below.
		pager.setCurrentItem(currentPosition);
		pager.setOnPageChangeListener(this);
		// getItem returns the stored instance built in getFragments, so its article is already
		// set.
		DetailFragment firstDetail = (DetailFragment) pageAdapter
				.getItem(currentPosition);
		News firstNews = firstDetail.getArticle();
		id = firstNews.getId();

	}

	/**
	 * Builds one DetailFragment per article, each given its News item. An empty list yields no
	 * pages.
	 */
	private List<Fragment> getFragments() {
		List<Fragment> fList = new ArrayList<Fragment>();
		DetailFragment detailFragment;
		for (int i = 0; i < listArticles.size(); i++) {
			detailFragment = new DetailFragment();
			detailFragment.setArticle((News) listArticles.get(i));
			fList.add(detailFragment);
		}

		return fList;
	}

	/**
	 * Serves the prebuilt fragments instead of creating new ones, so getItem can also be used to
	 * read a page's article.
	 */
	private class MyPageAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragments;

		public MyPageAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return this.fragments.get(position);
		}

		@Override
		public int getCount() {
			return this.fragments.size();
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Keeps id in step with the visible page so the share link names the article shown.
	 */
	@Override
	public void onPageSelected(int position) {
		DetailFragment selectedDetail = (DetailFragment) pageAdapter
				.getItem(position);
		News selectedNews = selectedDetail.getArticle();
		id = selectedNews.getId();

	}

}
