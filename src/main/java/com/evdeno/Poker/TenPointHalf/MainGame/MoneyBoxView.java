/*
 * Creates a money box animation and its amount text on the table layer, both hidden, with value
 * starting at 0.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import com.evdeno.core.FontNames;
import com.evdeno.core.SceneLayers;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;

public final class MoneyBoxView
{
	GameScene game;
	AnimatedSprite moneyBoxSprite;
	ChangeableText moneyBoxText;
	int value = 0;

	public MoneyBoxView(GameScene theGame)
	{
		game = theGame;

		moneyBoxSprite = new AnimatedSprite(193, 350, game.textureRegions.getTiledTextureRegion(TextureName.MoneyBox.name()));
		moneyBoxSprite.setVisible(false);
		game.scene.getChild(SceneLayers.table).attachChild(moneyBoxSprite);

		// The text sits over the box and has room for four characters.
		moneyBoxText = new ChangeableText(218, 395, game.fonts.getFont(FontNames.Medium.name()), "30", 4);
		moneyBoxText.setVisible(false);
		game.scene.getChild(SceneLayers.table).attachChild(moneyBoxText);
	}
}
