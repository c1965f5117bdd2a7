package app.callblock;

import android.util.Log;
import android.widget.Toast;

import world.media.live.mobile.location.IncomingCallReceiver;

/**
 * Worker thread that shows the receiver's toast five times, 1850 ms apart,
 * so that it stays on screen longer than a single long toast.
 */
public class RepeatingToastThread extends Thread {
    public final IncomingCallReceiver receiver;

    /**
     * @param receiver receiver owning the shared toast instance
     */
    public RepeatingToastThread(IncomingCallReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        int i = 0;
        // The counter only advances after a show, so while the toast is null the loop keeps
        // polling without sleeping.
        while (i < 5) {
            try {
                Toast toast = receiver.toast;
                if (toast != null) {
                    toast.show();
                    Thread.sleep(1850);
                    i++;
                }
            } catch (Exception unused) {
                // Any failure, including an interrupt during sleep, cancels the toast and ends the
                // thread.
                Log.e("LongToast", "", unused);
                receiver.toast.cancel();
                return;
            }
        }
    }
}
