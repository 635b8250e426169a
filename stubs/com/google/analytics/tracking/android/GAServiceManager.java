/*
 * Stand-in for the analytics service's dispatcher (stubs/): the analytics service is not part of
 * this project and is not reachable here. Hits are only logged by Tracker, so there is nothing
 * to dispatch.
 */
package com.google.analytics.tracking.android;

public class GAServiceManager {
	private static final GAServiceManager INSTANCE = new GAServiceManager();

	public static GAServiceManager getInstance() {
		return INSTANCE;
	}

	public void dispatch() {
	}
}
