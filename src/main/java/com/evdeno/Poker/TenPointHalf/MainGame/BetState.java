/*
 * Holds a multiplier starting at 1, a count and its game.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

public final class BetState
{
	float multiplier = 1f;
	int count = 0;
	GameScene game;
	
	public BetState(GameScene theGame)
	{
		game = theGame;
	}
}
