/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's native ad options and builder, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.a.x;

import c.c.b.b.a.u;

public class d_2 {
    public final u videoOptions;

    public d_2(a_2 builder) {
        videoOptions = builder.e;
    }

    public static class a_2 {
        public u e;

        public d_2 a() {
            return new d_2(this);
        }
    }
}
