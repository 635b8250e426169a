/*
 * Stand-in for the analytics service's entry point (stubs/): hands out a logging Tracker for an
 * account.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
	private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context pContext) {
		return INSTANCE;
	}

	public Tracker getTracker(String pAccount) {
		return new Tracker(pAccount);
	}
}
