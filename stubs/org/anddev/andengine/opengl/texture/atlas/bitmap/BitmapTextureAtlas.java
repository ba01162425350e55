// Stand-in for AndEngine GLES1 (not the real engine): a texture that remembers the regions put into it.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;

public class BitmapTextureAtlas implements ITexture {
	private final int mWidth;
	private final int mHeight;
	private final TextureOptions mTextureOptions;
	private final List<BaseTextureRegion> mSources = new ArrayList<BaseTextureRegion>();

	public BitmapTextureAtlas(final int width, final int height, final TextureOptions textureOptions) {
		this.mWidth = width;
		this.mHeight = height;
		this.mTextureOptions = textureOptions;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public TextureOptions getTextureOptions() {
		return this.mTextureOptions;
	}

	public void addTextureAtlasSource(final BaseTextureRegion source) {
		this.mSources.add(source);
	}

	/** The regions added since the last clear, oldest first. */
	public List<BaseTextureRegion> getTextureAtlasSources() {
		return Collections.unmodifiableList(this.mSources);
	}

	public void clearTextureAtlasSources() {
		this.mSources.clear();
	}
}
