/*
 * Opens the system live-wallpaper chooser as soon as the service is created, then stops itself.
 */
package com.garbevan.megawallpaper.galaxy1;

import android.app.Service;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service started by the install tab that opens the system live-wallpaper chooser.
 */
public class OpenWallpaper extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		System.out.println("OpenWallpaper/onCreate()");

		final Intent lChooserIntent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		// A service has no task of its own, so starting an activity from it needs this flag.
		lChooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(lChooserIntent);

		this.stopSelf();
	}
}
