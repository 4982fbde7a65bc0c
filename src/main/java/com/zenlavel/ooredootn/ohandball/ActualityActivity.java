/*
 * Builds the news screen. It applies the saved language and the orange action bar, parses
 * news.json from local storage into News items, and hands them to a NewsGridAdapter on the grid. A
 * tap reaches onItemClick, which passes on only the tapped position, so that index names an
 * article only if the detail screen lists news.json in the same order. A JSONException while
 * parsing is printed, and the grid is left with no adapter.
 */
package com.zenlavel.ooredootn.ohandball;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.zenlavel.ooredootn.ohandball.adapters.NewsGridAdapter;
import com.zenlavel.ooredootn.ohandball.model.News;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid of the articles of news.json; a tap opens DetailActualityActivity at that article's
 * position. DetailLegende extends this class and replaces the layout after this onCreate.
 */
public class ActualityActivity extends ActionBarActivity implements OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Languages.loadLocaleLang(this);
		setContentView(R.layout.grid_view);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#db9a1d"), 100);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		GridView grid = (GridView) findViewById(R.id.gridview);
		// The listener is attached before the adapter, so it also holds when parsing fails and the
		// grid stays empty.
		grid.setOnItemClickListener(this);
		// Without news.json (as in DetailLegende) the grid stays empty.
		try {
			JSONObject newsFile = new JSONObject(new LocallyFiles(this).getFileContentText("news.json"));
			grid.setAdapter(new NewsGridAdapter(this, News.getListNews(newsFile), 0, R.layout.news_item));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent detailIntent = new Intent(this, DetailActualityActivity.class);
		// The position goes out as an int under "id", so a receiver must read it with getIntExtra.
		// The row id argument is not used.
		detailIntent.putExtra("id", position);
		startActivity(detailIntent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow enabled in onCreate only finishes this activity, which returns to whichever
		// screen started it.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
