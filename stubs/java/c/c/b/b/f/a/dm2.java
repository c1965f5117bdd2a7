/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's internal client holder, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.f.a;

public class dm2 {
    public static final dm2 j = new dm2();
    public final pl2 b = new pl2();
}
