/*
 * Checks the home screen against a local HTTP server that startMoreApps starts before each test
 * and stopServer stops after it. The server's port is also written into the privacy URL property
 * that the policy screen loads. The tests cover the app list filled from the server, store links
 * from a list item and from the rate card, and the policy page with and without a network. They
 * also cover the chain of permission screens after the phone permission is granted, and the exit
 * screen shown on back.
 */
package world.media.live.mobile.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static world.media.live.mobile.location.AppTestSupport.*;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.callblock.model.AppItem;
import world.media.live.mobile.location.json.HorizontalListView;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = startMoreApps();
        // The property is set per test because each server gets its own port, and it must be set
        // before any activity reads it.
        System.setProperty("worldmedia.privacy.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/privacy");
    }

    @After
    public void stopServer() {
        // Stopping with a delay of 0 frees the port at once for the next test.
        server.stop(0);
    }

    private Worldmedia_HomeActivity home() {
        return Robolectric.buildActivity(Worldmedia_HomeActivity.class).setup().get();
    }

    @Test
    public void home_listsTheServersAppsButItself_andATapOpensTheStorePage() {
        Worldmedia_HomeActivity home = home();
        assertTrue(texts(home.getWindow().getDecorView()).containsAll(List.of("Search Call Location",
                "Contacts Location", "Call Block", "STD Codes", "ISD Codes", "Call Setting", "Live Location", "Rate Us")));
        // The app list arrives from the server after start-up, so the test polls until the front
        // page has children before it reads the adapter.
        waitFor(() -> home.frontPageLayout.getChildCount() > 0);

        HorizontalListView list = home.findViewById(R.id.front_page_horizontallistView);
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        List<String> packages = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            packages.add(((AppItem) adapter.getItem(i)).packageName);
        }
        // Three apps remain once the app's own package is left out.
        assertEquals(3, packages.size());
        assertFalse(packages.contains(home.getPackageName()));
        assertTrue(packages.contains("world.media.live.pincode.finder"));
        // Running one second of looper time lets the list lay out its rows before their positions
        // are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("every app shows whole, side by side", 3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Each row must lie fully between the list's left and right edges.
            assertTrue(list.getChildAt(i).getLeft() >= 0 && list.getChildAt(i).getRight() <= list.getWidth());
        }

        // Tapping position 1 must open the store page of the second package, as a VIEW intent with
        // a market URI.
        list.performItemClick(null, 1, 1);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + packages.get(1), store.getDataString());
    }

    @Test
    public void policyLink_opensPolicy_whichLoadsThePrivacyUrlOnlyWhenConnected() {
        Worldmedia_HomeActivity home = home();
        waitFor(() -> home.frontPageLayout.getChildCount() > 0);
        home.findViewById(R.id.try_policy).performClick();
        PolicyActivity policy = startNext(home, PolicyActivity.class);
        // With a network, the web view loads the URL taken from the property.
        assertEquals(System.getProperty("worldmedia.privacy.url"), shadowOf(policy.webView).getLastLoadedUrl());

        // Once the active network is cleared, a new policy screen reports the missing connection
        // with a toast instead.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(PolicyActivity.class).setup();
        assertEquals("Please Check Your Internet Connection...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateCard_opensThisAppsStorePage() {
        Worldmedia_HomeActivity home = home();
        home.rateCard.performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
    }

    @Test
    public void phoneGrant_asksForWriteSettings_thenOverlay() {
        // Write settings start out denied, so after the phone grant the app has to ask for them.
        writeSettings(AppOpsManager.MODE_ERRORED);
        Worldmedia_HomeActivity home = home();
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        shadowOf(home).getNextStartedActivityForResult(); // the permission request itself
        home.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // Granting both requested permissions leads to a dialog whose positive button opens the
        // write-settings screen.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent writeSettings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.getAction());

        // Once write settings are allowed, the result callback moves on to the overlay permission
        // screen.
        writeSettings(AppOpsManager.MODE_ALLOWED);
        home.onActivityResult(5678, 0, null);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
    }

    private static void writeSettings(int mode) {
        // Sets the write-settings app-op mode for this app's uid and package, which decides
        // whether the app asks for it.
        shadowOf((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app().getPackageName(), mode);
    }

    @Test
    public void back_opensTheExitScreen() {
        Worldmedia_HomeActivity home = home();
        // Back finishes home and starts the exit screen, whose No button starts home again.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Activity_Exit exit = startNext(home, Activity_Exit.class);
        exit.findViewById(R.id.exit_no).performClick();
        assertEquals(Worldmedia_HomeActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
    }
}
