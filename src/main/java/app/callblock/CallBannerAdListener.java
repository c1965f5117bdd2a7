/*
 * Extends c.c.b.b.a.c_2 with an empty u(int) override; the constructor takes a
 * Worldmedia_CallActivity and stores nothing.
 */
package app.callblock;

import world.media.live.mobile.location.Worldmedia_CallActivity;

public class CallBannerAdListener extends c.c.b.b.a.c_2 {
    public CallBannerAdListener(Worldmedia_CallActivity activity) {
    }

    @Override
    public void u(int errorCode) {

    }
}
