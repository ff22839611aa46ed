// Stand-in for the ad SDK, which is an outside service: it lets the app's ad calls run and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

/** The SDK's entry point. */
public class n {
	static q configuration = new q(null);

	public static q a() {
		return configuration;
	}

	public static void c(q requestConfiguration) {
		configuration = requestConfiguration;
	}

	/** Initialises the SDK: nothing to start, so the listener is told at once. */
	public static void b(Context context, com.google.android.gms.ads.y.c_2 listener) {
		listener.a(new com.google.android.gms.ads.y.b_2());
	}
}
