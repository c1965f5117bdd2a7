/*
 * Click handler for Home's privacy policy link that starts PolicyActivity from the Home activity
 * held since construction.
 */
package app.callblock;

import android.content.Intent;
import android.view.View;

import world.media.live.mobile.location.PolicyActivity;
import world.media.live.mobile.location.Worldmedia_HomeActivity;

/**
 * Home's privacy policy link: opens PolicyActivity.
 */
public class PolicyClickListener implements View.OnClickListener {
    public final Worldmedia_HomeActivity activity;

    public PolicyClickListener(Worldmedia_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The intent carries no extras, so PolicyActivity gets nothing from Home.
        activity.startActivity(new Intent(activity, PolicyActivity.class));
    }
}
