package app.callblock;

import world.media.live.mobile.location.Worldmedia_All_ContactsActivity;

/**
 * Ads SDK callback for the contacts screen that does nothing.
 */
public class ContactsEmptyCallback extends c.c.b.b.a.t.a_2 {

    /**
     * @param activity unused
     */
    public ContactsEmptyCallback(Worldmedia_All_ContactsActivity activity) {
    }

    /**
     * a has an empty body, so this callback has no effect.
     */
    @Override
    public void a() {
    }
}
