// Stand-in for the Google Mobile Ads SDK, which is not fetched here, under the names the app calls.
package com.google.android.gms.ads;

public class AdListener {

    /** An ad has loaded. */
    public void onAdLoaded() {
    }

    /** A shown interstitial has closed. */
    public void onAdClosed() {
    }
}
