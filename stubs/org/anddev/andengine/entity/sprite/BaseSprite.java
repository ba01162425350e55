// Stand-in for AndEngine GLES1 (not the real engine): a shape showing a texture region.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;

public abstract class BaseSprite extends Shape {
	protected BaseTextureRegion mTextureRegion;

	protected BaseSprite(final float x, final float y, final float width, final float height,
			final BaseTextureRegion textureRegion) {
		super(x, y, width, height);
		this.mTextureRegion = textureRegion;
	}

	public BaseTextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}
}
