// Stand-in for the ad SDK, which is an outside service: it lets the app's ad calls run and shows no ads.
package com.google.android.gms.ads;

/** An ad request. */
public class e {

	/** Builds an ad request. */
	public static class a_2 {
		public e d() {
			return new e();
		}
	}
}
