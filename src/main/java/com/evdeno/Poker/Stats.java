/*
 * Public integer counters that callers read and write directly; the constructor sets none of them.
 */
package com.evdeno.Poker;

public final class Stats {
	public int hundreds;
	public int fifties;
	public int twentyFives;
	public int tens;
	public int fives;

	public Stats(final Placeholder st) {
	}
}
