/*
 * Extends c.c.b.b.a.t.a_2 with an empty a() override; the constructor takes a
 * Worldmedia_SettingActivity and stores nothing.
 */
package app.callblock;

import world.media.live.mobile.location.Worldmedia_SettingActivity;

public class SettingInterstitialAdListener extends c.c.b.b.a.t.a_2 {

    public SettingInterstitialAdListener(Worldmedia_SettingActivity activity) {
    }

    @Override
    public void a() {

    }
}
