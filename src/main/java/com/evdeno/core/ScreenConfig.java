/*
 * Mutable static camera size that applyOrientation switches between portrait and landscape.
 */
package com.evdeno.core;

import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;

/**
 * Camera size of every scene: 480x800 in portrait, 800x480 in landscape.
 */
public final class ScreenConfig {
	public static int screenWidth = 480;
	public static int screenHeight = 800;

	private ScreenConfig() {
	}

	public static void applyOrientation(final ScreenOrientation orientation) {
		// Any orientation other than PORTRAIT gets the landscape size.
		if (orientation == ScreenOrientation.PORTRAIT) {
			screenWidth = 480;
			screenHeight = 800;
		} else {
			screenWidth = 800;
			screenHeight = 480;
		}
	}
}
