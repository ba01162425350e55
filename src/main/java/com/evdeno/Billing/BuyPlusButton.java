/*
 * Sprite that requests the plus_099 item on touch-down, or shows an already-purchased toast once
 * the tutorialShown preference is set.
 */
package com.evdeno.Billing;

import android.util.Log;

import com.evdeno.Poker.TenPointHalf.R;
import com.evdeno.common.AppConfig;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

final class BuyPlusButton extends Sprite {
  private BillingScene scene;

  BuyPlusButton(BillingScene billingScene, float pX, float pY, TextureRegion pTextureRegion) {
    // Position is fixed at (0, 55) and pX, pY are not used; BillingScene centres it horizontally
    // afterwards.
    super(0f, 55f, pTextureRegion);
    scene = billingScene;
  }

  @Override
  public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
      float pTouchAreaLocalY) {
    // When the flag is set, a touch-down shows the toast. Any other action falls into the else
    // branch, where the ACTION_DOWN check stops it, so it does nothing.
    if (scene.gameData.tutorialShown && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
      scene.toaster.showShortToast(this.scene.activity.getString(R.string.this_item_already_purchased));
    } else {
      String productId = ProductSku.plus_099.name();
      String alias = ProductSku.getTitle(ProductSku.plus_099);

      if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
        Log.d(AppConfig.LOG_TAG, "buying: " + alias + " sku: " + productId);
        if (!scene.billing.requestPurchase(productId, null)) {
          scene.purchaseObserver.showErrorDialog(R.string.billing_not_supported_title, R.string.billing_not_supported_message);
        }
      }
    }
    return true;
  }
}
