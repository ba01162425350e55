/*
 * A touchable rectangle on the billing screen that buys the bchips_299 product. A touch-down sends
 * that sku to the billing service held by BillingScene. When the request is refused, the scene's
 * purchase observer shows the not-supported dialog.
 */
package com.evdeno.Billing;

import android.util.Log;

import com.evdeno.Poker.TenPointHalf.R;
import com.evdeno.common.AppConfig;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * @class define Chips pack  90K button.
 */
final class ChipsPack90Button extends Rectangle {
	private BillingScene billing;

	/**
	 * @constructor
	 * @param x
	 * @param y
	 * @param pWidth
	 * @param pHeight
	 */
	ChipsPack90Button(BillingScene billing, final float x, final float y,
			final float pWidth, final float pHeight) {
		// The constructor's position and size arguments are ignored, and the button is fixed at
		// (28, 668), 425 wide and 86 high.
		super(28, 668, 425, 86);
		this.billing = billing;
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

		final String sku = ProductSku.bchips_299.name();
		final String title = (ProductSku.getTitle(ProductSku.bchips_299));
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			Log.d(AppConfig.LOG_TAG, "buying: " + title + " sku: " + sku);
			// A false return means the request was not accepted, which leads to the error dialog
			// below.
			if (!this.billing.billing.requestPurchase(sku, null)) {
				this.billing.purchaseObserver.showErrorDialog(
						R.string.billing_not_supported_title,
						R.string.billing_not_supported_message);
			}
		}
		// Returns true for moves and releases too, though only a press triggers the purchase.
		return true;
	}
}
