package com.evdeno.Poker.TenPointHalf.MainGame;

/**
 * Four chip spots for one hand. They fill in the order top right, top left, bottom right, bottom
 * left.
 */
public final class HandArea
{
	private GameScene game;
	private boolean faceDown;
	ChipDisplay spotTopRight;
	ChipDisplay spotTopLeft;
	ChipDisplay spotBottomRight;
	ChipDisplay spotBottomLeft;
	private boolean wasPlayed;
	boolean finished;

	int count;

	public HandArea(GameScene theGame)
	{
		game = theGame;

		spotTopRight = new ChipDisplay(game, 276, 150);
		spotTopLeft = new ChipDisplay(game, 132, 150);
		spotBottomRight = new ChipDisplay(game, 276, 80);
		spotBottomLeft = new ChipDisplay(game, 132, 80);
	}

	/**
	 * Moves the command queue on only if setActive(true) ran last.
	 */
	public final void finish()
	{
		finished = false;
		if(wasPlayed)
		{
			game.processNextCommand();
		}
	}
	
	/**
	 * A cards value below 1 shows no spots, and anything above 4 fills all four. Every filled spot
	 * shows the same chip amount.
	 */
	public final void prepare(MoveDirection direction, boolean isFaceDown, int cards, int chips)
	{
		faceDown = isFaceDown;
		count = cards;
		if(cards > 0)
		{
			spotTopRight.setDirection(direction, faceDown);
			spotTopRight.showChips(chips);
		}
		if(cards >= 2)
		{
			spotTopLeft.setDirection(direction, faceDown);
			spotTopLeft.showChips(chips);
		}
		if(cards >= 3)
		{
			spotBottomRight.setDirection(direction, faceDown);
			spotBottomRight.showChips(chips);
		}
		if(cards >= 4)
		{
			spotBottomLeft.setDirection(direction, faceDown);
			spotBottomLeft.showChips(chips);
		}
	}

	/**
	 * Animates only the spots that the last dealCards filled, based on the stored count.
	 */
	public final void setActive(boolean setActive)
	{
		wasPlayed = setActive;
		if(count > 0) spotTopRight.startAnimation(false);
		if(count >= 2) spotTopLeft.startAnimation(false);
		if(count >= 3) spotBottomRight.startAnimation(false);
		if(count >= 4) spotBottomLeft.startAnimation(false);
		finished = true;
	}
}
