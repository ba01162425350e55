/*
 * The four suits, listed in the order Card derives them from its number: Spades, Hearts, Clubs,
 * Diamond.
 */
package com.evdeno.Poker;

public enum Suit {
	Spades(4), Hearts(3), Clubs(2), Diamond(1);

	Suit(final int suit) {
	}
}
