/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's internal ad request builder, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.f.a;

import java.util.HashSet;
import java.util.Set;

public class oo2 {
    public final Set<String> d = new HashSet<>();
}
