/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's internal app open load callback wrapper, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.f.a;

import c.c.b.b.a.v.a_2;

public class eh2 {
    public final a_2.a_3 a;

    public eh2(a_2.a_3 callback, String adUnitId) {
        a = callback;
    }
}
