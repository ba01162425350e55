/*
 * Keys for the longer texts; Localizer stores and looks them up by name().
 */
package com.evdeno.Poker.TenPointHalf;

public enum TextKey {
	screen_black_set,
	You_must_bet_before_start_game,
	You_have_not_enough_money,
	wait_money,
	over_max_bet_money,
	over_max_bet_chips_amount;
}
