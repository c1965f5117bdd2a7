/*
 * Holds CenteredArrayAdapter, a string ArrayAdapter whose list view and dropdown rows both show
 * centered black text. The adapter is a non-static inner class, so creating one needs an enclosing
 * CenteredAdapters instance.
 */
package app.callblock;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** Holds an ArrayAdapter that centers both the item text and the dropdown item text. */
public class CenteredAdapters {

    public class CenteredArrayAdapter extends ArrayAdapter<String> {
        public CenteredArrayAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = super.getDropDownView(position, convertView, parent);
            // The row layout's root must be a TextView, or this cast throws.
            TextView textView = (TextView) view;
            textView.setGravity(Gravity.CENTER);
            // -1 is opaque white (Color.WHITE), used only for dropdown rows; -16777216 is opaque
            // black (Color.BLACK).
            textView.setBackgroundColor(-1);
            textView.setTextColor(-16777216);
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView textView = (TextView) view;
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(-16777216);
            return view;
        }
    }
}
