/*
 * Stand-in (stubs/) for the Google Maps SDK's marker options: no map is drawn; it keeps
 * its state in memory.
 */
package c.c.b.b.h.h;

import com.google.android.gms.maps.model.LatLng;

public class c_2 {
    public LatLng a;
    /** title */
    public String b;

    /** position */
    public c_2 c(LatLng position) {
        a = position;
        return this;
    }
}
