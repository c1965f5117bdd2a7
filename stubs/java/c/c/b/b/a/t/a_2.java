/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's native ad loaded listener, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.a.t;

public abstract class a_2 {
    public void a() {
    }
}
