/*
 * Single chip icon whose name keys the HUD chip texture.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

enum ChipIcon
{
	Chips(0);

	ChipIcon(int value) {}
}
