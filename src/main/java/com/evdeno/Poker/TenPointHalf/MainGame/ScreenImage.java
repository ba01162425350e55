/*
 * Names of screen images: background, card box and return.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

enum ScreenImage
{
	Background,
	CardBox,
	Return
}
