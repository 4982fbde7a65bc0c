package com.zenlavel.ooredootn.ohandball.fragment;

import android.support.v4.app.Fragment;

import com.zenlavel.ooredootn.ohandball.model.News;

/**
 * Thin for now: its screen's issue fills it.
 */
public class DetailFragment extends Fragment {

	private News article;

	public void setArticle(News article) {
		this.article = article;
	}

	public News getArticle() {
		return article;
	}
}
