package app.callblock;

import world.media.live.mobile.location.Worldmedia_ISDCodeActivity;

/**
 * Ads SDK callback for the ISD code screen that does nothing.
 */
public class IsdInitListener implements c.c.b.b.a.a0.c_2 {

    /**
     * @param activity unused
     */
    public IsdInitListener(Worldmedia_ISDCodeActivity activity) {
    }

    @Override
    public void a(c.c.b.b.a.a0.b_2 initializationStatus) {
    }
}
