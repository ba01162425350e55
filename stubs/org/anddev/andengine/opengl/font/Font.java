// Stand-in for AndEngine GLES1 (not the real engine): typeface, size and colour; text sizes are estimates.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {
	private final BitmapTextureAtlas mTexture;
	private final Typeface mTypeface;
	private final float mSize;
	private final boolean mAntiAlias;
	private final int mColor;

	public Font(final BitmapTextureAtlas texture, final Typeface typeface, final float size, final boolean antiAlias,
			final int color) {
		this.mTexture = texture;
		this.mTypeface = typeface;
		this.mSize = size;
		this.mAntiAlias = antiAlias;
		this.mColor = color;
	}

	public BitmapTextureAtlas getTexture() {
		return this.mTexture;
	}

	public Typeface getTypeface() {
		return this.mTypeface;
	}

	public float getSize() {
		return this.mSize;
	}

	public boolean isAntiAlias() {
		return this.mAntiAlias;
	}

	public int getColor() {
		return this.mColor;
	}

	public int getLineHeight() {
		return (int) Math.ceil(this.mSize);
	}

	/** Estimate: 0.6 of the font size per character. */
	public int getStringWidth(final String text) {
		return (int) Math.ceil(this.mSize * 0.6f * text.length());
	}
}
