/*
 * Stand-in (stubs/) for Google Play services' availability check: always available (0), under the app's shortened name.
 * The phone's services can't be had here; this one works in memory and on the platform's LocationManager.
 */
package c.c.b.b.c;

import android.content.Context;

public class j {
    public static int b(Context context, int minimumVersion) {
        return 0;
    }

    /** Whether the error code is one the user can't resolve. */
    public static boolean c(Context context, int errorCode) {
        return false;
    }
}
