// Stand-in for AndEngine GLES1 (not the real engine): named texture options, nothing behind them.
package org.anddev.andengine.opengl.texture;

public final class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions("DEFAULT");
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions("BILINEAR_PREMULTIPLYALPHA");

	private final String mName;

	private TextureOptions(final String name) {
		this.mName = name;
	}

	@Override
	public String toString() {
		return this.mName;
	}
}
