// Stand-in for the ad SDK, which is an outside service: it lets the app's ad calls run and shows no ads.
package com.google.android.gms.ads;

/** The ad listener; onAdClosed() is called when an interstitial is closed. */
public abstract class AdListener {
	/**
	 * Only onAdClosed exists here; the SDK's listener also has onAdLoaded, onAdOpened and
	 * onAdFailedToLoad.
	 */
	public void onAdClosed() {
	}
}
