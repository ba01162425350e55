/*
 * Fixed child indices for scene layers, plus a helper that lists every index.
 */
package com.evdeno.core;

/**
 * Child layer indices of every scene, bottom first; a scene is built with layers().length
 * children.
 */
public final class SceneLayers {
	public static final int BACKGROUND = 0;
	/** Under CONTENT: the billing touch areas lie beneath its art. */
	public static final int BOTTOM = 1;
	/** Cards and the bet chip pile (ChipDisplay attaches to child 2). */
	public static final int table = 2;
	public static final int CONTENT = 3;
	public static final int hud = 4;
	public static final int effects = 5;
	public static final int TEXT = 6;
	/** The topmost layer: menus and return buttons (ActivityHowTo uses child 15). */
	public static final int TOP = 15;

	private SceneLayers() {
	}

	/**
	 * @return every layer index, 0 to TOP.
	 */
	public static int[] layers() {
		// Holds TOP + 1 = 16 entries, 0 to 15, so indices 7 to 14 exist without names.
		final int[] layers = new int[TOP + 1];
		for (int i = 0; i < layers.length; i++) {
			layers[i] = i;
		}
		return layers;
	}
}
