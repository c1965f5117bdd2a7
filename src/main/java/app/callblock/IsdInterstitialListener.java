package app.callblock;

import world.media.live.mobile.location.Worldmedia_ISDCodeActivity;

/**
 * Ad listener that finishes the ISD code screen once its interstitial closes (q()).
 */
public class IsdInterstitialListener extends c.c.b.b.a.c_2 {
    public final Worldmedia_ISDCodeActivity activity;

    public IsdInterstitialListener(Worldmedia_ISDCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void q() {
        activity.finish();
    }
}
