/*
 * Sends GET_PURCHASE_INFORMATION for the notification ids of one IN_APP_NOTIFY, together with a
 * nonce that BillingService.purchaseStateChanged later checks and removes. The nonce is made only
 * when the request is actually sent, not when it is queued.
 */
package com.evdeno.Billing;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * @class GetPurchaseInformationRequest asks the market for the orders of the
 *        notifications it announced with IN_APP_NOTIFY. The answer comes as a
 *        PURCHASE_STATE_CHANGED broadcast carrying this request's nonce.
 */
final class GetPurchaseInformationRequest extends BillingRequest {
	/**
	 * Set on every send, so a request sent again after a failure carries a new nonce;
	 * onRemoteException has removed the old one.
	 */
	private long nonce;
	/** Sent unchanged under NOTIFY_IDS. */
	private final String[] notifyIds;

	GetPurchaseInformationRequest(final BillingService s, final int startId,
			final String[] notifyIds) {
		super(s, startId);
		this.notifyIds = notifyIds;
	}

	@Override
	protected final long sendRequest() throws RemoteException {
		this.nonce = NonceGenerator.generateNonce();
		final Bundle request = makeRequestBundle("GET_PURCHASE_INFORMATION");
		request.putLong("NONCE", this.nonce);
		request.putStringArray("NOTIFY_IDS", this.notifyIds);
		final Bundle response = BillingService.service.sendBillingRequest(request);
		logResponseCode("getPurchaseInformation", response);
		// Without REQUEST_ID this is -1, and no RESPONSE_CODE is tracked for the request.
		return response.getLong("REQUEST_ID", BillingConstants.DEFAULT_REQUEST_ID);
	}

	@Override
	protected final void onRemoteException(final RemoteException e) {
		super.onRemoteException(e);
		// No answer can come for a request that was not sent.
		NonceGenerator.removeNonce(this.nonce);
	}
}
