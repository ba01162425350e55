/*
 * Asks the billing service whether in-app billing can be used, logs the returned code by name, and
 * passes a yes or no result on to ResponseHandler.
 */
package com.evdeno.Billing;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

/**
 * @class CheckBillingSupportedRequest checks that the in-app billing service on
 *        the device can process in-app items.
 */
final class CheckBillingSupportedRequest extends BillingRequest {
	public CheckBillingSupportedRequest(final BillingService s) {
		super(s, -1);
	}

	@Override
	protected final long sendRequest() throws RemoteException {
		Bundle request = makeRequestBundle("CHECK_BILLING_SUPPORTED");
		Bundle response = BillingService.service.sendBillingRequest(request);
		final int responseCode = response.getInt("RESPONSE_CODE");
		Log.i("BillingService",
				"CheckBillingSupported response code: "
						+ ResponseCode.fromIndex(responseCode));
		// Only a code equal to RESULT_OK's ordinal, 0, counts as supported, so any other code,
		// including one outside the enum, forwards false.
		ResponseHandler.forwardBillingSupported(responseCode == ResponseCode.RESULT_OK
				.ordinal());
		// The response's own request id is never read, so the default of -1 is always returned.
		return BillingConstants.DEFAULT_REQUEST_ID;
	}
}
