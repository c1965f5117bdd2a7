/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's internal adapter creator, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.f.a;

public class fb {
}
