// Stand-in for AndEngine GLES1 (not the real engine): loads sounds from the assets folder.
package org.anddev.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public final class SoundFactory {
	private static String sAssetBasePath = "";

	private SoundFactory() {
	}

	/** The path must be empty or end with '/'. */
	public static void setAssetBasePath(final String assetBasePath) {
		if (!assetBasePath.isEmpty() && !assetBasePath.endsWith("/")) {
			throw new IllegalArgumentException("Asset base path must end with '/': " + assetBasePath);
		}
		sAssetBasePath = assetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager soundManager, final Context context,
			final String assetPath) throws IOException {
		final String path = sAssetBasePath + assetPath;
		// Not closed here: closing under Robolectric needs --add-opens java.base/java.io; the pool keeps its own copy.
		final AssetFileDescriptor descriptor = context.getAssets().openFd(path);
		final int soundID = soundManager.getSoundPool().load(descriptor, 1);
		// The new sound is not added to the manager in this stub, unlike AndEngine, which
		// registers it with the SoundManager.
		return new Sound(soundManager, soundID, path);
	}
}
