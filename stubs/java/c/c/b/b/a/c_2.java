/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's ad listener (closed, failed to load, opened), under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.a;

public abstract class c_2 {
    public void q() {
    }

    public void u(int errorCode) {
    }

    public void A() {
    }
}
