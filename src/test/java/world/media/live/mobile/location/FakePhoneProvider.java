/*
 * Stands in for the call log and contacts providers. install clears the static row lists and
 * registers one instance under each authority; tests then add rows to CALLS and CONTACTS. query
 * builds a fresh cursor from those lists on every call and records it in OPENED. rows picks the
 * table by the URI authority first and by its path second. Because the lists are static, rows
 * added in one test stay until the next install.
 */
package world.media.live.mobile.location;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The host's call log and contacts for the tests: rows that a test puts in, served under the
 * platform's authorities with the columns that the app reads.
 */
public class FakePhoneProvider extends ContentProvider {
    /** name, number, type, date, duration */
    public static final List<Object[]> CALLS = new ArrayList<>();
    /** id, display name, number */
    public static final List<String[]> CONTACTS = new ArrayList<>();
    /** Every cursor handed out, so that a test can check that the app closed them. */
    public static final List<Cursor> OPENED = new ArrayList<>();

    public static void install() {
        CALLS.clear();
        CONTACTS.clear();
        OPENED.clear();
        // The same class is created under two authorities, so both URIs reach a provider that
        // reads the same lists.
        Robolectric.buildContentProvider(FakePhoneProvider.class).create("call_log");
        Robolectric.buildContentProvider(FakePhoneProvider.class).create("com.android.contacts");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = rows(uri, selection);
        // Recorded before returning, so OPENED also holds cursors that the caller never read.
        OPENED.add(cursor);
        return cursor;
    }

    private static Cursor rows(Uri uri, String selection) {
        if ("call_log".equals(uri.getAuthority())) {
            MatrixCursor calls = new MatrixCursor(new String[]{"name", "number", "type", "date", "duration"});
            for (Object[] call : CALLS) {
                // Each call array must hold five values in column order; a row of any other length
                // makes MatrixCursor throw IllegalArgumentException.
                calls.addRow(call);
            }
            return calls;
        }
        String path = uri.getPath();
        if (path.startsWith("/contacts")) {
            MatrixCursor contacts = new MatrixCursor(new String[]{"_id", "display_name", "has_phone_number"});
            for (String[] contact : CONTACTS) {
                // has_phone_number is derived from the stored number: "0" when it is null, "1"
                // otherwise.
                contacts.addRow(new Object[]{contact[0], contact[1], contact[2] == null ? "0" : "1"});
            }
            return contacts;
        }
        // Any other path, such as the phones table or a number lookup, gets this two-column
        // cursor, which stays empty unless a contact matches below.
        MatrixCursor phones = new MatrixCursor(new String[]{"data1", "display_name"});
        for (String[] contact : CONTACTS) {
            // The selection must be exactly "contact_id = " plus the id, e.g. "contact_id = 7" for
            // a contact whose id is "7". A lookup path fails the path test first and skips this
            // comparison, so its selection may be null.
            boolean phoneOf = path.startsWith("/data/phones") && selection.equals("contact_id = " + contact[0]);
            // A lookup matches only when the last path segment equals the stored number character
            // for character.
            boolean lookup = path.startsWith("/phone_lookup/") && uri.getLastPathSegment().equals(contact[2]);
            if (phoneOf || lookup) {
                phones.addRow(new Object[]{contact[2], contact[1]});
            }
        }
        return phones;
    }

    @Override
    public boolean onCreate() {
        // Returning true marks the provider as loaded; the write methods below change nothing.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
