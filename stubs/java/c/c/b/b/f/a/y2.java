/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's internal native ad options parcel, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.f.a;

import c.c.b.b.a.x.d_2;

public class y2 {
    public final d_2 a;

    public y2(d_2 options) {
        a = options;
    }
}
