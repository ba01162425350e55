/*
 * Hand view placed at y 348; HandView ignores the 150 x value.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

public final class MainHand extends HandView
{
	public MainHand(GameScene theGame)
	{
		super(theGame, 150, 348);
	}
}
