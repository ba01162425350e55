/*
 * Names the four vertical paths ChipDisplay's chip animation can follow.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

enum MoveDirection {
	TopToCenter, CenterToBottom, BottomToCenter, CenterToTop
}
