/*
 * Downloads the calendar on construction, parses and caches a non-empty response, then schedules
 * AppNotifService every half hour and starts it once. launchAlarm runs whether or not the download
 * gave data, so the alarm is set even without a connection.
 */
package com.weldavo.notif;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.io.IOException;
import java.util.Calendar;

public class InitAlarmNotif {
	private Context vContext;
	private CalendarAccess vCalendarAccess;
	
	public InitAlarmNotif(Context pContext){
		vContext = pContext;
		loadCalendar();
	}

	private void loadCalendar() {
		try {
			// If construction throws, no request is made and no alarm is set.
			vCalendarAccess = new CalendarAccess(vContext);
			// connect to the calendar
			vCalendarAccess.vAq.ajax(vCalendarAccess.vUrlCalendar, String.class, new AjaxCallback<String>() {
				@Override
				public void callback(String url, String xmlData, AjaxStatus p_status) {
					System.out.println("InitAlarmNotif/initCalendar() xmlData= " + xmlData);
					System.out.println("InitAlarmNotif/initCalendar() url= " + url);
					//Test if there is a connection or not
					if (xmlData == null || xmlData.equals("") || xmlData.equals("null")) {
						System.out.println("InitAlarmNotif/initCalendar() no connection");
						launchAlarm();						
					} else {
						System.out.println("InitAlarmNotif/initCalendar() process data");
						// Use the information...
						vCalendarAccess.fillData(xmlData);
						vCalendarAccess.putInCache(xmlData);
						launchAlarm();						
					}
				}
			});
		}catch (IOException e) {
			System.out.println("InitAlarmNotif/initCalendar() no connection");
		}

	}


	
	private void launchAlarm(){

		Calendar lCal = Calendar.getInstance();
		// The first run is 30 minutes from now. An equal PendingIntent replaces any alarm already
		// set by CallOnRebootNotif.
		lCal.add(Calendar.MINUTE, 30);
		
		Intent lServiceIntent = new Intent(vContext, AppNotifService.class);
		PendingIntent lPintent = PendingIntent.getService(vContext, 0, lServiceIntent, 0);

		AlarmManager alarm = (AlarmManager) vContext.getSystemService(Context.ALARM_SERVICE);
		alarm.setRepeating(AlarmManager.RTC_WAKEUP, lCal.getTimeInMillis(), AlarmManager.INTERVAL_HALF_HOUR, lPintent);
		
		// start the notification service:
		Intent myIntent = new Intent(vContext, AppNotifService.class);
		vContext.startService(myIntent);

	}
}
