package app.callblock;

import world.media.live.mobile.location.Worldmedia_All_ContactsActivity;

/**
 * Ad listener for the contacts screen that does nothing.
 */
public class ContactsAdCallback extends c.c.b.b.a.c_2 {

    /**
     * @param activity unused
     */
    public ContactsAdCallback(Worldmedia_All_ContactsActivity activity) {
    }

    /**
     * u has an empty body, so that callback has no effect here.
     */
    @Override
    public void u(int i) {
    }
}
