/*
 * Shows the device call log as a list in which each row carries the caller's name or number, call
 * time, duration, a call-type icon, and an operator and region looked up from a prefix of the
 * number. onCreate sets up ads and the list, then starts CallLogTask. Its background step runs
 * loadCallLogs to fill the static callLogs list of maps, and its UI step binds that list through
 * CallLogAdapter or shows a message when it is empty. A long press records the row in
 * selectedPosition before the context menu opens, and onContextItemSelected uses that position to
 * call, message or block the row's number.
 */
package world.media.live.mobile.location;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import c.c.b.b.a.b0.b.l0;
import c.c.b.b.a.f;
import c.c.b.b.a.m;
import c.c.b.b.a.u;
import c.c.b.b.c.l;
import c.c.b.b.f.a.cl2;
import c.c.b.b.f.a.dm2;
import c.c.b.b.f.a.fb;
import c.c.b.b.f.a.lo2;
import c.c.b.b.f.a.om2;
import c.c.b.b.f.a.oo2;
import c.c.b.b.f.a.s5;
import c.c.b.b.f.a.wk2;
import c.c.b.b.f.a.y2;
import c.c.b.b.f.a.zl2;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.callblock.BlockDatabase;
import app.callblock.CodeDatabaseHelper;
import app.callblock.CodeEntry;
import app.callblock.RecentCallEmptyCallback;
import app.callblock.RecentCallAdCallback;
import app.callblock.RecentCallToCallAdListener;

import java.sql.Date;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class Worldmedia_Recent_CallActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity instance. Both list listeners write it, and
     * onContextItemSelected reads it to pick the row from callLogs.
     */
    public static int selectedPosition = 0;
    /**
     * Static tap counter that starts at 2 and rises by one on each row tap; recreating the
     * activity does not reset it.
     */
    public static int clksCnt = 2;
    public ListView callLogList;
    public TextView infoText;
    /**
     * Scratch values for the row loadCallLogs is processing: currentNumber is its raw number and
     * operatorCode the prefix cut from it. Both keep the last row's values after the load.
     */
    public String currentNumber;
    public String operatorCode;
    public BlockDatabase blockListHelper;
    public Context context;
    public String contactName;
    public StartAppAd startAppAd = new StartAppAd(this);
    public String phoneNumber;
    public List<CodeEntry> operatorList;
    public CardView cardView;
    /**
     * Reset to true at the start of each row and set false when no prefix can be cut, which sends
     * the row down the "Number not found." path.
     */
    public Boolean numberValid = true;
    public SharedPreferences prefs;
    public m interstitialAd;
    public FrameLayout adContainer;
    public ProgressDialog progressDialog;

    /**
     * Static and shared by every instance. Each map is one call row with keys phno, no, date,
     * duration, operator, state, icon and calltype, newest call first. CallLogTask clears and
     * refills it, and the adapter and context menu read it by position.
     */
    public static ArrayList<HashMap<String, Object>> callLogs = new ArrayList<>();

    /**
     * Runs the call-log load off the UI thread behind a progress dialog. Start it only from the UI
     * thread, as onCreate does, because onPreExecute and onPostExecute touch views.
     */
    public class CallLogTask extends AsyncTask<String, String, String> {
        @Override
        public void onPreExecute() {
            try {
                progressDialog = new ProgressDialog(Worldmedia_Recent_CallActivity.this);
                // Not cancelable, so the list can't be used until onPostExecute dismisses the
                // dialog.
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            } catch (Exception e) {
            }
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Clearing first keeps rows from an earlier run out of the new list.
                callLogs.clear();
            } catch (Exception e) {
            }
            try {
                loadCallLogs();
            } catch (Exception e) {
            }
            // The value returned is the last row's operator code, which onPostExecute ignores.
            return operatorCode;
        }

        @Override
        public void onPostExecute(String result) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The list is empty both when there are no calls and when loadCallLogs stopped
                // before reading any row, for example because the query threw.
                if (callLogs.size() <= 0) {
                    infoText.setText("NO CALL LOGS EXISTS.");
                    infoText.setVisibility(View.VISIBLE);
                } else {
                    try {
                        callLogList.setAdapter(new CallLogAdapter(context, callLogs));
                    } catch (Exception e) {
                        infoText.setText("Exception occured while retriving your call logs.");
                        infoText.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Binds the maps to rows of worldmediacalllog_list_item with the view-holder pattern. getCount
     * and getItem use items while getView reads the static callLogs; onPostExecute passes that
     * same list as items.
     */
    public class CallLogAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public ArrayList<HashMap<String, Object>> items;

        public class ViewHolder {
            public TextView dateText;
            public TextView durationText;
            public ImageView icon;
            public ImageView iconCall;
            public TextView operatorText;
            public TextView phoneText;
            public TextView stateText;
        }

        public CallLogAdapter(Context context, ArrayList<HashMap<String, Object>> items) {
            this.items = items;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // A row is inflated only when no recycled view is offered. Its child views are looked
            // up once and kept in the tag, so a recycled row reuses them without findViewById.
            if (convertView == null) {
                view = this.inflater.inflate(R.layout.worldmediacalllog_list_item, null);
                holder = new ViewHolder();
                holder.iconCall = view.findViewById(R.id.calltype);
                holder.icon = view.findViewById(R.id.icon);
                holder.phoneText = view.findViewById(R.id.tv1);
                holder.durationText = view.findViewById(R.id.tv2);
                holder.dateText = view.findViewById(R.id.tv3);
                holder.operatorText = view.findViewById(R.id.tv4);
                holder.stateText = view.findViewById(R.id.tv5);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                // Both values are drawable resource ids stored as Integer by loadCallLogs. If
                // either key is missing, unboxing null throws and neither icon is updated for this
                // position.
                int call = (Integer) callLogs.get(position).get("calltype");
                int icon = (Integer) callLogs.get(position).get("icon");
                holder.iconCall.setImageDrawable(getResources().getDrawable(call));
                holder.icon.setImageDrawable(getResources().getDrawable(icon));
            } catch (Exception e) {
            }
            try {
                // The fields are set in this order. If a key is missing, its toString throws and
                // the fields after it are left unchanged, as when the operator lookup failed and
                // the row has no operator or state.
                holder.phoneText.setText(callLogs.get(position).get("phno").toString());
                holder.durationText.setText(callLogs.get(position).get("duration").toString());
                holder.dateText.setText(callLogs.get(position).get("date").toString());
                holder.operatorText.setText(callLogs.get(position).get("operator").toString());
                holder.stateText.setText(callLogs.get(position).get("state").toString());
            } catch (Exception e) {
            }
            return view;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.startAppAd.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worldmediaallcall_logs);
        // StartApp is initialised with the app id from resources, and disableSplash turns off its
        // splash ad for this screen.
        StartAppSDK.init(this, getString(R.string.ApplicationID), false);
        StartAppAd.disableSplash();
        this.context = getApplicationContext();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.infoText = findViewById(R.id.info);
        this.callLogList = findViewById(R.id.calllog_listview);
        // The block list database is opened once here, used by the "Add to Block list" menu
        // item and closed in onDestroy.
        this.blockListHelper = new BlockDatabase(this);
        this.blockListHelper.open();
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Both action-bar calls share one guard. The bar gets an up arrow and a solid
            // background parsed from a hex colour.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF7043")));
        } catch (Exception e) {
        }
        b.i.b.b_2.U(this, getResources().getString(R.string.app_id));

        String nativeAdUnitId = getString(R.string.google_native);
        l0.j(this, "context cannot be null");
        // The loader is built from the google_native unit id one step at a time. Each step catches
        // and logs its own RemoteException, so one failed step doesn't stop the later ones.
        om2 adLoaderBuilder = (om2) new zl2(dm2.j.b, this, nativeAdUnitId, new fb()).b(this, false);
        try {
            adLoaderBuilder.d7(new s5(new RecentCallEmptyCallback(this)));
        } catch (RemoteException e) {
            l.X1("Failed to add google native ad listener", e);
        }
        u.a_2 videoOptionsBuilder = new u.a_2();
        videoOptionsBuilder.a = false;
        u videoOptions = videoOptionsBuilder.a();
        c.c.b.b.a.x.d_2.a_2 nativeAdOptionsBuilder = new c.c.b.b.a.x.d_2.a_2();
        nativeAdOptionsBuilder.e = videoOptions;
        c.c.b.b.a.x.d_2 nativeAdOptions = nativeAdOptionsBuilder.a();
        try {
            adLoaderBuilder.e2(new y2(nativeAdOptions));
        } catch (RemoteException e) {
            l.X1("Failed to specify native ad options", e);
        }
        try {
            adLoaderBuilder.G6(new wk2(new RecentCallAdCallback(this)));
        } catch (RemoteException e) {
            l.X1("Failed to set AdListener.", e);
        }
        c.c.b.b.a.e adLoader;
        try {
            adLoader = new c.c.b.b.a.e(this, adLoaderBuilder.O1());
        } catch (RemoteException e) {
            l.T1("Failed to build AdLoader.", e);
            adLoader = null;
        }

        oo2 requestBuilder = new oo2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        try {
            // A loader that failed to build loads nothing.
            if (adLoader != null) {
                adLoader.b.E1(cl2.a(adLoader.a, new lo2(requestBuilder)));
            }
        } catch (RemoteException e) {
            l.T1("Failed to load ad.", e);
        }
        // interstitialAd is set up here with the google_full_id unit, RecentCallToCallAdListener
        // and a request, so the item-click handler can test it with a() and call f() on it.
        this.interstitialAd = new m(this);
        this.interstitialAd.d(getString(R.string.google_full_id));

        this.interstitialAd.c(new RecentCallToCallAdListener(this));
        this.interstitialAd.b(new f(new f.a_2()));

        try {
            // Registering the list makes a long press open the menu built in onCreateContextMenu.
            registerForContextMenu(this.callLogList);
            try {
                // The load starts after the view lookups above because onPostExecute writes to
                // infoText and callLogList.
                new CallLogTask().execute();
            } catch (Exception e) {
            }
            this.callLogList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedPosition = position;
                    // Returning false leaves the long press unconsumed, so the context menu still
                    // opens, with selectedPosition already pointing at the pressed row.
                    return false;
                }
            });
            this.callLogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        selectedPosition = position;
                        clksCnt = clksCnt + 1;
                        // selectedPosition is set first either way. When a() returns true, f() is
                        // called and Worldmedia_CallActivity is not started here; otherwise that
                        // activity opens at once.
                        if (interstitialAd.a()) {
                            interstitialAd.f();
                        } else {
                            Intent intent = new Intent(getApplicationContext(), Worldmedia_CallActivity.class);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.blockListHelper.close();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // All three items share the list's view id, so onContextItemSelected tells them apart by
        // title.
        menu.setHeaderTitle("Context Menu");
        menu.add(0, v.getId(), 0, "Call");
        menu.add(0, v.getId(), 0, "Message");
        menu.add(0, v.getId(), 0, "Add to Block list");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Both values come from the row at selectedPosition: phno is the cached name or, lacking
        // one, the number, and no is always the raw number.
        this.contactName = callLogs.get(selectedPosition).get("phno").toString();
        this.phoneNumber = callLogs.get(selectedPosition).get("no").toString();
        if (item.getTitle() == "Call") {
            try {
                Intent dial = new Intent(Intent.ACTION_CALL);
                // ACTION_CALL places the call directly instead of opening the dialer. If starting
                // it throws, for example without call permission, the failure is swallowed and
                // nothing is shown.
                dial.setData(Uri.parse("tel:" + this.phoneNumber));
                startActivity(dial);
            } catch (Exception e) {
            }
        } else if (item.getTitle() == "Message") {
            try {
                // ACTION_VIEW with the mms-sms type and the address extra opens a messaging screen
                // addressed to the number with an empty body.
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.putExtra("sms_body", "");
                sendIntent.putExtra("address", this.phoneNumber);
                sendIntent.setType("vnd.android-dir/mms-sms");
                startActivity(sendIntent);
            } catch (Exception e) {
            }
        } else if (item.getTitle() != "Add to Block list") {
            // Titles other than the three added in onCreateContextMenu return false, so normal
            // menu handling continues.
            return false;
        } else {
            try {
                // phno equals the number only when the call log had no name for it, for example
                // both "9876543210". Such an entry is stored under "Unknown".
                if (this.contactName.equals(this.phoneNumber)) {
                    this.contactName = "Unknown";
                }
                this.blockListHelper.addBlockedContact(this.contactName, this.phoneNumber);
                Toast.makeText(getApplicationContext(), "Contact added to Blocklist.", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
            }
        }
        return true;
    }

    /**
     * Reads the platform call log newest first and appends one map per call to callLogs. The
     * operator and region come from a prefix of the number through CodeDatabaseHelper. It runs on
     * CallLogTask's background thread and overwrites currentNumber, operatorCode and numberValid
     * for each row.
     */
    public void loadCallLogs() {
        Integer[] imageIDs;
        Integer[] iconID;
        Cursor managedCursor;
        int numberColumnId;
        int nameColumnId;
        int calltypeColumnId;
        String phoneNumber;
        try {
            iconID = new Integer[]{R.drawable.in, R.drawable.miscall, R.drawable.out};
            // Operator logos indexed by CodeEntry.iconIndex, with valid indexes 0 to 24. Index 0,
            // the invalid drawable, is used whenever no operator is found.
            imageIDs = new Integer[]{R.drawable.invalid, R.drawable.aircel, R.drawable.airtel, R.drawable.bsnlcdma, R.drawable.bsnlgsm, R.drawable.datacom, R.drawable.mtnldolphin, R.drawable.etisalatindia, R.drawable.idea, R.drawable.loopmobile, R.drawable.mtsindia, R.drawable.pingcdma, R.drawable.reliancemobilecdma, R.drawable.reliancemobilegsm, R.drawable.spicecommunications, R.drawable.stel, R.drawable.ttewntyfour, R.drawable.tatadocomo, R.drawable.tataindicom, R.drawable.uninor, R.drawable.virginmobilecdma, R.drawable.virginmobilegsm, R.drawable.vodafone, R.drawable.videoconmobile, R.drawable.reliancejio};

            // Queries all columns sorted by date descending. If the query throws or returns null,
            // the column lookups fail and the method returns with callLogs still empty.
            managedCursor = getApplicationContext().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, "date DESC");
            nameColumnId = managedCursor.getColumnIndex("name");
            numberColumnId = managedCursor.getColumnIndex("number");
            calltypeColumnId = managedCursor.getColumnIndex("type");
        } catch (Exception e) {
            return;
        }
        while (true) {
            try {
                // Reaching the end of the rows closes the cursor and ends the load.
                if (!managedCursor.moveToNext()) {
                    managedCursor.close();
                    return;
                }
                // An exception anywhere in one row skips only that row, and the loop moves on to
                // the next.
                try {
                    this.numberValid = true;
                    String name = managedCursor.getString(nameColumnId);
                    phoneNumber = managedCursor.getString(numberColumnId);
                    this.currentNumber = phoneNumber;
                    String callType = managedCursor.getString(calltypeColumnId);
                    // The date column holds epoch milliseconds, formatted in the default locale's
                    // date-time style.
                    String date = DateFormat.getDateTimeInstance().format(new Date(managedCursor.getLong(managedCursor.getColumnIndex("date"))));
                    // The duration column is in seconds, and multiplying by 1000 gives the
                    // milliseconds formatDuration expects. For example, 125 seconds becomes 125000
                    // and then "00:2:5".
                    String duration = formatDuration(managedCursor.getLong(managedCursor.getColumnIndex("duration")) * 1000);
                    HashMap<String, Object> callLog = new HashMap<>();
                    // Operator prefix follows the country code; numbers of four digits or fewer have none
                    if (this.currentNumber.length() > 0 && this.currentNumber.length() > 4) {
                        try {
                            // Branches are tried in order and the first match wins, each cutting
                            // the digits after a country code. For example, "+919876543210" gives
                            // "9876", "+14155550123" gives "415", "919876543210" gives "9876",
                            // "09876543210" gives "9876" and a plain "9876543210" gives "9876".
                            if (this.currentNumber.contains("+91")) {
                                this.operatorCode = this.currentNumber.substring(3, 7);
                            } else if (this.currentNumber.contains("+1")) {
                                this.operatorCode = this.currentNumber.substring(2, 5);
                            } else if (this.currentNumber.contains("+001")) {
                                this.operatorCode = this.currentNumber.substring(4, 7);
                            } else if (this.currentNumber.length() > 10 && this.currentNumber.substring(0, 2).contains("91")) {
                                // Only a number longer than ten digits carries the 91 country
                                // code; a ten-digit "9198765432" gives "9198" in the last branch.
                                this.operatorCode = this.currentNumber.substring(2, 6);
                            } else if (this.currentNumber.substring(0, 1).contains("1")) {
                                this.operatorCode = this.currentNumber.substring(1, 4);
                            } else if (this.currentNumber.substring(0, 3).contains("001")) {
                                this.operatorCode = this.currentNumber.substring(3, 6);
                            } else if (this.currentNumber.substring(0, 1).contains("0")) {
                                this.operatorCode = this.currentNumber.substring(1, 5);
                            } else if (this.currentNumber.substring(0, 1).contains("+")) {
                                this.operatorCode = this.currentNumber.substring(1, 5);
                            } else {
                                this.operatorCode = this.currentNumber.substring(0, 4);
                            }
                        } catch (Exception e) {
                            // substring throws when the number is shorter than the cut's end, such
                            // as the five-character "+9112" needing seven; the row then takes the
                            // not-found path.
                            this.numberValid = false;
                        }
                    } else {
                        this.numberValid = false;
                    }
                    if (this.numberValid) {
                        try {
                            // A new CodeDatabaseHelper is created for each row. When several
                            // entries match, each one overwrites the previous operator, state and
                            // icon, so the last entry's values remain. An iconIndex outside 0 to
                            // 24 throws after operator and state are stored, leaving no icon; if
                            // the lookup itself throws, the row has none of the three.
                            this.operatorList = new CodeDatabaseHelper(this.context).getOperatorsByCode(this.operatorCode);
                            if (this.operatorList.size() > 0) {
                                for (CodeEntry contact : this.operatorList) {
                                    Log.d("Name: ", "OperatorName: " + contact.operatorName + " ,State Name: " + contact.stateName + " ,Icon Val: " + contact.iconIndex);
                                    callLog.put("operator", contact.operatorName);
                                    callLog.put("state", contact.stateName);
                                    callLog.put("icon", imageIDs[contact.iconIndex]);
                                }
                            } else {
                                callLog.put("operator", "Number not found.");
                                callLog.put("state", "");
                                callLog.put("icon", imageIDs[0]);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        callLog.put("operator", "Number not found.");
                        callLog.put("state", "");
                        callLog.put("icon", imageIDs[0]);
                    }
                    // A cached contact name fills phno when present; otherwise the raw number is
                    // shown there as well.
                    if (name != null) {
                        callLog.put("phno", name);
                    } else {
                        callLog.put("phno", this.currentNumber);
                    }
                    callLog.put("no", this.currentNumber);
                    callLog.put("date", date);
                    callLog.put("duration", duration);
                    // Types 1, 2 and 3 are the platform's incoming, outgoing and missed call
                    // types. They map to iconID[0], [2] and [1] because that array is ordered in,
                    // missed, out. The other types (voicemail, rejected, blocked, answered
                    // elsewhere) are calls that came in and get iconID[0]. A null type makes
                    // parseInt throw, which drops the whole row.
                    switch (Integer.parseInt(callType)) {
                        case 1:
                            callLog.put("calltype", iconID[0]);
                            break;
                        case 2:
                            callLog.put("calltype", iconID[2]);
                            break;
                        case 3:
                            callLog.put("calltype", iconID[1]);
                            break;
                        default:
                            callLog.put("calltype", iconID[0]);
                            break;
                    }
                    callLogs.add(callLog);
                } catch (Exception e) {
                }
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Splits a millisecond duration into hours, minutes and seconds joined by colons, without zero
     * padding except the literal "00" parts. For example, 3725000 gives secs 5, mins 2 and hrs 1,
     * so it returns "1:2:5"; 45000 gives "00:00:45"; anything under one second gives "00:00:00".
     * Hours wrap at 24, so 25 hours reads as 1.
     */
    public final String formatDuration(long duration) {
        int secs = (int) (duration / 1000) % 60;
        int mins = (int) ((duration / 60000) % 60);
        int hrs = (int) ((duration / 3600000) % 24);
        if (hrs >= 1) {
            return "" + hrs + ":" + mins + ":" + secs;
        }
        if (mins >= 1) {
            return "00:" + mins + ":" + secs;
        }
        if (secs < 1) {
            return "00:00:00";
        }
        return "00:00:" + secs;
    }
}
