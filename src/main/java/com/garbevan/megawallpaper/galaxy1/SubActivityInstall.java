/*
 * Shows install instructions and logs the menu_install screen view. Continue starts the
 * OpenWallpaper service and then closes the screen, so the user returns to whatever was
 * underneath.
 */
package com.garbevan.megawallpaper.galaxy1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

public class SubActivityInstall extends Activity {

	//-------------------------------------------
	public void onCreate(Bundle savedInstanceState)
	{
		// Call the parent implementation
		super.onCreate(savedInstanceState);

		// Set the install layout
		setContentView(R.layout.sub_install);

		// Analytics
		GAServiceManager.getInstance().dispatch();
		// The analytics objects are locals here and are not kept as fields.
		GoogleAnalytics mGaInstance = GoogleAnalytics.getInstance(this);
		Tracker mGaTracker = mGaInstance.getTracker(getString(R.string.analytics_account));
		// Report the current screen
		mGaTracker.sendView("menu_install");

		Button lButtonContinue = (Button) findViewById(R.id.settingsButtonInstall);
		// The label is set in code and replaces whatever text the layout gives this button.
		lButtonContinue.setText("Continue");

		lButtonContinue.setOnClickListener(new View.OnClickListener() {
			public void onClick(View pView) {
				// Start the OpenWallpaper service
				Intent intent = new Intent(pView.getContext(), OpenWallpaper.class);
				// The intent is built from the clicked view's context, which is this activity.
				startService(intent);

				// Close this screen
				finish();					
			}
        });

		TextView lTextInstall = (TextView) findViewById(R.id.settingsTextViewInstall);
		// The app name appears twice, between part1/part2 and part2/part3, with no separators
		// added.
		lTextInstall.setText(getString(R.string.install_message_part1) + getString(R.string.app_name) + getString(R.string.install_message_part2) + getString(R.string.app_name) + getString(R.string.install_message_part3));
	}	

}
