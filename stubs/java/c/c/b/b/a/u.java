/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's video options and builder, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.a;

public class u {
    public final boolean startMuted;

    public u(a_2 builder) {
        startMuted = builder.a;
    }

    public static class a_2 {
        public boolean a = true;

        public u a() {
            return new u(this);
        }
    }
}
