/*
 * Stand-in (stubs/) for Google Play services' sign-in options, under the app's shortened name.
 * The phone's services can't be had here; this one works in memory and on the platform's LocationManager.
 */
package c.c.b.b.j;

public class a_2 {
    public static final a_2 b = new a_2();
}
