/*
 * Fills the code database's three tables from CSV assets inside one transaction. load opens
 * CodeDatabaseHelper for writing, which creates the empty tables on first open, then insert
 * streams each asset line by line into one compiled INSERT. Any exception while reading or
 * inserting skips setTransactionSuccessful, so endTransaction rolls back and no rows are kept.
 * Nothing is cleared first, so calling load again adds every row again.
 */
package app.mobile.location.splash.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import app.callblock.CodeDatabaseHelper;

/**
 * Builds the code database from the CSV files shipped in the app's assets, one table each.
 */
public class LocationDatabaseLoader {
    public final Context context;

    public LocationDatabaseLoader(Context context) {
        this.context = context;
    }

    public void load() throws IOException {
        CodeDatabaseHelper helper = new CodeDatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            insert(db, "stdcodes.csv", "INSERT INTO stdcodes (city, stdcode) VALUES (?, ?)");
            insert(db, "isdcodes.csv", "INSERT INTO isdcodes (country, isdcode) VALUES (?, ?)");
            insert(db, "mobilecodes.csv", "INSERT INTO mobilecodes (series, operator, state, icon) VALUES (?, ?, ?, ?)");
            // Reached only after all three assets were read without an exception, so
            // endTransaction commits only a complete load.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            helper.close();
        }
    }

    /** Inserts each line of the asset, its comma-separated fields bound in order. */
    private void insert(SQLiteDatabase db, String asset, String sql) throws IOException {
        SQLiteStatement statement = db.compileStatement(sql);
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(asset), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                // The statement is reused for every line; without clearing, a line with fewer
                // fields would keep the previous row's values in its unbound parameters.
                statement.clearBindings();
                // A line such as city,code splits into two strings bound as the first and second
                // parameters; split drops trailing empty fields, and the INTEGER icon column takes
                // its text through SQLite type affinity.
                statement.bindAllArgsAsStrings(line.split(","));
                statement.executeInsert();
            }
        }
    }
}
