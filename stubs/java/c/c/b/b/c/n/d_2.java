/*
 * Stand-in (stubs/) for Google Play services' API client, under the app's shortened name.
 * The phone's services can't be had here; this one works in memory and on the platform's LocationManager.
 */
package c.c.b.b.c.n;

import android.content.Context;
import android.os.Bundle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class d_2 {
    public static final Set<d_2> a = Collections.newSetFromMap(new WeakHashMap<d_2, Boolean>());

    public Context context;

    /** connect() */
    public abstract void d();

    /** disconnect() */
    public abstract void e();

    /** Runs an API call on the connected client. */
    public abstract void f(Runnable call);

    /** isConnected() */
    public abstract boolean h();

    public interface a_2 {
        void D0(Bundle connectionHint);

        void Y(int cause);
    }

    public interface b_2 {
        void m0(c.c.b.b.c.b_2 result);
    }
}
