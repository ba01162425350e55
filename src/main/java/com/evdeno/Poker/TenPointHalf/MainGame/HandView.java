/*
 * Shows one hand of cards on the table and judges its score. addCard places each sprite in a row
 * and refreshes a total text from getTotal, which sums every card's points, face-down cards
 * included. checkResult classifies the total against 10.5 and reveals the matching label. The
 * three play methods run the matching effect animation and then hide it on a timer. clear() resets
 * the texts and labels for the next round.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import com.evdeno.core.FontNames;
import com.evdeno.core.SceneLayers;

import com.evdeno.scene.TextColors;

import com.evdeno.core.text.TextLabel;
import com.evdeno.util.geom.Vector2;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class HandView
{
	private GameScene game;

	private ArrayList<CardSprite> cards = new ArrayList<CardSprite>();
	private float handX = 350;
	private float handY = 500;

	private ChangeableText totalText;
	private TextLabel bustedLabel;
	private TextLabel fiveDragonLabel;
	private TextLabel tenPointHalfLabel;
	
	private AnimatedSprite bustedAnim;
	private AnimatedSprite tenPointHalfAnim;
	private AnimatedSprite fiveDragonAnim;
		
	public HandView(GameScene theGame, float playerX, float playerY)
	{
		game = theGame;

		// Every hand uses the same horizontal position; playerX is not used.
		handX = 150;
		handY = playerY;

		Font smallFont = game.fonts.getFont(FontNames.Small.name());

		// Room for four characters, enough for a total such as "10.5"; the "10" placeholder is
		// blanked straight away.
		totalText = new ChangeableText(handX - 50, handY, smallFont, "10", 4);
		game.scene.getChild(SceneLayers.hud).attachChild(totalText);
		totalText.setText("");

		final Font mediumFont = game.fonts.getFont(FontNames.Medium.name());
		// All three labels share one spot, 50 pixels left of handX and 40 pixels below handY.
		bustedLabel = new TextLabel(handX - 50, handY + 40, mediumFont, game.localizer.translate("Busted"), 12, HorizontalAlign.LEFT, 2, game.scene, SceneLayers.hud);
		bustedLabel.setColors(TextColors.BUSTED_TEXT, TextColors.LABEL_SHADOW);
		bustedLabel.setVisible(false);
		
		fiveDragonLabel = new TextLabel(handX - 50, handY + 40, mediumFont, game.localizer.translate("Five Dragon"), 12, HorizontalAlign.LEFT, 2, game.scene, SceneLayers.hud);
		fiveDragonLabel.setColors(TextColors.FIVE_DRAGON_TEXT, TextColors.LABEL_SHADOW);
		fiveDragonLabel.setVisible(false);
		
		tenPointHalfLabel = new TextLabel(handX - 50, handY + 40, mediumFont, game.localizer.translate("10.5"), 12, HorizontalAlign.LEFT, 2, game.scene, SceneLayers.hud);
		tenPointHalfLabel.setColors(TextColors.TEN_POINT_HALF_TEXT, TextColors.LABEL_SHADOW);
		tenPointHalfLabel.setVisible(false);
		
		// Effect animations sit 30 pixels right of and below the hand origin on the effects layer,
		// scaled 1.5 times.
		bustedAnim = new AnimatedSprite(handX + 30, handY + 30, game.textureRegions.getTiledTextureRegion(TextureName.Busted.name()));
		game.scene.getChild(SceneLayers.effects).attachChild(bustedAnim);
		bustedAnim.setScale(1.5f);
		bustedAnim.setVisible(false);
		
		tenPointHalfAnim = new AnimatedSprite(handX + 30, handY + 30, game.textureRegions.getTiledTextureRegion(TextureName.TenPointHalf.name()));
		game.scene.getChild(SceneLayers.effects).attachChild(tenPointHalfAnim);
		tenPointHalfAnim.setScale(1.5f);
		tenPointHalfAnim.setVisible(false);
		
		fiveDragonAnim = new AnimatedSprite(handX + 30, handY + 30, game.textureRegions.getTiledTextureRegion(TextureName.FiveDragon.name()));
		game.scene.getChild(SceneLayers.effects).attachChild(fiveDragonAnim);
		fiveDragonAnim.setScale(1.5f);
		fiveDragonAnim.setVisible(false);		
	}

	/**
	 * Checks run in order, so five or more cards within 10.5 give SPECIAL even at exactly 10.5.
	 * For example, three cards totalling 10.5 give PERFECT, a total of 11 gives BUST, and NORMAL
	 * shows no label.
	 */
	public final int checkResult()
	{
		float total = getTotal();

		if(total > 10.5f)
		{
			bustedLabel.setVisible(true);
			return BetResult.BUST;
		}
		else if(total <= 10.5f && cards.size() >= 5)
		{
			fiveDragonLabel.setVisible(true);
			return BetResult.SPECIAL;
		}
		else if(total == 10.5f)
		{
			tenPointHalfLabel.setVisible(true);
			return BetResult.PERFECT;
		}
		else 
		{
			return BetResult.NORMAL;
		}
	}

	public final void addCard(CardSprite sprite, boolean visible)
	{
		cards.add(sprite);
		// Using the card count as z-index draws each new card over the earlier ones; sorting the
		// table layer applies it.
		sprite.setZIndex(cards.size());
		game.scene.getChild(SceneLayers.table).sortChildren();
		// Cards step 20 pixels right, so the first lands at handX + 20 and the second at handX +
		// 40.
		sprite.setPosition(handX + cards.size() * 20, handY);
		sprite.setFaceUp(visible);

		float total = getTotal();
		int rounded = (int)Math.round(total);

		// Whole totals print without a decimal, so 7.0 shows as "7" while 7.5 shows as "7.5".
		if(rounded == total) totalText.setText(rounded + "");
		else totalText.setText(total + "");
	}

	public final float getTotal()
	{
		float total = 0;

		for(int i = 0; i < cards.size(); i++)
		{
			CardSprite sprite = cards.get(i);
			total += sprite.getPoints();
		}

		return total;
	}

	public final Vector2 nextCardPosition()
	{
		// Uses the count plus one, matching the spot addCard will give the next card; with two
		// cards held it returns handX + 60.
		float x = handX + (cards.size() + 1) * 20;
		float y = handY;

		return new Vector2(x, y);
	}

	public final void clear()
	{
		// Only drops the list; the card sprites stay attached to the scene, and the effect
		// animations are left as they are.
		cards.clear();
		totalText.setText("");
		bustedLabel.setVisible(false);
		fiveDragonLabel.setVisible(false);
		tenPointHalfLabel.setVisible(false);
	}
	
	public final void playBustAnimation()
	{
		game.sounds.play(SoundEffect.Bomb.name());
		bustedAnim.setVisible(true);
		// Plays once without looping at 52 ms per frame, and entityTimer.hideAfter is given 3 to
		// hide it later.
		bustedAnim.animate(52, false);
		game.entityTimer.hideAfter(bustedAnim, 3, false);
	}
	
	public final void playPerfectAnimation()
	{
		game.sounds.play(SoundEffect.Good.name());
		tenPointHalfAnim.setVisible(true);
		tenPointHalfAnim.animate(150, false);
		game.entityTimer.hideAfter(tenPointHalfAnim, 3, false);
	}
	
	public final void playSpecialAnimation()
	{
		game.sounds.play(SoundEffect.Good.name());
		fiveDragonAnim.setVisible(true);
		fiveDragonAnim.animate(106, false);
		game.entityTimer.hideAfter(fiveDragonAnim, 3, false);
	}
}
