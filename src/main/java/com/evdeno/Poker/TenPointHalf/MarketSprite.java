/*
 * Menu sprite fixed at (-1, 605), whatever pX and pY are, that on each touch-down dims itself,
 * plays the click sound and asks Android to view a store search URI for a publisher's apps.
 */
package com.evdeno.Poker.TenPointHalf;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

final class MarketSprite extends Sprite {
	private ActivityTenPointHalf activity;

	MarketSprite(ActivityTenPointHalf activity, final float pX,
			final float pY, TextureRegion pTextureRegion) {
		super(-1, 605, pTextureRegion);
		this.activity = activity;
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
			this.setColor(0.7f, 0.7f, 0.7f);
			this.activity.soundMap.play(UiEvent.Click.name());
			
			// The failure to find a handler is caught and dropped, so the touch handler still
			// returns normally.
			try {
				// ACTION_VIEW with a market: search URI hands the store query to whichever app
				// handles that scheme; with none, the tap opens nothing.
				this.activity.activity.startActivity(new Intent(
						Intent.ACTION_VIEW, Uri
								.parse("market://search?q=pub:\"Example Studio\"")));
			} catch (ActivityNotFoundException e) {
			}
		}
		// Every event, including moves and ups, is reported as handled, not just the ACTION_DOWN.
		return true;
	}
}
