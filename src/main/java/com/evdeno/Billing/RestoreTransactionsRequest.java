package com.evdeno.Billing;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * @class RestoreTransactions notifies the server to send all outstanding
 *        transactions associated with this user account.
 */
public final class RestoreTransactionsRequest extends BillingRequest {
	/**
	 * Replaced on every send and removed again if the send hits a RemoteException.
	 */
	private long nonce;
	private BillingService service;

	/**
	 * Restores previous transactions for this user on this device.
	 * 
	 * @param s
	 *            The billing service.
	 */
	public RestoreTransactionsRequest(final BillingService s) {
		super(s, -1);
		this.service = s;
	}

	@SuppressWarnings("hiding")
	@Override
	protected final void onRemoteException(final RemoteException e) {
		super.onRemoteException(e);
		// The nonce of a failed send is removed from NonceGenerator.
		NonceGenerator.removeNonce(this.nonce);
	}

	@Override
	protected final void responseCodeReceived(final ResponseCode response) {
		// The request itself is forwarded along with the code.
		ResponseHandler.forwardRestoreResponse(this, response);
	}

	@Override
	protected final long sendRequest() throws RemoteException {
		// Each restore request carries a fresh nonce.
		this.nonce = NonceGenerator.generateNonce();
		final Bundle request = makeRequestBundle("RESTORE_TRANSACTIONS");
		// The same nonce value is sent under NONCE.
		request.putLong("NONCE", this.nonce);

		final Bundle response = BillingService.service.sendBillingRequest(request);
		logResponseCode("restoreTransactions", response);
		// Returns DEFAULT_REQUEST_ID, which is -1, when the response has no REQUEST_ID.
		return response
				.getLong("REQUEST_ID", BillingConstants.DEFAULT_REQUEST_ID);
	}
}
