/*
 * Shows two buttons. onClick opens GalerieActivity for btn_galerie and SonnerieActivity for any
 * other clicked view.
 */
package com.zenlavel.ooredootn.ohandball.camera;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;

import com.zenlavel.ooredootn.ohandball.GalerieActivity;
import com.zenlavel.ooredootn.ohandball.R;
import com.zenlavel.ooredootn.ohandball.SonnerieActivity;
import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;

/**
 * The supporters hub: opens the gallery or the ringtone screen.
 */
public class SupportersActivity extends ActionBarActivity implements View.OnClickListener {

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
		setContentView(R.layout.supporters);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		// Unlike the other screens, this one keeps the default action bar colour; only the title
		// is whitened.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		findViewById(R.id.btn_galerie).setOnClickListener(this);
		findViewById(R.id.btn_sonnerie).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any view other than btn_galerie opens the ringtone screen, so a new view given this
		// listener would go there too.
		if (v.getId() == R.id.btn_galerie)
			startActivity(new Intent(this, GalerieActivity.class));
		else
			startActivity(new Intent(this, SonnerieActivity.class));
	}
}
