/*
 * Stand-in (stubs/) for Google Play services' version constants, under the app's shortened name.
 * The phone's services can't be had here; this one works in memory and on the platform's LocationManager.
 */
package c.c.b.b.c;

public class i {
    public static final int c = 12451000;
}
