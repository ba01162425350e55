package com.evdeno.Poker.TenPointHalf;

public final class Language {
	public static final int TW = 1;
	public static final int EN = 2;
	private final static int[] values = new int[]{TW,EN};

	// Maps a zero-based index to its constant, or 0 if there is none.
	public static int findValue(final int value) {
		int result = 0;
		for (int val : Language.values()) {
			// findValue(0) gives TW, findValue(1) gives EN, and anything else gives 0.
			if (val - 1 == value) {
				result = val;
				break;
			}
		}
		return result;
	}

	protected Language() {
	}

	/**
	 * @return A copy of the array of constants.
	 */
	public static int[] values() {
		// Returns a clone, so callers cannot alter the table.
		return values.clone();
	}
}
