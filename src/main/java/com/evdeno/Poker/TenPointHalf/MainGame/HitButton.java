/*
 * Hit button. On touch down it plays a click and dims the hit button for 1.0. It then queues a
 * player card followed by checkUserWin and starts the queue.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import android.view.MotionEvent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

final class HitButton extends Sprite
{
	private PlayerActions actions;

	HitButton(PlayerActions actions, float pX, float pY, TextureRegion pTextureRegion)
	{
		// Position is fixed at 250, 605; pX and pY are ignored.
		super(250f, 605f, pTextureRegion);
		this.actions = actions;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN)
		{
			actions.game.sounds.play(SoundEffect.Click.name());
			actions.hitButton.setColor(0.7f, 0.7f, 0.7f);
			actions.game.entityTimer.restoreColorAfter(actions.hitButton, 1.0f);

			actions.game.commandQueue.enqueue(GameStep.frameGiveMeCard, true);
			actions.game.commandQueue.enqueue(GameStep.checkUserWin, null);
			actions.game.processNextCommand();
		}
		return true;
	}
}
