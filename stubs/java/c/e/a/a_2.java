/*
 * Stand-in (stubs/) for an unidentified library's task that Home starts, under its shortened name: can't be had here; plain, it shows nothing.
 */
package c.e.a;

import android.os.AsyncTask;

public class a_2 extends AsyncTask<Void, Void, Void> {
    public a_2(Object first, Object second, Object third) {
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }
}
