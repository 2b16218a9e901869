// Stand-in for the Google Mobile Ads SDK, which is not fetched here: no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Nothing to set up: the stand-in needs no app id. */
    public static void initialize(Context context, String appId) {
    }
}
