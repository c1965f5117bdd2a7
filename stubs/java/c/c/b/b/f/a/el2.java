/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's internal ad size parcel, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.f.a;

public class el2 {
    public static el2 f() {
        return new el2();
    }
}
