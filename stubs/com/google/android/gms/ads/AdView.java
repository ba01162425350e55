// Stand-in for Google Mobile Ads (com.google.android.gms.ads), an outside ad service that can't be
// had here: only the members the project calls. Shows nothing and fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner view that keeps its settings and the last request, and draws nothing. */
public class AdView extends View {
	private AdSize adSize;
	private String adUnitId;
	private AdRequest lastRequest;

	public AdView(final Context context) {
		super(context);
	}

	public void setAdSize(final AdSize adSize) {
		this.adSize = adSize;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	public void setAdUnitId(final String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	/** Remembers the request; nothing is fetched. */
	public void loadAd(final AdRequest request) {
		this.lastRequest = request;
	}

	/** The request of the last loadAd, or null. */
	public AdRequest getLastAdRequest() {
		return lastRequest;
	}
}
