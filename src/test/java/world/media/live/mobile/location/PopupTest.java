/*
 * Tests the caller popups: a toast repeated by the incoming receiver's thread while a call rings,
 * one toast for an outgoing call, and the after-call screen once the phone goes idle. Calls are
 * simulated by broadcasting the platform phone-state and outgoing-call intents and then draining
 * the main looper. The settings screen, opened from home, turns each popup on or off and picks the
 * toast position. The code tables are loaded before each test so numbers resolve to an operator
 * and region. The receiver test calls showCallerPopup directly to check which series each number
 * form yields.
 */
package world.media.live.mobile.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static world.media.live.mobile.location.AppTestSupport.*;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PopupTest {

    @Before
    public void load() throws Exception {
        loadCodes();
    }

    private static Worldmedia_SettingActivity settings() {
        Worldmedia_HomeActivity home = Robolectric.buildActivity(Worldmedia_HomeActivity.class).setup().get();
        home.callSettingCard.performClick();
        return startNext(home, Worldmedia_SettingActivity.class);
    }

    private static IncomingCallReceiver incomingReceiver() {
        // The receiver is looked up among the application's registered receivers so the test can
        // reach the thread it starts; if none is registered, the test fails.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof IncomingCallReceiver) {
                return (IncomingCallReceiver) wrapper.broadcastReceiver;
            }
        }
        throw new AssertionError("IncomingCallReceiver is not registered");
    }

    private static void phoneState(String state, String number) {
        app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // Draining the looper delivers the broadcast before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void outgoing(String number) {
        app().sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the popup to show twice, stops its repeats, and returns its texts. */
    private static List<String> repeatedPopup() throws InterruptedException {
        // Two toasts show that the popup repeats. Interrupting and joining the repeat thread stops
        // any further toasts, so the count and the latest toast cannot change while the asserts
        // run.
        waitFor(() -> ShadowToast.shownToastCount() >= 2);
        Thread repeats = incomingReceiver().thread;
        repeats.interrupt();
        repeats.join();
        return texts(ShadowToast.getLatestToast().getView());
    }

    @Test
    public void incomingOn_atCenter_showsOperatorAndStateRepeatedly_thenTheAfterCallScreen() throws Exception {
        Worldmedia_SettingActivity screen = settings();
        // Incoming popups are on without any change to the settings.
        assertTrue(((Switch) screen.findViewById(R.id.incoming)).isChecked());
        ((Spinner) screen.findViewById(R.id.infoPos)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+919810012345");
        // The popup text has the number, the operator and the region, each on its own line after a
        // leading space.
        assertEquals(List.of(" +919810012345\n Airtel\n Delhi"), repeatedPopup());
        assertEquals(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, ShadowToast.getLatestToast().getGravity());

        // When the phone goes idle, the after-call screen opens with the number and its call-back
        // and close buttons; call back dials the number as a tel URI.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "+919810012345");
        Intent after = shadowOf(app()).getNextStartedActivity();
        assertEquals(Caller_Screen_Popup.class.getName(), after.getComponent().getClassName());
        Caller_Screen_Popup popup = Robolectric.buildActivity(Caller_Screen_Popup.class, after).setup().get();
        assertEquals(List.of("+919810012345", "Call back", "Close"), texts(popup.getWindow().getDecorView()));
        popup.findViewById(R.id.popup_call).performClick();
        assertEquals("tel:+919810012345", shadowOf(popup).getNextStartedActivity().getDataString());
    }

    @Test
    public void incomingOff_showsNothing() throws Exception {
        Worldmedia_SettingActivity screen = settings();
        screen.findViewById(R.id.incoming).performClick();
        // The click turns the switch off and stores false under "inChecked".
        assertEquals(false, PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("inChecked", true));
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+919810012345");
        // The sleep leaves time for a toast from another thread to appear before the count is
        // checked.
        Thread.sleep(300);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void incoming_pakistaniNumber_showsItsOperator() throws Exception {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+923001234567");
        assertEquals(List.of(" +923001234567\n Mobilink\n Pakistan"), repeatedPopup());
        // With no position chosen, the toast sits at the top across the full width.
        assertEquals(Gravity.TOP | Gravity.FILL_HORIZONTAL, ShadowToast.getLatestToast().getGravity());
    }

    @Test
    public void incoming_serviceCodesAndUnknownSeries_showNothing() throws Exception {
        // A service code and a number whose series is not in the tables both show no popup.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "*123#");
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+911234567890");
        Thread.sleep(300);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void receivers_takeTheSeriesAfterTheCountryOrTrunkPrefix() throws InterruptedException {
        // Each pair is a number as dialled or received and the series the receiver must keep: the
        // same national number keeps "9810" with a "+91", "91" or "0" prefix or none, the "+1"
        // number keeps "212", and the "+92" number keeps "30".
        String[][] cases = {{"+919810012345", "9810"}, {"919810012345", "9810"}, {"09810012345", "9810"},
                {"9810012345", "9810"}, {"+12125550100", "212"}, {"+923001234567", "30"}};
        for (String[] c : cases) {
            IncomingCallReceiver incoming = new IncomingCallReceiver();
            incoming.context = app();
            incoming.showCallerPopup(c[0]);
            // The repeat thread exists only when a popup started, so it is stopped only then,
            // before the next case.
            if (incoming.thread != null) {
                incoming.thread.interrupt();
                incoming.thread.join();
            }
            assertEquals(c[0], c[1], incoming.number);
            OutgoingCallReceiver outgoing = new OutgoingCallReceiver();
            outgoing.context = app();
            outgoing.showCallerPopup(c[0]);
            // The outgoing receiver must derive the same series from the same input.
            assertEquals(c[0], incoming.number, outgoing.number);
        }
        IncomingCallReceiver shortNumber = new IncomingCallReceiver();
        shortNumber.context = app();
        shortNumber.showCallerPopup("1234");
        // A four-digit input leaves number null.
        assertNull(shortNumber.number);
    }

    @Test
    public void outgoing_showsOperatorToast_onlyWhenOn() {
        outgoing("09810012345");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(List.of(" 09810012345\n Airtel\n Delhi"), texts(toast.getView()));

        Worldmedia_SettingActivity screen = settings();
        // Tapping the outgoing switch turns outgoing toasts off; the reset clears earlier toasts
        // so the count covers only the next call.
        screen.findViewById(R.id.outgoing).performClick();
        ShadowToast.reset();
        outgoing("09810012345");
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
