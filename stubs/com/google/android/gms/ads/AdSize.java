// Stand-in for the ad SDK, which is an outside service: it lets the app's ad calls run and shows no ads.
package com.google.android.gms.ads;

/** An ad size. */
public class AdSize {
	/**
	 * BANNER carries no width or height here, unlike the SDK's 320 by 50 dp size.
	 */
	public static final AdSize BANNER = new AdSize();
}
