/*
 * Plays, downloads and installs one fixed MP3 ringtone. The local copy lives under the external
 * Downloads folder, in a subfolder named after the app, and is named from the hash of ringtoneUrl.
 * onCreate and downloadFile both build this same path, and every button checks mFile.exists() to
 * choose between downloading and acting on the local copy. tryToDownload runs downloadFile off the
 * UI thread and feeds a ProgressDialog. When it finishes, it prepares the player through initViews
 * and offers sonnerieDialog. Play/pause state is kept in the play button's tag, and a Handler
 * polls playback once a second to move the SeekBar.
 */
package com.zenlavel.ooredootn.ohandball;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Toast;

import com.zenlavel.ooredootn.ohandball.camera.SupportersActivity;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SonnerieActivity extends ActionBarActivity {

	private ImageButton btn_download;
	/**
	 * Local ringtone path; reassigned by downloadFile to the same path that onCreate computes.
	 */
	private File mFile;
	private ImageButton buttonPlayStop;
	private MediaPlayer mediaPlayer;
	private SeekBar seekBar;
	/**
	 * Runs the once-a-second SeekBar updates; onDestroy clears it so no update runs after the
	 * player is released.
	 */
	private final Handler handler = new Handler();
	public static final int progress_bar_type = 0;
	private ProgressDialog pDialog;
	private String ringtoneUrl = "http://media-server.example/wc_2014/raw.mp3";

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			try {
				// Stops playback before leaving, so the sound does not continue after navigating
				// up.
				mediaPlayer.reset();
			} catch (Exception e) {
				e.printStackTrace();
			}
			NavUtils.navigateUpTo(this, new Intent(this, SupportersActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		try {
			mediaPlayer.pause();
			buttonPlayStop.setImageResource(R.drawable.play);
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onPause();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		Languages.loadLocaleLang(this);
		setContentView(R.layout.sonnerie);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		btn_download = (ImageButton) findViewById(R.id.btn_download);
		buttonPlayStop = (ImageButton) findViewById(R.id.ButtonPlayStop);
		seekBar = (SeekBar) findViewById(R.id.SeekBar01);
		mediaPlayer = new MediaPlayer();
		File folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DOWNLOADS + "/"
				+ getResources().getString(R.string.app_name));
		// The name is ringtoneUrl.hashCode() plus ".mp3", so onCreate recognises a file that
		// downloadFile saved earlier, because downloadFile receives the same URL.
		mFile = new File(folder.getAbsoluteFile() + "/" + ringtoneUrl.hashCode() + ".mp3");
		if (mFile.exists()) {
			try {
				// A ringtone that is already on disk is prepared right away, so play works without
				// a download.
				initViews();
			} catch (Exception e) {
			}
			btn_download.setImageResource(R.drawable.download_exist);

		}

		btn_download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mFile.exists()) {
					// Type 1 downloads without starting playback afterwards.
					tryToDownload(1);
				} else {
					sonnerieDialog(mFile);
				}
			}
		});

		buttonPlayStop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mFile.exists()) {
					// Type 0 makes onPostExecute call buttonClick after the download. buttonClick
					// does nothing if the file still does not exist.
					tryToDownload(0);

				} else {

					buttonClick();
				}
			}

		});
	}

	private void tryToDownload(final int type) {
		new AsyncTask<Void, Void, Integer>() {
			protected void onPreExecute() {

				showProgressDialog();
			};

			@Override
			protected Integer doInBackground(Void... params) {

				// Result codes: 1 means the file was already present, 0 means it was downloaded
				// now, and 2 means the download failed.
				if (mFile.exists()) {
					return 1;
				} else {
					if (downloadFile(ringtoneUrl)) {
						return 0;
					} else {
						return 2;
					}
				}

			}

			protected void onPostExecute(Integer result) {
				if (result == 1) {
					pDialog.dismiss();
					Toast.makeText(SonnerieActivity.this, getResources().getString(R.string.sonnerie_deja_telechargee), Toast.LENGTH_SHORT).show();
					initViews();
					pDialog.dismiss();
					sonnerieDialog(mFile);
				} else if (result == 0) {
					sonnerieDialog(mFile);
					btn_download.setImageResource(R.drawable.download_exist);
					initViews();
					pDialog.dismiss();
				} else if (result == 2) {
					Toast.makeText(SonnerieActivity.this, getResources().getString(R.string.check_connexion), Toast.LENGTH_SHORT).show();
					pDialog.dismiss();
				}
				if (type == 0) {
					buttonClick();
				}

			};
		}.execute();
	}

	/**
	 * set the default ring tone
	 * 
	 * @param ring
	 *            the ringtone file
	 */
	private void setDefaultRingTone(File ring) {

		// Delete-then-insert on the DATA path keeps a single MediaStore row per file, however many
		// times the user picks it. The inserted row's Uri then becomes the system default
		// ringtone.
		String ringPath = ring.getAbsolutePath();
		// Set a flag in the database to mark this as a ringtone
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, ringPath);
		values.put(MediaStore.MediaColumns.TITLE, "Maak yal kedra");
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
		values.put(MediaStore.Audio.Media.ARTIST, "cssounds ");
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		// Insert it into the database
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringPath);
		getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { ringPath });
		final Uri newUri = this.getContentResolver().insert(uri, values);
		RingtoneManager.setActualDefaultRingtoneUri(this.getApplicationContext(), RingtoneManager.TYPE_RINGTONE, newUri);

	}

	/**
	 * show the dialog asking whether to set the file as the default ringtone
	 * 
	 */
	private void sonnerieDialog(final File ringtoneFile) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(getResources().getString(R.string.ringtone_dialogue)).setTitle(getResources().getString(R.string.sonnerie_title)).setCancelable(false)
				.setNegativeButton(getResources().getString(R.string.oui), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						setDefaultRingTone(ringtoneFile);
						dialog.cancel();
					}
				});
		alertDialogBuilder.setPositiveButton(getResources().getString(R.string.non), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = alertDialogBuilder.create();
		alert.show();
		Toast.makeText(this, getResources().getString(R.string.sonnerie_deja_telechargee), Toast.LENGTH_LONG).show();
	}

	/**
	 * The dialog is always created so that pDialog is non-null for updateProgress and dismiss. It
	 * is only shown when there is something to download.
	 */
	private Dialog showProgressDialog() {
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("...");
		pDialog.setIndeterminate(false);
		pDialog.setMax(100);
		pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pDialog.setCancelable(true);
		if (!mFile.exists()) {
			pDialog.show();
		}
		return pDialog;
	}

	/**
	 * Downloading file in background thread
	 * */
	private boolean downloadFile(String filePath) {
		File folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DOWNLOADS + "/"
				+ getResources().getString(R.string.app_name));
		mFile = new File(folder.toString() + "/" + filePath.hashCode() + ".mp3");
		if (!folder.exists()) {
			folder.mkdirs();
		}
		try {
			FileOutputStream f = new FileOutputStream(mFile);

			URL u = new URL(filePath);
			HttpURLConnection c = (HttpURLConnection) u.openConnection();
			c.setRequestMethod("GET");
			c.setConnectTimeout(3000);
			c.connect();

			int lengthOfFile = c.getContentLength();

			InputStream in = c.getInputStream();

			// Progress is total*100/lengthOfFile. For a 512000-byte file, after five 1024-byte
			// reads it is 5120*100/512000 = 1 percent.
			byte[] buffer = new byte[1024];
			int len1 = 0;
			long total = 0;
			while ((len1 = in.read(buffer)) > 0) {

				total += len1; // total = total + len1
				updateProgress("" + (int) ((total * 100) / lengthOfFile));
				f.write(buffer, 0, len1);
			}
			f.close();
			in.close();
			c.disconnect();
			return true;

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			// The partial file is deleted, so mFile.exists() does not later treat a truncated
			// download as complete.
			mFile.delete();
			e.printStackTrace();
		} catch (IOException e) {
			mFile.delete();
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Updating progress bar
	 * */
	protected void updateProgress(String... progress) {
		// setting progress percentage
		pDialog.setProgress(Integer.parseInt(progress[0]));
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		try {
			mediaPlayer.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		try {
			mediaPlayer.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onBackPressed();
	}

	/**
	 * Toggles playback if the player is running. Otherwise it releases the old player and builds a
	 * new one from the local file, then sizes the SeekBar to the duration in milliseconds.
	 */
	private void initViews() {
		try {
			if (mediaPlayer.isPlaying()) {
				buttonPlayStop.setImageResource(R.drawable.play);
				mediaPlayer.pause();
			} else if (mFile.exists()) {
				mediaPlayer.release();
				mediaPlayer = MediaPlayer.create(this, Uri.parse(mFile.getAbsolutePath()));
				mediaPlayer.prepare();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		seekBar.setMax(mediaPlayer.getDuration());

		seekBar.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the SeekBar handle the touch itself. seekChange then seeks
				// only while audio is playing.
				seekChange(v);
				return false;
			}
		});
	}

	/**
	 * Re-posts itself every 1000 ms while playing. Once playback stops, it resets the tag to
	 * play_str so the next click starts playback again.
	 */
	public void startPlayProgressUpdater() {
		seekBar.setProgress(mediaPlayer.getCurrentPosition());
		if (mediaPlayer.isPlaying()) {
			Runnable progressUpdater = new Runnable() {
				public void run() {
					startPlayProgressUpdater();
				}
			};
			handler.postDelayed(progressUpdater, 1000);
		} else {
			final int tmpPos = mediaPlayer.getCurrentPosition();
			mediaPlayer.pause();
			
			buttonPlayStop.setTag(getString(R.string.play_str));
			
			seekBar.setProgress(tmpPos);
		}
	}

	private void seekChange(View v) {
		if (mediaPlayer.isPlaying()) {
			SeekBar sb = (SeekBar) v;
			mediaPlayer.seekTo(sb.getProgress());
		}
	}

	private class SoundtrackPlayerListener implements MediaPlayer.OnCompletionListener {

		@Override
		public void onCompletion(MediaPlayer mp) {

		}

	}

	private void buttonClick() {
		if (mFile.exists()) {
			// The tag, not the icon, decides the action: play_str starts playback, and any other
			// tag pauses.
			if (getString(R.string.play_str).equals(buttonPlayStop.getTag())) {

				buttonPlayStop.setTag(getString(R.string.pause_str));
				try {
					mediaPlayer.start();

				
					mediaPlayer.setOnCompletionListener(new SoundtrackPlayerListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							buttonPlayStop.setImageResource(R.drawable.play);
						}
					});
					buttonPlayStop.setImageResource(R.drawable.stop);
					startPlayProgressUpdater();
				} catch (IllegalStateException e) {
					mediaPlayer.pause();
					buttonPlayStop.setImageResource(R.drawable.stop);
				}

			} else {
				buttonPlayStop.setTag(getString(R.string.play_str));
				buttonPlayStop.setImageResource(R.drawable.play);
				mediaPlayer.pause();
			}
		}
	}
}
