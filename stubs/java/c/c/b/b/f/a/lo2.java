/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's internal ad request, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.f.a;

public class lo2 {
    public final oo2 a;

    public lo2(oo2 builder) {
        a = builder;
    }
}
