/*
 * Integer codes for how a hand ended, and the payout multiple for each code.
 */
package com.evdeno.Poker.TenPointHalf.MainGame;

/**
 * Result codes of a hand, and the win multiple each pays.
 */
final class BetResult {
	static final int NORMAL = 0;
	/** Over 10.5. */
	static final int BUST = 1;
	/** Exactly 10.5. */
	static final int PERFECT = 2;
	/** Five cards at or under 10.5: five dragon. */
	static final int SPECIAL = 3;

	private BetResult() {
	}

	/**
	 * A normal win (the dealer busts) pays 1, 10.5 pays 2 and five dragon 3.
	 */
	static int getOdds(final int result) {
		// Any code other than PERFECT or SPECIAL returns 1.
		switch (result) {
		case PERFECT:
			return 2;
		case SPECIAL:
			return 3;
		default:
			return 1;
		}
	}
}
