/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's internal ad manager (nothing loads), under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.f.a;

import android.os.RemoteException;

public class vm2 {
    public void s3(ol2 orientation) throws RemoteException {
    }

    public void a2(eh2 callback) throws RemoteException {
    }

    public void x3(cl2 request) throws RemoteException {
    }
}
