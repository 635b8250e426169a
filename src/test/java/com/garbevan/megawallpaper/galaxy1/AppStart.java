package com.garbevan.megawallpaper.galaxy1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;

/**
 * The start: does the host's part and no more. It launches SplashActivity as the launcher would,
 * lets its 2 s pass, opens each activity that the app asks for, as Android would, and prints what
 * the user then sees. Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		Intent lIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity lActivity = Robolectric.buildActivity(SplashActivity.class, lIntent).setup().get();
		show(lActivity);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		while ((lIntent = shadowOf(lActivity).getNextStartedActivity()) != null && lIntent.getComponent() != null) {
			lActivity = Robolectric.buildActivity(activityClass(lIntent), lIntent).setup().get();
			show(lActivity);
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent pIntent) {
		try {
			return (Class<? extends Activity>) Class.forName(pIntent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void show(Activity pActivity) {
		System.out.println("== screen: " + pActivity.getClass().getSimpleName() + (pActivity.isFinishing() ? " (closed)" : ""));
		if (pActivity instanceof TabActivity) {
			// Robolectric records the tab specs but launches no tab content: the start opens the
			// current tab's activity itself, as the tab host would.
			ShadowTabHost lTabHost = shadowOf(((TabActivity) pActivity).getTabHost());
			for (String lTag : new String[] {"install", "more"}) {
				ShadowTabSpec lSpec = shadowOf(lTabHost.getSpecByTag(lTag));
				System.out.println("   tab: " + lSpec.getIndicatorLabel() + " -> " + lSpec.getContentAsIntent().getComponent().getShortClassName());
			}
			Intent lContent = shadowOf(lTabHost.getCurrentTabSpec()).getContentAsIntent();
			System.out.println("   current tab shows: " + texts(Robolectric.buildActivity(activityClass(lContent), lContent).setup().get().getWindow().getDecorView()));
		} else if (!pActivity.isFinishing()) {
			System.out.println("   shows: " + texts(pActivity.getWindow().getDecorView()));
		}
		AlertDialog lDialog = (AlertDialog) ShadowDialog.getLatestDialog();
		if (lDialog != null && lDialog.isShowing()) {
			System.out.println("   prompt: " + shadowOf(lDialog).getMessage() + " [" + lDialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
					+ "] [" + lDialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
			lDialog.dismiss();
		}
	}

	private static String texts(View pView) {
		if (pView.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (pView instanceof TextView) {
			return "\"" + ((TextView) pView).getText() + "\" ";
		}
		StringBuilder lTexts = new StringBuilder();
		if (pView instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				lTexts.append(texts(((ViewGroup) pView).getChildAt(i)));
			}
		}
		return lTexts.toString();
	}
}
