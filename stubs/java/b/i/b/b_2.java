/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's initialisation statics (MobileAds.initialize), under the app's shortened name.
 * No ad ever loads here.
 */
package b.i.b;

import android.content.Context;

import c.c.b.b.a.a0.c_2;

public class b_2 {
    public static void T(Context context, c_2 listener) {
        if (listener != null) {
            listener.a(new c.c.b.b.a.a0.b_2());
        }
    }

    public static void U(Context context, String applicationId) {
    }
}
