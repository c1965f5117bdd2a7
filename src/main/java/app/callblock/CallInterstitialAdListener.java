/*
 * Extends c.c.b.b.a.t.a_2 with an empty a() override; the constructor takes a
 * Worldmedia_CallActivity and stores nothing.
 */
package app.callblock;

import world.media.live.mobile.location.Worldmedia_CallActivity;

public class CallInterstitialAdListener extends c.c.b.b.a.t.a_2 {

    public CallInterstitialAdListener(Worldmedia_CallActivity activity) {
    }

    @Override
    public void a() {

    }
}
