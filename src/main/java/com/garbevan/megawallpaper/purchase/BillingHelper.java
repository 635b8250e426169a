package com.garbevan.megawallpaper.purchase;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the purchase screen's requests to the store through BillingService. The store's reply sets
 * latestPurchase and AllPurchases, then the completed handler gets a message on the main thread.
 */
public class BillingHelper {
	private static final String TAG = "BillingHelper";

	private static BillingService mService;
	private static Handler mCompletedHandler;

	// The purchase that the last reply carried
	public static BillingSecurity.VerifiedPurchase latestPurchase;
	// Every purchase that the last reply carried, such as what a restore returned
	public static List<BillingSecurity.VerifiedPurchase> AllPurchases = new ArrayList<BillingSecurity.VerifiedPurchase>();

	// Called by BillingService once it runs, before any request can be sent
	static void instantiateHelper(BillingService pService) {
		mService = pService;
	}

	public static void setCompletedHandler(Handler pHandler) {
		mCompletedHandler = pHandler;
	}

	public static void requestPurchase(Context pActivityContext, String pItemId) {
		Log.i(TAG, "requestPurchase() " + pItemId);
		mService.requestPurchase(pItemId);
	}

	public static void restoreTransactionInformation(Long pNonce) {
		Log.i(TAG, "restoreTransactionInformation() " + pNonce);
		mService.restoreTransactions(pNonce);
	}

	// The store's reply, on the main thread
	static void purchaseStateChanged(List<BillingSecurity.VerifiedPurchase> pPurchases) {
		AllPurchases = pPurchases;
		if (!pPurchases.isEmpty()) {
			latestPurchase = pPurchases.get(pPurchases.size() - 1);
		}
		mCompletedHandler.sendEmptyMessage(0);
	}
}
