/*
 * Menu sprite fixed at (-1, 395), whatever pX and pY are. On each touch-down it dims itself, plays
 * the sound stored under UiEvent.Click's name and opens ActivityHowTo from the host's inner
 * activity.
 */
package com.evdeno.Poker.TenPointHalf;

import android.content.Intent;
import android.view.MotionEvent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

final class HowToSprite extends Sprite {
	private ActivityTenPointHalf activity;

	HowToSprite(ActivityTenPointHalf activity, final float pX, final float pY,
			TextureRegion pTextureRegion) {
		super(-1, 395, pTextureRegion);
		this.activity = activity;
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
			this.setColor(0.7f, 0.7f, 0.7f);
			// The click is played before the new screen starts, so it sounds as the tap lands.
			this.activity.soundMap.play(UiEvent.Click.name());

			Intent intent = new Intent(this.activity.activity,
					ActivityHowTo.class);
			this.activity.activity.startActivity(intent);
		}
		return true;
	}

}
