/*
 * Pairs two ChangeableText entities, a shadow shifted by offset on both axes and the main text,
 * and keeps their text, colour and visibility in step. Both are attached to the same layer of the
 * given scene.
 */
package com.evdeno.core.text;

import com.evdeno.scene.EntityUtils;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * A text with a shadow drawn offset pixels behind it, attached to one layer of a scene.
 */
public final class TextLabel {
	private final ChangeableText shadow;
	private final ChangeableText text;

	public TextLabel(final float x, final float y, final Font font, final String text,
			final int maxLength, final HorizontalAlign align, final int offset, final Scene scene,
			final int layer) {
		// Example: with offset 2 at (100, 50), the shadow sits at (102, 52); maxLength sets the
		// capacity of both texts for later setText calls.
		this.shadow = new ChangeableText(x + offset, y + offset, font, text, align, maxLength);
		this.text = new ChangeableText(x, y, font, text, align, maxLength);
		// The shadow is attached first, so it draws beneath the main text.
		scene.getChild(layer).attachChild(this.shadow);
		scene.getChild(layer).attachChild(this.text);
	}

	/**
	 * Colours by the colour numbers of EntityUtils.setEntityColor.
	 */
	public final void setColors(final int textColor, final int shadowColor) {
		EntityUtils.setEntityColor(this.text, textColor);
		EntityUtils.setEntityColor(this.shadow, shadowColor);
	}

	public final void setText(final String text) {
		this.shadow.setText(text);
		this.text.setText(text);
	}

	public final void setVisible(final boolean visible) {
		this.shadow.setVisible(visible);
		this.text.setVisible(visible);
	}
}
