/*
 * Stand-in (stubs/) for the Google Maps SDK's runtime remote exception: no map is drawn; it keeps
 * its state in memory.
 */
package c.c.b.b.h.h;

import android.os.RemoteException;

public class d_2 extends RuntimeException {
    public d_2(RemoteException cause) {
        super(cause);
    }
}
