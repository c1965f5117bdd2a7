/*
 * Stand-in (stubs/) for Google Play services' connection result, under the app's shortened name.
 * The phone's services can't be had here; this one works in memory and on the platform's LocationManager.
 */
package c.c.b.b.c;

public class b_2 {
    public final int a;

    public b_2(int statusCode) {
        a = statusCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + a + "}";
    }
}
