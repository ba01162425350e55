package com.evdeno.Billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.evdeno.Poker.TenPointHalf.R;

import java.util.Locale;

// For communication between purchase observer and scene helper.
public final class CustomPurchaseObserver extends PurchaseObserver {
	/**
	 * Scene whose billing service and updatePurchaseState are used.
	 */
	private BillingScene billing;
	/**
	 * Package-visible so UrlClickListener can start the help activity from it.
	 */
	Activity activity;

	public CustomPurchaseObserver(final Activity activity,
			final Handler handler, final BillingScene billing) {
		super(activity, handler);
		this.activity = activity;
		this.billing = billing;
	}

	/**
	 * Shows an error dialog that contains the learn more help page associated
	 * with the error.
	 * 
	 * @param titleId
	 *            a resource id for the string to use for the title of the
	 *            dialog
	 * @param messageId
	 *            a resource id for the string to use for the body of the dialog
	 */
	final void showErrorDialog(final int titleId, final int messageId) {
		String helpUrl = this.activity.getString(R.string.help_url);
		// Fill in the language and region placeholders of the help url.
		if (helpUrl.contains("%lang%") || helpUrl.contains("%region%")) {
			final Locale locale = Locale.getDefault();
			// With a default locale of en_US, "%lang%" becomes "en" and "%region%" becomes "us".
			helpUrl = helpUrl.replace("%lang%", locale.getLanguage()
					.toLowerCase());
			helpUrl = helpUrl.replace("%region%", locale.getCountry()
					.toLowerCase());
		}
		Log.i("ACustomPurchaseObserver", helpUrl);
		final Uri helpUri = Uri.parse(helpUrl);

		final AlertDialog.Builder builder = new AlertDialog.Builder(
				this.activity);
		// Not cancelable, so the dialog closes only through a button. OK just dismisses, and
		// "learn more" opens helpUri.
		builder.setTitle(titleId)
				.setIcon(android.R.drawable.stat_sys_warning)
				.setMessage(messageId)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, null)
				.setNegativeButton(R.string.learn_more,
						new UrlClickListener(this, helpUri));
		builder.create().show();
	}

	/**
	 * This is called when a purchase request has returned with its result
	 * code.
	 * 
	 * @param request
	 *            the request that has been completed
	 * @param responseCode
	 *            the result for the purchase request
	 */
	@Override
	public final void onRequestResult(final BillingRequest request,
			final ResponseCode responseCode) {
		Log.d("ACustomPurchaseObserver", request.requestId + ": " + responseCode);
		if (responseCode == ResponseCode.RESULT_OK) {
			Log.i("ACustomPurchaseObserver", "purchase was successfully sent to server");
		} else if (responseCode == ResponseCode.RESULT_USER_CANCELED) {
			Log.i("ACustomPurchaseObserver", "user canceled purchase");
		} else {
			Log.i("ACustomPurchaseObserver", "purchase failed");
		}
		// Purchase state is refreshed after every result, including cancel and failure.
		this.billing.updatePurchaseState();
	}

	/**
	 * This is called when the purchase state of an item changes. It only logs
	 * the item ID and its state.
	 * 
	 * @param purchaseState
	 *            the purchase state of the (possibly purchased) item
	 * @param itemId
	 *            the id of the item whose state changed
	 */
	@Override
	public final void onPurchaseStateChanged(
			final PurchaseState purchaseState, final String itemId) {
		// Only logs. No chips or unlock change happens here.
		Log.i("ACustomPurchaseObserver", "onPurchaseStateChange() itemId: " + itemId + " "
				+ purchaseState);

	}

	/**
	 * This is called when a restore transactions request has returned with
	 * its result code.
	 * 
	 * @param responseCode
	 *            the result for the restore transactions request
	 */
	@Override
	public final void onRestoreResponse(final ResponseCode responseCode) {
		if (responseCode == ResponseCode.RESULT_OK) {
			Log.d("ACustomPurchaseObserver", "completed RestoreTransactions request");
			// Update the shared preferences so that we don't perform a
			// RestoreTransactions again.
			final SharedPreferences prefs = this.activity.getPreferences(0);
			final SharedPreferences.Editor edit = prefs.edit();
			// onBillingSupported reads this same key. Once it is true, no further restore is
			// started.
			edit.putBoolean("db_initialized", true);
			// commit writes synchronously before returning.
			edit.commit();
		} else {
			// The flag stays unset, so the next supported check requests a restore again.
			Log.d("ACustomPurchaseObserver", "RestoreTransactions error: " + responseCode);
		}
	}

	/**
	 * This is called when an in-app billing supported request completes.
	 */
	@Override
	public final void onBillingSupported(final boolean supported) {
		Log.i("ACustomPurchaseObserver", "supported: " + supported);
		if (supported) {
			// Mode 0 opens the same activity-private preferences that onRestoreResponse writes.
			final SharedPreferences prefs = this.activity.getPreferences(0);
			// Check to see if we need to restore any transactions.
			if (!prefs.getBoolean("db_initialized", false)) {
				// Runs on every supported check until a restore has returned RESULT_OK.
				new RestoreTransactionsRequest(this.billing.billing).runRequest();
				Toast.makeText(this.activity, R.string.restoring_transactions,
						Toast.LENGTH_LONG).show();
			}
		} else {
			// Also reached when the service reports that billing is unsupported.
			this.showErrorDialog(R.string.billing_not_supported_title,
					R.string.billing_not_supported_message);
		}
	}
}
