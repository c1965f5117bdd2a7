/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's ad request and its builder, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.a;

import c.c.b.b.f.a.oo2;

public class f {
    public final oo2 a;

    public f(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        public final oo2 a = new oo2();
    }
}
