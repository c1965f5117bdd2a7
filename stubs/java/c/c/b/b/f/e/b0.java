/*
 * Stand-in (stubs/) for Google Play services' location updates removal, under the app's shortened name.
 * The phone's services can't be had here; this one works in memory and on the platform's LocationManager.
 */
package c.c.b.b.f.e;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import c.c.b.b.c.n.d_2;
import c.c.b.b.g.b_2;

public class b0 implements Runnable {
    public final d_2 client;
    public final b_2 listener;

    public b0(d_2 client, b_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        LocationListener platformListener = a0.REGISTERED.remove(listener);
        if (platformListener != null) {
            ((LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(platformListener);
        }
    }
}
