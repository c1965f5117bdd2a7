/*
 * Stand-in (stubs/) for Google Play services' location listener, under the app's shortened name.
 * The phone's services can't be had here; this one works in memory and on the platform's LocationManager.
 */
package c.c.b.b.g;

import android.location.Location;

public interface b_2 {
    void onLocationChanged(Location location);
}
