/*
 * Base of every market billing request: a subclass supplies sendRequest, and runRequest either
 * sends at once through the static BillingService.service binder or hands the request to
 * queueAndBind. When the market connects, runPendingRequests calls runIfConnected on the queued
 * request again. A sent request with a non-negative id is registered with the service, which calls
 * responseCodeReceived when the matching RESPONSE_CODE broadcast arrives. A RemoteException drops
 * the market binding so that the next request binds again.
 */
package com.evdeno.Billing;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

/**
 * @class BillingRequest is one request to the market billing service. It is
 *        sent at once when the service's market connection is up, or queued
 *        until the market is bound.
 */
public abstract class BillingRequest {
	private static final String TAG = "BillingRequest";
	/** A queued request that fails this many times is given up. */
	static final int MAX_ATTEMPTS = 2;

	/** The billing service that sends this request and receives its response code. */
	protected final BillingService billingService;
	/** The start id of the service command that made this request, or -1. */
	private final int startId;
	/** The id the market gave this request, or DEFAULT_REQUEST_ID (-1) while there is none. */
	protected long requestId = BillingConstants.DEFAULT_REQUEST_ID;
	/** Sends tried while queued. */
	int attempts;

	public BillingRequest(final BillingService billingService, final int startId) {
		this.billingService = billingService;
		this.startId = startId;
	}

	public final int getStartId() {
		return this.startId;
	}

	/**
	 * Sends the request now if the market is bound, else queues it and binds the market.
	 * 
	 * @return false if the market can't be bound (this request is then dropped)
	 */
	public boolean runRequest() {
		if (runIfConnected()) {
			return true;
		}
		return this.billingService.queueAndBind(this);
	}

	/**
	 * Sends the request if the market is bound; a request the market gave an id is kept by the
	 * service until its RESPONSE_CODE arrives.
	 * 
	 * @return true if it was sent
	 */
	final boolean runIfConnected() {
		if (!this.billingService.isConnected()) {
			return false;
		}
		// The static binder the requests use is the one of the service that sends them.
		this.billingService.useMarket();
		try {
			// sendRequest reads the static binder, so useMarket must run first; the id stays -1
			// when the market returns none.
			this.requestId = sendRequest();
			Log.d(TAG, getClass().getSimpleName() + " request id: " + this.requestId);
			// Negative ids are not registered, so no RESPONSE_CODE is ever matched to them and
			// responseCodeReceived is never called for such a request.
			if (this.requestId >= 0) {
				this.billingService.addSentRequest(this);
			}
			// True even without an id: the request counts as sent and is not queued again.
			return true;
		} catch (RemoteException e) {
			// Control falls through to false, so runRequest queues the request and binds again,
			// since dropMarket has reset the bound flag, and runPendingRequests counts a failed
			// attempt.
			onRemoteException(e);
		}
		return false;
	}

	/**
	 * Sends the request to BillingService.service.
	 * 
	 * @return the REQUEST_ID the market gave, or DEFAULT_REQUEST_ID
	 */
	protected abstract long sendRequest() throws RemoteException;

	/** A request bundle of API version 1 for the given method, from this package. */
	protected Bundle makeRequestBundle(final String method) {
		final Bundle request = new Bundle();
		request.putString("BILLING_REQUEST", method);
		// Every request goes out as API version 1, and subclasses add their own keys to this
		// bundle.
		request.putInt("API_VERSION", 1);
		request.putString("PACKAGE_NAME", this.billingService.getContext().getPackageName());
		return request;
	}

	/** Logs the RESPONSE_CODE of a response (a missing code reads as RESULT_ERROR). */
	protected void logResponseCode(final String method, final Bundle response) {
		final ResponseCode responseCode = ResponseCode.fromIndex(response.getInt(
				"RESPONSE_CODE", ResponseCode.RESULT_ERROR.ordinal()));
		Log.i(TAG, method + " received " + responseCode);
	}

	/** The market's binder died: it is dropped, so the next request binds again. */
	protected void onRemoteException(final RemoteException e) {
		Log.w(TAG, "remote billing service crashed", e);
		this.billingService.dropMarket();
	}

	/**
	 * Called with the RESPONSE_CODE the market broadcasts for this request's id. Default:
	 * nothing.
	 */
	protected void responseCodeReceived(final ResponseCode responseCode) {
	}
}
