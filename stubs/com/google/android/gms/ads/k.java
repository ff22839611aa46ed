// Stand-in for the ad SDK, which is an outside service: it lets the app's ad calls run and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

/** The interstitial. Showing it reports it closed at once, as if the user had closed it. */
public class k {
	c_2 listener;
	boolean loaded;

	public k(Context context) {
	}

	public void f(String adUnitId) {
	}

	public void d(c_2 listener) {
		this.listener = listener;
	}

	/** Loads the interstitial. */
	public void c(e request) {
		loaded = true;
	}

	/** Whether it is loaded. */
	public boolean b() {
		return loaded;
	}

	/** Shows it: a shown interstitial is used up. */
	public void i() {
		loaded = false;
		if (listener != null) {
			listener.f();
		}
	}
}
