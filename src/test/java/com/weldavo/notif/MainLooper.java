package com.weldavo.notif;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * AQuery downloads on its own thread and answers on the main looper: runs the main looper until
 * the answer has come, within a time bound.
 */
public class MainLooper {

	public static void idleUntil(BooleanSupplier pDone) throws InterruptedException {
		long lEnd = System.currentTimeMillis() + 20000;
		while (!pDone.getAsBoolean() && System.currentTimeMillis() < lEnd) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("no answer in time", pDone.getAsBoolean());
	}
}
