/*
 * Plays one video. It scans videos.json for the entry whose id equals the string extra "id", gives
 * that entry's link to the VideoView, attaches a MediaController, and starts playback.
 */
package com.zenlavel.ooredootn.ohandball;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zenlavel.ooredootn.ohandball.model.Video;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

/**
 * Plays the link of the video of videos.json whose id is the extra "id".
 */
public class VideoPlayer extends ActionBarActivity {

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Languages.loadLocaleLang(this);
		setContentView(R.layout.video_player);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		VideoView videoView = (VideoView) findViewById(R.id.videoView);
		String id = getIntent().getStringExtra("id");
		// The loop does not stop at the first match, so when several entries share the id the last
		// one wins. When none matches, no URI is set and start() has nothing to play.
		for (Video video : Video.getVideosList(new LocallyFiles(this).getFileContent("videos.json")))
			if (video.getId().equals(id))
				videoView.setVideoURI(Uri.parse(video.getVideo_link()));
		// The controller is attached after the URI so that its play, pause and seek buttons act on
		// this video.
		videoView.setMediaController(new MediaController(this));
		videoView.start();
	}
}
