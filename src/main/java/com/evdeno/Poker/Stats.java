package com.evdeno.Poker;

public final class Stats {
	public int wins;
	public int losses;
	public int draws;
	public int busts;
	public int blackjacks;

	/**
	 * The argument is ignored, and every counter starts at zero.
	 */
	public Stats(final Placeholder st) {
	}
}
