// Stand-in for Google Mobile Ads (com.google.android.gms.ads), an outside ad service that can't be
// had here: only the members the project calls. Shows nothing and fetches nothing.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** An ad request: here only the test device ids it names. */
public final class AdRequest {
	/** Device id that stands for any emulator. */
	public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

	private final Set<String> testDevices;

	private AdRequest(final Builder builder) {
		this.testDevices = Collections.unmodifiableSet(new LinkedHashSet<String>(builder.testDevices));
	}

	/** The test device ids added to the builder, in the order they were added. */
	public Set<String> getTestDevices() {
		return testDevices;
	}

	public static final class Builder {
		private final Set<String> testDevices = new LinkedHashSet<String>();

		public Builder addTestDevice(final String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}
	}
}
