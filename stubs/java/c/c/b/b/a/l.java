/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's full-screen content callback, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.a;

public abstract class l {
}
