// Stand-in for AndEngine GLES1 (not the real engine): one sound loaded into the SoundManager's SoundPool.
package org.anddev.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;
	private final String mAssetPath;
	private int mPlayCount;

	public Sound(final SoundManager soundManager, final int soundID, final String assetPath) {
		this.mSoundManager = soundManager;
		this.mSoundID = soundID;
		this.mAssetPath = assetPath;
	}

	/** The full asset path (base path included) the sound was loaded from. */
	public String getAssetPath() {
		return this.mAssetPath;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}

	public void play() {
		this.mPlayCount++;
		// This always plays at volume 1 with no loop and rate 1, and drops the stream id.
		// AndEngine's Sound plays at its set volumes, loop count and rate and keeps the stream id
		// for stop.
		this.mSoundManager.getSoundPool().play(this.mSoundID, 1, 1, 1, 0, 1);
	}
}
