/*
 * Holds the colour numbers for game texts as constants; some texts share a number, such as WIN and
 * FIVE_DRAGON_TEXT, so changing one constant does not change the other.
 */
package com.evdeno.scene;

/**
 * Colour numbers of EntityUtils.setEntityColor for the game texts, readable on the green table.
 */
public final class TextColors {
	/** White. */
	public static final int RESULT_BASE = 137;
	/** Gold. */
	public static final int WIN = 49;
	/** Red. */
	public static final int LOSE = 114;
	/** Yellow. */
	public static final int MONEY_TEXT = 139;
	/** Orange red. */
	public static final int BUSTED_TEXT = 101;
	/** Gold. */
	public static final int FIVE_DRAGON_TEXT = 49;
	/** Yellow. */
	public static final int TEN_POINT_HALF_TEXT = 139;
	/** Black. */
	public static final int LABEL_SHADOW = 8;

	/**
	 * No instances; only the constants are used.
	 */
	private TextColors() {
	}
}
