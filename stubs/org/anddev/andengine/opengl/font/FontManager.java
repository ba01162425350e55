// Stand-in for AndEngine GLES1 (not the real engine): remembers the fonts it was asked to load.
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;
import java.util.List;

public class FontManager {
	private final List<Font> mFonts = new ArrayList<Font>();

	public void loadFont(final Font font) {
		if (!this.mFonts.contains(font)) {
			this.mFonts.add(font);
		}
	}

	public void loadFonts(final Font... fonts) {
		for (final Font font : fonts) {
			loadFont(font);
		}
	}
}
