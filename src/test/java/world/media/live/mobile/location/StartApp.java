/*
 * Runs in a fixed order: the local server starts before any activity, the splash's dialog check
 * and a five-second main-looper idle come before the hand-off to Home, and Home's front page must
 * have children before the window is drawn. The finally block stops the server even when a wait or
 * the file write throws.
 */
package world.media.live.mobile.location;

import static org.robolectric.Shadows.shadowOf;
import static world.media.live.mobile.location.AppTestSupport.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the launcher, SplashActivity, in Robolectric with the "more apps"
 * stand-in server, lets the splash finish, then prints Home's texts and writes its screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = startMoreApps();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // A null dialog counts as finished too, so a splash that never shows one does not
            // stall here.
            waitFor(() -> splash.progressDialog == null || !splash.progressDialog.isShowing());
            // Advances the paused main looper's clock so that messages the splash posted with a
            // delay run before Home is looked for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Worldmedia_HomeActivity home = startNext(splash, Worldmedia_HomeActivity.class);
            waitFor(() -> home.frontPageLayout.getChildCount() > 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            View root = home.getWindow().getDecorView();
            System.out.println("Home shows: " + texts(root));
            // The bitmap takes the decor view's laid-out size, which the screen qualifier on the
            // class sets.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            File file = new File("target/screenshots/home.png");
            // A failed mkdirs is not checked, so the failure appears at the FileOutputStream
            // instead.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 does not change the output.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            // A delay of 0 stops the server without waiting for open exchanges.
            server.stop(0);
        }
    }
}
