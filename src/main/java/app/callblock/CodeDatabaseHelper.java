package app.callblock;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The code database: STD codes of cities, ISD codes of countries and the operator and state of
 * each mobile number series. LocationDatabaseLoader fills it on the first launch.
 */
public class CodeDatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "findmobilenumberlocation";

    public CodeDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE stdcodes (city TEXT, stdcode TEXT)");
        db.execSQL("CREATE TABLE isdcodes (country TEXT, isdcode TEXT)");
        db.execSQL("CREATE TABLE mobilecodes (series TEXT, operator TEXT, state TEXT, icon INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The cities of an STD code, in placeName. */
    public List<CodeEntry> searchStdCode(String code) {
        return places("SELECT city FROM stdcodes WHERE stdcode = ?", code);
    }

    /** Every country of an ISD code, in placeName. */
    public List<CodeEntry> searchIsdCode(String code) {
        return places("SELECT country FROM isdcodes WHERE isdcode = ?", code);
    }

    /** The ISD code of a country, matched like the city lookup: LIKE, ignoring case. */
    public List<CodeEntry> getIsdCodes(String countryName) {
        List<CodeEntry> entries = new ArrayList<>();
        for (String[] row : query("SELECT isdcode FROM isdcodes WHERE country LIKE ?", countryName)) {
            CodeEntry entry = new CodeEntry();
            entry.code = Integer.parseInt(row[0]);
            entries.add(entry);
        }
        return entries;
    }

    /** The operator, state and operator icon index of a mobile number series. */
    public List<CodeEntry> getOperatorsByCode(String series) {
        List<CodeEntry> entries = new ArrayList<>();
        for (String[] row : query("SELECT operator, state, icon FROM mobilecodes WHERE series = ?", series)) {
            CodeEntry entry = new CodeEntry();
            entry.operatorName = row[0];
            entry.stateName = row[1];
            entry.iconIndex = Integer.parseInt(row[2]);
            entries.add(entry);
        }
        return entries;
    }

    private List<CodeEntry> places(String sql, String code) {
        List<CodeEntry> entries = new ArrayList<>();
        for (String[] row : query(sql, code)) {
            CodeEntry entry = new CodeEntry();
            entry.placeName = row[0];
            entries.add(entry);
        }
        return entries;
    }

    private List<String[]> query(String sql, String value) {
        List<String[]> rows = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{value})) {
            while (cursor.moveToNext()) {
                String[] row = new String[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = cursor.getString(i);
                }
                rows.add(row);
            }
        } finally {
            // Callers make a helper for each lookup, so its database is not left open.
            close();
        }
        return rows;
    }
}
