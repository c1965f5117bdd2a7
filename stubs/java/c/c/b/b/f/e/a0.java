/*
 * Stand-in (stubs/) for Google Play services' location updates request: hands on to android.location.LocationManager, under the app's shortened name.
 * The phone's services can't be had here; this one works in memory and on the platform's LocationManager.
 */
package c.c.b.b.f.e;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import java.util.HashMap;
import java.util.Map;

import c.c.b.b.c.n.d_2;
import c.c.b.b.g.b_2;

public class a0 implements Runnable {
    /** The platform listener registered for each app listener, so that b0 can remove it. */
    public static final Map<b_2, LocationListener> REGISTERED = new HashMap<>();

    public final d_2 client;
    public final LocationRequest request;
    public final b_2 listener;

    public a0(d_2 client, LocationRequest request, b_2 listener) {
        this.client = client;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        LocationManager manager = (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
        new b0(client, listener).run();
        LocationListener platformListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        REGISTERED.put(listener, platformListener);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            manager.requestLocationUpdates(provider, request.c_4, 0f, platformListener, Looper.getMainLooper());
        }
    }
}
