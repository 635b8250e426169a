/*
 * Stand-in for the analytics service's entry point (stubs/): hands out one logging Tracker per
 * account.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {
	private static GoogleAnalytics sInstance;
	private final Map<String, Tracker> mTrackers = new HashMap<String, Tracker>();

	public static synchronized GoogleAnalytics getInstance(Context pContext) {
		if (sInstance == null) {
			sInstance = new GoogleAnalytics();
		}
		return sInstance;
	}

	public synchronized Tracker getTracker(String pAccount) {
		Tracker lTracker = mTrackers.get(pAccount);
		if (lTracker == null) {
			lTracker = new Tracker(pAccount);
			mTrackers.put(pAccount, lTracker);
		}
		return lTracker;
	}
}
