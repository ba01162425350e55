/*
 * Deal button that dims itself for 0.35 on touch down and hands off to BettingPanel.deal(), which
 * rejects an empty stake. Touches are ignored while the game is not running.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import android.view.MotionEvent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

final class DealButton extends Sprite
{
	private BettingPanel panel;

	DealButton(BettingPanel panel, float pX, float pY, TextureRegion pTextureRegion)
	{
		// Position is fixed at 275, 605; pX and pY are ignored.
		super(275f, 605f, pTextureRegion);
		this.panel = panel;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		if(panel.game.running)
		{
			switch(pSceneTouchEvent.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				
				setColor(0.7f, 0.7f, 0.7f);
				panel.game.entityTimer.restoreColorAfter(this, 0.35f);
				panel.deal();
				break;
			}
		}
		return true;
	}
}
