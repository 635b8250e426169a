package com.weldavo.notif;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.garbevan.megawallpaper.galaxy1.R;

import java.io.IOException;

/**
 * The AppService is in charge of:
 * - loading the calendar of notifications (or the cached one)
 * - then generates notification if necessary
 */	
public class AppNotifService extends Service {

	/**
	 * Set by onStart and read later by the download callback and by dataReady.
	 */
	public CalendarAccess vCalendarAccess;
	public Intent vIntent;
	public int vStartId;
	
    @Override
    public void onCreate()
    {
        System.out.println("AppNotifService/onCreate()");
    }
    
    @Override
    public void onStart(Intent pIntent, int pStartId)
    {
    	vIntent = pIntent;
    	vStartId = pStartId;

		// If the constructor throws, the field keeps its earlier value. On a first start it stays
		// null and nothing is fetched.
		try {
			// connect to the calendar
			vCalendarAccess = new CalendarAccess(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (vCalendarAccess != null) {
			// The download is asynchronous. dataReady runs only from this callback, so the
			// notification decision always waits for data, fresh or cached.
			vCalendarAccess.vAq.ajax(vCalendarAccess.vUrlCalendar, String.class, new AjaxCallback<String>() {
				@Override
				public void callback(String url, String xmlData, AjaxStatus p_status) {
					// An empty or failed download falls back to the cached copy. Only a non-empty
					// download that parses is cached, so the cache always holds the last good
					// response. With no cache file, useCache gives "". Parsing that fails, the maps
					// stay null, and initCurrentEvent returns false.
					if (xmlData == null || xmlData.equals("")) {	
						vCalendarAccess.fillData(vCalendarAccess.useCache());					
					} else {
						vCalendarAccess.fillData(xmlData);
						vCalendarAccess.putInCache(xmlData);					
					}
					dataReady();			
				}
			});
		}
    }
    
    /**
     * Notifies only when today has an event whose name differs from the last one stored. This way
     * each event is notified at most once.
     */
    public void dataReady()
    {
        System.out.println("AppNotifService/onStart() ------------------------------------------- ");
        	
        	// get the necessary information
 			try {
 				// Must run before getNameEvent, which returns the name this call sets.
 				vCalendarAccess.initCurrentEvent();
 				String lIDNewNotif = vCalendarAccess.getNameEvent();
 				
 				SharedPreferences lSettings = getSharedPreferences(CalendarAccess.ALL_APP_INFO, MODE_PRIVATE);
 		        String vIDLastNotif = lSettings.getString("IDLastNotif", "");

 				System.out.println("AppNotifService/onStart() vCalendar.initCurrentEvent() = " + vCalendarAccess.initCurrentEvent());
 				System.out.println("AppNotifService/onStart() vIDLastNotif = "+ vIDLastNotif);
 				System.out.println("AppNotifService/onStart() lIDNewNotif = "+ lIDNewNotif);

 				System.out.println("AppNotifService/onStart() lIDNewNotif.compareTo(vIDLastNotif) = "+ vIDLastNotif.equals(lIDNewNotif));


 				// The compared ID is the event name from the calendar.
 				if (vCalendarAccess.initCurrentEvent() && !lIDNewNotif.equals(vIDLastNotif))
 				{
 					NotificationManager lNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

 					/// set the notification icon
 					Notification lNotification = new Notification(R.drawable.notification_icon, vCalendarAccess.getText("notiftitle", "A Awesome app"), System.currentTimeMillis());
 					// The id is fixed, so each new notification replaces the previous one.
 					int idRefNotification = 1;
 					
 					//Define intent
 					Intent lIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(vCalendarAccess.getUrlEvent()));
 					
 						lIntent.putExtra("OPENNING_TAG", vCalendarAccess.getUrlEvent());
 						System.out.println("AppNotifService/onstart() packed intent= " + lIntent.getExtras().get("OPENNING_TAG"));

 					
 					// Set the info for the views that show in the notification panel.
 				  	// Imbricate intent
 					PendingIntent lPendingIntent = PendingIntent.getActivity(this, 0, lIntent, 0);
 					
 					
 					// generates the notification
 					lNotification.setLatestEventInfo(this, vCalendarAccess.getText("notiftitle", "A Awesome app"), vCalendarAccess.getText("notifmessage", "... provide by Examplesoft!"), lPendingIntent);
 					
 					// if the user want notication to be displayed then generate the notification
 					if (isNotifications()){
 						lNotificationManager.notify(idRefNotification, lNotification);
 					}
 					 
 					System.out.println("AppNotifService/onCreate() notif generated");
 					
 		        	//save the name of the last notification in shared preference
 		            SharedPreferences.Editor lEditor = lSettings.edit();
 		            lEditor.putString("IDLastNotif",lIDNewNotif);
 		            lEditor.commit();
 				    System.out.println("AppNotifService/onStart() lEditor.commit ");

 					}
 				}catch (IOException e) {
 					e.printStackTrace();
 				}
    }
    
    @Override
    public void onDestroy()
    {
        System.out.println("AppNotifService/onDestroy()");
    }
    
    @Override
    public IBinder onBind(Intent arg0)
    {              
        System.out.println("AppNotifService/onBind()");        
        return null;
    }
    
    /**
     * Defaults to true when the preference has never been set.
     */
    public Boolean isNotifications()
    {
        SharedPreferences lSettings = getSharedPreferences(CalendarAccess.ALL_APP_INFO, MODE_PRIVATE);
        return(lSettings.getBoolean("notif", true));    
    }
    
    /**
     * True when nothing is stored yet, or when more than 604800000 ms have passed (7 × 24 × 3600 ×
     * 1000). Times are the low 32 bits of currentTimeMillis. The int difference matches the real
     * elapsed time only below 2^31 ms, about 24.8 days.
     */
    public Boolean isTimeNotifCallTo(){
		// if we already show this message we only show it once per week
    	Integer vLastNotif = getSharedPreferences(CalendarAccess.ALL_APP_INFO, MODE_PRIVATE).getInt("last_callto_notif", -1);
    	Integer vNow= (int) System.currentTimeMillis();
    	//Return true if last notif is older than a week 
    	return (vLastNotif != -1 && (vNow - vLastNotif)<=604800000)? false : true;
     }
        
    /**
     * Stores the same truncated int time that isTimeNotifCallTo reads back.
     */
    public void memoriseNotifCallTo(){
		
		SharedPreferences lSettings = getSharedPreferences(CalendarAccess.ALL_APP_INFO, MODE_PRIVATE);
        //We memorise the next time we can show this type of notification
        SharedPreferences.Editor lEditor = lSettings.edit();
        
    	//putIn the memory the system time
        Integer vNow= (int) System.currentTimeMillis();
    	
    	lEditor.putInt("last_callto_notif", vNow);
        lEditor.commit();
	}


}
