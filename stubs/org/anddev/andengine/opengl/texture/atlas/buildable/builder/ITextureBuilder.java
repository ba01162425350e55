// Stand-in for AndEngine GLES1 (not the real engine): a packing algorithm for buildable atlases (no packing happens).
package org.anddev.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureBuilder {
	class TextureAtlasSourcePackingException extends Exception {
		private static final long serialVersionUID = 1L;

		public TextureAtlasSourcePackingException(final String message) {
			super(message);
		}
	}
}
