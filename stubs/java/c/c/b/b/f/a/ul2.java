/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's internal app open ad manager creator, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.f.a;

import android.content.Context;

public class ul2 {
    public ul2(pl2 factory, Context context, el2 size, String adUnitId, fb adapterCreator) {
    }

    public Object b(Context context, boolean remote) {
        return new vm2();
    }
}
