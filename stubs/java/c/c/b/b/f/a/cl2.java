/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's internal request parcel, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.f.a;

import android.content.Context;

public class cl2 {
    public final lo2 a;

    public cl2(lo2 request) {
        a = request;
    }

    public static cl2 a(Context context, lo2 request) {
        return new cl2(request);
    }
}
