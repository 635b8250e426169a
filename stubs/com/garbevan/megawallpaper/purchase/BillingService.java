/*
 * Stand-in for the store's billing service (stubs/): the store is not part of this project and
 * is not reachable here. It always answers unpaid: a purchase request comes back, later, as that
 * item cancelled, and a restore comes back with no purchases.
 */
package com.garbevan.megawallpaper.purchase;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class BillingService extends Service {
	private Handler mHandler;

	@Override
	public void onCreate() {
		super.onCreate();
		mHandler = new Handler();
		BillingHelper.instantiateHelper(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	void requestPurchase(final String pProductId) {
		mHandler.post(new Runnable() {
			public void run() {
				List<BillingSecurity.VerifiedPurchase> lPurchases = new ArrayList<BillingSecurity.VerifiedPurchase>();
				lPurchases.add(new BillingSecurity.VerifiedPurchase(pProductId, BillingSecurity.PurchaseState.CANCELED));
				BillingHelper.purchaseStateChanged(lPurchases);
			}
		});
	}

	void restoreTransactions(long pNonce) {
		mHandler.post(new Runnable() {
			public void run() {
				BillingHelper.purchaseStateChanged(new ArrayList<BillingSecurity.VerifiedPurchase>());
			}
		});
	}
}
