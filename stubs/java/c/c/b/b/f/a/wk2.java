/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's internal ad listener wrapper, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.f.a;

import c.c.b.b.a.c_2;

public class wk2 {
    public final c_2 a;

    public wk2(c_2 listener) {
        a = listener;
    }
}
