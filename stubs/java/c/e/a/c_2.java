/*
 * Stand-in (stubs/) for an unidentified library that Home starts, under its shortened name: can't be had here; plain, it shows nothing.
 */
package c.e.a;

import android.content.Context;

public class c_2 {
    public static Object a;
    public static Object b;
    public static Object f;

    public c_2(Context context) {
    }
}
