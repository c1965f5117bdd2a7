package app.callblock;

import world.media.live.mobile.location.Worldmedia_LocationDetails;

/**
 * Ads SDK callback for the location details screen that does nothing.
 */
public class NoOpLoadListener implements c.c.b.b.a.a0.c_2 {

    /**
     * @param locationDetails unused
     */
    public NoOpLoadListener(Worldmedia_LocationDetails locationDetails) {
    }

    /**
     * The status object is ignored; this callback has no effect.
     */
    @Override
    public void a(c.c.b.b.a.a0.b_2 initializationStatus) {
    }
}
