/*
 * Looks up a dialling code for a city typed into an autocomplete field backed by the stdcodes
 * table. onCreateView finds the views, reads every city name into cities for the suggestion list,
 * and registers a submit handler. Each submit hides the previous result and queries stdcode for
 * the typed text, storing the hits in matches. It then shows the city with its code, or puts a red
 * error on the input. Each query opens its own CodeDatabaseHelper and closes it afterwards.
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

public class CityCodeFragment extends Fragment {
    public String[] cities;
    public Button submit;
    public Context context;
    public List<CodeEntry> matches;
    public CodeDatabaseHelper dbHelper;
    public RelativeLayout resultLayout;
    public AutoCompleteTextView cityAutoText;
    public TextView cityNameView, stdCodeView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity().getApplicationContext();
        View rootview = inflater.inflate(world.media.live.mobile.location.R.layout.worldmediacitycode_fragment, container, false);

        //textinput manage
        try {
            submit = rootview.findViewById(world.media.live.mobile.location.R.id.submit);
            resultLayout = rootview.findViewById(world.media.live.mobile.location.R.id.rellayout1);

            cityNameView = rootview.findViewById(world.media.live.mobile.location.R.id.citynameVal);
            stdCodeView = rootview.findViewById(world.media.live.mobile.location.R.id.stdcodeVal);

            cityAutoText = rootview.findViewById(world.media.live.mobile.location.R.id.autoCompleteTvCity);
        } catch (Exception e) {

        }
        try {
            dbHelper = new CodeDatabaseHelper(context);
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            String countQuery = "SELECT city FROM stdcodes";
            Cursor cursor = db.rawQuery(countQuery, null);

            String[] names;
            // An empty table yields a zero-length array; otherwise the array is sized from
            // getCount and filled row by row.
            if (cursor.getCount() <= 0) {
                names = new String[0];
            } else {
                names = new String[cursor.getCount()];
                int i = 0;
                while (cursor.moveToNext()) {
                    names[i++] = cursor.getString(cursor.getColumnIndex("city"));
                }
            }
            cursor.close();
            dbHelper.close();
            cities = names;

        } catch (Exception e) {
            Toast.makeText(getActivity(), "exception at db.", Toast.LENGTH_LONG).show();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, world.media.live.mobile.location.R.layout.single_item, cities);
        cityAutoText.setAdapter(adapter);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden first so that a failed lookup never leaves the previous city's code on
                // screen.
                resultLayout.setVisibility(View.GONE);

                final String cityName = cityAutoText.getText().toString().trim();
                dbHelper = new CodeDatabaseHelper(context);
                ArrayList<CodeEntry> list = new ArrayList<>();
                Cursor cursor = dbHelper.getWritableDatabase()
                        .rawQuery("SELECT stdcode FROM stdcodes WHERE city LIKE ?", new String[]{cityName});
                if (cursor.moveToFirst()) {
                    do {
                        CodeEntry found = new CodeEntry();
                        // Parsing to int drops leading zeros, so a stored "011" becomes 11.
                        found.code = Integer.parseInt(cursor.getString(0));
                        list.add(found);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                dbHelper.close();
                matches = list;

                if (matches.size() > 0) {
                    // Every match writes the same two views, so with several matches the last
                    // one's code is what stays visible.
                    for (CodeEntry entry : matches) {
                        cityNameView.setText(cityName);
                        // Prefixes a single 0 to the parsed code, so 22 is shown as 022.
                        stdCodeView.setText(new StringBuilder("0").append(String.valueOf(entry.code)).toString());
                        resultLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    invalid();
                }
            }
        });

        return rootview;
    }

    void invalid() {
        try {
            ForegroundColorSpan FCS = new ForegroundColorSpan(Color.RED);
            SpannableStringBuilder SSB = new SpannableStringBuilder("Invalid City name.");

            // 18 is the length of "Invalid City name.", so the red span covers the whole message;
            // changing the text needs a matching end index, or setSpan throws.
            SSB.setSpan(FCS, 0, 18, 0);

            cityAutoText.setError(SSB);
        } catch (Exception e) {

        }
    }
}
