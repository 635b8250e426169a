package com.weldavo.notif;

import android.content.Context;

/**
 * Tells the country of the device's locale.
 */
public class LocalizationManager {
	private Context vContext;

	public LocalizationManager(Context pContext) {
		vContext = pContext;
	}

	public String getCountry() {
		return vContext.getResources().getConfiguration().locale.getCountry();
	}
}
