/*
 * Covers the splash screen's two paths, which depend on the "isOlddata2" flag in "myPrefs".
 * Without the flag, it shows a wait dialog while the code database is written, sets the flag and
 * then starts home. With the flag already set, it skips the load and only starts home. Each test
 * starts from empty app data, so the flag is absent unless a test writes it.
 */
package world.media.live.mobile.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static world.media.live.mobile.location.AppTestSupport.*;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.callblock.CodeDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstLaunch_loadsCodeDatabaseBehindWait_thenOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please wait...", shadowOf(wait).getMessage().toString());
        // The load finishes in the background, so the test waits for the dialog to close before
        // checking the database file, a known entry and the flag.
        waitFor(() -> !wait.isShowing());
        assertTrue(app().getDatabasePath(CodeDatabaseHelper.DATABASE_NAME).exists());
        assertEquals(91, new CodeDatabaseHelper(app()).getIsdCodes("India").get(0).code);
        assertTrue(app().getSharedPreferences("myPrefs", 0).getBoolean("isOlddata2", false));

        // Home starts after a delay, so five seconds of looper time are run before looking for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(Worldmedia_HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunch_skipsTheLoad() {
        // commit writes the flag at once, before the splash activity reads it.
        app().getSharedPreferences("myPrefs", 0).edit().putBoolean("isOlddata2", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The database file is still absent, which shows that the load was skipped.
        assertFalse(app().getDatabasePath(CodeDatabaseHelper.DATABASE_NAME).exists());
        assertEquals(Worldmedia_HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
