package app.callblock;

import world.media.live.mobile.location.SplashActivity;

/**
 * Ad callback for the splash screen; it only keeps a reference to the splash activity.
 */
public class SplashAdListener extends c.c.b.b.a.v.a_2.a_3 {
    /**
     * The class overrides no callbacks, so each keeps the behaviour of its superclass.
     */
    public final SplashActivity activity;

    /**
     * @param activity splash activity
     */
    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }
}
