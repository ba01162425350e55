/*
 * Texture names; HandView and MoneyBoxView request tiled regions by name().
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

enum TextureName
{
	AllCards,
	AllBacks,
	Busted,
	TenPointHalf,
	FiveDragon,
	MoneyBox
}
