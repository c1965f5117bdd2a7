/*
 * Stand-in (stubs/) for the StartApp ads SDK's ad: can't be had here; plain, it shows nothing.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    /** Shows an ad on leaving a screen: none here. */
    public void onBackPressed() {
    }
}
