// Stand-in for AndEngine GLES1 (not the real engine): base path for font assets.
package org.anddev.andengine.opengl.font;

public final class FontFactory {
	private static String sAssetBasePath = "";

	private FontFactory() {
	}

	/** The path must be empty or end with '/'. */
	public static void setAssetBasePath(final String assetBasePath) {
		if (!assetBasePath.isEmpty() && !assetBasePath.endsWith("/")) {
			throw new IllegalArgumentException("Asset base path must end with '/': " + assetBasePath);
		}
		sAssetBasePath = assetBasePath;
	}
}
