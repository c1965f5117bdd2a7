/*
 * Implements c.c.b.b.a.a0.c_2 with an empty a(b_2) method; the constructor takes a
 * Worldmedia_Contact_BlockActivity and stores nothing.
 */
package app.callblock;

import world.media.live.mobile.location.Worldmedia_Contact_BlockActivity;

public class ContactBlockAdListener implements c.c.b.b.a.a0.c_2 {
    public ContactBlockAdListener(Worldmedia_Contact_BlockActivity activity) {
    }

    @Override
    public void a(c.c.b.b.a.a0.b_2 ad) {

    }
}
