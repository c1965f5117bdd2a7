/*
 * Stand-in (stubs/) for Google Play services' sign-in API, under the app's shortened name.
 * The phone's services can't be had here; this one works in memory and on the platform's LocationManager.
 */
package c.c.b.b.j;

import c.c.b.b.c.n.a_2;

public class d_2 {
    public static final a_2.a_3 c_4 = new a_2.a_3();
    public static final a_2 e = new a_2("SignIn.API", c_4);
}
