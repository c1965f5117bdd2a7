/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's object wrapper, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.d;

public class d_2<T> {
    public final T a;

    public d_2(T object) {
        a = object;
    }
}
