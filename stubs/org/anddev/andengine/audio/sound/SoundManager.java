// Stand-in for AndEngine GLES1 (not the real engine): owns the SoundPool that sounds are loaded into.
package org.anddev.andengine.audio.sound;

import android.media.AudioAttributes;
import android.media.SoundPool;

public class SoundManager {
	private static final int MAX_STREAMS = 5;

	private SoundPool mSoundPool;

	public SoundPool getSoundPool() {
		if (this.mSoundPool == null) {
			final AudioAttributes attributes = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME)
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.build();
			this.mSoundPool = new SoundPool.Builder().setMaxStreams(MAX_STREAMS).setAudioAttributes(attributes).build();
		}
		return this.mSoundPool;
	}
}
