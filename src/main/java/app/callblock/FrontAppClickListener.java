/*
 * Turns a tap on a row of Home's app list into a store page for that row's package. The tapped
 * position indexes the list given at construction, so the adapter must show that same list in the
 * same order.
 */
package app.callblock;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.callblock.model.AppItem;
import world.media.live.mobile.location.Worldmedia_HomeActivity;

/**
 * A tap on an app of Home's "more apps" list opens its store page, the way the rate card does.
 */
public class FrontAppClickListener implements AdapterView.OnItemClickListener {
    public final Worldmedia_HomeActivity activity;
    public final ArrayList<AppItem> apps;

    public FrontAppClickListener(Worldmedia_HomeActivity activity, ArrayList<AppItem> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String packageName = apps.get(position).packageName;
        try {
            // The market: scheme needs an installed store app; when no activity can handle it,
            // startActivity throws ActivityNotFoundException and the web store page for the same
            // package is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
