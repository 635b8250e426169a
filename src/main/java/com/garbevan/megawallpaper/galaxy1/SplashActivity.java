package com.garbevan.megawallpaper.galaxy1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

/**
 * Shows ad_view for vTimeOutSplash ms, then opens MainTabActivity with islaunch=true and closes
 * itself.
 */
public class SplashActivity extends Activity {
	//-------------------------------------------
	// LocalVar
	GoogleAnalytics mGaInstance;
	Tracker mGaTracker;
	Handler vHandler;
	Runnable vRunnableLaunch;
	LinearLayout myAdLayout;
	
	//-------------------------------------------	
	int vTimeOut = 4000; // 4s
	int vTimeOutSplash = 2000; // 2s

	boolean vHasBeenClick = false;
	boolean vHasBeenDisplay = false;
	
	//-------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		System.out.println("AdvertActivity/onCreate()");			
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_view);	
		
		// Analytics
		GAServiceManager.getInstance().dispatch();
		mGaInstance = GoogleAnalytics.getInstance(this);
		mGaTracker = mGaInstance.getTracker(getString(R.string.analytics_account));
		// Report the current screen
		mGaTracker.sendView("splashscreen");
		
		// SetSplashScreen
		displaySplash();
	}

	//-------------------------------------------
	public void displaySplash() {			
		System.out.println("AdvertActivity/displaySplash()");
		
		//-------------------------------------------
		// Show the splash for vTimeOutSplash milliseconds               			
		vHandler = new Handler();

		// create runnable
		vRunnableLaunch = new Runnable()
		{
			public void run() 
			{					
				displaySettings();					
			} 
		};
		// set the delay.
		vHandler.postDelayed(vRunnableLaunch, vTimeOutSplash);

	}	
	  
	//------------------------------------------------
	public void displaySettings() {			
		System.out.println("AdvertActivity/displaySettings()");
		
		// Start a new activity
		Intent i = new Intent(SplashActivity.this, MainTabActivity.class);	
		
		// Information
		i.putExtra("islaunch", true);
		startActivity(i);	
		
		// If displaySettings is called before the delay ends, this drops the pending post so the
		// main screen is not opened twice. After the post has run, it does nothing.
		if (vHandler != null && vRunnableLaunch != null) {
			vHandler.removeCallbacks(vRunnableLaunch);
		}
		
		// Stop SplashActivity
		finish();
	}

	//------------------------------------------------
	@Override
	protected void onDestroy() {
		// Leaving the splash before the delay ends drops the pending post, so the main screen does
		// not open after the user has left.
		vHandler.removeCallbacks(vRunnableLaunch);
		super.onDestroy();
	}
}
