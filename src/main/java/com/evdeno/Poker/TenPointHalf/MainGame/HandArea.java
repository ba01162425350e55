package com.evdeno.Poker.TenPointHalf.MainGame;

/**
 * Four chip spots for one hand. They fill in the order top right, top left, bottom right, bottom
 * left.
 */
public final class HandArea
{
	private GameScene game;
	private boolean moveUp;
	ChipDisplay spotTopRight;
	ChipDisplay spotTopLeft;
	ChipDisplay spotBottomRight;
	ChipDisplay spotBottomLeft;
	private boolean notifyOnFinish;
	boolean animating;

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
		animating = false;
		if(notifyOnFinish)
		{
			game.processNextCommand();
		}
	}
	
	/**
	 * A spots value below 1 shows no spots, and anything above 4 fills all four. Every filled spot
	 * shows the same chip amount.
	 */
	public final void prepare(MoveDirection direction, boolean moveUp, int spots, int chips)
	{
		this.moveUp = moveUp;
		count = spots;
		if(spots > 0)
		{
			spotTopRight.setDirection(direction, moveUp);
			spotTopRight.showChips(chips);
		}
		if(spots >= 2)
		{
			spotTopLeft.setDirection(direction, moveUp);
			spotTopLeft.showChips(chips);
		}
		if(spots >= 3)
		{
			spotBottomRight.setDirection(direction, moveUp);
			spotBottomRight.showChips(chips);
		}
		if(spots >= 4)
		{
			spotBottomLeft.setDirection(direction, moveUp);
			spotBottomLeft.showChips(chips);
		}
	}

	/**
	 * Animates only the spots that the last prepare filled, based on the stored count.
	 */
	public final void setActive(boolean notifyOnFinish)
	{
		this.notifyOnFinish = notifyOnFinish;
		if(count > 0) spotTopRight.startAnimation(false);
		if(count >= 2) spotTopLeft.startAnimation(false);
		if(count >= 3) spotBottomRight.startAnimation(false);
		if(count >= 4) spotBottomLeft.startAnimation(false);
		animating = true;
	}
}
