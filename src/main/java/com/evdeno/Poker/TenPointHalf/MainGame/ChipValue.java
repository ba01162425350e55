/*
 * Chip denominations; each name keys that chip's texture in BettingPanel.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

enum ChipValue
{
	a5,
	a10,
	a25,
	a50,
	a100,
}
