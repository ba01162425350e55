/*
 * A touchable rectangle that requests a purchase of android.test.purchased, a static test sku of
 * Google Play in-app billing, in place of a real product. A press goes to the BillingScene's
 * billing service, and a refused request brings up the not-supported dialog from the scene's
 * purchase observer.
 */
package com.evdeno.Billing;

import android.util.Log;

import com.evdeno.Poker.TenPointHalf.R;
import com.evdeno.common.AppConfig;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * @class Test purchase button.
 */
final class TestPurchaseButton extends Rectangle {
	private BillingScene billing;

	/**
	 * @constructor
	 * @param x
	 * @param y
	 * @param pWidth
	 * @param pHeight
	 */
	TestPurchaseButton(BillingScene billing, final float x, final float y,
			final float pWidth, final float pHeight) {
		// The constructor arguments are unused, and the button is always placed at (28, 768),
		// sized 425 by 86.
		super(28, 768, 425, 86);
		this.billing = billing;
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

		final String sku = "android.test.purchased";
		// This title appears only in the log message.
		final String title = "android_test_purchased";
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			Log.d(AppConfig.LOG_TAG, "buying: " + title + " sku: " + sku);
			if (!this.billing.billing.requestPurchase(sku, null)) {
				this.billing.purchaseObserver.showErrorDialog(
						R.string.billing_not_supported_title,
						R.string.billing_not_supported_message);
			}
		}
		// All touch actions are consumed, though only the press sends a request.
		return true;
	}
}
