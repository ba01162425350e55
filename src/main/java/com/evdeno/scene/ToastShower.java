/*
 * Shows toasts from any thread by posting a ShortToastTask or LongToastTask to the activity's UI
 * thread; those tasks read the activity field back.
 */
package com.evdeno.scene;

import android.app.Activity;

public final class ToastShower {
	
	public ToastShower(final Activity activity) {
		this.activity = activity;
	}
	
	public final void showShortToast(final String message) {
		activity.runOnUiThread(new ShortToastTask(this, message));
	}
	
	public final void showLongToast(final String message) {
		activity.runOnUiThread(new LongToastTask(this, message));
	}
	
	Activity activity;
}
