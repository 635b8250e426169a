/*
 * Robolectric tests for the purchase prompt and the purchase screen. The setup creates
 * BillingService from the intent the screen started, which hands the service to BillingHelper. The
 * service in this build posts its replies: a purchase comes back as that item cancelled, and a
 * restore comes back empty. Each click idles the main looper so that both the reply and
 * BillingHelper's completed message run before the checks.
 */
package com.garbevan.megawallpaper.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.garbevan.megawallpaper.galaxy1.MainTabActivity;
import com.garbevan.megawallpaper.galaxy1.PurchaseActivity;
import com.garbevan.megawallpaper.galaxy1.PurchaseShowAlert;
import com.garbevan.megawallpaper.galaxy1.R;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Purchase prompt and purchase screen, with the store's stand-in that answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private PurchaseActivity mActivity;

	@Before
	public void openPurchaseScreen() {
		// setup() runs create, start and resume, and the screen starts the billing service on the
		// way.
		mActivity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
		// The screen starts the store's service; Android would create it
		Robolectric.buildService(BillingService.class, shadowOf(mActivity).getNextStartedService()).create();
	}

	private void click(int pId) {
		mActivity.findViewById(pId).performClick();
		// Drains the looper: first the service's posted reply, then the handler message that
		// purchaseStateChanged sends.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * An unpaid ending hides the progress bar and the reply text, writes no premium key at all,
	 * keeps the screen open and starts nothing.
	 */
	private void assertUnpaidEnd() {
		assertEquals(View.GONE, mActivity.findViewById(R.id.purchaseProgressBar).getVisibility());
		assertEquals(View.GONE, mActivity.findViewById(R.id.purchaseReplyText).getVisibility());
		SharedPreferences lSettings = mActivity.getSharedPreferences(mActivity.getString(R.string.app_pref_allinfo), Context.MODE_PRIVATE);
		assertFalse(lSettings.contains(mActivity.getString(R.string.app_pref_ispremium)));
		assertFalse(mActivity.isFinishing());
		assertNull(shadowOf(mActivity).getNextStartedActivity());
	}

	@Test
	public void buyWithTheStoreStandInEndsUnpaid() {
		click(R.id.purchaseButton);
		// The reply list holds one cancelled item, so latestPurchase is that item and is not
		// purchased.
		assertFalse(BillingHelper.latestPurchase.isPurchased());
		assertUnpaidEnd();
	}

	@Test
	public void restoreWithTheStoreStandInFindsNothing() {
		click(R.id.purchaseInformationButton);
		// A restore replies with an empty list. AllPurchases becomes empty and latestPurchase is
		// left as it was.
		assertTrue(BillingHelper.AllPurchases.isEmpty());
		assertUnpaidEnd();
	}

	@Test
	public void paidReplyGrantsPremiumAndReturnsToMainScreen() {
		click(R.id.purchaseButton);
		// Delivers a paid reply directly, as the store would, for the configured item id. The idle
		// then runs the handler message it sends.
		BillingHelper.purchaseStateChanged(Collections.singletonList(
				new BillingSecurity.VerifiedPurchase(mActivity.getString(R.string.purchase_item_id), BillingSecurity.PurchaseState.PURCHASED)));
		shadowOf(Looper.getMainLooper()).idle();

		SharedPreferences lSettings = mActivity.getSharedPreferences(mActivity.getString(R.string.app_pref_allinfo), Context.MODE_PRIVATE);
		assertTrue(lSettings.getBoolean(mActivity.getString(R.string.app_pref_ispremium), false));
		assertEquals(mActivity.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast());
		// A paid purchase stores premium, shows the success toast and returns to the tab screen.
		assertEquals(MainTabActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void cancelReturnsToMainScreen() {
		// Cancel needs no store reply; it goes straight back to the main screen.
		click(R.id.purchaseButtonCancel);
		assertEquals(MainTabActivity.class.getName(), shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void promptYesOpensPurchaseScreenAndNoOnlyCloses() {
		PurchaseShowAlert lPrompt = Robolectric.buildActivity(PurchaseShowAlert.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Yes opens the purchase screen and closes the prompt. No only closes it.
		assertEquals(PurchaseActivity.class.getName(), shadowOf(lPrompt).getNextStartedActivity().getComponent().getClassName());
		assertTrue(lPrompt.isFinishing());

		lPrompt = Robolectric.buildActivity(PurchaseShowAlert.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(lPrompt).getNextStartedActivity());
		assertTrue(lPrompt.isFinishing());
	}
}
