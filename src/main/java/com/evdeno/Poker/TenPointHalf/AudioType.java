/*
 * Declares one audio kind, Sound, created with the id 0.
 */
package com.evdeno.Poker.TenPointHalf;

enum AudioType {
	Sound(0);

	AudioType(int id) {
	}
}
