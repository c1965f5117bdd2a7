/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's interstitial ad, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.a;

import android.content.Context;

public class m {
    public String adUnitId;
    public c_2 listener;

    public m(Context context) {
    }

    /** Whether an ad is loaded: never here. */
    public boolean a() {
        return false;
    }

    public void b(f request) {
        if (listener != null) {
            listener.u(3);
        }
    }

    public void c(c_2 listener) {
        this.listener = listener;
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Shows the loaded ad; there is none. */
    public void f() {
    }
}
