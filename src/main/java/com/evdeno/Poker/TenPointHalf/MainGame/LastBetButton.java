/*
 * Last bet button that replays the previous round's stake and deals at once while the game is
 * running. Any pending bet is refunded first. currentBet is then taken from money if it fits;
 * otherwise a not-enough-money toast shows.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import android.view.MotionEvent;

import com.evdeno.Poker.TenPointHalf.TextKey;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

final class LastBetButton extends Sprite
{
	private BettingPanel panel;

	LastBetButton(BettingPanel panel, float pX, float pY, TextureRegion pTextureRegion)
	{
		super(375f, 605f, pTextureRegion);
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
	
				panel.game.sounds.play(SoundEffect.Click.name());
				
				if(panel.pendingBet > 0)
				{
					panel.money += panel.pendingBet;
					panel.pendingBet = 0;
					panel.betText.setText("$" + panel.pendingBet);
					panel.moneyText.setText("$" + panel.money);
				}
	
				// Example: money 300 with 50 pending and currentBet 100 becomes 350 after the
				// refund, then 250 with 100 pending before deal(). With currentBet 0 this branch
				// still runs, and deal() rejects the zero stake.
				if(panel.money - panel.currentBet >= 0)
				{
					panel.pendingBet = panel.currentBet;
					panel.money -= panel.pendingBet;
					panel.betText.setText("$" + panel.pendingBet);
					panel.betText.setVisible(true);
					panel.moneyText.setText("$" + panel.money);
					panel.game.allChips.showChips(panel.currentBet);
					panel.deal();
				}
				else
				{
					panel.game.toastShower.showShortToast(panel.game.localizer.getByKey(TextKey.You_have_not_enough_money));
				}
	
				break;
			}
		}
		return true;
	}
}
