package app.callblock;

import world.media.live.mobile.location.Worldmedia_Recent_CallActivity;

/**
 * Ads SDK callback for the recent call screen that does nothing.
 */
public class RecentCallEmptyCallback extends c.c.b.b.a.t.a_2 {

    /**
     * @param activity unused
     */
    public RecentCallEmptyCallback(Worldmedia_Recent_CallActivity activity) {
    }

    /**
     * a has an empty body, so this callback has no effect.
     */
    @Override
    public void a() {
    }
}
