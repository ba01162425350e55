/*
 * Name-to-font lookup, filled with put and read with getFont.
 */
package com.evdeno.core.resources;

import java.util.HashMap;

import org.anddev.andengine.opengl.font.Font;

/**
 * Loaded fonts by name.
 */
public final class FontMap {
	private final HashMap<String, Font> fonts = new HashMap<String, Font>();

	public final void put(final String name, final Font font) {
		this.fonts.put(name, font);
	}

	public final Font getFont(final String name) {
		// Null for a name never put; a repeated put replaces the earlier font.
		return this.fonts.get(name);
	}
}
