// Stand-in for the ad SDK, which is an outside service: it lets the app's ad calls run and shows no ads.
package com.google.android.gms.ads;

/** An ad size; g is the banner's. */
public class f {
	public static final f g = new f();
}
