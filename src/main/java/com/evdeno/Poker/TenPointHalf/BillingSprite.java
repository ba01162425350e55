/*
 * Menu sprite that, on each touch-down, dims itself to 70% grey and starts the ActivityBilling2
 * screen from the host's inner activity. It reports every touch event as handled.
 */
package com.evdeno.Poker.TenPointHalf;

import android.content.Intent;
import android.view.MotionEvent;

import com.evdeno.Billing.ActivityBilling2;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

final class BillingSprite extends Sprite {
	private ActivityTenPointHalf activity;

	BillingSprite(ActivityTenPointHalf activity, final float pX,
			final float pY, TextureRegion pTextureRegion) {
		// Position is fixed at (50, 710); the pX and pY arguments do not move it.
		super(50, 710, pTextureRegion);
		this.activity = activity;
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
			this.setColor(0.7f, 0.7f, 0.7f);
				Intent intent = new Intent(this.activity.activity,
						ActivityBilling2.class);
				this.activity.activity.startActivity(intent);
			
		}

		return true;
	}
}
