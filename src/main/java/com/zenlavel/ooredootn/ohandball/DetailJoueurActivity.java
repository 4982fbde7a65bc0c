/*
 * Shows one player's profile, taken from the static joueur field set by the caller. The player
 * photo and the team flag load through the shared ImageLoader singleton. The team is found in the
 * local "equipes.json" file by the player's team id, and the flag URL comes from that team. Texts
 * and the HTML description come from the French fields when Languages.myLocale is "fr" and from
 * the Arabic fields otherwise. The jersey-name and international-match rows are hidden, and Up
 * goes to JoueursActivity.
 */
package com.zenlavel.ooredootn.ohandball;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavel.ooredootn.ohandball.imageloader.AnimateFirstDisplayListener;
import com.zenlavel.ooredootn.ohandball.imageloader.CircleBitmapDisplayer;
import com.zenlavel.ooredootn.ohandball.model.Equipe;
import com.zenlavel.ooredootn.ohandball.model.Joueur;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LhachTypeFace;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONObject;

/**
 * Shows a single player from the static joueur, which is to be set before this activity starts; the
 * texts, flag and description follow the current locale.
 */
public class DetailJoueurActivity extends ActionBarActivity {
	private TextView player_name;
	private TextView numero_maillot;
	private TextView taille;
	private TextView poids;
	private TextView age;
	private TextView position;
	private TextView player_position;
	private TextView jersey;
	private TextView match_internationaux;
	private TextView lbl_numero_maillot;
	private TextView lbl_taille;
	private TextView lbl_poids;
	private TextView lbl_position;
	private TextView lbl_age;
	private TextView lbl_jersey;
	private TextView lbl_match_internationaux;
	private WebView player_dsc;
	/**
	 * Static handoff from the calling screen; while it is null (not set yet, or lost with the
	 * process) the screen closes at once.
	 */
	public static Joueur joueur;
	private ImageView flag;
	/**
	 * Shared loader instance. It is initialised in onCreate before the first displayImage call.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Options for the flag image. Roundedoptions is used for the player photo.
	 */
	protected DisplayImageOptions options;
	protected DisplayImageOptions Roundedoptions;

	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	private ImageView playerImage;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The return stops the rest of onCreate, which reads joueur throughout.
		if (joueur == null) {
			finish();
			return;
		}

		Languages.loadLocaleLang(this);
		setContentView(R.layout.detail_joueur);

		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		CustomizeActionBarTitle.setActionBarColor(this,
				Color.parseColor("#004e42"), 100);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		numero_maillot = (TextView) findViewById(R.id.numero_maillot);
		taille = (TextView) findViewById(R.id.taille);
		poids = (TextView) findViewById(R.id.poids);
		position = (TextView) findViewById(R.id.position);
		age = (TextView) findViewById(R.id.age);
		jersey = (TextView) findViewById(R.id.nom_jersey);
		// These two rows and their labels are hidden but still filled with text further down.
		jersey.setVisibility(View.GONE);
		match_internationaux = (TextView) findViewById(R.id.matchs_internationaux);
		match_internationaux.setVisibility(View.GONE);

		lbl_numero_maillot = (TextView) findViewById(R.id.lbl_numero_maillot);
		lbl_taille = (TextView) findViewById(R.id.lbl_taille);
		lbl_poids = (TextView) findViewById(R.id.lbl_poids);
		lbl_position = (TextView) findViewById(R.id.lbl_position);
		lbl_age = (TextView) findViewById(R.id.lbl_age);
		lbl_jersey = (TextView) findViewById(R.id.lbl_nom_jersey);

		lbl_jersey.setVisibility(View.GONE);
		lbl_match_internationaux = (TextView) findViewById(R.id.lbl_matchs_internationaux);
		lbl_match_internationaux.setVisibility(View.GONE);

		player_name = (TextView) findViewById(R.id.player_name);

		numero_maillot.setTextColor(Color.BLACK);
		taille.setTextColor(Color.BLACK);
		poids.setTextColor(Color.BLACK);
		position.setTextColor(Color.BLACK);
		age.setTextColor(Color.BLACK);
		jersey.setTextColor(Color.BLACK);
		match_internationaux.setTextColor(Color.BLACK);

		lbl_numero_maillot.setTextColor(Color.BLACK);
		lbl_taille.setTextColor(Color.BLACK);
		lbl_poids.setTextColor(Color.BLACK);
		lbl_position.setTextColor(Color.BLACK);
		lbl_age.setTextColor(Color.BLACK);
		lbl_jersey.setTextColor(Color.BLACK);
		lbl_match_internationaux.setTextColor(Color.BLACK);

		// Every value and label text gets the same typeface.
		LhachTypeFace.setOoredooLight(player_name);
		LhachTypeFace.setOoredooLight(numero_maillot);
		LhachTypeFace.setOoredooLight(taille);
		LhachTypeFace.setOoredooLight(poids);
		LhachTypeFace.setOoredooLight(position);
		LhachTypeFace.setOoredooLight(age);
		LhachTypeFace.setOoredooLight(jersey);
		LhachTypeFace.setOoredooLight(match_internationaux);

		LhachTypeFace.setOoredooLight(lbl_numero_maillot);
		LhachTypeFace.setOoredooLight(lbl_taille);
		LhachTypeFace.setOoredooLight(lbl_poids);
		LhachTypeFace.setOoredooLight(lbl_position);
		LhachTypeFace.setOoredooLight(lbl_age);
		LhachTypeFace.setOoredooLight(lbl_jersey);
		LhachTypeFace.setOoredooLight(lbl_match_internationaux);

		player_position = (TextView) findViewById(R.id.player_position);
		LhachTypeFace.setOoredooLight(player_position);

		playerImage = (ImageView) findViewById(R.id.drwable);
		flag = (ImageView) findViewById(R.id.flag_img);
		// Photo options: joueur_vide is shown while loading, for an empty URI and on failure. The
		// view is reset before loading and the image is drawn through CircleBitmapDisplayer with a
		// black colour.
		Roundedoptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.joueur_vide)
				.showImageForEmptyUri(R.drawable.joueur_vide)
				.showImageOnFail(R.drawable.joueur_vide).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.resetViewBeforeLoading(true)
				.displayer(new CircleBitmapDisplayer(Color.BLACK, 2)).build();

		// Flag options: flag_vide is the placeholder. RoundedBitmapDisplayer with 0 gives square
		// corners.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.flag_vide)
				.showImageForEmptyUri(R.drawable.flag_vide)
				.showImageOnFail(R.drawable.flag_vide).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(0)).build();

		// and now init the image loader
		imageLoader.init(ImageLoaderConfiguration
				.createDefault(getApplicationContext()));
		imageLoader.displayImage(joueur.getUrl_image(), playerImage,
				Roundedoptions, animateFirstListener);

		// The team is looked up by the player's team id in the parsed equipes.json content, and
		// its flag URL is used just below.
		JSONObject groupedEquipesJson = new LocallyFiles(this)
				.getFileContent("equipes.json");

		Equipe mEquipe = Equipe.getEquipesByID(joueur.getId_equipe(),
				groupedEquipesJson);

		imageLoader.displayImage(mEquipe.getUrl_flag(), flag, options,
				animateFirstListener);
		String p_name;
		// Upper-cases the first character, so "ben" becomes "Ben". The name must be non-empty,
		// because charAt(0) throws on an empty string.
		if (Languages.myLocale.equals("fr")) {
			p_name = Character.toUpperCase(joueur.getNamefr().charAt(0))
					+ joueur.getNamefr().substring(1);

		} else {
			p_name = Character.toUpperCase(joueur.getNamear().charAt(0))
					+ joueur.getNamear().substring(1);

		}

		player_name.setText(p_name);
		String p_position;
		// Same language split as the name. The shirt number and international matches use one
		// field for both languages.
		if (Languages.myLocale.equals("fr")) {
			p_position = Character
					.toUpperCase(joueur.getPlayer_position_fr().charAt(0))
					+ joueur.getPlayer_position_fr().substring(1);
			numero_maillot.setText(joueur.getNumero());
			taille.setText(joueur.getTaillefr());
			poids.setText(joueur.getPoidsfr());
			position.setText(joueur.getPlayer_position_fr());
			age.setText(joueur.getAgefr());
			jersey.setText(joueur.getJerseyfr());
			match_internationaux.setText(joueur.getMatch_internationaux());

		} else {
			p_position = Character
					.toUpperCase(joueur.getPlayer_position_ar().charAt(0))
					+ joueur.getPlayer_position_ar().substring(1);
			numero_maillot.setText(joueur.getNumero());
			taille.setText(joueur.getTaillear());
			poids.setText(joueur.getPoidsar());
			position.setText(joueur.getPlayer_position_ar());
			age.setText(joueur.getAgear());
			jersey.setText(joueur.getJerseyar());
			match_internationaux.setText(joueur.getMatch_internationaux());

		}

		// The header shows the capitalised position, while the position field above shows the raw
		// value.
		player_position.setText(p_position);

		// Description WebView: JavaScript, plugins and file access are turned on before the HTML
		// is loaded.
		player_dsc = (WebView) findViewById(R.id.webView1);
		player_dsc.getSettings().setJavaScriptEnabled(true);
		player_dsc.getSettings().setPluginState(WebSettings.PluginState.ON);
		player_dsc.getSettings().setAllowFileAccess(true);
		player_dsc.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Cached content is used whenever present, even if stale.
		player_dsc.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// The HTML is loaded with a null base URL, choosing the French or Arabic description by
		// locale.
		if (Languages.myLocale.equals("fr")) {

			player_dsc.loadDataWithBaseURL(null, joueur.getHtmlfr(),
					"text/html", "UTF-8", null);

		} else {
			player_dsc.loadDataWithBaseURL(null, joueur.getHtmlar(),
					"text/html", "UTF-8", null);

		}

	}

	/**
	 * Up always goes to JoueursActivity. Other items are left to super.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean returnRes = true;
		int id = item.getItemId();

		switch (id) {

		case android.R.id.home:
			NavUtils.navigateUpTo(this, new Intent(this, JoueursActivity.class));
			break;

		default:
			returnRes = super.onOptionsItemSelected(item);
		}

		return returnRes;
	}

}
