/*
 * Stand-in (stubs/) for Google Play services' client callbacks, under the app's shortened name.
 * The phone's services can't be had here; this one works in memory and on the platform's LocationManager.
 */
package c.c.b.b.c.n.k;

import c.c.b.b.c.n.a_2;

public class w1 {
    public final a_2 a;
    public final boolean b;

    public w1(a_2 api, boolean optional) {
        a = api;
        b = optional;
    }
}
