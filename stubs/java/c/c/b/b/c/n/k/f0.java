/*
 * Stand-in (stubs/) for Google Play services' API client implementation, under the app's shortened name.
 * The phone's services can't be had here; this one works in memory and on the platform's LocationManager.
 */
package c.c.b.b.c.n.k;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import c.c.b.b.c.n.d_2;

public class f0 extends d_2 {
    public final List<d_2.a_2> connectionCallbacks;
    public boolean connected;

    public f0(Context context, Lock lock, Looper looper, c.c.b.b.c.o.d_2 settings, c.c.b.b.c.e availability,
              c.c.b.b.c.n.a_2.a_3 signInBuilder, Map apiOptional, ArrayList<d_2.a_2> connectionCallbacks,
              ArrayList<d_2.b_2> failedListeners, Map clients, int autoManageId, int signInMode, ArrayList<w1> clientCallbacks) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
    }

    /** The sign-in mode of the clients: 3 when none needs sign-in. */
    public static int k(Collection<?> clients, boolean signInOptional) {
        for (Object client : clients) {
            if (((c.c.b.b.c.n.a_2.f) client).e()) {
                return signInOptional ? 2 : 1;
            }
        }
        return 3;
    }

    @Override
    public void d() {
        if (connected) {
            return;
        }
        connected = true;
        for (d_2.a_2 callback : connectionCallbacks) {
            callback.D0(null);
        }
    }

    @Override
    public void e() {
        connected = false;
    }

    @Override
    public void f(Runnable call) {
        if (!connected) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        call.run();
    }

    @Override
    public boolean h() {
        return connected;
    }
}
