/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's internal client factory, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.f.a;

public class pl2 {
}
