/*
 * Stand-in (stubs/) for Google Play services' client settings, under the app's shortened name.
 * The phone's services can't be had here; this one works in memory and on the platform's LocationManager.
 */
package c.c.b.b.c.o;

import android.accounts.Account;
import android.view.View;

import java.util.Map;
import java.util.Set;

public class d_2 {
    public final Set a;
    public final Map d;
    public final String g;

    public d_2(Account account, Set requiredScopes, Map optionalApis, int gravity, View view,
               String packageName, String className, c.c.b.b.j.a_2 signInOptions) {
        a = requiredScopes;
        d = optionalApis;
        g = packageName;
    }
}
