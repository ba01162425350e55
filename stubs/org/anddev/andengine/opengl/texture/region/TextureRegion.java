// Stand-in for AndEngine GLES1 (not the real engine): a single image.
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion extends BaseTextureRegion {
	public TextureRegion(final int width, final int height, final String assetPath) {
		super(width, height, assetPath);
	}
}
