package app.callblock;

import android.content.Intent;
import android.os.RemoteException;

import c.c.b.b.f.a.gh2;

import world.media.live.mobile.location.SplashActivity;
import world.media.live.mobile.location.Worldmedia_HomeActivity;

/**
 * Shows the splash screen's pending ad if there is one, otherwise opens the
 * home screen and finishes the splash screen.
 */
public class SplashAdOrHomeRunnable implements Runnable {
    public final SplashActivity activity;

    /**
     * @param activity splash activity used to display the pending ad or
     *                 start the home activity
     */
    public SplashAdOrHomeRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With an ad pending, the splash screen stays open; only the no-ad path opens home and
        // finishes splash.
        if (activity.appOpenAd != null) {
            c.c.b.b.a.v.a_2 appOpenAd = activity.appOpenAd;
            c.c.b.b.a.l callback = new c.c.b.b.a.l() {
            };
            gh2 ad = (gh2) appOpenAd;
            ad.b.a = callback;
            // The null check only logs; the show call still runs.
            if (activity == null) {
                c.c.b.b.c.l.i2("The activity for show is null, will proceed with show using the context provided when loading the ad.");
            }
            try {
                ad.a.l2(new c.c.b.b.d.d_2<>(activity), ad.b);
            } catch (RemoteException e) {
                // A remote failure is only logged, and the home screen is not opened in that case.
                c.c.b.b.c.l.c2("#007 Could not call remote method.", e);
            }
        } else {
            Intent intent = new Intent(activity, Worldmedia_HomeActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
