// Stand-in for the ad SDK, which is an outside service: it lets the app's ad calls run and shows no ads.
package com.google.android.gms.ads;

/** A request configuration: the max ad content rating. */
public class q {
	final String maxAdContentRating;

	q(String maxAdContentRating) {
		this.maxAdContentRating = maxAdContentRating;
	}

	/** A builder that starts from this configuration. */
	public a_2 e() {
		return new a_2().b(maxAdContentRating);
	}

	public static class a_2 {
		String maxAdContentRating;

		public a_2 b(String maxAdContentRating) {
			this.maxAdContentRating = maxAdContentRating;
			return this;
		}

		public q a() {
			return new q(maxAdContentRating);
		}
	}
}
