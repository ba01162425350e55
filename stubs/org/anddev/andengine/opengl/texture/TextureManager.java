// Stand-in for AndEngine GLES1 (not the real engine): remembers the textures it was asked to load.
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextureManager {
	private final List<ITexture> mTextures = new ArrayList<ITexture>();

	public boolean loadTexture(final ITexture texture) {
		if (this.mTextures.contains(texture)) {
			return false;
		}
		this.mTextures.add(texture);
		return true;
	}

	public void loadTextures(final ITexture... textures) {
		for (final ITexture texture : textures) {
			loadTexture(texture);
		}
	}

	public List<ITexture> getTextures() {
		return Collections.unmodifiableList(this.mTextures);
	}
}
