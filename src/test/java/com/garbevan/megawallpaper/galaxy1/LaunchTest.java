/*
 * Robolectric tests that follow the app's start. The splash screen is timed against the looper's
 * clock. The tab screen's two tabs are checked with and without the launch flag. Each launch is
 * traced through the rotating prompt and the services it starts. The install tab is followed
 * through OpenWallpaper to the wallpaper chooser, a more-tab row to its browser link, and the
 * reminder service through its notification.
 */
package com.garbevan.megawallpaper.galaxy1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.weldavo.notif.AppNotifService;
import com.weldavo.notif.MainLooper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;

/**
 * Launch, main screen, install tab, more tab and reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/**
	 * Robolectric's application for this test. Its preferences and queues of started intents
	 * persist between calls within one test, so repeated launch() calls see the prompt counter
	 * grow.
	 */
	private final Application mApp = RuntimeEnvironment.getApplication();

	private static String className(Intent pIntent) {
		return pIntent.getComponent().getClassName();
	}

	/**
	 * Runs MainTabActivity with islaunch set through create, start and resume. It then takes the
	 * first activity the application recorded as started; the tests expect this to be the prompt
	 * that showPrompt opened.
	 */
	private Intent launch() {
		Intent lIntent = new Intent(mApp, MainTabActivity.class).putExtra("islaunch", true);
		Robolectric.buildActivity(MainTabActivity.class, lIntent).setup();
		return shadowOf(mApp).getNextStartedActivity();
	}

	@Test
	public void splashOpensMainScreenWithLaunchFlagAfterTwoSeconds() {
		SplashActivity lSplash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// At 1900 ms nothing has been started yet. The next 100 ms bring the total to exactly 2000
		// ms, when the main screen must be started and the splash screen must finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(lSplash).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent lMain = shadowOf(lSplash).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), className(lMain));
		assertTrue(lMain.getBooleanExtra("islaunch", false));
		assertTrue(lSplash.isFinishing());
	}

	@Test
	public void mainScreenShowsTwoTabsAndStartsNothingWithoutLaunchFlag() {
		// Without the islaunch extra, onCreate only adds the tabs, so the application's activity
		// and service queues must stay empty.
		TabHost lTabHost = Robolectric.buildActivity(MainTabActivity.class).setup().get().getTabHost();

		ShadowTabSpec lInstall = shadowOf(shadowOf(lTabHost).getSpecByTag("install"));
		assertEquals("Install", lInstall.getIndicatorLabel());
		// getCreatedFromResId shows which drawable resource built the tab icon, so a swapped icon
		// fails here.
		assertEquals(R.drawable.tab_picto_help, shadowOf(lInstall.getIndicatorIcon()).getCreatedFromResId());
		assertEquals(SubActivityInstall.class.getName(), className(lInstall.getContentAsIntent()));
		ShadowTabSpec lMore = shadowOf(shadowOf(lTabHost).getSpecByTag("more"));
		assertEquals("More", lMore.getIndicatorLabel());
		assertEquals(R.drawable.tab_picto_more, shadowOf(lMore.getIndicatorIcon()).getCreatedFromResId());
		assertEquals(SubActivityLib.class.getName(), className(lMore.getContentAsIntent()));

		assertNull(shadowOf(mApp).getNextStartedActivity());
		assertNull(shadowOf(mApp).getNextStartedService());
	}

	@Test
	public void launchStartsReminderAndCalendarAndPromptsInTurn() throws Exception {
		// Traces the stored counter through four launches. Index 0 is even, so the share prompt
		// opens and the index becomes 1. Index 1 is odd and the user is not premium, so the
		// purchase prompt opens. Index 2 gives share. Index 3 is odd, but premium is then set, so
		// it gives share again.
		assertEquals(ShareShowAlert.class.getName(), className(launch()));
		ShadowApplication lApp = shadowOf(mApp);
		// StillHereNotif comes straight from startService in onCreate, so it is the first service
		// in the queue.
		assertEquals(StillHereNotif.class.getName(), className(lApp.getNextStartedService()));
		// InitAlarmNotif starts the calendar service once its download has failed
		MainLooper.idleUntil(() -> lApp.peekNextStartedService() != null);
		// The wait above only peeked, so the calendar service's intent is still queued and is
		// taken here.
		assertEquals(AppNotifService.class.getName(), className(lApp.getNextStartedService()));

		assertEquals(PurchaseShowAlert.class.getName(), className(launch()));
		assertEquals(ShareShowAlert.class.getName(), className(launch()));

		// Once premium, the share prompt shows in the purchase prompt's turn
		mApp.getSharedPreferences(mApp.getString(R.string.app_pref_allinfo), Context.MODE_PRIVATE).edit()
				.putBoolean(mApp.getString(R.string.app_pref_ispremium), true).commit();
		// commit writes the premium flag synchronously, so the next showPrompt reads it.
		assertEquals(ShareShowAlert.class.getName(), className(launch()));
	}

	@Test
	public void installContinueOpensWallpaperChooserThroughOpenWallpaper() {
		SubActivityInstall lInstall = Robolectric.buildActivity(SubActivityInstall.class).setup().get();
		String lText = ((TextView) lInstall.findViewById(R.id.settingsTextViewInstall)).getText().toString();
		// The install text must start with the app name from resources; the message argument
		// prints the actual text if it does not.
		assertTrue(lText, lText.startsWith("To use " + mApp.getString(R.string.app_name) + ", "));

		lInstall.findViewById(R.id.settingsButtonInstall).performClick();
		Intent lService = shadowOf(lInstall).getNextStartedService();
		assertEquals(OpenWallpaper.class.getName(), className(lService));
		assertTrue(lInstall.isFinishing());

		// Robolectric only records started services. Building one from the queued intent runs
		// OpenWallpaper.onCreate, which opens the chooser and stops itself.
		OpenWallpaper lOpenWallpaper = Robolectric.buildService(OpenWallpaper.class, lService).create().get();
		Intent lChooser = shadowOf(mApp).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, lChooser.getAction());
		// Requires the new-task flag, which is needed because the chooser is started from a
		// service context.
		assertTrue((lChooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(shadowOf(lOpenWallpaper).isStoppedBySelf());
	}

	@Test
	public void moreRowOpensBrowserOnTheAppLink() {
		SubActivityLib lLib = Robolectric.buildActivity(SubActivityLib.class).setup().get();
		LinearLayout lList = (LinearLayout) lLib.findViewById(R.id.listAppLayout);
		// The more tab must list exactly one row, built from the app list, with the expected
		// title.
		assertEquals(1, lList.getChildCount());
		assertEquals("Interactive Ecards", ((TextView) lList.getChildAt(0).findViewById(R.id.item_title)).getText().toString());

		lList.getChildAt(0).performClick();
		// A row click must open ACTION_VIEW on that row's full link, with its query parameters.
		Intent lBrowser = shadowOf(lLib).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, lBrowser.getAction());
		assertEquals("http://smarturl.example/1033/WallPaperHD/Wrap/?id=EE5E5CC4-473E-402D-B501-D50B1B8F8EC1&RefId=8", lBrowser.getDataString());
	}

	@Test
	public void reminderPostsNotificationTwoOnlyWhileWallpaperUnused() {
		NotificationManager lManager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
		// Flags 0 and start id 1. The first run posts notification id 2, whose tap reopens
		// SplashActivity.
		Robolectric.buildService(StillHereNotif.class).create().startCommand(0, 1);
		Notification lNotification = shadowOf(lManager).getNotification(2);
		assertEquals(mApp.getString(R.string.stillhere_notif_title), shadowOf(lNotification).getContentTitle().toString());
		assertEquals(SplashActivity.class.getName(), className(shadowOf(lNotification.contentIntent).getSavedIntent()));

		lManager.cancelAll();
		// The used flag's key is the isused string, an underscore and the wallpaper name. Once it
		// is true, a second run must post nothing.
		mApp.getSharedPreferences(mApp.getString(R.string.app_pref_allinfo), Context.MODE_PRIVATE).edit()
				.putBoolean(mApp.getString(R.string.app_pref_isused) + "_" + mApp.getString(R.string.wallpaper_name), true).commit();
		Robolectric.buildService(StillHereNotif.class).create().startCommand(0, 2);
		assertEquals(0, shadowOf(lManager).size());
	}
}
