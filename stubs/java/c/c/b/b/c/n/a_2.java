/*
 * Stand-in (stubs/) for Google Play services' API descriptor, its client builder and client, under the app's shortened name.
 * The phone's services can't be had here; this one works in memory and on the platform's LocationManager.
 */
package c.c.b.b.c.n;

import android.content.Context;
import android.os.Looper;

import c.c.b.b.c.o.d_2;

public class a_2 {
    public final a_3 a;
    public final Object b = new Object();
    public final String c_4;

    public a_2(String name, a_3 builder) {
        c_4 = name;
        a = builder;
    }

    public static class a_3 {
        public f a(Context context, Looper looper, d_2 settings, Object options, Object callbacks, Object failedListener) {
            return new f() {
                @Override
                public boolean e() {
                    return false;
                }
            };
        }
    }

    public interface f {
        /** Whether the client needs sign-in. */
        boolean e();
    }
}
