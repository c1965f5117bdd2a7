/*
 * Stand-in (stubs/) for Google Play services' location request, under the app's shortened name.
 * The phone's services can't be had here; this one works in memory and on the platform's LocationManager.
 */
package com.google.android.gms.location;

public class LocationRequest {
    /** priority */
    public int a = 102;
    /** interval in ms */
    public long b = 3600000L;
    /** fastest interval in ms */
    public long c_4 = 600000L;
    /** whether the fastest interval was set */
    public boolean d;

    /** Checks an interval. */
    public static void c(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
    }
}
