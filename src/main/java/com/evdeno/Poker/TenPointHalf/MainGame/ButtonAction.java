/*
 * Button names; BettingPanel and PlayerActions look up textures by name().
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

enum ButtonAction
{
	Deal,
	Clear,
	Double,
	Hit,
	Split,
	Stand,
	LastBet
}
