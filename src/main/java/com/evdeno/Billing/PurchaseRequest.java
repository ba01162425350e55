/*
 * Sends REQUEST_PURCHASE for one item and starts, through ResponseHandler, the checkout
 * PendingIntent the market returns. It later forwards the RESPONSE_CODE that BillingService
 * matches to its request id. It is created with start id -1, so it never leads to stopSelf.
 */
package com.evdeno.Billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

/**
 * @class PurchaseRequest asks the market to buy one item. The market's
 *        checkout (PURCHASE_INTENT) is started through ResponseHandler, and the
 *        request's later response code is forwarded to the observer.
 */
final class PurchaseRequest extends BillingRequest {
	private final String productId;
	/** Sent under DEVELOPER_PAYLOAD when not null. */
	private final String developerPayload;

	PurchaseRequest(final BillingService s, final String productId,
			final String developerPayload) {
		super(s, -1);
		this.productId = productId;
		this.developerPayload = developerPayload;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected final long sendRequest() throws RemoteException {
		final Bundle request = makeRequestBundle("REQUEST_PURCHASE");
		request.putString("ITEM_ID", this.productId);
		if (this.developerPayload != null) {
			request.putString("DEVELOPER_PAYLOAD", this.developerPayload);
		}
		final Bundle response = BillingService.service.sendBillingRequest(request);
		logResponseCode("requestPurchase", response);
		final PendingIntent pendingIntent = response.getParcelable("PURCHASE_INTENT");
		// With no PURCHASE_INTENT, no checkout starts and -1 is returned: the request counts as
		// sent but is not registered for a response code.
		if (pendingIntent == null) {
			Log.e("PurchaseRequest", "no PURCHASE_INTENT for " + this.productId);
			return BillingConstants.DEFAULT_REQUEST_ID;
		}
		// An empty Intent is the fill-in intent given with the PendingIntent.
		ResponseHandler.startPendingIntent(pendingIntent, new Intent());
		return response.getLong("REQUEST_ID", BillingConstants.DEFAULT_REQUEST_ID);
	}

	@Override
	protected final void responseCodeReceived(final ResponseCode responseCode) {
		ResponseHandler.forwardRequestResult(this, responseCode);
	}
}
