/*
 * Extends c.c.b.b.a.c_2 with an empty u(int) override; the constructor takes a
 * Worldmedia_Contact_CallActivity and stores nothing.
 */
package app.callblock;

import world.media.live.mobile.location.Worldmedia_Contact_CallActivity;

public class ContactCallBannerAdListener extends c.c.b.b.a.c_2 {

    public ContactCallBannerAdListener(Worldmedia_Contact_CallActivity activity) {
    }

    @Override
    public void u(int errorCode) {

    }
}
