/*
 * Stand-in (stubs/) for Google Play services' location services API, under the app's shortened name.
 * The phone's services can't be had here; this one works in memory and on the platform's LocationManager.
 */
package c.c.b.b.g;

import c.c.b.b.c.n.a_2;

public class c_2 {
    public static final a_2 a = new a_2("LocationServices.API", new a_2.a_3());
}
