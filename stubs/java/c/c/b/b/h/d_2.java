/*
 * Stand-in (stubs/) for the Google Maps SDK's map-ready callback: no map is drawn; it keeps
 * its state in memory.
 */
package c.c.b.b.h;

public interface d_2 {
    void a(b_2 googleMap);
}
