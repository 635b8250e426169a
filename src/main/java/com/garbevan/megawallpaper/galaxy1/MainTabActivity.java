package com.garbevan.megawallpaper.galaxy1;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TabHost;

import com.weldavo.notif.InitAlarmNotif;

/**
 * Tab screen with the install tab and the more tab. Opened with islaunch=true it also starts what
 * the app does at launch: the calendar alarm, the reminder and one prompt.
 */
public class MainTabActivity extends TabActivity {

	//-------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TabHost lTabHost = getTabHost();
		lTabHost.addTab(lTabHost.newTabSpec("install")
				.setIndicator(getString(R.string.menu_install), getResources().getDrawable(R.drawable.tab_picto_help))
				.setContent(new Intent(this, SubActivityInstall.class)));
		lTabHost.addTab(lTabHost.newTabSpec("more")
				.setIndicator(getString(R.string.menu_more), getResources().getDrawable(R.drawable.tab_picto_more))
				.setContent(new Intent(this, SubActivityLib.class)));

		if (getIntent().getBooleanExtra("islaunch", false)) {
			new InitAlarmNotif(this);
			startService(new Intent(this, StillHereNotif.class));
			showPrompt();
		}
	}

	//-------------------------------------------
	// The prompts take turns by launch count: share, then purchase. Once premium, share only.
	public void showPrompt() {
		SharedPreferences lAppSettings = getSharedPreferences(getString(R.string.app_pref_allinfo), MODE_PRIVATE);
		int lIndex = lAppSettings.getInt(getString(R.string.app_pref_notifindex), 0);
		boolean lIsPremium = lAppSettings.getBoolean(getString(R.string.app_pref_ispremium), false);

		Class<?> lPrompt = (lIndex % 2 == 1 && !lIsPremium) ? PurchaseShowAlert.class : ShareShowAlert.class;
		startActivity(new Intent(this, lPrompt));

		lAppSettings.edit().putInt(getString(R.string.app_pref_notifindex), lIndex + 1).apply();
	}
}
