/*
 * Declares one UI event, Click, whose name keys the click sound.
 */
package com.evdeno.Poker.TenPointHalf;

enum UiEvent {
	Click(0);

	UiEvent(int id) {
	}
}
