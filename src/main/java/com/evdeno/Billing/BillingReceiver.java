/*
 * Passes the market's billing broadcasts on to a BillingService and drops every other action. A
 * broadcast goes straight into handleCommand of the live instance when getLiveInstance finds one
 * for this application. Otherwise the action and extras are copied into an intent that starts the
 * service, and onStartCommand handles it.
 */
package com.evdeno.Billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * @class BillingReceiver receives the market's broadcasts (RESPONSE_CODE,
 *        IN_APP_NOTIFY, PURCHASE_STATE_CHANGED) and hands them to the
 *        BillingService: to the live one (the one BillingScene made) when there
 *        is one, else to a BillingService the framework starts.
 */
public class BillingReceiver extends BroadcastReceiver {
	private static final String TAG = "BillingReceiver";

	@Override
	public void onReceive(final Context context, final Intent intent) {
		final String action = intent.getAction();
		if (!BillingService.ACTION_RESPONSE_CODE.equals(action)
				&& !BillingService.ACTION_NOTIFY.equals(action)
				&& !BillingService.ACTION_PURCHASE_STATE_CHANGED.equals(action)) {
			Log.w(TAG, "unexpected action: " + action);
			return;
		}
		// Passing the receiver's context lets getLiveInstance reject an instance that belongs to
		// another application object.
		final BillingService live = BillingService.getLiveInstance(context);
		if (live != null) {
			// Start id -1 marks a command the framework did not start, so sending its requests
			// never makes runPendingRequests call stopSelf.
			live.handleCommand(intent, -1);
			return;
		}
		// The new intent names BillingService and keeps the same action and extras, so
		// handleCommand reads it exactly as it reads the broadcast.
		final Intent command = new Intent(action);
		command.setClass(context, BillingService.class);
		if (intent.getExtras() != null) {
			command.putExtras(intent.getExtras());
		}
		try {
			context.startService(command);
		} catch (RuntimeException e) {
			// e.g. IllegalStateException: background start not allowed.
			Log.e(TAG, "could not start BillingService for " + action, e);
		}
	}
}
