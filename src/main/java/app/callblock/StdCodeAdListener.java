package app.callblock;

import world.media.live.mobile.location.Worldmedia_STDCodeActivity;

/**
 * Ads SDK callback for the STD code screen that does nothing.
 */
public class StdCodeAdListener implements c.c.b.b.a.a0.c_2 {

    /**
     * @param activity unused
     */
    public StdCodeAdListener(Worldmedia_STDCodeActivity activity) {
    }

    /**
     * The status object is ignored; this callback has no effect.
     */
    @Override
    public void a(c.c.b.b.a.a0.b_2 initializationStatus) {
    }
}
