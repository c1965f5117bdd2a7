/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's initialization-complete listener, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.a.a0;

public interface c_2 {
    void a(b_2 initializationStatus);
}
