/*
 * The main-menu play button: a press darkens it, plays the click sound and starts ActivityMainGame
 * through the menu activity's fields.
 */
package com.evdeno.Poker.TenPointHalf;

import android.content.Intent;

import com.evdeno.Poker.TenPointHalf.MainGame.ActivityMainGame;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

final class PlayGameButton extends Sprite {

	private ActivityTenPointHalf activity;

	PlayGameButton(ActivityTenPointHalf activity, float x, float y,
			TextureRegion region) {
		super(-1.0F, 290.0F, region);
		this.activity = activity;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent event, float X, float y) {

		switch (event.getAction()) {
		case TouchEvent.ACTION_DOWN:
			this.setColor(0.7F, 0.7F, 0.7F);
			this.activity.soundMap.play(UiEvent.Click.name());
			// The darker colour set above is restored by the menu's onResume when the player comes
			// back.
			Intent i = new Intent(this.activity.activity,
					ActivityMainGame.class);
			this.activity.activity.startActivity(i);
			break;
		}

		// True for every action, so the button handles the whole touch.
		return true;
	}
}
