package app.callblock;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import world.media.live.mobile.location.Worldmedia_LocationDetails;

/**
 * Stores the ready map on the location details activity, sets its map type and adds a starter marker.
 */
public class MapMarkerInitializer implements c.c.b.b.h.d_2 {
    public final Worldmedia_LocationDetails locationDetails;

    /**
     * @param locationDetails activity hosting the map whose GoogleMap handle should
     *                        be captured once the SDK hands it over
     */
    public MapMarkerInitializer(Worldmedia_LocationDetails locationDetails) {
        this.locationDetails = locationDetails;
    }

    @Override
    public void a(c.c.b.b.h.b_2 googleMap) {
        // The map is stored on the activity first, so it stays set even if the call below throws.
        locationDetails.googleMap = googleMap;
        try {
            // A RemoteException is rethrown wrapped, so the starter marker is never added when
            // this call fails.
            googleMap.a.E0(1);
        } catch (RemoteException e) {
            throw new c.c.b.b.h.h.d_2(e);
        }
        c.c.b.b.h.h.c_2 markerOptions = new c.c.b.b.h.h.c_2();
        markerOptions.c(new LatLng(0.0d, 0.0d));
        markerOptions.b = "Marker";
        googleMap.a(markerOptions);
    }
}
