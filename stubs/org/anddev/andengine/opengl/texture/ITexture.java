// Stand-in for AndEngine GLES1 (not the real engine): something the TextureManager can load.
package org.anddev.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	TextureOptions getTextureOptions();
}
