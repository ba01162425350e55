// Stand-in for Google Mobile Ads (com.google.android.gms.ads), an outside ad service that can't be
// had here: only the members the project calls. Shows nothing and fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner view that draws nothing. */
public class AdView extends View {
	public AdView(final Context context) {
		super(context);
	}

	/**
	 * The size and the unit id are dropped here. The real view keeps both and throws from loadAd
	 * if either is unset.
	 */
	public void setAdSize(final AdSize adSize) {
	}

	public void setAdUnitId(final String adUnitId) {
	}

	/** Nothing is fetched. */
	public void loadAd(final AdRequest request) {
	}
}
