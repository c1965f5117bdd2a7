/*
 * Stand-in (stubs/) for the Google Maps SDK's camera update: no map is drawn; it keeps
 * its state in memory.
 */
package c.c.b.b.h;

import com.google.android.gms.maps.model.CameraPosition;

public class a_2 {
    public final CameraPosition a;

    public a_2(CameraPosition position) {
        a = position;
    }
}
