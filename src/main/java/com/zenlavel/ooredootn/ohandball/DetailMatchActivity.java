/*
 * Fills a match screen in three steps inside onCreate. First loadTimeline shows whatever detail
 * file is already stored. Then the teams, score or hour, and flags are read from matchs.json and
 * equipes.json. Last, a DownloadDetailMatchThread is posted to mHandler with the same id and given
 * mHandler so it can report back. When message 1 arrives, loadTimeline runs again on the handler's
 * thread. idMatch and timeline are set before the first loadTimeline, which reads both.
 */
package com.zenlavel.ooredootn.ohandball;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlavel.ooredootn.ohandball.adapters.DetailMatchListAdapter;
import com.zenlavel.ooredootn.ohandball.imageloader.AnimateFirstDisplayListener;
import com.zenlavel.ooredootn.ohandball.model.DetailMatch;
import com.zenlavel.ooredootn.ohandball.model.Equipe;
import com.zenlavel.ooredootn.ohandball.model.Match;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.DownloadDetailMatchThread;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One match ("id_match"): its teams, flags and score (or hour) from matchs.json above its timeline
 * from detail_match<id>. The detail is downloaded again on open and the timeline reloaded when the
 * download's message 1 arrives.
 */
public class DetailMatchActivity extends ActionBarActivity {

	/**
	 * Set once from the intent. It is used both for the header lookup and to name the stored
	 * detail file: id "12" reads detail_match12.
	 */
	private String idMatch;
	private ListView timeline;
	/**
	 * Created with no Looper argument, so it is bound to the thread that builds the activity, and
	 * handleMessage runs there and may touch the ListView. Codes other than 1 are ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1)
				loadTimeline();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Languages.loadLocaleLang(this);
		setContentView(R.layout.detail_match);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#d51717"), 100);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// getStringExtra gives null when the extra is absent, and the detail file name then
		// becomes "detail_matchnull".
		idMatch = getIntent().getStringExtra("id_match");
		timeline = (ListView) findViewById(R.id.timeline);
		// The adapter built here also sets up the image loader used for the flags below.
		loadTimeline();
		LocallyFiles mFiles = new LocallyFiles(this);
		try {
			Match match = Match.getMatchByID(idMatch, Match.getMatchsList(new JSONObject(mFiles.getFileContentText("matchs.json"))));
			JSONObject equipesjson = mFiles.getFileContent("equipes.json");
			// Only the exact locale "fr" picks French team names; any other value picks Arabic.
			boolean fr = Languages.myLocale.equals("fr");
			((TextView) findViewById(R.id.name_eq1)).setText(fr ? match.getEquipe1_nameFr() : match.getEquipe1_nameAr());
			((TextView) findViewById(R.id.name_eq2)).setText(fr ? match.getEquipe2_nameFr() : match.getEquipe2_nameAr());
			((TextView) findViewById(R.id.score_equipe1)).setText(match.getScore_equipe1());
			((TextView) findViewById(R.id.score_equipe2)).setText(match.getScore_equipe2());
			((TextView) findViewById(R.id.hour)).setText(match.getHeure());
			// As in the match lists, an etatmatch of "-1" shows the hour in place of the score.
			boolean coming = match.getEtatmatch().equals("-1");
			// An etatmatch of "-1" shows the hour and hides the score block; "0" or any other
			// value does the reverse.
			findViewById(R.id.hour).setVisibility(coming ? View.VISIBLE : View.GONE);
			findViewById(R.id.support_score).setVisibility(coming ? View.GONE : View.VISIBLE);
			showFlag(Equipe.getEquipesByID(match.getId_equipe1(), equipesjson), R.id.flag_img_eq1);
			showFlag(Equipe.getEquipesByID(match.getId_equipe2(), equipesjson), R.id.flag_img_eq2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The runnable is posted to mHandler instead of being started on a new Thread, so its
		// run() executes on the handler's thread after onCreate has returned. Its id is set before
		// posting.
		DownloadDetailMatchThread mDetailMatchThread = new DownloadDetailMatchThread(this, mHandler);
		mDetailMatchThread.setIdMatch(idMatch);
		mHandler.post(mDetailMatchThread);
	}

	/**
	 * A team that was not found gets an empty URI, which these options map to flag_vide, as they
	 * do for loading and failure. Memory and disk caching let a later visit reuse flags already
	 * fetched.
	 */
	private void showFlag(Equipe equipe, int imageId) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.flag_vide)
				.showImageForEmptyUri(R.drawable.flag_vide)
				.showImageOnFail(R.drawable.flag_vide)
				.cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(equipe != null ? equipe.getUrl_flag() : "", (ImageView) findViewById(imageId), options, new AnimateFirstDisplayListener());
	}

	/**
	 * Reads whatever the detail file holds at call time and replaces the adapter outright. It runs
	 * once for the stored copy and again on message 1 after the download; setAdapter also moves
	 * the list back to its top.
	 */
	private void loadTimeline() {
		JSONObject detail = new LocallyFiles(this).getFileContent("detail_match" + idMatch);
		timeline.setAdapter(new DetailMatchListAdapter(this, DetailMatch.getListComments(detail), 0, R.layout.detail_match_item));
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
