// Stand-in for AndEngine GLES1 (not the real engine): text that can be changed, up to maxLength characters.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class ChangeableText extends Text {
	private final int mMaxLength;

	public ChangeableText(final float x, final float y, final Font font, final String text, final int maxLength) {
		this(x, y, font, text, HorizontalAlign.LEFT, maxLength);
	}

	public ChangeableText(final float x, final float y, final Font font, final String text,
			final HorizontalAlign horizontalAlign, final int maxLength) {
		super(x, y, font, clip(text, maxLength), horizontalAlign);
		this.mMaxLength = maxLength;
	}

	/** Keeps at most maxLength characters. */
	public void setText(final String text) {
		updateText(clip(text, this.mMaxLength));
	}

	private static String clip(final String text, final int maxLength) {
		return text.length() > maxLength ? text.substring(0, maxLength) : text;
	}
}
