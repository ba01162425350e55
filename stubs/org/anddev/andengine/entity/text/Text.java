// Stand-in for AndEngine GLES1 (not the real engine): a text shape; its size is estimated from the font.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class Text extends Shape {
	private final Font mFont;
	protected String mText;

	public Text(final float x, final float y, final Font font, final String text) {
		this(x, y, font, text, HorizontalAlign.LEFT);
	}

	/**
	 * The horizontal alignment is ignored in this stub; AndEngine aligns each line within the
	 * text's width.
	 */
	public Text(final float x, final float y, final Font font, final String text, final HorizontalAlign horizontalAlign) {
		super(x, y, 0, 0);
		this.mFont = font;
		updateText(text);
		setScaleCenter(getWidth() * 0.5f, getHeight() * 0.5f);
	}

	public Font getFont() {
		return this.mFont;
	}

	public String getText() {
		return this.mText;
	}

	/** Stores the text and sizes the shape: the longest line's estimated width, one line height per line. */
	protected void updateText(final String text) {
		this.mText = text;
		final String[] lines = text.split("\n", -1);
		int width = 0;
		for (final String line : lines) {
			width = Math.max(width, this.mFont.getStringWidth(line));
		}
		setSize(width, this.mFont.getLineHeight() * lines.length);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[\"" + this.mText + "\"]";
	}
}
