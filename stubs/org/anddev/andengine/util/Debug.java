// Stand-in for AndEngine GLES1 (not the real engine): logging helpers over android.util.Log.
package org.anddev.andengine.util;

import android.util.Log;

public final class Debug {
	private static final String TAG = "AndEngine";

	private Debug() {
	}

	public static void d(final String message) {
		Log.d(TAG, message);
	}

	public static void e(final Throwable throwable) {
		Log.e(TAG, String.valueOf(throwable), throwable);
	}

	public static void e(final String message, final Throwable throwable) {
		Log.e(TAG, message, throwable);
	}
}
