package com.evdeno.Billing;

/**
 * @enum The purchase state of an item.
 */
public enum PurchaseState {
	PURCHASED,
	CANCELED,
	REFUNDED;
	public static PurchaseState fromIndex(int index) {
		PurchaseState[] values = values();
		// Out-of-range indexes map to CANCELED, so an unknown state never reads as PURCHASED.
		if (index < 0 || index >= values.length) {
			return CANCELED;
		}
		return values[index];
	}
}
