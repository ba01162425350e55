/*
 * Fills cases so that cases[n - 1] == n for every colour number n from 1 to 140.
 */
package com.evdeno.scene;

/**
 * Maps a colour number to its case in EntityUtils.setEntityColor: cases[number - 1].
 */
final class ColorTable {
	static final int[] cases = new int[140];

	static {
		for (int i = 0; i < cases.length; i++) {
			cases[i] = i + 1;
		}
	}

	private ColorTable() {
	}
}
