// Stand-in for the ad SDK, which is an outside service: it lets the app's ad calls run and shows no ads.
package com.google.android.gms.ads.initialization;

/** Told when the SDK has been initialised. */
public interface OnInitializationCompleteListener {
	/**
	 * The status given here has no methods, unlike the SDK's, which reports each adapter through
	 * getAdapterStatusMap.
	 */
	void onInitializationComplete(InitializationStatus initializationStatus);
}
