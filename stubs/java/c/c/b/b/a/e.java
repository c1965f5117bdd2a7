/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's ad loader, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.a;

import android.content.Context;

import c.c.b.b.f.a.om2;

public class e {
    public final Context a;
    public final om2 b;

    public e(Context context, om2 loader) {
        a = context;
        b = loader;
    }
}
