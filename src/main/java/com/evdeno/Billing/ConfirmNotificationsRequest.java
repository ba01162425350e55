package com.evdeno.Billing;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * @class ConfirmNotificationRequest confirms a set of received
 *        notifications.
 */
final class ConfirmNotificationsRequest extends BillingRequest {
	/**
	 * Sent unchanged under NOTIFY_IDS.
	 */
	private String[] notificationIds;

	/**
	 * Confirms receipt of successful transaction statements.
	 * 
	 * @param s
	 *            The billing service.
	 * @param startId
	 *            The start id of the request.
	 * @param notificationIds
	 *            The ids of the notifications to confirm.
	 */
	public ConfirmNotificationsRequest(final BillingService s,
			final int startId, final String[] notificationIds) {
		super(s, startId);
		this.notificationIds = notificationIds;
	}

	@Override
	protected final long sendRequest() throws RemoteException {
		Bundle request = makeRequestBundle("CONFIRM_NOTIFICATIONS");
		request.putStringArray("NOTIFY_IDS", this.notificationIds);
		Bundle response = BillingService.service.sendBillingRequest(request);
		// The response code is only logged here.
		logResponseCode("confirmNotifications", response);
		// Returns DEFAULT_REQUEST_ID, which is -1, when the response has no REQUEST_ID.
		return response.getLong("REQUEST_ID",
				BillingConstants.DEFAULT_REQUEST_ID);
	}
}
