/*
 * Sound names passed to game.sounds.play through name().
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

enum SoundEffect
{
	Bet,
	Bomb,
	Click,
	Send,
	Good,
	WinBets,
}
