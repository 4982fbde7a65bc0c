/*
 * setArticle must supply the article before the fragment's view is built, because onCreateView
 * reads it straight away. When the app locale is exactly "fr" the French texts are used, and for
 * any other value the Arabic ones. Title and date go through Html.fromHtml into TextViews, the
 * body goes to a WebView with no base URL, and the image is loaded through the shared ImageLoader
 * with a news placeholder.
 */
package com.zenlavel.ooredootn.ohandball.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenlavel.ooredootn.ohandball.R;
import com.zenlavel.ooredootn.ohandball.model.News;
import com.zenlavel.ooredootn.ohandball.tools.Languages;

/**
 * One page of DetailActualityActivity: the article's image, title, date and HTML body in the
 * current language.
 */
public class DetailFragment extends Fragment {

	/**
	 * Set through setArticle and read only in onCreateView.
	 */
	private News article;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.detail_fragment, container, false);
		String title, date, html;
		if (Languages.myLocale.equals("fr")) {
			title = article.getTitleFR();
			date = article.getDateFR();
			html = article.getHtmlFR();
		} else {
			title = article.getTitleAR();
			date = article.getDateAR();
			html = article.getHtmlAR();
		}
		((TextView) view.findViewById(R.id.titre)).setText(Html.fromHtml(title));
		((TextView) view.findViewById(R.id.date)).setText(Html.fromHtml(date));
		((WebView) view.findViewById(R.id.articleContent)).loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Initialised here with the application context, so the loader's configuration does not
		// hold the activity.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity().getApplicationContext()));
		// Memory and disk caching let pages of the same article reuse its image; news_vide shows
		// while loading and on failure.
		imageLoader.displayImage(article.getUrl_Image(), (ImageView) view.findViewById(R.id.news_img),
				new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.news_vide)
						.showImageOnFail(R.drawable.news_vide).cacheInMemory(true).cacheOnDisk(true).build());
		return view;
	}

	/**
	 * Must be called before the fragment's view is created.
	 */
	public void setArticle(News article) {
		this.article = article;
	}

	public News getArticle() {
		return article;
	}
}
