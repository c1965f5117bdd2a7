/*
 * Stand-in (stubs/) for two shortened Play services helper classes that share this name:
 * the ads SDK's logging statics and the maps camera-update factory (D).
 */
package c.c.b.b.c;

import android.util.Log;

import com.google.android.gms.maps.model.CameraPosition;

import c.c.b.b.h.a_2;

public class l {
    public static void i2(String message) {
        Log.w("Ads", message);
    }

    public static void c2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void X1(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void T1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    /** CameraUpdateFactory.newCameraPosition */
    public static a_2 D(CameraPosition position) {
        return new a_2(position);
    }
}
