// Stand-in for the ad SDK, which is an outside service: it lets the app's ad calls run and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

/** The interstitial. Showing it reports it closed at once, as if the user had closed it. */
public class InterstitialAd {
	AdListener listener;
	boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Counts as loaded at once with nothing fetched, while the SDK's interstitial loads in the
	 * background and is ready only after onAdLoaded.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Shows it: a shown interstitial is used up. */
	public void show() {
		loaded = false;
		// onAdClosed is called even when nothing was loaded, whereas the SDK shows nothing then
		// and does not call it.
		if (listener != null) {
			listener.onAdClosed();
		}
	}
}
