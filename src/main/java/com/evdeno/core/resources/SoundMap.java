/*
 * Name-to-sound lookup. play checks one static switch shared by all instances, so setSoundEnabled
 * mutes every SoundMap at once.
 */
package com.evdeno.core.resources;

import java.util.HashMap;

import org.anddev.andengine.audio.sound.Sound;

/**
 * Loaded sounds by name. One switch for the whole app turns playback on and off.
 */
public final class SoundMap {
	private static boolean soundEnabled = true;

	private final HashMap<String, Sound> sounds = new HashMap<String, Sound>();

	public static void setSoundEnabled(final boolean enabled) {
		soundEnabled = enabled;
	}

	public final void put(final String name, final Sound sound) {
		// A second put under the same name replaces the earlier sound.
		this.sounds.put(name, sound);
	}

	/**
	 * Does nothing while sound is switched off, or for a name that was never loaded.
	 */
	public final void play(final String name) {
		final Sound sound = this.sounds.get(name);
		if (soundEnabled && sound != null) {
			sound.play();
		}
	}
}
