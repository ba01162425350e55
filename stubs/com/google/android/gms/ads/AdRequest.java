// Stand-in for Google Mobile Ads (com.google.android.gms.ads), an outside ad service that can't be
// had here: only the members the project calls. Shows nothing and fetches nothing.
package com.google.android.gms.ads;

/** An ad request; nothing is ever fetched with it, so it holds nothing. */
public final class AdRequest {
	/** Device id that stands for any emulator. */
	public static final String DEVICE_ID_EMULATOR = "emulator";

	private AdRequest() {
	}

	public static final class Builder {
		/**
		 * The id is dropped; the real builder records it so ads on that device are test ads.
		 */
		public Builder addTestDevice(final String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
