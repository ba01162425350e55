/*
 * Animated toggle fixed at (390, 718) that flips the host game's musicEnabled flag on each
 * touch-down, showing tile 1 when off and tile 0 when on. It then saves the flag and passes it to
 * SoundMap's static sound switch.
 */
package com.evdeno.Poker.TenPointHalf;

import android.view.MotionEvent;

import com.evdeno.core.resources.SoundMap;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

final class SoundToggleSprite extends AnimatedSprite {
	private ActivityTenPointHalf activity;

	SoundToggleSprite(ActivityTenPointHalf activity, final float pX, final float pY,
			TiledTextureRegion pTextureRegion) {
		super(390, 718, pTextureRegion);
		this.activity = activity;
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {

			if (this.activity.game.musicEnabled) {
				this.activity.game.musicEnabled = false;
				this.activity.soundButton.setCurrentTileIndex(1);
			} else {
				this.activity.soundMap.play(UiEvent.Click.name());

				this.activity.game.musicEnabled = true;
				this.activity.soundButton.setCurrentTileIndex(0);
			}
			// Saved before SoundMap is updated, so the stored flag and the live switch agree after
			// each tap.
			this.activity.game.save();
			SoundMap.setSoundEnabled(this.activity.game.musicEnabled);
		}
		return true;
	}

}
