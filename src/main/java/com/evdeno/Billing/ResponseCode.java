package com.evdeno.Billing;

/**
 * @enum The ResponseCode enum represents the server response codes to a
 *       request. Unknown codes map to RESULT_ERROR.
 */
public enum ResponseCode {
	/**
	 * Ordinals are compared with raw response codes, e.g. 0 is RESULT_OK, so the order of
	 * constants must stay fixed.
	 */
	RESULT_OK,
	RESULT_USER_CANCELED,
	RESULT_SERVICE_UNAVAILABLE,
	RESULT_BILLING_UNAVAILABLE,
	RESULT_ITEM_UNAVAILABLE,
	RESULT_DEVELOPER_ERROR,
	RESULT_ERROR;

	public static ResponseCode fromIndex(int index) {
		ResponseCode[] values = values();
		// Indexes such as -1 or 7 map to RESULT_ERROR.
		if (index < 0 || index >= values.length) {
			return RESULT_ERROR;
		}
		return values[index];
	}
}
