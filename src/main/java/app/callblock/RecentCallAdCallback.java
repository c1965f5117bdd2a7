package app.callblock;

import world.media.live.mobile.location.Worldmedia_Recent_CallActivity;

/**
 * Ad listener for the recent call screen that does nothing.
 */
public class RecentCallAdCallback extends c.c.b.b.a.c_2 {

    /**
     * @param activity unused
     */
    public RecentCallAdCallback(Worldmedia_Recent_CallActivity activity) {
    }

    /**
     * u has an empty body, so that callback has no effect here.
     */
    @Override
    public void u(int i) {
    }
}
