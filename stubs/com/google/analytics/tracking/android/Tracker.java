/*
 * Stand-in for the analytics service's tracker (stubs/): logs each view and transaction it is
 * given and sends nothing.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	private static final String TAG = "Analytics";
	private final String mAccount;

	Tracker(String pAccount) {
		mAccount = pAccount;
	}

	public void sendView(String pScreen) {
		Log.i(TAG, mAccount + " view " + pScreen);
	}

	public void sendTransaction(Transaction pTransaction) {
		Log.i(TAG, mAccount + " transaction " + pTransaction);
	}
}
