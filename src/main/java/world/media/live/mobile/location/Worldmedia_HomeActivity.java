/*
 * Runs the home screen: each card opens a feature screen, some only after runtime permissions or
 * after a call on the matching ad field, and when a network is up a background task posts this
 * app's package name to homeUrl, parses the returned app list, shuffles it and shows it in a
 * horizontal list. The permission checks request what is missing and return false, and
 * onRequestPermissionsResult resumes the tap once grants arrive. openContactsOnGrant records which
 * contacts action to finish. Loaded apps reach the main thread through handler message 0. The
 * write-settings screen, started with code 5678, chains to the overlay screen through
 * onActivityResult.
 */
package world.media.live.mobile.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import c.c.b.b.a.f;
import c.c.b.b.a.m;
import c.e.a.c_2;

import app.callblock.AllowPermissionClickListener;
import app.callblock.FrontAppClickListener;
import app.callblock.PolicyClickListener;
import app.callblock.model.AppItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import world.media.live.mobile.location.json.HorizontalListView;

public class Worldmedia_HomeActivity extends AppCompatActivity {
    /**
     * Start index of the loops in onRequestPermissionsResult that copy permissions and
     * grantResults into the result map.
     */
    public static final int START_INDEX = 0;
    public RelativeLayout searchCard;
    public RelativeLayout contactsCard;
    public RelativeLayout callBlockCard;
    public RelativeLayout stdCodesCard;
    public RelativeLayout isdCodesCard;
    public RelativeLayout callSettingCard;
    public RelativeLayout liveLocationCard;
    public RelativeLayout rateCard;
    /**
     * The three ad fields are built and first loaded in initAds. A tap checks a() on the matching
     * field and, when it is true, calls f() on it instead of opening the screen; that field's q()
     * listener then opens the screen.
     */
    public m searchAd;
    public m contactAd;
    public m stdCodeAd;
    /**
     * Cached copy of the inContactDialog preference, read again on every contacts-card tap.
     */
    public boolean contactDialogShown;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Set to true by the contacts card and to false by the call-block card just before
     * checkContactsPermission, so a later READ_CONTACTS grant opens all contacts or call blocking
     * to match the card that was tapped.
     */
    public boolean openContactsOnGrant;
    public RelativeLayout frontPageLayout;
    /**
     * homeUrl comes from SplashActivity in onCreate. responseBody keeps the last server reply.
     * ownPackageName is reset for every parsed entry and used to skip this app.
     */
    public String homeUrl, responseBody, ownPackageName;
    public Context context;
    /**
     * Every app from the server except this one, in reply order; filled on the LoadAppsTask
     * thread.
     */
    public ArrayList<AppItem> allApps = new ArrayList<>();
    /**
     * Shuffled copy of allApps that the handler passes to populateHomePage; replaced with a new
     * list on each load that returns apps.
     */
    public ArrayList<AppItem> displayApps = new ArrayList<>();
    /**
     * Indices of allApps already placed into displayApps during the shuffle; used to reject
     * repeats.
     */
    public ArrayList<Integer> shuffledIndices;
    public TextView policyTextView;

    /**
     * Created with the no-argument constructor while the activity is constructed, so it runs on
     * that thread's looper and the list is built there rather than in doInBackground. Message 0
     * means the load finished; 99 means doInBackground threw, and nothing is done for it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 0:
                    // When no app was loaded, displayApps keeps its old contents, which are empty
                    // on a fresh activity, so nothing is built.
                    if (displayApps.size() > 0)
                        populateHomePage(displayApps);
                    break;
                case 99:
                    // Unknown error happened
                    break;
            }
        }
    };

    /**
     * Shared by all rows: getView reassigns it on every call, so it holds only the holder of the
     * row bound most recently.
     */
    public ViewHolder viewHolder;

    /**
     * Each call inflates a new front_link_layout and appends it to frontPageLayout, so a second
     * call adds a second list. The same list backs both the adapter and FrontAppClickListener, so
     * a clicked position indexes the app shown at that position.
     */
    private void populateHomePage(ArrayList<AppItem> appsToDisplay) {


        if (appsToDisplay.size() > 0) {
            // policyTextView belongs to the activity layout, not to the inflated one, and gets its
            // PolicyClickListener only once there are apps to show.
            policyTextView = findViewById(R.id.try_policy);
            policyTextView.setOnClickListener(new PolicyClickListener(this));
            // Inflated without a parent, so the root's layout attributes are dropped and addView
            // applies frontPageLayout's default params.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View linkLayout = inflater.inflate(R.layout.front_link_layout, null);
            frontPageLayout.addView(linkLayout);
            HorizontalListView listView = linkLayout.findViewById(R.id.front_page_horizontallistView);
            AppListAdapter appAdapter = new AppListAdapter(context, R.layout.front_link_listitem, appsToDisplay);
            listView.setAdapter(appAdapter);

            listView.setOnItemClickListener(new FrontAppClickListener(this, appsToDisplay));

        }
    }

    /**
     * Static, so the rationale dialog's listener can call it with the activity passed in. Returns
     * true only when coarse and fine location are both already granted, and in that case the
     * caller proceeds at once.
     */
    public static boolean checkLocationPermission(Worldmedia_HomeActivity activity) {
        final List<String> missingPermissions = new ArrayList<>();
        final int locationPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        final int locationfinePermission = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION);


        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        }
        if (locationfinePermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);

        }

        // Only the missing location permissions are requested, together in one prompt with
        // PERMISSION_LOCATION. The method returns false at once, and openSearchCall resumes from
        // onRequestPermissionsResult once both are granted.
        if (!missingPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missingPermissions.toArray(new String[missingPermissions.size()]),
                    PERMISSION_LOCATION);
            return false;
        }
        return true;
    }

    /**
     * Returns true only when READ_CONTACTS is already granted. The caller acts on true at once,
     * while false leaves the action to the permission result.
     */
    public static boolean checkContactsPermission(Worldmedia_HomeActivity activity) {
        final List<String> missingPermissions = new ArrayList<>();
        final int contactsPermission = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_CONTACTS);

        if (contactsPermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(android.Manifest.permission.READ_CONTACTS);
        }

        // Requests READ_CONTACTS with REQUEST_CONTACT. After a grant,
        // onRequestPermissionsResult opens the screen chosen by openContactsOnGrant.
        if (!missingPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missingPermissions.toArray(new String[missingPermissions.size()]),
                    REQUEST_CONTACT);
            return false;
        }
        return true;
    }

    /**
     * Runs on the LoadAppsTask thread. Posts one form field, packagename, to homeUrl and expects
     * JSON shaped as {data:[{AppName, PkgName, AppIcon}, ...]}. Each entry becomes an AppItem
     * appended to allApps unless PkgName equals this app's own package name. allApps is not
     * cleared first.
     */
    public static void loadAppListFromServer(Worldmedia_HomeActivity activity) {

        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost;
        // Turns off StrictMode checks for the calling thread, so the blocking network call below
        // is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        //http post
        httpPost = new HttpPost(activity.homeUrl);

        try {
            List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", activity.context.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        } catch (IOException e) {
            // UrlEncodedFormEntity can throw UnsupportedEncodingException, an IOException; if it
            // does, the load ends with allApps unchanged.
            return;
        }
        try {
            // A failed request is swallowed here, so responseBody keeps whatever it held before
            // and parsing goes on with that.
            HttpResponse response = httpClient.execute(httpPost);
            activity.responseBody = EntityUtils.toString(response.getEntity());
        } catch (Exception e) {
            e.toString();
        }
        try {
            Log.i("Response : ", activity.responseBody);
            // JSON Parsing of data
            JSONObject jsonResponse = new JSONObject(activity.responseBody);
            // A missing data key or a value that is not an array throws JSONException, which is
            // caught below, and no apps are added.
            JSONArray appArray = jsonResponse.getJSONArray("data");

            for (int i = 0; i < appArray.length(); i++) {
                // An entry missing AppName, PkgName or AppIcon throws and ends the loop; entries
                // before it stay in allApps.
                JSONObject appInfo = appArray.getJSONObject(i);
                String appName = appInfo.getString("AppName");
                String packageName = appInfo.getString("PkgName");
                String appIcon = appInfo.getString("AppIcon");
                // Recomputed and trimmed for every entry, then compared exactly with PkgName.
                activity.ownPackageName = activity.getApplicationContext().getPackageName().trim();
                // Example: a reply of three apps that includes this app's own package yields two
                // AppItems.
                if (!packageName.equals(activity.ownPackageName)) {
                    AppItem oneApp = new AppItem();
                    oneApp.appName = appName;
                    oneApp.packageName = packageName;
                    oneApp.appIcon = appIcon;
                    activity.allApps.add(oneApp);
                }
            }
        } catch (JSONException e) {


        }
    }

    /**
     * Binds AppItems to front_link_listitem rows. items is the same list object that was passed
     * in, so row positions match the list the click listener uses.
     */
    public class AppListAdapter extends ArrayAdapter<AppItem> {

        public Context context;
        public int layoutResId;
        public ArrayList<AppItem> items = new ArrayList<>();

        public AppListAdapter(Context context, int layoutResourceId, ArrayList<AppItem> data) {
            // super keeps the list, so getCount follows its size.
            super(context, layoutResourceId, data);
            this.layoutResId = layoutResourceId;
            this.context = context;
            this.items = data;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row and its tagged ViewHolder when one is passed, and inflates and
            // tags a new row only when convertView is null.
            View row = convertView;

            if (row == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResId, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.icon = row.findViewById(R.id.front_page_appicon);
                viewHolder.name = row.findViewById(R.id.front_page_appname);
                row.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) row.getTag();
            }
            // Scales the icon from 100% to 90% about its centre over 600 ms, then reverses,
            // repeating forever, so each bound icon pulses. A new animation starts on every bind.
            Animation mAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            viewHolder.icon.startAnimation(mAnimation);

            mAnimation.setDuration(600);
            mAnimation.setInterpolator(new LinearInterpolator());
            mAnimation.setRepeatCount(Animation.INFINITE);
            mAnimation.setRepeatMode(Animation.REVERSE);

            final AppItem currentApp = items.get(position);
            // Glide.with(activity) ties the load to the activity's lifecycle. It loads appIcon,
            // the string from the server's AppIcon field, into the possibly recycled icon view.
            Glide.with(Worldmedia_HomeActivity.this).load(currentApp.appIcon).into(viewHolder.icon);
            viewHolder.name.setText(currentApp.appName);
            return row;
        }
    }

    /**
     * Cached child views of one row, stored as the row's tag so a recycled row skips findViewById.
     */
    public static class ViewHolder {
        public ImageView icon;
        public TextView name;
    }

    /**
     * Fetches and shuffles the app list off the main thread. onPreExecute and onPostExecute only
     * call super, and the result reaches the UI through handler.
     */
    public class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Any exception while loading or shuffling sends message 99 instead of 0.
            try {
                loadAppListFromServer(Worldmedia_HomeActivity.this);
                Random rIndex;
                if (allApps.size() > 0) {
                    rIndex = new Random();
                    // New lists sized to allApps are assigned rather than cleared.
                    displayApps = new ArrayList<>(allApps.size());
                    shuffledIndices = new ArrayList<>(allApps.size());
                    // Draws random indices until each index of allApps has been taken once,
                    // decrementing i on a repeat so the same slot is tried again. Example with
                    // three apps: the draws 2, 2, 0, 1 give indices [2, 0, 1], and displayApps
                    // holds allApps[2], allApps[0], allApps[1].
                    for (int i = 0; i < allApps.size(); i++) {
                        int randomInt = rIndex.nextInt(allApps.size());
                        if (!shuffledIndices.contains(randomInt)) {
                            shuffledIndices.add(randomInt);
                            AppItem displayApp = allApps.get(randomInt);
                            displayApps.add(displayApp);
                        } else {
                            i--;
                        }
                    }
                }
                // Sent even when no apps came back; the handler checks displayApps itself.
                handler.sendMessage(handler.obtainMessage(0));
            } catch (Exception e) {
                handler.sendMessage(handler.obtainMessage(99));
            }
            return null;
        }

        @Override
        public void onPostExecute(final Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Probes overlay access by adding a zero-size, non-focusable, non-touchable transparent view
     * as an overlay window and then removing it. Returns true only if the add succeeded. It
     * returns false when there is no window manager, and any exception is printed and also gives
     * false.
     */
    public static boolean canDrawOverlay(Context context) {
        try {
            //get the window manager
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                //set layout parameter of window manager
                View view = new View(context);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(0, 0,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSPARENT);
                view.setLayoutParams(params);
                windowManager.addView(view, params);
                windowManager.removeView(view);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Called from onCreate on Android M and later, and again from the rationale dialog. Its return
     * value is ignored at both call sites.
     */
    public final boolean checkPhonePermissions() {
        final List<String> missingPermissions = new ArrayList<>();
        final int phonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        final int callPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (phonePermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (callPermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.CALL_PHONE);
        }
        // Requests the missing phone permissions with REQUEST_PHONE. When both are
        // granted, onRequestPermissionsResult asks for write-settings access if it is still
        // missing.
        if (!missingPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]),
                    REQUEST_PHONE);
            return false;
        }
        return true;
    }

    /**
     * Opens this app's entry on the write-settings screen with request code 5678, which
     * onActivityResult handles. Does nothing when writing is already allowed or when running below
     * M.
     */
    public void requestWriteSettings() {
        // For android M devices only
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 5678);
            }
        }
    }

    /**
     * When contactAd.a() is true, contactAd.f() is called instead, and the q() listener set in
     * initAds opens Worldmedia_Contact_BlockActivity later; otherwise the screen opens at once.
     */
    public void openCallBlock() {
        if (contactAd.a()) {
            contactAd.f();
        } else {
            startActivity(new Intent(this, Worldmedia_Contact_BlockActivity.class));
        }
    }

    public void openAllContacts() {
        startActivity(new Intent(getApplicationContext(), Worldmedia_All_ContactsActivity.class));
    }

    /**
     * Works the same way as openCallBlock, with searchAd and Worldmedia_Recent_CallActivity. It is
     * reached from the search card and from a location grant.
     */
    public void openSearchCall() {
        if (searchAd.a()) {
            searchAd.f();
        } else {
            startActivity(new Intent(getApplicationContext(), Worldmedia_Recent_CallActivity.class));
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5678) {
            // While writing is still not allowed, the write-settings screen opens again, so the
            // user is sent back to it each time they return without granting.
            if (!Settings.System.canWrite(this)) {
                requestWriteSettings();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //Check if drawing overlays is allowed
                    if (!Settings.canDrawOverlays(this)) {
                        //Open the overlay settings panel
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        // Its result comes back as code 1 below.
                        startActivityForResult(intent, 1);
                    } else {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // The probe's boolean result is not used here.
                            canDrawOverlay(this);
                        }
                    }
                }
            }
        } else if (requestCode == 1) {
            // Code 1 repeats the overlay check and reopens the overlay settings until drawing
            // overlays is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //Check if drawing overlays is allowed
                if (!Settings.canDrawOverlays(this)) {
                    //Open the overlay settings panel
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 1);
                } else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        canDrawOverlay(this);
                    }
                }
            }
        }
    }

    /**
     * Repeats the b(...) call that initAds makes once per field, on all three fields. It is called
     * from each field's q() listener, so q() on any one field reruns it for all three.
     */
    public void loadInterstitialAds() {
        searchAd.b(new f(new f.a_2()));
        contactAd.b(new f(new f.a_2()));
        stdCodeAd.b(new f(new f.a_2()));
    }

    @Override
    public void onBackPressed() {
        // Back opens Activity_Exit and finishes this activity, so this screen is no longer on the
        // back stack behind it.
        startActivity(new Intent(getApplicationContext(), Activity_Exit.class));
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worldmediahome_activity);
        new c_2(this);
        new c.e.a.a_2(
                c_2.b,
                c_2.f,
                c_2.a
        ).execute();
        // An exception anywhere in this block is swallowed and skips the rest of it, including the
        // app-list load.
        try {
            searchCard = findViewById(R.id.search_card_lay);
            contactsCard = findViewById(R.id.contacts_card_lay);
            callBlockCard = findViewById(R.id.callblock_card_lay);
            stdCodesCard = findViewById(R.id.stdcodes_card_lay);
            isdCodesCard = findViewById(R.id.isdcodes_card_lay);
            callSettingCard = findViewById(R.id.callsetting_card_lay);
            liveLocationCard = findViewById(R.id.liveloacation_card_lay);
            rateCard = findViewById(R.id.rate_card_lay);
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            prefsEditor = prefs.edit();
            // Phone permissions are requested at start from M on; below M, install-time grants
            // apply.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkPhonePermissions();
            }
            // Runs before the listeners below are set, since the search, call-block and STD
            // handlers call methods on its fields.
            initAds();

            // context must be set before LoadAppsTask starts, since loadAppListFromServer and
            // populateHomePage read it.
            context = Worldmedia_HomeActivity.this;
            frontPageLayout = findViewById(R.id.front_page_link);
            homeUrl = SplashActivity.stringWorldMediaHome();
            //now check for active connection
            ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();


            // Counts as online only when an active network exists and reports
            // connected-or-connecting, available and connected. Otherwise the app-list section is
            // hidden and nothing is fetched.
            boolean isInternetPresent = networkInfo != null && networkInfo.isConnectedOrConnecting()
                    && connManager.getActiveNetworkInfo().isAvailable()
                    && connManager.getActiveNetworkInfo().isConnected();

            if (isInternetPresent) {
                // Clears the lists only when both are non-empty; on a fresh activity both start
                // empty, so nothing is cleared.
                if (!(allApps.size() == 0 || displayApps.size() == 0)) {
                    allApps.clear();
                    displayApps.clear();
                }
                // The section is shown at once; its list is added later by populateHomePage when
                // message 0 arrives.
                new LoadAppsTask().execute();
                frontPageLayout.setVisibility(View.VISIBLE);

            } else {
                frontPageLayout.setVisibility(View.GONE);

            }
        }catch (Exception e){}
        // Outside the try, so the toolbar is set up even if the card setup above threw.
        final Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);

        toolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
        try {
            searchCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Below M the screen opens directly. From M on, it opens here only if
                        // location is already granted, and otherwise after the grant arrives.
                        if (checkLocationPermission(Worldmedia_HomeActivity.this)) {
                            openSearchCall();
                        }
                    } else {
                        openSearchCall();
                    }
                }
            });


            contactsCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // inContactDialog is true once the user has accepted the notes dialog; until
                    // then, every tap shows the dialog first.
                    contactDialogShown = prefs.getBoolean("inContactDialog", false);

                    if (contactDialogShown) {

                        openContactsOnGrant = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkContactsPermission(Worldmedia_HomeActivity.this)) {
                                openAllContacts();
                            }
                        } else {
                            openAllContacts();
                        }
                    } else if (!contactDialogShown) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Worldmedia_HomeActivity.this, R.style.CustomDialogTheme);
                        builder.setTitle("Notes");
                        String msgnotes = getResources().getString(R.string.photo_contact_alert);
                        builder.setMessage(msgnotes);
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                // commit writes synchronously, so the flag is stored before the
                                // permission request starts.
                                prefsEditor.putBoolean("inContactDialog", true);
                                prefsEditor.commit();
                                openContactsOnGrant = true;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (checkContactsPermission(Worldmedia_HomeActivity.this)) {
                                        openAllContacts();
                                    }
                                } else {
                                    openAllContacts();
                                }
                                dialog.dismiss();
                            }
                        });

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {

                                // Cancel stores nothing, so the notes dialog appears again on the
                                // next tap.
                                Toast.makeText(getApplicationContext(), "Sorry ,You are not use this function!", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();

                            }
                        });
                        androidx.appcompat.app.AlertDialog alert11 = builder.create();
                        alert11.show();
                    }
                }
            });
            try {
                callBlockCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        try {
                            // false makes a later contacts grant run openCallBlock.
                            openContactsOnGrant = false;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (checkContactsPermission(Worldmedia_HomeActivity.this)) {
                                    openCallBlock();
                                }
                            } else {
                                openCallBlock();

                            }
                        }catch (Exception e){}
                    }
                });
            }catch (Exception e){}

            stdCodesCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Same pattern as openSearchCall, with stdCodeAd and
                    // Worldmedia_STDCodeActivity; no permission is needed.
                    if (stdCodeAd.a()) {
                        stdCodeAd.f();
                    } else {
                        startActivity(new Intent(getApplicationContext(), Worldmedia_STDCodeActivity.class));
                    }
                }
            });

            // The ISD codes, settings and live location cards open their screens directly, with no
            // permission check or ad field.
            isdCodesCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    startActivity(new Intent(getApplicationContext(), Worldmedia_ISDCodeActivity.class));
                }
            });

            callSettingCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    startActivity(new Intent(Worldmedia_HomeActivity.this, Worldmedia_SettingActivity.class));

                }
            });

            liveLocationCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    startActivity(new Intent(Worldmedia_HomeActivity.this, Worldmedia_LocationDetails.class));
                }
            });

            rateCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Tries the Play Store app's market URI first and falls back to the store's
                    // web page when no activity handles it.
                    final Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (final ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                    }
                }
            });
        }catch (Exception e){}

    }

    /**
     * The request codes of checkContactsPermission, checkPhonePermissions and
     * checkLocationPermission, by which onRequestPermissionsResult tells their results apart.
     */
    public static final int REQUEST_CONTACT = 100;
    public static final int REQUEST_PHONE = 101;
    public static final int PERMISSION_LOCATION = 102;

    @SuppressLint("Override")
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        final Map<String, Integer> perms = new HashMap<>();
        switch (requestCode) {
            case REQUEST_CONTACT:
                // Initialize the map with the permission
                perms.put(android.Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                if (grantResults.length > 0) {
                    for (int i = START_INDEX; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    // Check for all permissions
                    if (perms.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                        if (openContactsOnGrant) {
                            openAllContacts();
                        } else if (!openContactsOnGrant) {
                            openCallBlock();
                        }
                    } else {
                        // Permission Denied
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                            showPermissionDialog("Contact Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialogInterface, final int which) {
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                checkContactsPermission(Worldmedia_HomeActivity.this);
                                            }
                                        }
                                    }
                            );
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
                break;
            case REQUEST_PHONE:
                // Initialize the map with both permissions
                perms.put(android.Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                if (grantResults.length > 0) {
                    for (int i = START_INDEX; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    // Check for all permissions
                    if (perms.get(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The explanation dialog appears only when writing system settings is
                            // not yet allowed; otherwise the grant handling ends here.
                            if (!Settings.System.canWrite(this)) {

                                //Explain why permission are needed
                                androidx.appcompat.app.AlertDialog.Builder mBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                                mBuilder.setMessage(mBuilder.getContext().getText(R.string.draw_overlay_permission_dialog_content));
                                // Not cancelable, so it closes only through Allow, which is
                                // handled by AllowPermissionClickListener.
                                mBuilder.setCancelable(false);
                                mBuilder.setPositiveButton("Allow", new AllowPermissionClickListener(this));
                                final androidx.appcompat.app.AlertDialog dialog = mBuilder.create();
                                dialog.setTitle(R.string.draw_overlay_permission_dialog_title);
                                dialog.show();
                            }
                        }
                    } else {
                        // Permission Denied
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_PHONE_STATE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                            showPermissionDialog("Contact Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialogInterface, final int which) {
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                // OK requests again whichever phone permissions are
                                                // still missing.
                                                checkPhonePermissions();
                                            }
                                        }
                                    }
                            );
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }

                    }
                }
                break;
            case PERMISSION_LOCATION:
                // Initialize the map with both permissions
                perms.put(android.Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(android.Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);

                // Fill with actual results from user
                if (grantResults.length > 0) {
                    for (int i = START_INDEX; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    // Check for all permissions
                    if (perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && perms.get(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        openSearchCall();


                    } else {
                        // Permission Denied
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            showPermissionDialog("Location Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialogInterface, final int which) {
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                checkLocationPermission(Worldmedia_HomeActivity.this);
                                            }
                                        }
                                    }
                            );
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Both buttons share okListener, so each caller's listener checks for BUTTON_POSITIVE and
     * Cancel only closes the dialog.
     */
    public final void showPermissionDialog(final String message, final DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }


    /**
     * Builds searchAd, contactAd and stdCodeAd the same way: d() with the google_full_id string,
     * c() with a listener whose q() opens that card's screen and then calls loadInterstitialAds,
     * and a first b(...) call. The u and A callbacks are left empty.
     */
    public final void initAds() {
        b.i.b.b_2.U(this, getResources().getString(R.string.app_id));
        searchAd = new m(this);
        searchAd.d(getString(R.string.google_full_id));
        searchAd.c(new c.c.b.b.a.c_2() {
            @Override
            public void u(int i) {

            }

            @Override
            public void q() {
                // The same screen openSearchCall would open, so the search card reaches it by
                // either path.
                startActivity(new Intent(getApplicationContext(), Worldmedia_Recent_CallActivity.class));
                loadInterstitialAds();
            }

            @Override
            public void A() {

            }
        });
        searchAd.b(new f(new f.a_2()));
        contactAd = new m(this);
        contactAd.d(getString(R.string.google_full_id));
        contactAd.c(new c.c.b.b.a.c_2() {
            @Override
            public void u(int i) {

            }

            @Override
            public void q() {
                // The same screen openCallBlock opens directly when contactAd.a() is false.
                startActivity(new Intent(Worldmedia_HomeActivity.this, Worldmedia_Contact_BlockActivity.class));
                loadInterstitialAds();
            }

            @Override
            public void A() {

            }
        });
        contactAd.b(new f(new f.a_2()));
        stdCodeAd = new m(this);
        stdCodeAd.d(getString(R.string.google_full_id));
        stdCodeAd.c(new c.c.b.b.a.c_2() {
            @Override
            public void u(int i) {

            }

            @Override
            public void q() {
                // Opens the STD codes screen that the card would otherwise have opened directly.
                startActivity(new Intent(getApplicationContext(), Worldmedia_STDCodeActivity.class));
                loadInterstitialAds();
            }

            @Override
            public void A() {

            }
        });
        stdCodeAd.b(new f(new f.a_2()));
    }
}
