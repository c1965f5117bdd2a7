/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's internal ad loader builder creator, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.f.a;

import android.content.Context;

public class zl2 {
    public zl2(pl2 factory, Context context, String adUnitId, fb adapterCreator) {
    }

    public Object b(Context context, boolean remote) {
        return new om2();
    }
}
