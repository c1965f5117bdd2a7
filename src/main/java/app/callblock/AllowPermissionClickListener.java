/*
 * Forwards a press of the write-settings dialog's button to the Home activity given at
 * construction, which makes the request.
 */
package app.callblock;

import android.content.DialogInterface;

import world.media.live.mobile.location.Worldmedia_HomeActivity;

/**
 * The "Allow" button of Home's write-settings dialog.
 */
public class AllowPermissionClickListener implements DialogInterface.OnClickListener {
    public final Worldmedia_HomeActivity activity;

    public AllowPermissionClickListener(Worldmedia_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The button index is ignored, so any dialog button this listener is set on starts the
        // same request.
        activity.requestWriteSettings();
    }
}
