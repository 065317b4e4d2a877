// Stand-in for the ad network's full-screen ad: ad services are not rebuilt here. It never
// loads, so show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	/**
	 * Always false here; the real ad returns true once a load succeeds.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
