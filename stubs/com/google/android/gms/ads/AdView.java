// Stand-in for the ad SDK, which is an outside service: it lets the app's ad calls run and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** The banner view. It stays empty, so it takes no room from the views beside it. */
public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	/**
	 * The size is dropped here, while the SDK's view keeps it and sizes the ad to it.
	 */
	public void setAdSize(AdSize size) {
	}

	/**
	 * The ID is ignored, where the SDK's view keeps it for the requests it sends.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	/** Loads a banner: there is none to load. */
	public void loadAd(AdRequest request) {
	}
}
