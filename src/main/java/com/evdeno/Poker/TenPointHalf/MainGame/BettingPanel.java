/*
 * Builds the pre-deal betting controls and tracks the player's money and stake. The constructor
 * lays out five chip buttons, the bet and money texts and the Clear, Deal and Last Bet buttons,
 * then loads money from saved preferences. The button classes change money and pendingBet
 * directly. deal() moves the stake into currentBet, hides every control and queues the opening
 * card steps.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

import com.evdeno.Poker.TenPointHalf.TextKey;

import com.evdeno.core.FontNames;
import com.evdeno.core.SceneLayers;

import com.evdeno.scene.EntityUtils;
import com.evdeno.scene.TextColors;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;

public final class BettingPanel
{
	GameScene game;
	Sprite dummySprite;
	ArrayList<Sprite> chipSprites = new ArrayList<Sprite>();
	ChangeableText betText;
	ChangeableText moneyText;
	private Sprite chipIcon;
	/**
	 * The default of 500 is replaced at the end of the constructor by the saved amount.
	 */
	int money = 500;

	Sprite clearButton;
	Sprite dealButton;
	Sprite lastBetButton;

	boolean canBet = true;

	float chipCenterX = 204f;
	float chipCenterY = 220f;

	float chipX;
	float chipY;
	float buttonX;
	float buttonY;

	/**
	 * Amount staked for the next deal. It has already been subtracted from money, so clearing it
	 * means adding it back.
	 */
	int pendingBet;
	/**
	 * Stake of the last dealt round, copied from pendingBet in deal() and replayed by the last bet
	 * button.
	 */
	int currentBet;
	int maxBetCount = 12;
	int betCount = 0;

	public BettingPanel(final GameScene theGame)
	{
		game = theGame;

		addChipButton(44f, 465f, ChipValue.a5, 5);
		addChipButton(124f, 475f, ChipValue.a10, 10);
		addChipButton(204f, 485f, ChipValue.a25, 25);
		addChipButton(284f, 475f, ChipValue.a50, 50);
		addChipButton(364f, 465f, ChipValue.a100, 100);

		game.scene.getChild(SceneLayers.hud).sortChildren();

		// The placeholder sets room for five characters, such as "$9999". The text starts as "$0"
		// and stays hidden until a bet is shown.
		betText = new ChangeableText(190, 282, game.fonts.getFont(FontNames.Medium.name()), "$9999", 5);
		game.scene.getChild(SceneLayers.table).attachChild(betText);
		betText.setText("$" + pendingBet);
		betText.setScale(0.8f);
		betText.setVisible(false);

		chipIcon = new Sprite(10f, 625f, game.textureRegions.getRegion(ChipIcon.Chips.name()));
		game.scene.getChild(SceneLayers.hud).attachChild(chipIcon);

		moneyText = new ChangeableText(50, 625, game.fonts.getFont(FontNames.Medium.name()), "$9999999", 8);
		EntityUtils.setEntityColor(moneyText, TextColors.MONEY_TEXT);
		game.scene.getChild(SceneLayers.hud).attachChild(moneyText);

		clearButton = new ClearButton(this, 175f, 605f, game.textureRegions.getRegion(ButtonAction.Clear.name()));
		game.scene.getChild(SceneLayers.table).attachChild(clearButton);
		game.scene.registerTouchArea(clearButton);

		dealButton = new DealButton(this, 275f, 605f, game.textureRegions.getRegion(ButtonAction.Deal.name()));
		game.scene.getChild(SceneLayers.table).attachChild(dealButton);
		game.scene.registerTouchArea(dealButton);

		lastBetButton = new LastBetButton(this, 375f, 605f, game.textureRegions.getRegion(ButtonAction.LastBet.name()));
		game.scene.getChild(SceneLayers.table).attachChild(lastBetButton);
		game.scene.registerTouchArea(lastBetButton);
		// currentBet is still 0 here, so the last bet button always starts hidden.
		if(currentBet == 0) EntityUtils.setShapeVisible(lastBetButton, false);

		money = game.userPreferences.savedMoney;
		moneyText.setText("$" + money);
	}

	/**
	 * Each chip is two sprites at the same spot: a plain base, and a touchable BetChipSprite that
	 * carries the chip value at z-index 1 above it. Both go into chipSprites so deal() can hide
	 * them together.
	 */
	private void addChipButton(float x, float y, ChipValue chipValue, int value)
	{
		Sprite chipBase = new Sprite(x, y, game.textureRegions.getRegion(chipValue.name()));
		game.scene.getChild(SceneLayers.table).attachChild(chipBase);

		Sprite touchChip = new BetChipSprite(this, x, y, game.textureRegions.getRegion(chipValue.name()), value);
		touchChip.setZIndex(1);
		game.scene.getChild(SceneLayers.table).attachChild(touchChip);

		game.scene.registerTouchArea(touchChip);
		chipSprites.add(chipBase);
		chipSprites.add(touchChip);
	}

	final void deal()
	{
		game.sounds.play(SoundEffect.Click.name());
		// A zero or negative stake shows a toast and leaves every control in place.
		if(pendingBet <= 0)
		{
			game.toastShower.showShortToast(game.localizer.getByKey(TextKey.You_must_bet_before_start_game));
			return;
		}

		for(int i = 0; i < chipSprites.size(); i++)
		{
			EntityUtils.setShapeVisible(chipSprites.get(i), false);
		}

		EntityUtils.setShapeVisible(dealButton, false);
		EntityUtils.setShapeVisible(clearButton, false);
		EntityUtils.setShapeVisible(lastBetButton, false);

		currentBet = pendingBet;

		// The player card step, the computer card step and showCommand are queued in that order,
		// and processNextCommand is then called to start them.
		game.commandQueue.enqueue(GameStep.frameGiveMeCard, true);
		game.commandQueue.enqueue(GameStep.frameGiveComCard, true);
		game.commandQueue.enqueue(GameStep.showCommand, null);
		game.processNextCommand();
	}
}
