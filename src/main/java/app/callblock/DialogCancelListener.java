package app.callblock;

import android.content.DialogInterface;

import world.media.live.mobile.location.Worldmedia_LocationDetails;

/**
 * Dialog button listener that simply cancels the dialog.
 */
public class DialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * @param locationDetails unused
     */
    public DialogCancelListener(Worldmedia_LocationDetails locationDetails) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Cancel rather than dismiss, so any cancel listener on the dialog also runs.
        dialogInterface.cancel();
    }
}
