/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's app open ad and its load callback, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.a.v;

public abstract class a_2 {
    public abstract static class a_3 {
    }
}
