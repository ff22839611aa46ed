// Stand-in for the ad SDK, which is an outside service: it lets the app's ad calls run and shows no ads.
package com.google.android.gms.ads;

/** An ad request. */
public class AdRequest {

	/** Builds an ad request. */
	public static class Builder {
		/**
		 * The builder here has no options, unlike the SDK's, which takes keywords and a content
		 * URL.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
