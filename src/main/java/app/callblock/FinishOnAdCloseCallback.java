package app.callblock;

import world.media.live.mobile.location.Worldmedia_LocationDetails;

/**
 * Ad listener that finishes the location details activity from its {@code q()} callback.
 */
public class FinishOnAdCloseCallback extends c.c.b.b.a.c_2 {
    public final Worldmedia_LocationDetails locationDetails;

    /**
     * @param locationDetails activity to finish
     */
    public FinishOnAdCloseCallback(Worldmedia_LocationDetails locationDetails) {
        this.locationDetails = locationDetails;
    }

    @Override
    public void A() {
    }

    /**
     * The activity closes as soon as q() fires; A() and u() have empty bodies.
     */
    @Override
    public void q() {
        this.locationDetails.finish();
    }

    @Override
    public void u(int i) {
    }
}
