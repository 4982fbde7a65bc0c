/*
 * Switches match alerts on or off. The checkbox starts from alertes.txt, and each toggle writes
 * "on" or "off" to that file and then re-registers the device through SenderPush, which reads the
 * file again.
 */
package com.zenlavel.ooredootn.ohandball;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zenlavel.ooredootn.ohandball.tools.CustomizeActionBarTitle;
import com.zenlavel.ooredootn.ohandball.tools.Languages;
import com.zenlavel.ooredootn.ohandball.tools.LocallyFiles;

/**
 * One on/off choice for match alerts, saved in alertes.txt and sent with the push registration.
 */
public class AlertesActivity extends ActionBarActivity implements CompoundButton.OnCheckedChangeListener {
	private LocallyFiles mFiles;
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
		setContentView(R.layout.alertes);
		CustomizeActionBarTitle.setWhiteActionBTitle(this);
		CustomizeActionBarTitle.setActionBarColor(this, Color.parseColor("#e61c29"), 100);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mFiles = new LocallyFiles(this);
		// No file yet means alerts are on, as SenderPush sends them.
		CheckBox alertes = (CheckBox) findViewById(R.id.check_alertes);
		// Only the exact text "off" unchecks the box; any other content counts as on.
		alertes.setChecked(!mFiles.getFileContentText("alertes.txt").equals("off"));
		// The listener is attached after setChecked, so setting the initial state neither rewrites
		// the file nor sends a registration.
		alertes.setOnCheckedChangeListener(this);
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The file is saved before register() because SenderPush reads alertes.txt to build its
		// request. In the other order, the backend would get the previous choice.
		mFiles.saveLocallyFile("alertes.txt", isChecked ? "on" : "off");
		new SenderPush(this).register();
	}
}
