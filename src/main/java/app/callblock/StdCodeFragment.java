/*
 * Finds the city name for an STD code. onCreateView loads every code from the stdcodes table into
 * stdCodeArray to give the input field its suggestions. The search button trims the input, calls
 * CodeDatabaseHelper.searchStdCode and writes a match into two text views inside rellayout2. An
 * empty input or no match puts a red error on the input field instead.
 */
package app.callblock;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import world.media.live.mobile.location.R;

public class StdCodeFragment extends Fragment {
    public Button search;
    public List<CodeEntry> stdCodeResults;
    public AutoCompleteTextView autoCompleteTextView;
    public TextView cityNameView, stdCodeView;
    public CodeDatabaseHelper codeDatabaseHelper;
    public RelativeLayout rellayout2;
    public Context context;
    public String[] stdCodeArray;
    public int searchClickCount = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity().getApplicationContext();
        View rootView = inflater.inflate(R.layout.worldmediastdcode_fragment, container, false);
        try {
            search = rootView.findViewById(R.id.search1);
            rellayout2 = rootView.findViewById(R.id.rellayout2);
            cityNameView = rootView.findViewById(R.id.cityname1Val);
            stdCodeView = rootView.findViewById(R.id.stdcode1Val);
            autoCompleteTextView = rootView.findViewById(R.id.autoCompleteTvStdCode);
        } catch (Exception ignored) {
        }
        try {
            codeDatabaseHelper = new CodeDatabaseHelper(context);
            // Loads all known codes once; with no rows the array is empty and the field offers no
            // suggestions.
            Cursor cursor = codeDatabaseHelper.getWritableDatabase().rawQuery("SELECT stdcode FROM stdcodes", null);
            String[] strings;
            if (cursor.getCount() <= 0) {
                strings = new String[0];
            } else {
                // The array is sized from the row count and filled in cursor order, with j as the
                // next free slot.
                strings = new String[cursor.getCount()];
                int j = 0;
                while (cursor.moveToNext()) {
                    strings[j] = cursor.getString(cursor.getColumnIndex("stdcode"));
                    j++;
                }
            }
            // Cursor and helper are closed after loading; each search creates its own helper.
            cursor.close();
            codeDatabaseHelper.close();
            stdCodeArray = strings;
        } catch (Exception ignored) {
        }
        autoCompleteTextView.setAdapter(new ArrayAdapter(context, R.layout.single_item, stdCodeArray));

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Hides the last result first, so an empty or failed search leaves nothing
                    // shown.
                    rellayout2.setVisibility(View.GONE);
                    searchClickCount++;
                    String str = autoCompleteTextView.getText().toString().trim();
                    // Input that is empty after trimming shows an error and returns before any
                    // query.
                    if (str.length() <= 0) {
                        showError(true, "Enter any STD code.");
                        return;

                    }
                    codeDatabaseHelper = new CodeDatabaseHelper(context);
                    stdCodeResults = codeDatabaseHelper.searchStdCode(str);

                    if (stdCodeResults.size() > 0) {
                        // Each match overwrites the same two views, so with several matches only
                        // the last entry's city stays on screen.
                        for (CodeEntry cd : stdCodeResults) {
                            cityNameView.setText(cd.placeName);
                            // Shows the typed text, not a value taken from the entry.
                            stdCodeView.setText(str);
                            rellayout2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // With no matches the result area stays hidden, because it was set to GONE
                        // above.
                        showError(true, "Invalid STD code.");

                    }
                } catch (Exception ignored) {
                }
            }
        });
        return rootView;
    }

    /**
     * Colors the whole message red and sets it as the input field's error popup only when isError
     * is true; both callers here pass true.
     */
    public void showError(boolean isError, String text) {
        try {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(text);
            ssbuilder.setSpan(foregroundColorSpan, 0, text.length(), 0);
            if (isError) autoCompleteTextView.setError(ssbuilder);
        } catch (Exception ignored) {
        }
    }
}
