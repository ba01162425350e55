// Stand-in for AndEngine GLES1 (not the real engine): a sprite with a single-image region.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends BaseSprite {
	/** Takes the region's size. */
	public Sprite(final float x, final float y, final TextureRegion textureRegion) {
		super(x, y, textureRegion.getWidth(), textureRegion.getHeight(), textureRegion);
	}

	@Override
	public TextureRegion getTextureRegion() {
		return (TextureRegion) this.mTextureRegion;
	}

	/** Swaps the image only; the size stays (call setSize to change it). */
	public void setTextureRegion(final TextureRegion textureRegion) {
		this.mTextureRegion = textureRegion;
	}
}
