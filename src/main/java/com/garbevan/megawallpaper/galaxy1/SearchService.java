/*
 * Performs the widget's search launch as a one-shot service. All work runs in onCreate: it logs a
 * widget_search view, reports usage through TrackingReceiver, opens the search page, then stops
 * the service. Unlike the shortcut activity, the appId comes from the tracking_sien_id resource,
 * not a per-install GUID.
 */
package com.garbevan.megawallpaper.galaxy1;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.weldavo.tracking.TrackingReceiver;

/**
 * Service started on widget click that opens the mobile search page in a browser.
 */
public class SearchService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		System.out.println("SearchService/onCreate()");
		
		//Send open search tracking
		GAServiceManager.getInstance().dispatch();
		GoogleAnalytics lGaInstance = GoogleAnalytics.getInstance(this);
		Tracker lGaTracker = lGaInstance.getTracker(getString(R.string.analytics_account));
		lGaTracker.sendView("widget_search");
		
        //run search
        final Intent lSearchIntent = new Intent(Intent.ACTION_VIEW);
        // A service has no task of its own, so starting an activity from it requires
        // FLAG_ACTIVITY_NEW_TASK.
        lSearchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        lSearchIntent.setData(Uri.parse("http://m.search.weldavo.com/?appId=" + getString(R.string.tracking_sien_id) + "&ref=homepage"));
    	TrackingReceiver.makeUsageRequest(getBaseContext());
            	startActivity(lSearchIntent);
		
		// Stopping here means each later start creates the service again and so reruns onCreate.
		this.stopSelf();
	}
}
