/*
 * Stand-in (stubs/) for the Google Maps SDK's map (GoogleMap) and its delegate: no map is drawn; it keeps
 * its state in memory.
 */
package c.c.b.b.h;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.List;

import c.c.b.b.h.h.c_2;

public class b_2 {
    public final Delegate a = new Delegate();

    /** addMarker */
    public c_2 a(c_2 markerOptions) {
        a.markers.add(markerOptions);
        return markerOptions;
    }

    public static class Delegate {
        public int mapType = 1;
        public final List<c_2> markers = new ArrayList<>();
        public CameraPosition camera;

        /** setMapType */
        public void E0(int type) throws RemoteException {
            mapType = type;
        }

        public void clear() throws RemoteException {
            markers.clear();
        }

        /** moveCamera */
        public void s4(CameraPosition position) throws RemoteException {
            camera = position;
        }
    }
}
