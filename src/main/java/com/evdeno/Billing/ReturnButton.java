/*
 * Top-left sprite that closes the purchase screen: on touch-down it greys itself and finishes the
 * activity, and other actions are consumed and ignored.
 */
package com.evdeno.Billing;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

final class ReturnButton extends Sprite {
  private BillingScene scene;

  ReturnButton(BillingScene tutorialScene, float pX, float pY,
      TextureRegion pTextureRegion) {
    // Position is fixed at (0, 0); pX and pY are not used.
    super(0f, 0f, pTextureRegion);
    scene = tutorialScene;
  }

  @Override
  public final boolean onAreaTouched(TouchEvent pSceneTouchEvent,
      float pTouchAreaLocalX, float pTouchAreaLocalY) {
    switch (pSceneTouchEvent.getAction()) {
      case TouchEvent.ACTION_DOWN:
        setColor(0.7f, 0.7f, 0.7f);
        scene.activity.finish();
        break;
    }
    return true;
  }
}
