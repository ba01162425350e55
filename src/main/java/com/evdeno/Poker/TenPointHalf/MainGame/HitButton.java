package com.evdeno.Poker.TenPointHalf.MainGame;

import android.view.MotionEvent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

final class HitButton extends Sprite
{
	private PlayerActions windows;

	HitButton(PlayerActions windows, float pX, float pY, TextureRegion pTextureRegion)
	{
		super(250f, 605f, pTextureRegion);
		this.windows = windows;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		// Only the press acts. Returning true also consumes move and release events.
		if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN)
		{
			windows.game.sounds.play(SoundEffect.Click.name());
			windows.hitButton.setColor(0.7f, 0.7f, 0.7f);
			// The button goes grey on press and its color is restored after 1.0.
			windows.game.entityTimer.restoreColorAfter(windows.hitButton, 1.0f);

			// Queues a face-up card for the player, then a win check, in that order, and starts
			// the queue.
			windows.game.commandQueue.enqueue(GameStep.frameGiveMeCard, true);
			windows.game.commandQueue.enqueue(GameStep.checkUserWin, null);
			windows.game.processNextCommand();
		}
		return true;
	}
}
