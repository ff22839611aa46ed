// Stand-in for the ad SDK, which is an outside service: it lets the app's ad calls run and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** The SDK's entry point. */
public class MobileAds {
	static RequestConfiguration configuration = new RequestConfiguration(null);

	public static RequestConfiguration getRequestConfiguration() {
		return configuration;
	}

	public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
		configuration = requestConfiguration;
	}

	/** Initialises the SDK: nothing to start, so the listener is told at once. */
	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		// The listener therefore runs inside initialize, before it returns, and gets a status with
		// no adapter data; the SDK calls it later, once its adapters have started.
		listener.onInitializationComplete(new InitializationStatus() {
		});
	}
}
