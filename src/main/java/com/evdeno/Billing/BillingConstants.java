package com.evdeno.Billing;

/**
 * @class constants used by the billing requests.
 */
public final class BillingConstants {
	// The request id is used to correlate a request with a response.
	public static long DEFAULT_REQUEST_ID = -1;
}
