/*
 * A Runnable that ToastShower posts to the UI thread; it shows the message as a short toast on the
 * shower's activity.
 */
package com.evdeno.scene;

import android.widget.Toast;

final class ShortToastTask implements Runnable {
	
	ShortToastTask(final ToastShower shower, final String message) {
		this.shower = shower;
		this.message = message;
	}
	
	@Override
	public final void run() {
		Toast.makeText(this.shower.activity, this.message,
				Toast.LENGTH_SHORT).show();
	}
	
	private ToastShower shower;
	
	private String message;
}
