/*
 * Red tap area that starts the bchips_099 purchase on touch-down and shows a billing-not-supported
 * dialog when the request is refused.
 */
package com.evdeno.Billing;

import android.util.Log;

import com.evdeno.Poker.TenPointHalf.R;
import com.evdeno.common.AppConfig;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;

final class BuyChips099Area extends Rectangle {
    private BillingScene scene;

    BuyChips099Area(BillingScene context, float _pX, float _pY, float _pWidth, float _pHeight) {
        // The bounds are fixed here and the passed values are not used; BillingScene passes the
        // same numbers.
        super(28f, 459f, 425f, 86f);
        scene = context;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        String productId = ProductSku.bchips_099.name();
        String alias = ProductSku.getTitle(ProductSku.bchips_099);

        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
            Log.d(AppConfig.LOG_TAG, "buying: " + alias + " sku: " + productId);
            if (!scene.billing.requestPurchase(productId, null)) {
                scene.purchaseObserver.showErrorDialog(R.string.billing_not_supported_title,
                        R.string.billing_not_supported_message);
            }
        }
        // Returns true for every action, so moves and ups are consumed with no effect.
        return true;
    }
}
