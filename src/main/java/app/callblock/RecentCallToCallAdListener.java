package app.callblock;

import android.content.Intent;

import world.media.live.mobile.location.Worldmedia_CallActivity;
import world.media.live.mobile.location.Worldmedia_Recent_CallActivity;

/**
 * Ad listener that opens Worldmedia_CallActivity from the recent call screen
 * in its {@code q()} callback.
 */
public class RecentCallToCallAdListener extends c.c.b.b.a.c_2 {
    public final Worldmedia_Recent_CallActivity activity;

    /**
     * @param activity Recent Call screen whose startActivity will launch
     *                 Worldmedia_CallActivity
     */
    public RecentCallToCallAdListener(Worldmedia_Recent_CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void q() {
        // The application context only supplies the package for the component; the launch goes
        // through the activity, so no new-task flag is needed.
        activity.startActivity(new Intent(activity.getApplicationContext(), Worldmedia_CallActivity.class));
    }

    @Override
    public void u(int i) {
    }
}
