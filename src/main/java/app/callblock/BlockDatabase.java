package app.callblock;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The block list (callblocktable: row id, name, number) and the log of blocked calls
 * (calllogtable: contactname, contactnumber, time).
 */
public class BlockDatabase extends SQLiteOpenHelper {
    public SQLiteDatabase database;

    public BlockDatabase(Context context) {
        super(context, "callblock", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE callblocktable (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, number TEXT)");
        db.execSQL("CREATE TABLE calllogtable (contactname TEXT, contactnumber TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        database = getWritableDatabase();
    }

    public long addBlockedContact(String name, String number) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("number", number);
        return database.insert("callblocktable", null, values);
    }

    /** Every blocked entry: row id, name and number, in that column order. */
    public Cursor getAllBlocked() {
        return database.query("callblocktable", new String[]{"_id", "name", "number"}, null, null, null, null, null);
    }
}
