// Stand-in for AndEngine GLES1 (not the real engine): names the packing algorithm, packs nothing.
package org.anddev.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureBuilder implements ITextureBuilder {
	public BlackPawnTextureBuilder(final int textureAtlasSourceSpacing) {
	}
}
