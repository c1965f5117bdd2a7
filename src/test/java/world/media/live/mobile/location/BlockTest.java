/*
 * Robolectric tests of call blocking, from Home through the block screen. A fake TelephonyManager
 * registered as the telephony service appends the number that is ringing to ended whenever endCall
 * is reached through getITelephony; ring sets that number and broadcasts a ringing phone state.
 * The tests add numbers through the add dialog or BlockDatabase, then check which rung numbers
 * were ended, the blocked list, the call log tab and deletion.
 */
package world.media.live.mobile.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static world.media.live.mobile.location.AppTestSupport.*;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import app.callblock.BlockDatabase;
import app.telephony.call.control.TelephonyInterface;

@RunWith(RobolectricTestRunner.class)
public class BlockTest {
    /** The numbers whose calls the phone's telephony service was told to end. */
    private final List<String> ended = new ArrayList<>();
    /**
     * Number of the current simulated ring, read by the fake endCall so ended records which call
     * was cut.
     */
    private String ringing;

    /** The phone's telephony service, reached through the hidden getITelephony(). */
    public class FakeTelephony extends TelephonyManager {
        public FakeTelephony(Context context) {
            super(context);
        }

        /**
         * Returns a lambda for TelephonyInterface.endCall that appends the ringing number and
         * returns the add result, which is true.
         */
        public TelephonyInterface getITelephony() {
            return () -> ended.add(ringing);
        }
    }

    @Before
    public void setUp() {
        // Before each test the permission is granted and the fake is set as the base context's
        // telephony service, so code asking the application for TELEPHONY_SERVICE gets the fake.
        grant(Manifest.permission.READ_CONTACTS);
        ((ShadowContextImpl) Shadow.extract(app().getBaseContext())).setSystemService(Context.TELEPHONY_SERVICE, new FakeTelephony(app()));
    }

    private static Worldmedia_Contact_BlockActivity openBlockScreen() {
        Worldmedia_HomeActivity home = Robolectric.buildActivity(Worldmedia_HomeActivity.class).setup().get();
        // Under Robolectric the card's click only records the started intent; startNext builds the
        // block screen from it.
        home.callBlockCard.performClick();
        return startNext(home, Worldmedia_Contact_BlockActivity.class);
    }

    /** Fills the add dialog from the menu and presses Block; returns the dialog. */
    private static Dialog add(Worldmedia_Contact_BlockActivity screen, String name, String number) {
        // Opens the add dialog through the options menu; the latest shown dialog is taken to be
        // that dialog.
        shadowOf(screen).clickMenuItem(R.id.addnumber);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.contact_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.phone_number)).setText(number);
        // A valid entry finishes the screen, which the first test then restarts; invalid input
        // leaves the dialog open with an error on the field.
        dialog.findViewById(R.id.btn_block).performClick();
        return dialog;
    }

    private static List<String> rows(Worldmedia_Contact_BlockActivity screen, int listId) {
        ListView list = screen.findViewById(listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a fresh row per position, and texts gathers
            // its visible strings in order.
            rows.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    private void ring(String number) {
        ringing = number;
        // Sent as the system phone-state intent; idling the main looper delivers it to registered
        // receivers, so ended can be checked right after.
        app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedNumber_isListed_itsRingingCallEnded_andLogged_thenDeleted() {
        Worldmedia_Contact_BlockActivity screen = openBlockScreen();
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals("Blocked Contacts", tabs.getTabAt(0).getText().toString());
        assertEquals("All Blocked Call", tabs.getTabAt(1).getText().toString());
        // A valid add finishes the screen, so the test follows the restart intent to get the
        // refreshed screen.
        add(screen, "Asha", "9876543210");
        assertTrue(screen.isFinishing());
        screen = startNext(screen, Worldmedia_Contact_BlockActivity.class);
        // Each row shows the name's initial, the name and the stored number.
        assertEquals(List.of("A", "Asha", "9876543210"), rows(screen, R.id.number_block_listView));

        // +919876543210 ends with the stored 9876543210 and is ended; +919810012345 does not, so
        // ended holds one entry.
        ring("+919876543210");
        ring("+919810012345");
        assertEquals(List.of("+919876543210"), ended);

        tabs = screen.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> log = rows(screen, R.id.listView1);
        assertEquals(List.of("A", "Asha", "9876543210"), log.subList(0, 3));
        // After initial, name and number the log row has a time: two digits, two digits and four
        // digits joined by dashes, then a space and more text.
        assertTrue(log.get(3).matches("\\d\\d-\\d\\d-\\d{4} .+"));

        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        ListView blocked = screen.findViewById(R.id.number_block_listView);
        // Deletion goes through the row's delete button and then the confirmation dialog's
        // positive button.
        blocked.getAdapter().getView(0, null, blocked).findViewById(R.id.deletebutton1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, blocked.getAdapter().getCount());
        // With the list empty the same number rings without being ended, so ended keeps only its
        // earlier entry.
        ring("+919876543210");
        assertEquals(1, ended.size());
    }

    @Test
    public void addDialog_refusesEmptyNameEmptyNumberAndShortNumber() {
        Worldmedia_Contact_BlockActivity screen = openBlockScreen();
        // A name of only a space counts as empty.
        Dialog dialog = add(screen, " ", "9876543210");
        assertEquals("Please enter name", ((TextView) dialog.findViewById(R.id.contact_name)).getError().toString());
        dialog = add(screen, "Asha", "");
        assertEquals("Please enter number", ((TextView) dialog.findViewById(R.id.phone_number)).getError().toString());
        // Five digits is below the ten-digit minimum.
        dialog = add(screen, "Asha", "12345");
        assertEquals("Enter atleast 10 digits", ((TextView) dialog.findViewById(R.id.phone_number)).getError().toString());
        // None of the three attempts finished the screen or wrote a row.
        assertFalse(screen.isFinishing());
        BlockDatabase blocks = new BlockDatabase(app());
        blocks.open();
        assertEquals(0, blocks.getAllBlocked().getCount());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blockedNumber_endsCallsFromNumbersEndingWithIt_only() {
        BlockDatabase blocks = new BlockDatabase(app());
        blocks.open();
        blocks.addBlockedContact("Asha", "9876543210");
        // Matching is by suffix: 09876543210 ends with the stored number and is ended; 9876543211
        // differs in its last digit and 98765 is shorter, so neither is ended.
        ring("09876543210");
        ring("9876543211");
        ring("98765");
        assertEquals(List.of("09876543210"), ended);
    }
}
