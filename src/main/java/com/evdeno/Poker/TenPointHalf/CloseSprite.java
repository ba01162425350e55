/*
 * Close button fixed at (4, 4) that, on each touch-down, dims itself and finishes the host's inner
 * activity, closing that screen. It reports every touch event as handled.
 */
package com.evdeno.Poker.TenPointHalf;

import android.view.MotionEvent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

final class CloseSprite extends Sprite {
	private ActivityTenPointHalf activity;

	CloseSprite(ActivityTenPointHalf activity, final float pX, final float pY,
			TextureRegion pTextureRegion) {
		super(4, 4, pTextureRegion);
		this.activity = activity;
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
			this.setColor(0.7f, 0.7f, 0.7f);
			this.activity.activity.finish();
		}
		return true;
	}
}
