/*
 * Shows one team's jersey image, flag image and name in the current language. onCreate reads the
 * team id from the launching intent, parses the local equipes.json, looks up that team, then hands
 * both image URLs to the shared image loader and sets the name. The locale is loaded before the
 * layout is inflated, and the loader is initialised before any displayImage call. The Up button
 * goes to the team detail screen.
 */
package com.zenlavel.ooredootn.ohandball;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlavel.ooredootn.ohandball.imageloader.AnimateFirstDisplayListener;
import com.zenlavel.ooredootn.ohandball.model.Equipe;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LhachTypeFace;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MaillotActivity extends ActionBarActivity {
	/**
	 * The loader is a process-wide singleton, shared with every other screen using it.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	/**
	 * The two option sets differ only in their placeholder: options uses m_vide for the jersey and
	 * flagoptions uses flag_vide for the flag. Both cache in memory and on disk and draw with a
	 * zero corner radius.
	 */
	protected DisplayImageOptions options;
	protected DisplayImageOptions flagoptions;
	private ImageView maillot_img;
	private ImageView equipe_img;
	private TextView equipe_name;
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            // The Up target is built from a fresh intent that carries no extras.
	            NavUtils.navigateUpTo(this, new Intent(this, EquipeDetailActivity.class));
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Languages.loadLocaleLang(this);
		setContentView(R.layout.maillot_activity);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#004e42"), 100);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		flagoptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.flag_vide)
		.showImageForEmptyUri(R.drawable.flag_vide)
		.showImageOnFail(R.drawable.flag_vide)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.m_vide)
		.showImageForEmptyUri(R.drawable.m_vide)
		.showImageOnFail(R.drawable.m_vide)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
		// Every screen initialises the shared loader with the same default configuration, so a
		// second init changes nothing and loads under way elsewhere go on.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		// Without the extra, the team id defaults to 1. The lookup takes the id as text, so 7
		// becomes "7".
		int equipe_id = getIntent().getIntExtra("equipe_id", 1);
		LocallyFiles mFiles = new LocallyFiles(this);
		try {
			// A parse failure jumps straight to the catch. None of the views below are then looked
			// up or filled, and the screen keeps its layout defaults.
			JSONObject allequipeJsonObject = new JSONObject(mFiles.getFileContentText("equipes.json"));
			Equipe mEquipe = Equipe.getEquipesByID(""+equipe_id, allequipeJsonObject);
			maillot_img = (ImageView)findViewById(R.id.maillot_img);
			equipe_name = (TextView)findViewById(R.id.equipe_name);
			LhachTypeFace.setOoredooBold(equipe_name);
			TextView textSeparator = (TextView)findViewById(R.id.textSeparator);
			LhachTypeFace.setOoredooBold(textSeparator);
			equipe_img = (ImageView)findViewById(R.id.equipe_img);
			imageLoader.displayImage(mEquipe.getUrl_flag(), equipe_img, flagoptions, animateFirstListener);
			// Lets the image view fit its bounds to the bitmap's aspect ratio.
			maillot_img.setAdjustViewBounds(true);
			imageLoader.displayImage(mEquipe.getUrl_maillot(), maillot_img, options, animateFirstListener);
			// Replaces the jersey view's layout params after its load is queued, so it fills its
			// parent in both directions.
			LinearLayout.LayoutParams prms = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			maillot_img.setLayoutParams(prms);
			String equipeName;
			// Only the exact value "fr" picks the French name. Every other locale value shows the
			// Arabic name.
			if(Languages.myLocale.equals("fr"))
				equipeName = mEquipe.getNamefr();
			else
				equipeName = mEquipe.getNamear();
			equipe_name.setText(equipeName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
