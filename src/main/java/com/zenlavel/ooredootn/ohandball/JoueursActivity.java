package com.zenlavel.ooredootn.ohandball;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavel.ooredootn.ohandball.fragment.JoueursListFragment;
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

/**
 * Shows a team's flag, name and coach above a {@link JoueursListFragment}
 * listing its players. Selecting a player opens a
 * {@link DetailJoueurActivity}.
 */
public class JoueursActivity extends ActionBarActivity implements
		JoueursListFragment.Callbacks  {
	
	/**
	 * A shared singleton loader; onCreate initialises it if no screen has yet.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	
	private TextView equipe_name,selectionneur_name;
	private ImageView equipe_img;
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	   
	    case android.R.id.home:
	        // app icon in action bar clicked; go up
	        Intent intent = new Intent(this, EquipeDetailActivity.class);
	        NavUtils.navigateUpTo(this, intent);
	        return true;
	        
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Languages.loadLocaleLang(this);
		setContentView(R.layout.joueurs_activity);

		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#004e42"),100);
		
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.flag_vide) // resource or drawable
        .showImageForEmptyUri(R.drawable.flag_vide) // resource or drawable
        .showImageOnFail(R.drawable.flag_vide) // resource or drawable
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .displayer(new RoundedBitmapDisplayer(0))
        .build();
		
		// Every screen initialises the shared loader with the same default configuration, so a
		// second init changes nothing and loads under way elsewhere go on.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		
		// The header is filled on every creation, recreation included.
		// Falls back to team id 1 when the intent has no "equipe_id".
		int equipe_id = getIntent().getIntExtra("equipe_id",1);		
		LocallyFiles mFiles = new LocallyFiles(this);
		try{
		JSONObject allequipeJsonObject = new JSONObject(mFiles.getFileContentText("equipes.json"));		
		
		// The lookup takes the id as a string, e.g. 7 becomes "7".
		Equipe mEquipe = Equipe.getEquipesByID(""+(equipe_id),allequipeJsonObject);
		
		equipe_name = (TextView) findViewById(R.id.equipe_name);

		equipe_name.setTextColor(Color.BLACK);
		LhachTypeFace.setOoredooBold(equipe_name);
		selectionneur_name = (TextView) findViewById(R.id.selectionneur_name);
		equipe_img = (ImageView) findViewById(R.id.equipe_img);
		imageLoader.displayImage(mEquipe.getUrl_flag(), equipe_img, options, animateFirstListener);
		
		String equipeName = "";
		String selectionneurName = "";
		
		// Any locale other than "fr" shows the Arabic name and coach.
		if(Languages.myLocale.equals("fr") ){
			equipeName = mEquipe.getNamefr();
			selectionneurName = mEquipe.getSelectionneurfr();
		}else{
			equipeName = mEquipe.getNamear();
			selectionneurName = mEquipe.getSelectionneurar();
		}
		
		equipe_name.setText(equipeName);
		
		selectionneur_name.setText(getResources().getString(R.string.selectionneur)+selectionneurName);
		
		}catch(JSONException e){
			e.printStackTrace();
		}
			
		// Only on a fresh start: after recreation the fragment manager restores the list.
		if (savedInstanceState == null) {
			// Create the player list fragment and add it to the activity
			// using a fragment transaction.
			Bundle arguments = new Bundle();
			// Uses the same default of 1 as the header, so the header and the list show the same
			// team.
			arguments.putInt("equipe_id",getIntent().getIntExtra("equipe_id",1));
			JoueursListFragment fragment = new JoueursListFragment();
			fragment.setArguments(arguments);
			
			getSupportFragmentManager().beginTransaction()
					.add(R.id.item_detail_container, fragment).commit();
		}
	}

	/**
	 * Callback method from {@link JoueursListFragment.Callbacks} indicating
	 * that the item with the given ID was selected.
	 */
	@Override
	public void onItemSelected(int position) {
		// The selected position is not put in the intent.
		Intent detailIntent = new Intent(this,DetailJoueurActivity.class);
		startActivity(detailIntent);
		
	}
}
