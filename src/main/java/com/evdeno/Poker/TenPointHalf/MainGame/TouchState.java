/*
 * Plain mutable holder of a win flag, a result and odds.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

public class TouchState {
	public boolean userWon;
	public int result;
	public int odds;
}
