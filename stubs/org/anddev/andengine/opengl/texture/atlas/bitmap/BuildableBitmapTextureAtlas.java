// Stand-in for AndEngine GLES1 (not the real engine): an atlas whose regions are placed by build() (nothing to place here).
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder;
import org.anddev.andengine.opengl.texture.atlas.buildable.builder.ITextureBuilder.TextureAtlasSourcePackingException;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	public BuildableBitmapTextureAtlas(final int width, final int height, final TextureOptions textureOptions) {
		super(width, height, textureOptions);
	}

	public void build(final ITextureBuilder textureBuilder) throws TextureAtlasSourcePackingException {
	}
}
