/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's ad size, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.a;

import android.content.Context;

public class g {
    public final int width;

    public g(int width) {
        this.width = width;
    }

    /** The adaptive banner size for a width in dp. */
    public static g a(Context context, int width) {
        return new g(width);
    }
}
