// Stand-in for AndEngine GLES1 (not the real engine): an image cut into columns x rows equal tiles.
package org.anddev.andengine.opengl.texture.region;

public class TiledTextureRegion extends BaseTextureRegion {
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final int width, final int height, final String assetPath, final int tileColumns,
			final int tileRows) {
		super(width, height, assetPath);
		this.mTileColumns = tileColumns;
		this.mTileRows = tileRows;
	}

	public int getTileCount() {
		return this.mTileColumns * this.mTileRows;
	}

	public int getTileWidth() {
		return getWidth() / this.mTileColumns;
	}

	public int getTileHeight() {
		return getHeight() / this.mTileRows;
	}
}
