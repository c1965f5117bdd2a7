/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's internal native ad listener wrapper, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.f.a;

import c.c.b.b.a.t.a_2;

public class s5 {
    public final a_2 a;

    public s5(a_2 listener) {
        a = listener;
    }
}
