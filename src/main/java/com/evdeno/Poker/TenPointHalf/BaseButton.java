/*
 * Names menu buttons, with tw_ and en_ variants of each.
 */
package com.evdeno.Poker.TenPointHalf;

enum BaseButton {
	Background, Close, tw_PlayGame, tw_HowTo, tw_Option, tw_MoreApp, en_PlayGame, en_HowTo, en_Option, en_MoreApp,
	
	Shop, Plus
	
}
