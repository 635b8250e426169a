/*
 * Opens the search page for this install without showing a screen of its own. It logs a
 * shortcut_search view and appends the GUID from TrackingReceiver as the appId query value. It
 * then launches a browser view intent in a new task and finishes.
 */
package com.garbevan.megawallpaper.galaxy1;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.weldavo.tracking.TrackingReceiver;

/**
 * Shortcut activity that opens the mobile search page in a browser.
 */

public class SearchActivity extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("SearchService/onCreate()");
		
		//Send open search tracking
		GAServiceManager.getInstance().dispatch();
		GoogleAnalytics lGaInstance = GoogleAnalytics.getInstance(this);
		Tracker lGaTracker = lGaInstance.getTracker(getString(R.string.analytics_account));
		lGaTracker.sendView("shortcut_search");
		
        String lGUID = TrackingReceiver.getGuid(this);
        
        //run search
        final Intent lSearchIntent = new Intent(Intent.ACTION_VIEW);
        lSearchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        lSearchIntent.setData(Uri.parse("http://m.search.weldavo.com/?appId=" + lGUID + "&ref=homepage"));
            	startActivity(lSearchIntent);
		// Finishing right after the launch keeps this invisible step out of the back stack.
		finish();
	}
}
