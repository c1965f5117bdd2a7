/*
 * Stand-in (stubs/) for the StartApp ads SDK: can't be had here; plain, it shows nothing.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String applicationId, boolean returnAds) {
    }
}
