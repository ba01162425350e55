// Stand-in for AndEngine GLES1 (not the real engine): an image's size and the asset it came from.
package org.anddev.andengine.opengl.texture.region;

public abstract class BaseTextureRegion {
	private final int mWidth;
	private final int mHeight;
	private final String mAssetPath;

	protected BaseTextureRegion(final int width, final int height, final String assetPath) {
		this.mWidth = width;
		this.mHeight = height;
		this.mAssetPath = assetPath;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	/** The full asset path (base path included), or null for a region not made from an asset. */
	public String getAssetPath() {
		return this.mAssetPath;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + this.mAssetPath + " " + this.mWidth + "x" + this.mHeight + "]";
	}
}
