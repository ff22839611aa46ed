// Stand-in for the ad SDK, which is an outside service: it lets the app's ad calls run and shows no ads.
package com.google.android.gms.ads.y;

/** The SDK's initialisation status. */
public class b_2 {
}
