// Stand-in for the ad SDK, which is an outside service: it lets the app's ad calls run and shows no ads.
package com.google.android.gms.ads;

/** A request configuration: the max ad content rating. */
public class RequestConfiguration {
	/**
	 * Only the rating is kept, and toBuilder carries only that; the SDK's configuration also holds
	 * child-directed and under-age tags and test device IDs, which this stub has no setters for.
	 */
	final String maxAdContentRating;

	RequestConfiguration(String maxAdContentRating) {
		this.maxAdContentRating = maxAdContentRating;
	}

	/** A builder that starts from this configuration. */
	public Builder toBuilder() {
		return new Builder().setMaxAdContentRating(maxAdContentRating);
	}

	public static class Builder {
		String maxAdContentRating;

		public Builder setMaxAdContentRating(String maxAdContentRating) {
			this.maxAdContentRating = maxAdContentRating;
			return this;
		}

		public RequestConfiguration build() {
			return new RequestConfiguration(maxAdContentRating);
		}
	}
}
