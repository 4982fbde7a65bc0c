package com.zenlavel.ooredootn.ohandball.camera;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;

/**
 * Thin for now: its screen's issue fills it.
 */
public class SupportersActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Languages.loadLocaleLang(this);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
	}
}
