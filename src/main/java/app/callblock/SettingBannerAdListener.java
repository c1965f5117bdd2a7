/*
 * Extends c.c.b.b.a.c_2 with an empty u(int) override; the constructor takes a
 * Worldmedia_SettingActivity and stores nothing.
 */
package app.callblock;

import world.media.live.mobile.location.Worldmedia_SettingActivity;

public class SettingBannerAdListener extends c.c.b.b.a.c_2 {
    public SettingBannerAdListener(Worldmedia_SettingActivity activity) {
    }

    @Override
    public void u(int errorCode) {

    }
}
