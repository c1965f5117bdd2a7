/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's argument checks, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.a.b0.b;

public class l0 {
    public static <T> T j(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static <T> T i(T value) {
        return j(value, "null reference");
    }

    public static void b(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
