/*
 * Looks up an international dialling code for a country typed into an autocomplete field.
 * onCreateView finds the views, fills countrys from the country column of isdcodes for
 * suggestions, and registers a search handler. Each search hides the old result, advances
 * searchCount and asks CodeDatabaseHelper.getIsdCodes for the typed name. It then shows the
 * country with its code, or a red error on the input. Any exception inside the handler becomes a
 * toast.
 */
package app.callblock;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeFragment extends Fragment {
    public String[] countrys;

    public List<CodeEntry> matches;
    public CodeDatabaseHelper dbHelper;

    public Context context;
    public Button search;
    public TextView isdCodeView;
    public TextView countryNameView;
    public RelativeLayout resultLayout;
    public AutoCompleteTextView countryAutoText;

    List<Integer> numbers = new ArrayList<>();
    /**
     * Starts at 3 so the first search wraps it to 0; after that it cycles 0, 1, 2, 3 and back to
     * 0, one step per search.
     */
    public int searchCount = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity().getApplicationContext();
        View rootview = inflater.inflate(world.media.live.mobile.location.R.layout.worldmediacountrycode_fragment, container, false);

        //textinput manage
        try {
            search = rootview.findViewById(world.media.live.mobile.location.R.id.search);

            resultLayout = rootview.findViewById(world.media.live.mobile.location.R.id.rellayout1);
            countryNameView = rootview.findViewById(world.media.live.mobile.location.R.id.countrynameVal);
            isdCodeView = rootview.findViewById(world.media.live.mobile.location.R.id.isdcodeval);

            countryAutoText = rootview.findViewById(world.media.live.mobile.location.R.id.autoCompleteTvCountry);
        } catch (Exception e) {

        }

        try {
            dbHelper = new CodeDatabaseHelper(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            String countQuery = "SELECT country FROM isdcodes";
            Cursor cursor = db.rawQuery(countQuery, null);

            String[] names;
            // An empty table gives a zero-length suggestion array; a failure while reading leaves
            // countrys as it was, because the catch is silent.
            if (cursor.getCount() <= 0) {
                names = new String[0];
            } else {
                names = new String[cursor.getCount()];
                int i = 0;
                while (cursor.moveToNext()) {
                    names[i++] = cursor.getString(cursor.getColumnIndex("country"));
                }
            }
            cursor.close();
            dbHelper.close();
            countrys = names;

        } catch (Exception e) {

        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, world.media.live.mobile.location.R.layout.single_item, countrys);
        countryAutoText.setAdapter(adapter);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    resultLayout.setVisibility(View.GONE);

                    searchCount++;
                    if (searchCount == 4) {
                        searchCount = 0;
                    }

                    final String countryName = countryAutoText.getText().toString().trim();
                    dbHelper = new CodeDatabaseHelper(context);
                    // A fresh helper is created for each search and replaces the one used to load
                    // suggestions.
                    matches = dbHelper.getIsdCodes(countryName);

                    if (matches.size() > 0) {
                        // Every match writes the same two views, so only the last match's code
                        // remains on screen.
                        for (CodeEntry entry : matches) {
                            countryNameView.setText(countryName);
                            // The code is shown as stored, without the leading 0 that the city
                            // lookup adds.
                            isdCodeView.setText(String.valueOf(entry.code));
                            resultLayout.setVisibility(View.VISIBLE);
                        }
                    } else {

                        invalid();
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "exception at db.", Toast.LENGTH_LONG).show();
                }
            }
        });


        return rootview;
    }

    void invalid() {
        ForegroundColorSpan FCS = new ForegroundColorSpan(Color.RED);
        SpannableStringBuilder SSB = new SpannableStringBuilder("Invalid Country name.");
        // 21 is the length of "Invalid Country name.", so the red span covers the whole message.
        SSB.setSpan(FCS, 0, 21, 0);
        // There is no local try here; this runs inside the search handler's try, so a failure
        // surfaces as that toast.
        countryAutoText.setError(SSB);
    }
}
