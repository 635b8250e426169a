/*
 * Receives a broadcast and schedules AppNotifService to run every half hour through AlarmManager.
 * When the broadcast is boot completion, it also starts the service at once.
 */
package com.weldavo.notif;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class CallOnRebootNotif extends BroadcastReceiver{
	private final String BOOT_COMPLETED_ACTION="android.intent.action.BOOT_COMPLETED";
	
	@Override
	public void onReceive(Context pContext, Intent pIntent) {
		System.out.println("CallOnRebootService/onReceive() ");
		Calendar lCal = Calendar.getInstance();
		lCal.add(Calendar.MINUTE, 30);
		
		Intent lServiceIntent = new Intent(pContext, AppNotifService.class);
		// The same component intent and request code 0 make this PendingIntent equal to
		// InitAlarmNotif's, so setRepeating replaces an earlier alarm instead of adding a second
		// one.
		PendingIntent lPintent = PendingIntent.getService(pContext, 0, lServiceIntent, 0);

		AlarmManager alarm = (AlarmManager) pContext.getSystemService(Context.ALARM_SERVICE);
		// The first alarm fires 30 minutes from now, then every 30 minutes.
		alarm.setRepeating(AlarmManager.RTC_WAKEUP, lCal.getTimeInMillis(), AlarmManager.INTERVAL_HALF_HOUR, lPintent);

		// Any other action only reschedules the alarm.
		if (pIntent.getAction().equals(BOOT_COMPLETED_ACTION)) {
			// start the notification service:
			Intent myIntent = new Intent(pContext, AppNotifService.class);
			pContext.startService(myIntent);
		}
	}
	
}
