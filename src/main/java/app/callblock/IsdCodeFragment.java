/*
 * Finds the country names that use an ISD code. onCreateView loads every code from the isdcodes
 * table into isdCodeArray to give the input field its suggestions. The search button trims the
 * input and calls CodeDatabaseHelper.searchIsdCode. Each match becomes a map in itemList, and the
 * maps are shown through CountryAdapter. An empty input or no match puts a red error on the input
 * field.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import world.media.live.mobile.location.R;

public class IsdCodeFragment extends Fragment {
    public Button search;
    public List<CodeEntry> isdCodeResults;
    /**
     * Cleared at the start of each search and refilled from the matches; CountryAdapter receives
     * this same list and its getView reads it directly.
     */
    public ArrayList<HashMap<String, String>> itemList = new ArrayList<>();
    public AutoCompleteTextView autoCompleteTextView;
    public CodeDatabaseHelper codeDatabaseHelper;
    public RelativeLayout rellayout2;
    public ListView isdlist;
    public Context context;
    public String[] isdCodeArray;
    public int searchClickCount = 3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is kept for the database helper and the adapters.
        context = getActivity().getApplicationContext();
        View rootView = inflater.inflate(R.layout.worldmediaisdcode_fragment, container, false);
        try {
            search = rootView.findViewById(R.id.search);
            rellayout2 = rootView.findViewById(R.id.rellayout2);
            autoCompleteTextView = rootView.findViewById(R.id.autoCompleteTvIsdCode);
            isdlist = rootView.findViewById(R.id.isd_list);

        } catch (Exception ignored) {
        }
        try {
            codeDatabaseHelper = new CodeDatabaseHelper(context);
            // Loads all known codes once; if the table has no rows the array is empty and the
            // field offers no suggestions.
            Cursor cursor = codeDatabaseHelper.getWritableDatabase().rawQuery("SELECT isdcode FROM isdcodes", null);
            String[] strings;
            if (cursor.getCount() <= 0) {
                strings = new String[0];
            } else {
                // The array is sized from the row count and filled in cursor order, with j as the
                // next free slot.
                strings = new String[cursor.getCount()];
                int j = 0;
                while (cursor.moveToNext()) {
                    strings[j] = cursor.getString(cursor.getColumnIndex("isdcode"));
                    j++;
                }
            }
            // Cursor and helper are closed once the array is built; each search opens its own
            // helper.
            cursor.close();
            codeDatabaseHelper.close();
            isdCodeArray = strings;
        } catch (Exception ignored) {
        }
        autoCompleteTextView.setAdapter(new ArrayAdapter(context, R.layout.single_item, isdCodeArray));

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    searchClickCount++;
                    // Hides the old results and clears the old maps first, so an empty or failed
                    // search shows nothing from the search before it.
                    rellayout2.setVisibility(View.GONE);
                    itemList.clear();
                    String str = autoCompleteTextView.getText().toString().trim();
                    // Input that is empty after trimming shows an error and returns before the
                    // database is queried.
                    if (str.length() <= 0) {
                        showError(true, "Enter any ISD code.");
                        return;

                    }
                    codeDatabaseHelper = new CodeDatabaseHelper(context);
                    isdCodeResults = codeDatabaseHelper.searchIsdCode(str);

                    if (isdCodeResults.size() > 0) {
                        for (CodeEntry cd : isdCodeResults) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("country", cd.placeName);
                            // Stores the typed text rather than a field of the entry, so every row
                            // shows the code the user entered.
                            map.put("isdcodeval", str);
                            itemList.add(map);
                            // Runs inside the loop, so the results area becomes visible once at
                            // least one match is added.
                            rellayout2.setVisibility(View.VISIBLE);
                        }
                        // A new adapter is built for each search and wraps the refilled itemList.
                        isdlist.setAdapter(new CountryAdapter(context, itemList));
                    } else {
                        // With no matches the results area stays hidden, because it was set to
                        // GONE above.
                        showError(true, "Invalid ISD code.");

                    }
                } catch (Exception unused) {
                    Toast.makeText(getActivity(), "exception at db.", Toast.LENGTH_LONG).show();
                }
            }
        });
        return rootView;
    }

    public class CountryAdapter extends BaseAdapter {

        public ArrayList<HashMap<String, Object>> items;
        public LayoutInflater layoutInflater;

        /**
         * Keeps the given list itself without copying it; the raw type lets the String maps from
         * itemList be passed in.
         */
        public CountryAdapter(Context context, ArrayList arrayList) {
            items = arrayList;
            layoutInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int i) {
            return items.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            CountryViewHolder holder;
            // Inflates only when there is no recycled view, and caches the two TextViews in a
            // holder stored as the view's tag so reused rows skip findViewById.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.worldmediacountry_list, null);
                holder = new CountryViewHolder();
                holder.isdCodeText = view.findViewById(R.id.tv2);
                holder.countryText = view.findViewById(R.id.tv1);
                view.setTag(holder);
            } else {
                holder = (CountryViewHolder) view.getTag();
            }
            try {
                // Reads row i from the fragment's itemList. A missing key makes toString throw,
                // and the catch then leaves any earlier text on a recycled row.
                holder.isdCodeText.setText(itemList.get(i).get("isdcodeval").toString());
                holder.countryText.setText(itemList.get(i).get("country").toString());
            } catch (Exception ignored) {
            }
            return view;
        }

        public class CountryViewHolder {
            public TextView isdCodeText;
            public TextView countryText;
        }
    }

    /**
     * Colors the whole message red and sets it as the input field's error popup only when isError
     * is true; both callers here pass true.
     */
    public void showError(boolean isError, String text) {
        try {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(text);
            // The span covers the message from index 0 to its length, so "Invalid ISD code." is
            // red from its first letter to its last.
            ssbuilder.setSpan(foregroundColorSpan, 0, text.length(), 0);
            if (isError) autoCompleteTextView.setError(ssbuilder);
        } catch (Exception ignored) {
        }
    }
}
