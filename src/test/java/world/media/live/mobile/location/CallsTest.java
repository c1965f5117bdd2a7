/*
 * Robolectric tests of Home's recent calls and contacts screens over the code database loaded from
 * assets and fake phone data. Each test adds rows to FakePhoneProvider, opens the screen from its
 * Home card after granting what was asked, waits for the list adapter that a background load sets,
 * then checks operator and state lookups, opening a row and blocking a row through the context
 * menu.
 */
package world.media.live.mobile.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static world.media.live.mobile.location.AppTestSupport.*;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import app.callblock.BlockDatabase;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;

    @Before
    public void setUp() throws Exception {
        // The CSV codes are loaded before each test so operator and state lookups find rows, and
        // the fake phone data is installed.
        loadCodes();
        FakePhoneProvider.install();
    }

    private static Cursor blocked() {
        // A fresh BlockDatabase helper reads what the screen wrote; its columns are row id, name,
        // number.
        BlockDatabase blocks = new BlockDatabase(app());
        blocks.open();
        return blocks.getAllBlocked();
    }

    /** The context menu's "Add to Block list" item, titled with the same literal as the menu's. */
    private static RoboMenuItem blockItem() {
        // Only the title is set, so onContextItemSelected must recognise the item by its title.
        RoboMenuItem item = new RoboMenuItem(app());
        item.setTitle("Add to Block list");
        return item;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void searchCard_listsRecentCallsWithOperator_opensOne_andBlocksOne() {
        // A fixed epoch-millisecond date gives every row the same time.
        long date = 1700000000000L;
        // Rows are name, number, type, date and duration in seconds; in the Android call log type
        // 1 is incoming, 3 missed and 5 rejected.
        FakePhoneProvider.CALLS.add(new Object[]{"Asha", "+919810012345", "1", date, 125L});
        FakePhoneProvider.CALLS.add(new Object[]{null, "1234", "3", date, 0L});
        FakePhoneProvider.CALLS.add(new Object[]{null, "+919810012345", "5", date, 0L});
        Worldmedia_HomeActivity home = Robolectric.buildActivity(Worldmedia_HomeActivity.class).setup().get();
        home.searchCard.performClick();
        // Whatever the card asked for is granted, and the result is delivered with request code
        // 102 and two grants, so two permissions are expected.
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        grant(asked);
        home.onRequestPermissionsResult(102, asked, new int[]{GRANTED, GRANTED});
        Worldmedia_Recent_CallActivity recent = startNext(home, Worldmedia_Recent_CallActivity.class);

        ListView list = recent.findViewById(R.id.calllog_listview);
        // The adapter appears only when the background load ends; waitFor idles the main looper
        // until then.
        waitFor(() -> list.getAdapter() != null);
        Map<?, ?> asha = (Map<?, ?>) list.getAdapter().getItem(0);
        assertEquals("Asha", asha.get("phno"));
        assertEquals("Airtel", asha.get("operator"));
        assertEquals("Delhi", asha.get("state"));
        assertEquals(R.drawable.airtel, asha.get("icon"));
        assertEquals(R.drawable.in, asha.get("calltype"));
        // 125 seconds is expected as 00:2:5: hours padded to two digits, minutes and seconds not.
        assertEquals("00:2:5", asha.get("duration"));
        Map<?, ?> shortNumber = (Map<?, ?>) list.getAdapter().getItem(1);
        // A four-digit number has no series row, so the lookup gives the not-found text, and type
        // 3 shows the missed icon.
        assertEquals("Number not found.", shortNumber.get("operator"));
        assertEquals(R.drawable.miscall, shortNumber.get("calltype"));
        assertEquals("a rejected call came in", R.drawable.in, ((Map<?, ?>) list.getAdapter().getItem(2)).get("calltype"));

        // Clicking row 0 opens the call screen for Asha's number with its operator and state.
        list.performItemClick(null, 0, 0);
        Worldmedia_CallActivity call = startNext(recent, Worldmedia_CallActivity.class);
        assertEquals("+919810012345", text(call.numberText));
        assertEquals("Airtel", text(call.operatorText));
        assertEquals("Delhi", text(call.stateText));

        // The long click picks the row that the context menu then acts on; blocking stores the
        // caller's name and raw number.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertTrue(recent.onContextItemSelected(blockItem()));
        Cursor blocked = blocked();
        assertTrue(blocked.moveToFirst());
        assertEquals("Asha", blocked.getString(1));
        assertEquals("+919810012345", blocked.getString(2));

        // Back finishes the recent calls screen.
        recent.onBackPressed();
        assertTrue(recent.isFinishing());
    }

    @Test
    public void contactsCard_afterNotesAndGrant_listsContactsWithOperator_opensOne_andBlocksOne() {
        // Contact rows are id, name and number; the third has no number.
        FakePhoneProvider.CONTACTS.add(new String[]{"1", "Ravi", "+91 98450-12345"});
        FakePhoneProvider.CONTACTS.add(new String[]{"2", "Desk", "123"});
        FakePhoneProvider.CONTACTS.add(new String[]{"3", "No Number", null});
        Worldmedia_HomeActivity home = Robolectric.buildActivity(Worldmedia_HomeActivity.class).setup().get();
        home.contactsCard.performClick();
        AlertDialog notes = (AlertDialog) ShadowDialog.getLatestDialog();
        // The notes dialog's positive button text must not be white.
        assertNotEquals("readable on the white dialog", Color.WHITE, notes.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        notes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing it asks for READ_CONTACTS; after the grant, request code 100 delivers the
        // result and the contacts screen starts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        grant(Manifest.permission.READ_CONTACTS);
        home.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{GRANTED});
        Worldmedia_All_ContactsActivity contacts = startNext(home, Worldmedia_All_ContactsActivity.class);

        ListView list = contacts.findViewById(R.id.calllog_listview);
        waitFor(() -> list.getAdapter() != null);
        // Two rows, because the contact without a number is left out.
        assertEquals(2, list.getAdapter().getCount());
        Map<?, ?> ravi = (Map<?, ?>) list.getAdapter().getItem(0);
        // Spaces, the dash and the plus are stripped: +91 98450-12345 becomes 919845012345, whose
        // series is expected to give Airtel and Karnataka.
        assertEquals("919845012345", ravi.get("no"));
        assertEquals("Airtel", ravi.get("operator"));
        assertEquals("Karnataka", ravi.get("state"));
        assertEquals("Number not found.", ((Map<?, ?>) list.getAdapter().getItem(1)).get("operator"));
        // Every cursor the fake provider handed out must be closed by the time the list is shown.
        for (Cursor cursor : FakePhoneProvider.OPENED) {
            assertTrue("contacts and phone cursors are closed", cursor.isClosed());
        }

        list.performItemClick(null, 0, 0);
        Worldmedia_Contact_CallActivity call = startNext(contacts, Worldmedia_Contact_CallActivity.class);
        assertEquals("Ravi", text(call.phoneText));
        assertEquals("Karnataka", text(call.stateText));
        // The icons are compared by the resource each drawable was created from, since two
        // drawables loaded from one resource are separate objects.
        assertEquals(shadowOf(app().getDrawable(R.drawable.airtel)).getCreatedFromResId(),
                shadowOf(((ImageView) call.iconImage).getDrawable()).getCreatedFromResId());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        contacts.onContextItemSelected(blockItem());
        Cursor blocked = blocked();
        assertTrue(blocked.moveToFirst());
        // The blocked number is the stripped form that the list shows.
        assertEquals("919845012345", blocked.getString(2));

        // Back finishes the contacts screen.
        contacts.onBackPressed();
        assertTrue(contacts.isFinishing());
    }
}
