// Stand-in for Google Mobile Ads (com.google.android.gms.ads), an outside ad service that can't be
// had here: only the members the project calls. Shows nothing and fetches nothing.
package com.google.android.gms.ads;

/** Size of an ad banner in dp. */
public final class AdSize {
	/** The standard 320x50 banner. */
	public static final AdSize BANNER = new AdSize(320, 50);

	private final int width;
	private final int height;

	public AdSize(final int width, final int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}
}
