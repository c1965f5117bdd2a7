/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's internal orientation parcel, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.f.a;

public class ol2 {
    public final int a;

    public ol2(int orientation) {
        a = orientation;
    }
}
