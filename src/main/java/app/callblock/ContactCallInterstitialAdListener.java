/*
 * Extends c.c.b.b.a.t.a_2 with an empty a() override; the constructor takes a
 * Worldmedia_Contact_CallActivity and stores nothing.
 */
package app.callblock;

import world.media.live.mobile.location.Worldmedia_Contact_CallActivity;

public class ContactCallInterstitialAdListener extends c.c.b.b.a.t.a_2 {

    public ContactCallInterstitialAdListener(Worldmedia_Contact_CallActivity activity) {
    }

    @Override
    public void a() {

    }
}
