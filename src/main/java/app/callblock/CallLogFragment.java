/*
 * Shows the rows of the "calllogtable" table (name, number, time) in a list, each with a colored
 * badge holding the name's first letter. onCreateView opens BlockDatabase and finds the views.
 * onResume calls loadCallLog, which queries a new cursor and sets a new CallLogAdapter on the
 * list. The adapter has no data of its own and reads the fragment's cursor field, so that cursor
 * must be set before the list asks for rows. onDestroyView closes the cursor and the database.
 */
package app.callblock;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import world.media.live.mobile.location.R;

public class CallLogFragment extends Fragment {

    /**
     * Badge colors cycled by row position: row i gets colors[i % 8], so row 10 uses index 2 and
     * row 8 wraps back to index 0.
     */
    public int[] colors = {Color.parseColor("#00FFFF"), Color.parseColor("#DDA0DD"), Color.parseColor("#9ACD32"), Color.parseColor("#CD853F"), Color.parseColor("#6495ED"), Color.parseColor("#FFC0CB"), Color.parseColor("#8FBC8F"), Color.parseColor("#E9967A")};
    public CallLogAdapter callLogAdapter;
    /**
     * Shared with CallLogAdapter and replaced on every loadCallLog call.
     */
    public Cursor cursor;
    public TextView emptyView, text;
    public RelativeLayout circleRelativeLayout;
    public ListView listView;
    public BlockDatabase callLogDb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getApplicationContext();
        View rootView = inflater.inflate(R.layout.worldmediacalllog_fragment, container, false);
        callLogDb = new BlockDatabase(getActivity());
        // open() must run before loadCallLog, which reads callLogDb.database.
        callLogDb.open();

        listView = rootView.findViewById(R.id.listView1);
        emptyView = rootView.findViewById(R.id.textview);

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is re-queried each time the fragment comes back into
        // view.
        try {
            loadCallLog();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView opens the database again for the next view.
        if (cursor != null) {
            cursor.close();
        }
        callLogDb.close();
    }

    public void loadCallLog() {
        try {
            Cursor previous = cursor;
            // No selection or sort order is given, so every row comes back in the table's default
            // order; getView reads the columns by index, 0 = name, 1 = number, 2 = time.
            cursor = callLogDb.database.query("calllogtable", new String[]{"contactname", "contactnumber", "time"}, null, null, null, null, null);
            callLogAdapter = new CallLogAdapter(getActivity());
            try {
                // The empty-state text is shown only when the query returns zero rows.
                if (cursor.getCount() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } catch (Exception ignored) {
            }
            listView.setAdapter(callLogAdapter);
            // The list now reads the new cursor, so the one before it is released.
            if (previous != null) {
                previous.close();
            }
        } catch (Exception ignored) {
        }
    }

    public class CallLogAdapter extends BaseAdapter {
        public Context context;

        public CallLogAdapter(Context context) {
            this.context = context;
        }

        /**
         * Reads whichever cursor loadCallLog set last, so the row count always matches the current
         * query.
         */
        public int getCount() {
            return cursor.getCount();
        }

        public long getItemId(int i) {
            return 0;
        }

        public Object getItem(int i) {
            return null;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            RelativeLayout relativeLayout;
            try {
                view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.worldmediacalllogs_block_fragment, viewGroup, false);
                // Moves the shared cursor to row i before its columns are read, because every row
                // reads from the same cursor.
                cursor.moveToPosition(i);
                circleRelativeLayout = view.findViewById(R.id.circlerel);
                text = view.findViewById(R.id.idicon);
                TextView textView = view.findViewById(R.id.textview1);
                TextView textView2 = view.findViewById(R.id.textview2);
                TextView textView3 = view.findViewById(R.id.textview3);
                textView.setText(cursor.getString(0));
                textView2.setText(cursor.getString(1));
                textView3.setText(cursor.getString(2));

                try {
                    // The badge letter is the name's first character in upper case, so "alice"
                    // gives "A". A null or empty name makes getString or substring throw, and the
                    // row then shows "U" and "Unknown" instead.
                    text.setText(cursor.getString(0).substring(0, 1).toUpperCase().trim());
                } catch (Exception ignored) {
                    text.setText("U");
                    textView.setText("Unknown");
                }
            } catch (Exception unused) {
                // Any other failure shows a toast and returns the inflated view as it stands,
                // skipping the badge coloring.
                Toast.makeText(getActivity(), "exception at listview.", Toast.LENGTH_LONG).show();
                return view;
            }
            try {
                relativeLayout = circleRelativeLayout;
                // The badge background must be a LayerDrawable whose layer with id shape_id is a
                // GradientDrawable; otherwise the cast throws and the badge keeps its layout
                // color.
                GradientDrawable gradientDrawable = (GradientDrawable) ((LayerDrawable) relativeLayout.getBackground()).findDrawableByLayerId(R.id.shape_id);
                int[] iArr = colors;
                gradientDrawable.setColor(iArr[i % iArr.length]);
            } catch (Exception ignored) {
            }
            return view;
        }

    }

}
