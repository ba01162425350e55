/*
 * Return button for the how-to screen: a press darkens it and closes that activity.
 */
package com.evdeno.Poker.TenPointHalf;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

final class BackButton extends Sprite {

	private ActivityHowTo activity;

	BackButton(ActivityHowTo activity, float x, float y, TextureRegion region) {
		super(0.0F, 0.0F, region);
		this.activity = activity;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, float X, float y) {
		switch (event.getAction()) {
		case TouchEvent.ACTION_DOWN:
			this.setColor(0.7F, 0.7F, 0.7F);
			this.activity.finish();
			break;
		}
		return true;
	}
}
