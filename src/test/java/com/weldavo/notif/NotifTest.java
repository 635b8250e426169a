/*
 * Robolectric tests for the calendar notification service, its alarm scheduling and the calendar
 * and cache rules under them. The calendar XML is built for today, so today's event matches
 * whatever day the test runs. The download is expected to fail here, so the tests seed the cache
 * first. Each service run waits on the main looper until the download's answer has been handled.
 */
package com.weldavo.notif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * Calendar notification, boot and launch scheduling, and the calendar rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifTest {
	/**
	 * Each test gets a fresh application, so the preferences, cache and notifications start empty.
	 */
	private final Application mApp = RuntimeEnvironment.getApplication();
	private final NotificationManager mNotifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * Calendar.MONTH counts from 0, hence the +1. For example, March gives <month>3</month>.
	 */
	private static String today() {
		Calendar c = Calendar.getInstance();
		return "<day>" + c.get(Calendar.DAY_OF_MONTH) + "</day><month>" + (c.get(Calendar.MONTH) + 1) + "</month><year>" + c.get(Calendar.YEAR) + "</year>";
	}

	// Today's event "party" with a French title and an English message, and an older event
	private static String calendar() {
		// Two events: today's party and one in 2001 that never matches. Party's title has English
		// and French, its message only English. The third translation names no event.
		return "<notifs>"
				+ "<notif_date><name>party</name><url>http://event.example/party</url>" + today() + "</notif_date>"
				+ "<notif_date><name>old</name><url>http://event.example/old</url><day>1</day><month>1</month><year>2001</year></notif_date>"
				+ "<notif_translation><id>party_notiftitle</id><en>Party tonight</en><fr>Fête ce soir</fr></notif_translation>"
				+ "<notif_translation><id>party_notifmessage</id><en>Join us</en></notif_translation>"
				+ "<notif_translation><id>unknown_notiftitle</id><en>Nobody</en></notif_translation>"
				+ "</notifs>";
	}

	// Starts the service as the alarm would, and waits for its (failed) download's answer
	private void runService() throws InterruptedException {
		// Flags 0 and start id 1, as the alarm's start would send.
		final AppNotifService lService = Robolectric.buildService(AppNotifService.class).create().startCommand(0, 1).get();
		// The test takes vCurrentDate leaving "default" as the sign that the download's answer was
		// handled.
		MainLooper.idleUntil(() -> !"default".equals(lService.vCalendarAccess.vCurrentDate));
	}

	private void assertAlarmForNotifService() {
		// The alarm must wake the device in real time, repeat every half hour and start
		// AppNotifService.
		ScheduledAlarm lAlarm = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, lAlarm.getType());
		assertEquals(AlarmManager.INTERVAL_HALF_HOUR, lAlarm.getIntervalMs());
		assertEquals(AppNotifService.class.getName(), shadowOf(lAlarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void serviceNotifiesTodaysEventOnceFromTheCache() throws Exception {
		CachingData.writeData("data_notif", calendar(), mApp);
		runService();

		// Notification id 1 carries the English texts, and its tap opens the event's link.
		Notification lNotification = shadowOf(mNotifications).getNotification(1);
		assertEquals("Party tonight", shadowOf(lNotification).getContentTitle().toString());
		assertEquals("Join us", shadowOf(lNotification).getContentText().toString());
		assertEquals("http://event.example/party", shadowOf(lNotification.contentIntent).getSavedIntent().getDataString());
		// The last notified event's name is kept in AppInfo. A second run on the same day finds
		// party already shown and posts nothing.
		assertEquals("party", mApp.getSharedPreferences("AppInfo", 0).getString("IDLastNotif", ""));

		mNotifications.cancelAll();
		runService();
		assertEquals(0, shadowOf(mNotifications).size());
	}

	@Test
	public void serviceNotifiesNothingWhenTurnedOffOrWithoutCache() throws Exception {
		// With no cache and a failed download there is nothing to notify.
		runService();
		assertEquals(0, shadowOf(mNotifications).size());

		CachingData.writeData("data_notif", calendar(), mApp);
		// A stored notif flag of false turns notifications off even with a cached event.
		mApp.getSharedPreferences("AppInfo", 0).edit().putBoolean("notif", false).commit();
		runService();
		assertEquals(0, shadowOf(mNotifications).size());
	}

	@Test
	public void bootSetsAlarmAndStartsServiceOtherBroadcastsOnlySetAlarm() {
		// The boot broadcast reaches the registered receiver. It must both set the alarm and start
		// the service at once.
		mApp.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertAlarmForNotifService();
		assertEquals(AppNotifService.class.getName(), shadowOf(mApp).getNextStartedService().getComponent().getClassName());

		// Any other broadcast only sets the alarm again and starts no service.
		new CallOnRebootNotif().onReceive(mApp, new Intent(Intent.ACTION_TIME_CHANGED));
		assertAlarmForNotifService();
		assertNull(shadowOf(mApp).getNextStartedService());
	}

	@Test
	public void launchSchedulingSetsAlarmAndStartsServiceAfterDownload() throws Exception {
		// The service is started only after the download answers, hence the wait.
		new InitAlarmNotif(mApp);
		MainLooper.idleUntil(() -> shadowOf(mApp).peekNextStartedService() != null);
		assertEquals(AppNotifService.class.getName(), shadowOf(mApp).getNextStartedService().getComponent().getClassName());
		assertAlarmForNotifService();
	}

	@Test
	public void calendarFindsTodaysEventAndFallsBackToDefaults() throws Exception {
		CalendarAccess lCalendar = new CalendarAccess(mApp);
		// Before fillData there is no current event, and getText returns the caller's fallback.
		assertFalse(lCalendar.initCurrentEvent());
		assertEquals("default title", lCalendar.getText("notiftitle", "default title"));

		lCalendar.fillData(calendar());
		// Events are keyed by name, giving party and old.
		assertEquals(2, lCalendar.MapDataEventByName.size());
		assertTrue(lCalendar.initCurrentEvent());
		assertEquals("party", lCalendar.getNameEvent());
		assertEquals("http://event.example/party", lCalendar.getUrlEvent());
		assertEquals("Party tonight", lCalendar.getText("notiftitle", "default title"));
		// A field with no translation entry gives the fallback.
		assertEquals("default", lCalendar.getText("nofield", "default"));

		RuntimeEnvironment.setQualifiers("fr");
		// With the French locale the French title is used. The message has no French text and gets
		// the fallback, not the English text.
		assertEquals("Fête ce soir", lCalendar.getText("notiftitle", "default title"));
		assertEquals("default message", lCalendar.getText("notifmessage", "default message"));
	}

	@Test
	public void cacheKeepsLastGoodCopyAndAgesAfterTwoDays() throws Exception {
		CalendarAccess lCalendar = new CalendarAccess(mApp);
		// An empty cache reads as an empty string, and isCache is false.
		assertEquals("", lCalendar.useCache());
		assertFalse(CachingData.isCache("data_notif", mApp));

		lCalendar.fillData("<notifs/>");
		lCalendar.putInCache("<notifs/>");
		// Writing an empty string does not replace the cached copy.
		lCalendar.putInCache("");
		assertEquals("<notifs/>", lCalendar.useCache());

		// A download that is not calendar XML leaves the last good copy in place
		CalendarAccess lBadDownload = new CalendarAccess(mApp);
		// Text that is not calendar XML is not cached either, so the earlier copy is still read.
		lBadDownload.fillData("Service unavailable");
		lBadDownload.putInCache("Service unavailable");
		assertEquals("<notifs/>", lCalendar.useCache());
		assertTrue(CachingData.isCache("data_notif", mApp));

		// The cast keeps only the low 32 bits of the millisecond time from three days back. With
		// that value stored as the entry's time, isCache reports no cache.
		int lThreeDaysAgo = (int) (System.currentTimeMillis() - 3L * 24 * 3600 * 1000);
		mApp.getSharedPreferences(CachingData.CACHE_INFO, 0).edit().putInt("data_notif", lThreeDaysAgo).commit();
		assertFalse(CachingData.isCache("data_notif", mApp));
	}
}
