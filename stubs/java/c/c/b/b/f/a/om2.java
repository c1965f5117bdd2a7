/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's internal ad loader builder (nothing loads), under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.f.a;

import android.os.RemoteException;

public class om2 {
    public wk2 listener;

    public void d7(s5 nativeListener) throws RemoteException {
    }

    public void e2(y2 options) throws RemoteException {
    }

    public void G6(wk2 listener) throws RemoteException {
        this.listener = listener;
    }

    public om2 O1() throws RemoteException {
        return this;
    }

    /** Loads an ad: none loads here, so the listener hears "no fill" (3). */
    public void E1(cl2 request) throws RemoteException {
        if (listener != null) {
            listener.a.u(3);
        }
    }
}
