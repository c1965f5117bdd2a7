/*
 * Tests the live location screen with a shadowed geocoder that turns any point into one fixed
 * address, and with location permissions granted before each test. Fixes are fed through the
 * shadow location manager, and the main looper is drained so the screen can fill its coordinate
 * and address fields and update its map. The tests cover updates while the screen is resumed and
 * none after it stops, a permission granted only while the screen was stopped, and the settings
 * dialog shown when GPS is off.
 */
package world.media.live.mobile.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static world.media.live.mobile.location.AppTestSupport.*;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import c.c.b.b.h.h.c_2;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.HostGeocoder.class)
public class LocationTest {

    /** The host's geocoder: every place is Connaught Place, New Delhi. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * Every call returns a one-item list with the same address fields and the given
         * coordinates, so any fix geocodes to this place whatever maxResults is.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            address.setLocality("New Delhi");
            address.setAdminArea("Delhi");
            address.setCountryName("India");
            address.setAddressLine(0, "Connaught Place, New Delhi 110001");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return List.of(address);
        }
    }

    private LocationManager locationManager;

    @Before
    public void setUp() {
        // Granted before each test; the second test takes them away again before its screen
        // starts.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    private static Worldmedia_LocationDetails openLocation() {
        Worldmedia_HomeActivity home = Robolectric.buildActivity(Worldmedia_HomeActivity.class).setup().get();
        home.liveLocationCard.performClick();
        return startNext(home, Worldmedia_LocationDetails.class);
    }

    private static String text(Worldmedia_LocationDetails screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eachFix_showsCoordinatesAndAddress_andMovesTheMarker() {
        // GPS must be on, or the screen shows the enable-GPS dialog that the last test covers
        // instead.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Worldmedia_LocationDetails screen = openLocation();
        // Map type 1 is expected as soon as the screen opens, before any fix.
        assertEquals(1, screen.googleMap.a.mapType);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.6315);
        fix.setLongitude(77.2167);
        shadowOf(locationManager).simulateLocation(fix);
        // Idling lets the location callback and the geocoding it triggers run before the fields
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Coordinates appear as plain decimal text, e.g. a latitude of 28.6315 reads back as
        // "28.6315".
        assertEquals("28.6315", text(screen, R.id.latitude));
        assertEquals("77.2167", text(screen, R.id.longitude));
        assertEquals("New Delhi", text(screen, R.id.fieldCity));
        assertEquals("Delhi", text(screen, R.id.fieldState));
        assertEquals("India", text(screen, R.id.fieldCountry));
        assertEquals("Connaught Place, New Delhi 110001", text(screen, R.id.fieldAddressLine));
        // Exactly one marker is expected after one fix, and the camera must sit over the fix's
        // latitude at zoom 15.
        List<c_2> markers = screen.googleMap.a.markers;
        assertEquals(1, markers.size());
        assertEquals("My Current Location!", markers.get(0).b);
        assertEquals(77.2167, markers.get(0).a.longitude, 1e-9);
        assertEquals(28.6315, screen.googleMap.a.camera.target.latitude, 1e-9);
        assertEquals(15.0f, screen.googleMap.a.camera.zoom, 0f);

        // After pause and stop, a fix that moves the latitude to 19.0760 leaves the field at
        // "28.6315", so updates stop while the screen is stopped.
        screen.onPause();
        screen.onStop();
        fix.setLatitude(19.0760);
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("28.6315", text(screen, R.id.latitude));
    }

    @Test
    public void permissionGrantedWhileAway_fixWithNoMap_stillFillsTheFields() {
        // Denied on the first start, so the screen cannot ask for updates then; granting while it
        // is stopped and restarting it must still lead to updates.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<Worldmedia_LocationDetails> controller = Robolectric.buildActivity(Worldmedia_LocationDetails.class).setup();
        controller.pause().stop();
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        controller.restart().start().resume();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.6315);
        fix.setLongitude(77.2167);
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // The geocoded city appears, so the restart path registers for updates and fills the
        // fields.
        assertEquals("New Delhi", text(controller.get(), R.id.fieldCity));
    }

    @Test
    public void gpsOff_asksToOpenLocationSettings() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Worldmedia_LocationDetails screen = openLocation();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your GPS disabled, do you want to enable it?", shadowOf(dialog).getMessage().toString());
        // The positive button must start the location source settings for a result with request
        // code 1.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", settings.intent.getAction());
        assertEquals(1, settings.requestCode);
        assertTrue(screen.apiClient.h());
    }
}
