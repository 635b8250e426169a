/*
 * Robolectric tests for the search shortcut, the search service and the share prompt. They read
 * the intents each of these starts and check that each activity finishes after its one action. The
 * dialog buttons are clicked through the latest AlertDialog, and the main looper is idled so the
 * click handlers run.
 */
package com.garbevan.megawallpaper.galaxy1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Search shortcut, search service and share prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchShareTest {
	private final Application mApp = RuntimeEnvironment.getApplication();

	/**
	 * Opens SearchActivity and checks that it starts ACTION_VIEW in a new task and then finishes.
	 * It returns the page it opened so that callers can compare pages.
	 */
	private String openSearchShortcut() {
		SearchActivity lSearch = Robolectric.buildActivity(SearchActivity.class).setup().get();
		Intent lPage = shadowOf(lSearch).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, lPage.getAction());
		assertTrue((lPage.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(lSearch.isFinishing());
		return lPage.getDataString();
	}

	@Test
	public void searchShortcutOpensSearchPageWithKeptGuid() {
		Intent lLauncher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(mApp.getPackageName());
		List<ResolveInfo> lEntries = mApp.getPackageManager().queryIntentActivities(lLauncher, 0);
		// Two launcher entries are expected, the app itself and the search shortcut. The search
		// one is picked by name because the query's order is not fixed.
		assertEquals(2, lEntries.size());
		ResolveInfo lSearchEntry = lEntries.get(lEntries.get(0).activityInfo.name.endsWith("SearchActivity") ? 0 : 1);
		assertEquals(SearchActivity.class.getName(), lSearchEntry.activityInfo.name);
		assertEquals("Search", lSearchEntry.loadLabel(mApp.getPackageManager()).toString());
		assertEquals(R.drawable.iconesearchfinal2, lSearchEntry.activityInfo.icon);

		String lPage = openSearchShortcut();
		// The appId must be 36 uppercase hex digits or hyphens. The second open must give the same
		// page, so the id is kept between opens rather than regenerated.
		assertTrue(lPage, lPage.matches("http://m\\.search\\.weldavo\\.com/\\?appId=[0-9A-F-]{36}&ref=homepage"));
		assertEquals(lPage, openSearchShortcut());
	}

	@Test
	public void searchServiceOpensSearchPageAndStops() {
		SearchService lService = Robolectric.buildService(SearchService.class).create().get();
		Intent lPage = shadowOf(mApp).getNextStartedActivity();
		// Unlike the shortcut, the service builds the page from the tracking_sien_id string
		// resource.
		assertEquals("http://m.search.weldavo.com/?appId=" + mApp.getString(R.string.tracking_sien_id) + "&ref=homepage", lPage.getDataString());
		assertTrue(shadowOf(lService).isStoppedBySelf());
	}

	@Test
	public void sharePromptYesOpensChooserWithLinkAndNoOnlyCloses() {
		ShareShowAlert lPrompt = Robolectric.buildActivity(ShareShowAlert.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The idle runs what the click posted before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent lChooser = shadowOf(lPrompt).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, lChooser.getAction());
		Intent lSend = lChooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, lSend.getAction());
		assertEquals("text/plain", lSend.getType());
		// Yes must send plain text carrying the share link, wrapped in a chooser.
		assertEquals("http://smarturl.example/1033/WallPaperHD/Wrap/?id=0&RefId=8", lSend.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(lPrompt.isFinishing());

		lPrompt = Robolectric.buildActivity(ShareShowAlert.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// No must start nothing but still close the prompt.
		assertNull(shadowOf(lPrompt).getNextStartedActivity());
		assertTrue(lPrompt.isFinishing());
	}
}
