// Stand-in for AndEngine GLES1 (not the real engine): there is no GL, so loading uploads nothing.
package org.anddev.andengine.opengl.texture;

public class TextureManager {
	public void loadTextures(final ITexture... textures) {
	}
}
