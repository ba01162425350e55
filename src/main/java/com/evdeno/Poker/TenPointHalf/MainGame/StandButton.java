/*
 * Stand button. On touch down it plays a click, hides both action buttons and calls
 * game.checkComputerWin. It always returns true to take the touch.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import android.view.MotionEvent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

final class StandButton extends Sprite
{
	private PlayerActions actions;

	StandButton(PlayerActions actions, float pX, float pY, TextureRegion pTextureRegion)
	{
		// Position is fixed at 350, 605; pX and pY are ignored.
		super(350f, 605f, pTextureRegion);
		this.actions = actions;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN)
		{
			actions.game.sounds.play(SoundEffect.Click.name());
			actions.hideButtons();
			actions.game.checkComputerWin();
		}

		return true;
	}
}
