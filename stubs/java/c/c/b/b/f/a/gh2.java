/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's internal app open ad, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.f.a;

import android.os.RemoteException;

import c.c.b.b.a.l;
import c.c.b.b.a.v.a_2;
import c.c.b.b.d.d_2;

public class gh2 extends a_2 {
    public final Presenter a = new Presenter();
    public final Callbacks b = new Callbacks();

    public static class Callbacks {
        public l a;
    }

    public static class Presenter {
        public void l2(d_2<?> activity, Callbacks callbacks) throws RemoteException {
        }
    }
}
