/*
 * Clear button that refunds the pending bet on touch down while the game is running. It dims
 * itself for 0.35, adds pendingBet back to money and zeroes it, refreshes both texts and passes 0
 * to allChips.showChips.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import android.view.MotionEvent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

final class ClearButton extends Sprite
{
	private BettingPanel panel;

	ClearButton(BettingPanel panel, float pX, float pY, TextureRegion pTextureRegion)
	{
		// Position is fixed at 175, 605; pX and pY are ignored.
		super(175f, 605f, pTextureRegion);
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

				// Return the pending bet to the player's money
				panel.game.sounds.play(SoundEffect.Click.name());
				// For example, money 450 with 50 pending becomes 500 with 0 pending.
				panel.money += panel.pendingBet;
				panel.pendingBet = 0;
				panel.betText.setText("$" + panel.pendingBet);
				panel.moneyText.setText("$" + panel.money);
				panel.game.allChips.showChips(panel.pendingBet);
				break;
			}	
		}
		return true;
	}
}
