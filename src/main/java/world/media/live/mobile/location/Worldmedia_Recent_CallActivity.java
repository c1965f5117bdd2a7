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
    public static int selectedPosition = 0;
    public static int clksCnt = 2;
    public ListView callLogList;
    public TextView infoText;
    public String currentNumber;
    public String operatorCode;
    public BlockDatabase blockListHelper;
    public Context context;
    public String contactName;
    public StartAppAd startAppAd = new StartAppAd(this);
    public String phoneNumber;
    public List<CodeEntry> operatorList;
    public CardView cardView;
    public Boolean numberValid = true;
    public SharedPreferences prefs;
    public m interstitialAd;
    public FrameLayout adContainer;
    public ProgressDialog progressDialog;

    public static ArrayList<HashMap<String, Object>> callLogs = new ArrayList<>();

    public class CallLogTask extends AsyncTask<String, String, String> {
        CallLogTask() {
        }

        @Override
        public void onPreExecute() {
            try {
                Worldmedia_Recent_CallActivity.this.progressDialog = new ProgressDialog(Worldmedia_Recent_CallActivity.this);
                Worldmedia_Recent_CallActivity.this.progressDialog.setCancelable(false);
                Worldmedia_Recent_CallActivity.this.progressDialog.setMessage("Please wait...");
                Worldmedia_Recent_CallActivity.this.progressDialog.show();
            } catch (Exception e) {
            }
        }

        @Override
        public String doInBackground(String... file_url) {
            try {
                // callLogs is static and outlives the activity, so it is emptied before each load
                // to avoid duplicate rows.
                Worldmedia_Recent_CallActivity.callLogs.clear();
            } catch (Exception e) {
            }
            try {
                Worldmedia_Recent_CallActivity.this.loadCallLogs();
            } catch (Exception e) {
            }
            // The returned value is handed to onPostExecute, which does not read it.
            return Worldmedia_Recent_CallActivity.this.operatorCode;
        }

        @Override
        public void onPostExecute(String currentNumber) {
            try {
                if (Worldmedia_Recent_CallActivity.this.progressDialog.isShowing()) {
                    Worldmedia_Recent_CallActivity.this.progressDialog.dismiss();
                }
                // An empty list after loading shows the info text instead of setting an adapter.
                if (Worldmedia_Recent_CallActivity.callLogs.size() <= 0) {
                    Worldmedia_Recent_CallActivity.this.infoText.setText("NO CALL LOGS EXISTS.");
                    Worldmedia_Recent_CallActivity.this.infoText.setVisibility(0);
                } else {
                    try {
                        Worldmedia_Recent_CallActivity.this.callLogList.setAdapter(new CallLogAdapter(Worldmedia_Recent_CallActivity.this.context, Worldmedia_Recent_CallActivity.callLogs));
                    } catch (Exception e) {
                        Worldmedia_Recent_CallActivity.this.infoText.setText("Exception occured while retriving your call logs.");
                        Worldmedia_Recent_CallActivity.this.infoText.setVisibility(0);
                    }
                }
            } catch (Exception e2) {
            }
        }
    }

    public class CallLogAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public ArrayList<HashMap<String, Object>> items;

        public class ViewHolder {
            public TextView dateText;
            public TextView durationText;
            public ImageView icon;
            public ImageView iconCall;
            public TextView opetatorText;
            public TextView phoneText;
            public TextView stateText;

            public ViewHolder() {
            }
        }

        public CallLogAdapter(Context context, ArrayList<HashMap<String, Object>> items2) {
            this.items = items2;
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
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // The holder is stored as the view's tag, so findViewById runs once per inflated row
            // rather than on every scroll.
            if (convertView == null) {
                view = this.inflater.inflate(R.layout.worldmediacalllog_list_item, null);
                holder = new ViewHolder();
                holder.iconCall = view.findViewById(R.id.calltype);
                holder.icon = view.findViewById(R.id.icon);
                holder.phoneText = view.findViewById(R.id.tv1);
                holder.durationText = view.findViewById(R.id.tv2);
                holder.dateText = view.findViewById(R.id.tv3);
                holder.opetatorText = view.findViewById(R.id.tv4);
                holder.stateText = view.findViewById(R.id.tv5);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                int call = ((Integer) ((HashMap) Worldmedia_Recent_CallActivity.callLogs.get(position)).get("calltype")).intValue();
                int icon = ((Integer) ((HashMap) Worldmedia_Recent_CallActivity.callLogs.get(position)).get("icon")).intValue();
                holder.iconCall.setImageDrawable(Worldmedia_Recent_CallActivity.this.getResources().getDrawable(call));
                holder.icon.setImageDrawable(Worldmedia_Recent_CallActivity.this.getResources().getDrawable(icon));
            } catch (Exception e) {
            }
            try {
                holder.phoneText.setText(((HashMap) Worldmedia_Recent_CallActivity.callLogs.get(position)).get("phno").toString());
                holder.durationText.setText(((HashMap) Worldmedia_Recent_CallActivity.callLogs.get(position)).get("duration").toString());
                holder.dateText.setText(((HashMap) Worldmedia_Recent_CallActivity.callLogs.get(position)).get("date").toString());
                holder.opetatorText.setText(((HashMap) Worldmedia_Recent_CallActivity.callLogs.get(position)).get("operator").toString());
                holder.stateText.setText(((HashMap) Worldmedia_Recent_CallActivity.callLogs.get(position)).get("state").toString());
            } catch (Exception e2) {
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
        StartAppSDK.init(this, getString(R.string.ApplicationID), false);
        StartAppAd.disableSplash();
        // The application context is what the adapter inflater and the operator lookups use.
        this.context = getApplicationContext();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.prefs.edit();
        this.infoText = findViewById(R.id.info);
        this.callLogList = findViewById(R.id.calllog_listview);
        // The block list database is opened once here, used by the "Add to Block list" menu
        // item and closed in onDestroy.
        this.blockListHelper = new BlockDatabase(this);
        this.blockListHelper.open();
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF7043")));
        } catch (Exception e) {
        }
        b.i.b.b_2.U(this, getResources().getString(R.string.app_id));

        String nativeAdUnitId = getString(R.string.google_native);
        l0.j(this, "context cannot be null");
        om2 adLoader = (om2) new zl2(dm2.j.b, (Context) this, nativeAdUnitId, new fb()).b(this, false);
        // Each RemoteException during ad setup is logged, and setup continues with the next step.
        try {
            adLoader.d7(new s5(new RecentCallEmptyCallback(this)));
        } catch (RemoteException e2) {
            l.X1("Failed to add google native ad listener", e2);
        }
        u.a_2 videoOptionsBuilder = new u.a_2();
        videoOptionsBuilder.a = false;
        u nativeAdOptions = videoOptionsBuilder.a();
        c.c.b.b.a.x.d_2.a_2 nativeAdOptionsBuilder = new c.c.b.b.a.x.d_2.a_2();
        nativeAdOptionsBuilder.e = nativeAdOptions;
        c.c.b.b.a.x.d_2 build = nativeAdOptionsBuilder.a();
        try {
            adLoader.e2(new y2(build));
        } catch (RemoteException e3) {
            l.X1("Failed to specify native ad options", e3);
        }
        try {
            adLoader.G6(new wk2(new RecentCallAdCallback(this)));
        } catch (RemoteException e3) {
            l.X1("Failed to set AdListener.", e3);
        }
        c.c.b.b.a.e adLoader2;
        try {
            adLoader2 = new c.c.b.b.a.e(this, adLoader.O1());
        } catch (RemoteException e3) {
            l.T1("Failed to build AdLoader.", e3);
            adLoader2 = null;
        }

        oo2 build2 = new oo2();
        build2.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        try {
            // A loader that failed to build loads nothing.
            if (adLoader2 != null) {
                adLoader2.b.E1(cl2.a(adLoader2.a, new lo2(build2)));
            }
        } catch (RemoteException e4) {
            l.T1("Failed to load ad.", e4);
        }
        this.interstitialAd = new m(this);
        this.interstitialAd.d(getString(R.string.google_full_id));

        this.interstitialAd.c(new RecentCallToCallAdListener(this));
        this.interstitialAd.b(new f(new f.a_2()));

        try {
            // The context menu is registered before the task starts, so long-presses work as soon
            // as rows appear.
            registerForContextMenu(this.callLogList);
            try {
                // Loading runs off the main thread behind a non-cancelable progress dialog, and
                // the list is filled in onPostExecute.
                new CallLogTask().execute(new String[0]);
            } catch (Exception e5) {
            }
            this.callLogList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    Worldmedia_Recent_CallActivity.selectedPosition = arg2;
                    return false;
                }
            });
            this.callLogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    try {
                        Worldmedia_Recent_CallActivity.selectedPosition = arg2;
                        Worldmedia_Recent_CallActivity.clksCnt = Worldmedia_Recent_CallActivity.clksCnt + 1;
                        // A loaded interstitial is shown instead of starting
                        // Worldmedia_CallActivity from here.
                        if (Worldmedia_Recent_CallActivity.this.interstitialAd.a()) {
                            Worldmedia_Recent_CallActivity.this.interstitialAd.f();
                        } else {
                            Intent intent = new Intent(Worldmedia_Recent_CallActivity.this.getApplicationContext(), Worldmedia_CallActivity.class);
                            Worldmedia_Recent_CallActivity.this.startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e6) {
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
        menu.setHeaderTitle("Context Menu");
        // All three items share the id v.getId(), so onContextItemSelected can tell them apart
        // only by title.
        menu.add(0, v.getId(), 0, "Call");
        menu.add(0, v.getId(), 0, "Message");
        menu.add(0, v.getId(), 0, "Add to Block list");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Uses the position saved by the long-click listener, so it must point into the current
        // callLogs.
        this.contactName = ((HashMap) callLogs.get(selectedPosition)).get("phno").toString();
        this.phoneNumber = ((HashMap) callLogs.get(selectedPosition)).get("no").toString();
        if (item.getTitle() == "Call") {
            try {
                // ACTION_CALL dials at once rather than opening the dialer. Without call
                // permission startActivity throws, and the catch drops the request silently.
                Intent dial = new Intent("android.intent.action.CALL");
                dial.setData(Uri.parse("tel:" + this.phoneNumber));
                startActivity(dial);
            } catch (Exception e) {
            }
        } else if (item.getTitle() == "Message") {
            try {
                Intent sendIntent = new Intent("android.intent.action.VIEW");
                sendIntent.putExtra("sms_body", "");
                sendIntent.putExtra("address", this.phoneNumber);
                sendIntent.setType("vnd.android-dir/mms-sms");
                startActivity(sendIntent);
            } catch (Exception e2) {
            }
        } else if (item.getTitle() != "Add to Block list") {
            return false;
        } else {
            try {
                // When no contact name was found, "phno" equals the number, and the block entry is
                // stored as "Unknown".
                if (this.contactName.equals(this.phoneNumber)) {
                    this.contactName = "Unknown";
                }
                this.blockListHelper.addBlockedContact(this.contactName, this.phoneNumber);
                Toast.makeText(getApplicationContext(), "Contact added to Blocklist.", 1).show();
            } catch (Exception e3) {
            }
        }
        return true;
    }

    public void loadCallLogs() {
        Integer[] imageIDs;
        Integer[] iconID;
        Cursor managedCursor;
        int numberColumnId;
        int nameColumnId;
        int calltypeColumnId;
        String phoneNumber;
        try {
            iconID = new Integer[]{Integer.valueOf(R.drawable.in), Integer.valueOf(R.drawable.miscall), Integer.valueOf(R.drawable.out)};
            imageIDs = new Integer[]{Integer.valueOf(R.drawable.invalid), Integer.valueOf(R.drawable.aircel), Integer.valueOf(R.drawable.airtel), Integer.valueOf(R.drawable.bsnlcdma), Integer.valueOf(R.drawable.bsnlgsm), Integer.valueOf(R.drawable.datacom), Integer.valueOf(R.drawable.mtnldolphin), Integer.valueOf(R.drawable.etisalatindia), Integer.valueOf(R.drawable.idea), Integer.valueOf(R.drawable.loopmobile), Integer.valueOf(R.drawable.mtsindia), Integer.valueOf(R.drawable.pingcdma), Integer.valueOf(R.drawable.reliancemobilecdma), Integer.valueOf(R.drawable.reliancemobilegsm), Integer.valueOf(R.drawable.spicecommunications), Integer.valueOf(R.drawable.stel), Integer.valueOf(R.drawable.ttewntyfour), Integer.valueOf(R.drawable.tatadocomo), Integer.valueOf(R.drawable.tataindicom), Integer.valueOf(R.drawable.uninor), Integer.valueOf(R.drawable.virginmobilecdma), Integer.valueOf(R.drawable.virginmobilegsm), Integer.valueOf(R.drawable.vodafone), Integer.valueOf(R.drawable.videoconmobile), Integer.valueOf(R.drawable.reliancejio)};

            // Rows come newest first. If the query fails, for example without call log permission,
            // the list stays empty and the "no call logs" text is shown.
            managedCursor = getApplicationContext().getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, "date DESC");
            nameColumnId = managedCursor.getColumnIndex("name");
            numberColumnId = managedCursor.getColumnIndex("number");
            calltypeColumnId = managedCursor.getColumnIndex("type");
        } catch (Exception e) {
            return;
        }
        while (true) {
            try {
                if (!managedCursor.moveToNext()) {
                    managedCursor.close();
                    return;
                }
                try {
                    this.numberValid = true;
                    String name = null;
                    name = managedCursor.getString(nameColumnId);
                    phoneNumber = managedCursor.getString(numberColumnId);
                    // currentNumber, operatorCode and numberValid are instance fields that each
                    // row overwrites, so they hold only the last row's values after the loop.
                    this.currentNumber = phoneNumber;
                    String callType = managedCursor.getString(calltypeColumnId);
                    String date = DateFormat.getDateTimeInstance().format(new Date(managedCursor.getLong(managedCursor.getColumnIndex("date"))));
                    // The call log stores duration in seconds, while formatDuration expects
                    // milliseconds.
                    String duration = formatDuration(managedCursor.getLong(managedCursor.getColumnIndex("duration")) * 1000);
                    HashMap<String, Object> callLog = new HashMap<>();
                    // Operator prefix follows the country code; numbers of four digits or fewer have none
                    if (this.currentNumber.length() > 0 && this.currentNumber.length() > 4) {
                        try {
                            if (this.currentNumber.contains("+91")) {
                                // Matches "+91" anywhere in the number, not only at the start;
                                // earlier branches win, so "+91" is tried before "+1". Example:
                                // "+919876543210" gives "9876".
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
                        } catch (Exception e2) {
                            this.numberValid = false;
                        }
                    } else {
                        this.numberValid = false;
                    }
                    if (this.numberValid) {
                        // If the lookup throws before any put, the row has no operator, state or
                        // icon keys. getView's catch blocks then leave those views as the recycled
                        // row already had them.
                        try {
                            this.operatorList = new CodeDatabaseHelper(this.context).getOperatorsByCode(this.operatorCode);
                            if (this.operatorList.size() > 0) {
                                // With several matching entries, each one overwrites the same
                                // keys, so the row shows the last entry's operator, state and
                                // icon.
                                for (CodeEntry contact : this.operatorList) {
                                    Log.d("Name: ", "OperatorName: " + contact.operatorName + " ,State Name: " + contact.stateName + " ,Icon Val: " + contact.iconIndex);
                                    callLog.put("operator", contact.operatorName);
                                    callLog.put("state", contact.stateName);
                                    // iconIndex indexes imageIDs, where index 0 is the "not found"
                                    // image. An index outside 0..24 throws here and is swallowed
                                    // below, so the row keeps operator and state but gets no icon
                                    // key.
                                    callLog.put("icon", imageIDs[contact.iconIndex]);
                                }
                            } else {
                                callLog.put("operator", "Number not found.");
                                callLog.put("state", "");
                                callLog.put("icon", imageIDs[0]);
                            }
                        } catch (Exception e3) {
                        }
                    } else {
                        callLog.put("operator", "Number not found.");
                        callLog.put("state", "");
                        callLog.put("icon", imageIDs[0]);
                    }
                    if (name != null) {
                        callLog.put("phno", name);
                    } else {
                        callLog.put("phno", this.currentNumber);
                    }
                    // "phno" is the display text (name or number); "no" always holds the raw
                    // number used for calls, messages and blocking.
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
                } catch (Exception e4) {
                }
            } catch (Exception e5) {
                return;
            }
        }
    }

    /**
     * Takes milliseconds. Fields are not zero-padded, and hours wrap at 24. Example: 3725000 ms
     * gives "1:2:5", and 90000 ms gives "00:1:30".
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
        // Anything under one second, including zero, shows as "00:00:00".
        if (secs < 1) {
            return "00:00:00";
        }
        return "00:00:" + secs;
    }
}
