/*
 * Stand-in (stubs/) for Google Play services' availability (error dialog), under the app's shortened name.
 * The phone's services can't be had here; this one works in memory and on the platform's LocationManager.
 */
package c.c.b.b.c;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public class e {
    public static final e d = new e();

    public Dialog e(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (" + errorCode + ").")
                .setOnCancelListener(cancelListener)
                .create();
    }
}
