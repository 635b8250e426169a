/*
 * Stand-in for the usage-tracking service (stubs/): the service is not reachable here. The GUID
 * is made once and kept in preferences; the usage request is only logged with it.
 */
package com.weldavo.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class TrackingReceiver {
	private static final String TAG = "TrackingReceiver";
	private static final String PREFS = "TrackingInfo";
	private static final String KEY_GUID = "guid";

	public static synchronized String getGuid(Context pContext) {
		SharedPreferences lSettings = pContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String lGuid = lSettings.getString(KEY_GUID, null);
		if (lGuid == null) {
			lGuid = UUID.randomUUID().toString().toUpperCase();
			lSettings.edit().putString(KEY_GUID, lGuid).commit();
		}
		return lGuid;
	}

	public static void makeUsageRequest(Context pContext) {
		Log.i(TAG, "usage request for " + getGuid(pContext));
	}
}
