/*
 * Creates the hit and stand buttons on the HUD layer, registers them for touches and hides them at
 * first. hideButtons is also called by the stand button when the player stands. Both buttons keep
 * a reference to this object to reach the game.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import com.evdeno.core.SceneLayers;

import com.evdeno.scene.EntityUtils;

import org.anddev.andengine.entity.sprite.Sprite;

public final class PlayerActions
{
	GameScene game;
	Sprite hitButton;
	Sprite standButton;

	public PlayerActions(GameScene theGame)
	{
		game = theGame;

		hitButton = new HitButton(this, 250f, 605f, game.textureRegions.getRegion(ButtonAction.Hit.name()));
		game.scene.getChild(SceneLayers.hud).attachChild(hitButton);
		game.scene.registerTouchArea(hitButton);

		standButton = new StandButton(this, 350f, 605f, game.textureRegions.getRegion(ButtonAction.Stand.name()));
		game.scene.getChild(SceneLayers.hud).attachChild(standButton);
		game.scene.registerTouchArea(standButton);

		hideButtons();
	}

	final void hideButtons()
	{
		EntityUtils.setShapeVisible(hitButton, false);
		EntityUtils.setShapeVisible(standButton, false);
	}
}
