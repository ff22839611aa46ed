// Stand-in for the ad SDK, which is an outside service: it lets the app's ad calls run and shows no ads.
package com.google.android.gms.ads.y;

/** Told when the SDK has been initialised. */
public interface c_2 {
	void a(b_2 initializationStatus);
}
