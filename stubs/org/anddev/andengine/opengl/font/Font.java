// Stand-in for AndEngine GLES1 (not the real engine): typeface, size and colour; text sizes are estimates.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {
	private final float mSize;

	/** Only the size is kept; nothing is drawn into the atlas. */
	public Font(final BitmapTextureAtlas texture, final Typeface typeface, final float size, final boolean antiAlias,
			final int color) {
		this.mSize = size;
	}

	public float getSize() {
		return this.mSize;
	}

	public int getLineHeight() {
		return (int) Math.ceil(this.mSize);
	}

	/** Estimate: 0.6 of the font size per character. */
	public int getStringWidth(final String text) {
		return (int) Math.ceil(this.mSize * 0.6f * text.length());
	}
}
