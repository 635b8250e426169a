package com.garbevan.megawallpaper.galaxy1;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

/**
 * Started service that posts a reminder notification only while the wallpaper is not marked in
 * use.
 */
public class StillHereNotif extends Service {

	public Intent vIntent;
	public int vStartId;

	//-------------------------------------------
	public void onCreate() {
		System.out.println("StillHereNotif/onCreate()");
	}

	//-------------------------------------------
	public void onStart(Intent pIntent, int pStartId) {
		System.out.println("StillHereNotif/onStart()");

		vIntent = pIntent;
		vStartId = pStartId;

		// Define our shared preferences object
		SharedPreferences lAppSettings = getSharedPreferences(getString(R.string.app_pref_allinfo), MODE_PRIVATE);

		// Get from the shared preferences whether the wallpaper is already in use
		Boolean lIsWallpaperRunning = lAppSettings.getBoolean(getString(R.string.app_pref_isused) + "_" + getString(R.string.wallpaper_name), false);

		if (lIsWallpaperRunning == false) {
			launchNotif();
		}

		// One-shot work: the service ends once the check is done
		stopSelf(pStartId);
	}

	//-------------------------------------------
	public void launchNotif() {

		System.out.println("launchNotif/onStart() -------------------------------------------" + " ");

		// get a reference to the already created notification manager			
		NotificationManager lNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// create a Notification with default runtime and the text that will scroll across the status bar
		Notification lNotification = new Notification(R.drawable.notification_icon, getString(R.string.stillhere_notif_title), System.currentTimeMillis());

		// Reference
		int idRefNotification = 2;

		// Define in witch activity the notification will redirect itself			
		Intent notificationIntent = new Intent(this, SplashActivity.class);
		// With request code 0 and no flags, an existing matching PendingIntent is reused as it is.
		PendingIntent lPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

		// set the latest information to display to the user in the extended view
		lNotification.setLatestEventInfo(this, getString(R.string.stillhere_notif_title), getString(R.string.stillhere_notif_message_part1) + getString(R.string.app_name) + getString(R.string.stillhere_notif_message_part2), lPendingIntent);

		// send the notification via the notification manager
		lNotificationManager.notify(idRefNotification, lNotification);
	}		

	@Override
	public void onDestroy() {
		System.out.println("AppNotifService/onDestroy()");
	}

	@Override
	public IBinder onBind(Intent intent) {
		System.out.println("AppNotifService/onBind()");
		// Returning null means the service can only be started, not bound.
		return null;
	}


}
