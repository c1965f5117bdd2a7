/*
 * Lists every device contact that has a phone number, tagging each with an operator name, state
 * and icon looked up from its leading digits, and lets the user call, message or block a contact
 * from a long-press menu. onCreate opens the block list database and starts LoadContactsTask,
 * whose background step fills the static contactList through loadContacts and whose final step
 * binds that list to ContactListAdapter. Each row is a map keyed "name", "no", "operator", "state"
 * and "icon", read by both the adapter and the context menu. A long press or a tap stores the row
 * position in the static selectedIndex before anything reads it. The screen also loads a native ad
 * and a full screen ad.
 */
package world.media.live.mobile.location;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.callblock.BlockDatabase;
import app.callblock.CodeDatabaseHelper;
import app.callblock.CodeEntry;
import app.callblock.ContactsAdCallback;
import app.callblock.ContactsEmptyCallback;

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
import c.c.b.b.f.a.pl2;
import c.c.b.b.f.a.s5;
import c.c.b.b.f.a.wk2;
import c.c.b.b.f.a.y2;
import c.c.b.b.f.a.zl2;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint({ "NewApi" }) public class Worldmedia_All_ContactsActivity extends AppCompatActivity
{
  // Starts at 2 and grows by one on each row tap; being static, the count carries over between
  // instances of this screen.
  public static int clickCount;
  // Static, filled off the main thread by loadContacts and then read on the main thread by the
  // adapter and the context menu; LoadContactsTask clears it before each load so rows are not
  // appended twice.
  public static ArrayList<HashMap<String, Object>> contactList;
  // Position of the last long-pressed or tapped row; onContextItemSelected indexes contactList
  // with it, so it must be set before a menu action runs.
  public static int selectedIndex;
  public BlockDatabase blockListDb;
  public Context appContext;
  public Cursor contactsCursor;
  public CardView nativeAdCard;
  public LinearLayout nativeAdContainer;
  public TextView infoText;
  public m fullScreenAd;
  // Last prefix worked out by loadContacts, used as the key passed to getOperatorsByCode.
  public String operatorPrefix;
  public String str_contactName;
  public String str_phoneNumber;
  public ListView listView;
  // Reset to true for each contact in loadContacts and set to false when no prefix can be taken.
  public Boolean numberValid;
  public Cursor phoneCursor;
  public SharedPreferences pref;
  public List<CodeEntry> l_Operators;
  public ProgressDialog progressDialog;
  public StartAppAd startAppAd = new StartAppAd(this);
  public String str_ListName;
  public String str_ListNo;

  static
  {
    clickCount = 2;
    contactList = new ArrayList<>();
  }

  public Worldmedia_All_ContactsActivity()
  {
    this.numberValid = true;
  }

  // Walks every contact row, keeps those whose has_phone_number is "1", reads the first phone row
  // of each, strips it to digits and appends a map row to contactList. The activity's string
  // fields carry the current contact's values between steps, so two loads must not run at once. A
  // failed contacts query returns with nothing added, and a failure inside the walk stops it and
  // closes the cursor.
  public static void loadContacts(Worldmedia_All_ContactsActivity activity)
  {
    Integer[] operatorIcons;
    try
    {
      // Icon table indexed by CodeEntry.iconIndex; slot 0 is the icon for numbers with no operator
      // match, and valid indexes run from 0 to 24.
      operatorIcons = new Integer[] { R.drawable.invalid, R.drawable.aircel, R.drawable.airtel, R.drawable.bsnlcdma,
          R.drawable.bsnlgsm, R.drawable.datacom, R.drawable.mtnldolphin, R.drawable.etisalatindia,
          R.drawable.idea, R.drawable.loopmobile, R.drawable.mtsindia, R.drawable.pingcdma,
          R.drawable.reliancemobilecdma, R.drawable.reliancemobilegsm, R.drawable.spicecommunications,
          R.drawable.stel, R.drawable.ttewntyfour, R.drawable.tatadocomo, R.drawable.tataindicom,
          R.drawable.uninor, R.drawable.virginmobilecdma, R.drawable.virginmobilegsm, R.drawable.vodafone,
          R.drawable.videoconmobile, R.drawable.reliancejio };
      activity.contactsCursor = activity.getApplicationContext().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
    }
    catch (Exception e)
    {
      return;
    }
    try
    {
      while (activity.contactsCursor.moveToNext())
      {
        Cursor cursor = activity.contactsCursor;
        String contactId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        // Contacts without a phone number are skipped and add no row.
        if (! cursor.getString(cursor.getColumnIndex("has_phone_number")).equalsIgnoreCase("1")) {
          continue;
        }
        // Only the first phone row of the contact is read, so a contact with several numbers still
        // gives a single list entry.
        activity.phoneCursor = activity.getApplicationContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = " + contactId, null, null);
        activity.phoneCursor.moveToFirst();
        try
        {
          Cursor phone = activity.phoneCursor;
          activity.str_phoneNumber = phone.getString(phone.getColumnIndex("data1"));
          // Removing every non-digit turns "+91 98765-43210" into "919876543210".
          activity.str_phoneNumber = activity.str_phoneNumber.replaceAll("[^0-9]", "");
        }
        catch (Exception e)
        {
          // An unreadable phone row leaves no number, so the entry gets "Number not found.".
          activity.str_phoneNumber = "";
        }
        activity.phoneCursor.close();
        try
        {
          Cursor contact = activity.contactsCursor;
          activity.str_contactName = contact.getString(contact.getColumnIndex("display_name"));
        }
        catch (Exception e) {}
        activity.numberValid = true;
        HashMap<String, Object> contact = new HashMap<>();
        // Numbers of four or fewer digits, the empty number included, are marked invalid without
        // trying any prefix.
        if ((activity.str_phoneNumber.length() > 0) && (activity.str_phoneNumber.length() > 4)) {
          // The operator prefix is taken from the digits following the country or trunk code
          try
          {
            // The branches are tried in order, and a branch whose substring runs past the end
            // throws, which marks the number invalid. For example, "919876543210" gives "9876",
            // "14155550123" gives "415", "00114155550123" gives "141" and "09876543210" gives
            // "9876". "9876543210" falls through to the last branch and gives "9876", and so does a
            // ten-digit "9198765432", which gives "9198".
            if (activity.str_phoneNumber.contains("+91"))
            {
              activity.operatorPrefix = activity.str_phoneNumber.substring(3, 7);
            }
            else if (activity.str_phoneNumber.contains("+1"))
            {
              activity.operatorPrefix = activity.str_phoneNumber.substring(2, 5);
            }
            else if (activity.str_phoneNumber.contains("+001"))
            {
              activity.operatorPrefix = activity.str_phoneNumber.substring(4, 7);
            }
            else if (activity.str_phoneNumber.length() > 10 && activity.str_phoneNumber.substring(0, 2).contains("91"))
            {
              activity.operatorPrefix = activity.str_phoneNumber.substring(2, 6);
            }
            else if (activity.str_phoneNumber.substring(0, 1).contains("1"))
            {
              activity.operatorPrefix = activity.str_phoneNumber.substring(1, 4);
            }
            else if (activity.str_phoneNumber.substring(0, 3).contains("001"))
            {
              activity.operatorPrefix = activity.str_phoneNumber.substring(3, 6);
            }
            else if (activity.str_phoneNumber.substring(0, 1).contains("0"))
            {
              activity.operatorPrefix = activity.str_phoneNumber.substring(1, 5);
            }
            else if (activity.str_phoneNumber.substring(0, 1).contains("+"))
            {
              activity.operatorPrefix = activity.str_phoneNumber.substring(1, 5);
            }
            else
            {
              activity.operatorPrefix = activity.str_phoneNumber.substring(0, 4);
            }
          }
          catch (Exception e)
          {
            activity.numberValid = false;
          }
        } else {
          activity.numberValid = false;
        }
        // Invalid numbers still get a row, shown with the fallback text and icon slot 0.
        if (! activity.numberValid)
        {
          contact.put("operator", "Number not found.");
          contact.put("state", "");
          contact.put("icon", operatorIcons[0]);
        }
        else
        {
          try
          {
            activity.l_Operators = new CodeDatabaseHelper(activity.appContext).getOperatorsByCode(activity.operatorPrefix);
            if (activity.l_Operators.size() > 0)
            {
              // When several entries share the prefix, each one overwrites the same map keys, so
              // the last entry's operator, state and icon are the ones shown.
              for (CodeEntry entry : activity.l_Operators)
              {
                String message = "OperatorName: " + entry.operatorName + " ,State Name: " + entry.stateName + " ,Icon Val: " + entry.iconIndex;
                contact.put("operator", entry.operatorName);
                contact.put("state", entry.stateName);
                contact.put("icon", operatorIcons[entry.iconIndex]);
                Log.d("Name: ", message);
              }
            }
            else
            {
              // A prefix with no operator entry gets the same fallback as an invalid number.
              contact.put("operator", "Number not found.");
              contact.put("state", "");
              contact.put("icon", operatorIcons[0]);
            }
          }
          catch (Exception e) {}
        }
        try
        {
          // The name and number are added for every contact that has a phone number, whatever the
          // operator lookup produced.
          contact.put("name", activity.str_contactName);
          contact.put("no", activity.str_phoneNumber);
          contactList.add(contact);
        }
        catch (Exception e) {}
      }
      // The contacts cursor is closed on both the normal and the failing path; each phone cursor
      // was already closed right after its number was read.
      activity.contactsCursor.close();
    }
    catch (Exception e)
    {
      activity.contactsCursor.close();
    }
  }

  @Override
  public void onBackPressed()
  {
    // super.onBackPressed() leaves the screen; StartApp's onBackPressed may then show its ad.
    super.onBackPressed();
    this.startAppAd.onBackPressed();
  }

  // Runs the chosen long-press action on the row at selectedIndex by matching the item title
  // against the three titles added in onCreateContextMenu. Any failure, such as a refused call
  // intent, is swallowed and reported as handled; an unmatched title returns false.
  @Override
  public boolean onContextItemSelected(MenuItem item)
  {
    this.str_ListName = contactList.get(selectedIndex).get("name").toString();
    this.str_ListNo = contactList.get(selectedIndex).get("no").toString();
    try
    {
      if (item.getTitle() == "Call")
      {
        // ACTION_CALL dials straight away, using the digits-only number stored in the row.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + this.str_ListNo));
        startActivity(intent);
        return true;
      }
      if (item.getTitle() == "Message")
      {
        // Opens the messaging app with an empty body addressed to the row's number.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("sms_body", "");
        intent.putExtra("address", this.str_ListNo);
        intent.setType("vnd.android-dir/mms-sms");
        startActivity(intent);
        return true;
      }
      if (item.getTitle() == "Add to Block list")
      {
        // A contact whose display name equals its number is stored under the name "Unknown".
        if (this.str_ListName.equals(this.str_ListNo)) {
          this.str_ListName = "Unknown";
        }
        // The block list database was opened in onCreate and stays open until onDestroy.
        this.blockListDb.addBlockedContact(this.str_ListName, this.str_ListNo);
        Toast.makeText(getApplicationContext(), "Contact added to Blocklist.", Toast.LENGTH_LONG).show();
        return true;
      }
    }
    catch (Exception e)
    {
      return true;
    }
    return false;
  }

  // Sets up the toolbar and the ad SDK, opens the block list database, starts the contact load and
  // wires the list listeners. Everything after the toolbar sits in one try block, so a failure
  // there silently leaves the later steps undone.
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.worldmediaallcall_logs);
    // StartApp is initialised before any StartAppAd use, including the back-press ad, and its
    // splash is turned off.
    StartAppSDK.init(this, getString(R.string.ApplicationID), false);
    StartAppAd.disableSplash();
    Toolbar toolbar = findViewById(R.id.toolbar1);
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle("All Your Contacts");
    toolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
    try
    {
      this.appContext = getApplicationContext();
      this.pref = PreferenceManager.getDefaultSharedPreferences(this);
      this.infoText = findViewById(R.id.info);
      this.listView = findViewById(R.id.calllog_listview);
      this.blockListDb = new BlockDatabase(this);
      this.blockListDb.open();
      // Registering the list for a context menu lets a long press open the Call, Message and Add
      // to Block list menu.
      registerForContextMenu(this.listView);
      try
      {
        // The load runs off the main thread; the list stays empty until onPostExecute sets the
        // adapter.
        new LoadContactsTask().execute();
      }
      catch (Exception e) {}
      // The ad views are looked up before setupNativeAd, which hands this activity to its ad
      // callbacks.
      this.nativeAdCard = findViewById(R.id.cv_native_ad);
      this.nativeAdContainer = findViewById(R.id.native_ad_container);
      setupNativeAd();
      this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
      {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
        {
          // Returning false lets the long press go on to open the context menu, which then reads
          // this index.
          selectedIndex = position;
          return false;
        }
      });
      this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          try
          {
            // The index is set before Worldmedia_Contact_CallActivity starts, so it is already
            // current when that screen opens.
            selectedIndex = position;
            clickCount++;
            startActivity(new Intent(getApplicationContext(), Worldmedia_Contact_CallActivity.class));
            // Every second position shows the full screen ad when it is ready
            if (position % 2 == 0)
            {
              if (fullScreenAd.a()) {
                fullScreenAd.f();
              }
            }
          }
          catch (Exception e) {}
        }
      });
    }
    catch (Exception e) {}
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Closes the block list database opened in onCreate.
    this.blockListDb.close();
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
  {
    super.onCreateContextMenu(menu, view, menuInfo);
    // All three items share the clicked view's id, so onContextItemSelected tells them apart by
    // title only.
    menu.setHeaderTitle("Context Menu");
    menu.add(0, view.getId(), 0, "Call");
    menu.add(0, view.getId(), 0, "Message");
    menu.add(0, view.getId(), 0, "Add to Block list");
  }

  // Builds and starts a native ad load for the google_native unit, registering
  // ContactsEmptyCallback and ContactsAdCallback with this activity, then creates the full screen
  // ad for google_full_id and starts its first load. Each registration step that throws
  // RemoteException is logged and skipped, so the load still goes ahead without that part.
  public final void setupNativeAd()
  {
    b.i.b.b_2.U(getApplicationContext(), getResources().getString(R.string.app_id));
    Context applicationContext = getApplicationContext();
    String adUnitId = getString(R.string.google_native);
    l0.j(applicationContext, "context cannot be null");
    pl2 adClient = dm2.j.b;
    fb adapterCreator = new fb();
    om2 adLoaderBuilder = (om2)new zl2(adClient, applicationContext, adUnitId, adapterCreator).b(applicationContext, false);
    ContactsEmptyCallback adCallback = new ContactsEmptyCallback(this);
    try
    {
      adLoaderBuilder.d7(new s5(adCallback));
    }
    catch (RemoteException e)
    {
      l.X1("Failed to add google native ad listener", e);
    }
    // The video options get field a set to false and are then wrapped in the native options passed
    // to the loader.
    u.a_2 videoOptionsBuilder = new u.a_2();
    videoOptionsBuilder.a = false;
    u videoOptions = videoOptionsBuilder.a();
    c.c.b.b.a.x.d_2.a_2 nativeOptionsBuilder = new c.c.b.b.a.x.d_2.a_2();
    nativeOptionsBuilder.e = videoOptions;
    c.c.b.b.a.x.d_2 nativeOptions = nativeOptionsBuilder.a();
    try
    {
      adLoaderBuilder.e2(new y2(nativeOptions));
    }
    catch (RemoteException e)
    {
      l.X1("Failed to specify native ad options", e);
    }
    ContactsAdCallback adListener = new ContactsAdCallback(this);
    try
    {
      adLoaderBuilder.G6(new wk2(adListener));
    }
    catch (RemoteException e)
    {
      l.X1("Failed to set AdListener.", e);
    }
    c.c.b.b.a.e adLoader;
    try
    {
      adLoader = new c.c.b.b.a.e(applicationContext, adLoaderBuilder.O1());
    }
    catch (RemoteException e)
    {
      l.T1("Failed to build AdLoader.", e);
      adLoader = null;
    }
    oo2 requestBuilder = new oo2();
    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
    lo2 adRequest = new lo2(requestBuilder);
    try
    {
      // A loader that failed to build loads nothing.
      if (adLoader != null)
      {
        adLoader.b.E1(cl2.a(adLoader.a, adRequest));
      }
    }
    catch (RemoteException e)
    {
      l.T1("Failed to load ad.", e);
    }
    this.fullScreenAd = new m(this);
    this.fullScreenAd.d(getString(R.string.google_full_id));
    this.fullScreenAd.c(new c.c.b.b.a.c_2()
    {
      @Override
      public void q()
      {
        // Load the next full screen ad once the current one is gone
        fullScreenAd.b(new f(new f.a_2()));
      }

      // Load errors are ignored here, so no further load is requested after one fails.
      @Override
      public void u(int errorCode) {}
    });
    // First load; every later one is requested from the listener above.
    this.fullScreenAd.b(new f(new f.a_2()));
  }

  // Shows a blocking progress dialog, rebuilds contactList in the background, then either shows
  // the empty message or binds the list to the adapter.
  public class LoadContactsTask extends AsyncTask<String, String, String>
  {
    @Override
    public String doInBackground(String... params)
    {
      try
      {
        contactList.clear();
      }
      catch (Exception e) {}
      try
      {
        loadContacts(Worldmedia_All_ContactsActivity.this);
      }
      catch (Exception e) {}
      // The returned prefix is not used by onPostExecute.
      return operatorPrefix;
    }

    @Override
    public void onPostExecute(String result)
    {
      try
      {
        // The dialog was made non-cancelable in onPreExecute, so it is only removed here.
        if (progressDialog.isShowing()) {
          progressDialog.dismiss();
        }
        // An empty result, including when loadContacts returned early on a failed query, shows the
        // info text instead of a list.
        if (contactList.size() <= 0)
        {
          infoText.setText("NO CONTACTS EXISTS.");
          infoText.setVisibility(View.VISIBLE);
          return;
        }
        try
        {
          listView.setAdapter(new ContactListAdapter(appContext, contactList));
        }
        catch (Exception e)
        {
          infoText.setText("Exception occured while retriving your contacts.");
          infoText.setVisibility(View.VISIBLE);
        }
      }
      catch (Exception e) {}
    }

    @Override
    public void onPreExecute()
    {
      try
      {
        progressDialog = new ProgressDialog(Worldmedia_All_ContactsActivity.this);
        // Non-cancelable so the user cannot dismiss it before the load has finished.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
      }
      catch (Exception e) {}
    }
  }

  // Binds contact map rows to list item views, reusing each inflated view through a
  // ContactViewHolder stored as its tag.
  public class ContactListAdapter
    extends BaseAdapter
  {
    public LayoutInflater f_LayoutInflater;
    public ArrayList<HashMap<String, Object>> m_Items;

    public ContactListAdapter(Context context, ArrayList<HashMap<String, Object>> items)
    {
      this.m_Items = items;
      this.f_LayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
      return this.m_Items.size();
    }

    @Override
    public Object getItem(int position)
    {
      return this.m_Items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
      // Row ids are just positions, since the maps carry no stable id.
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      // Row data is read from the static contactList, which here is the same list passed in as
      // m_Items.
      ContactViewHolder holder;
      // A new view is inflated and its child views looked up once; a recycled view takes its
      // holder back from the tag.
      if (convertView == null)
      {
        holder = null;
        try
        {
          convertView = this.f_LayoutInflater.inflate(R.layout.worldmediacalllog_list_item, null);
          holder = new ContactViewHolder();
          holder.callTypeIcon = convertView.findViewById(R.id.calltype);
          holder.iconView = convertView.findViewById(R.id.icon);
          holder.nameText = convertView.findViewById(R.id.tv1);
          holder.secondaryText = convertView.findViewById(R.id.tv2);
          holder.stateText = convertView.findViewById(R.id.tv3);
          holder.numberText = convertView.findViewById(R.id.tv4);
          holder.operatorText = convertView.findViewById(R.id.tv5);
          convertView.setTag(holder);
        }
        catch (Exception e) {}
      }
      else
      {
        holder = (ContactViewHolder)convertView.getTag();
      }
      try
      {
        // The icon value is a drawable resource id taken from the icon table in loadContacts.
        holder.iconView.setImageDrawable(getResources().getDrawable((Integer) contactList.get(position).get("icon")));
        holder.nameText.setText(contactList.get(position).get("name").toString());
        // Contact rows do not use the second line or the call type icon.
        holder.secondaryText.setVisibility(View.GONE);
        holder.callTypeIcon.setVisibility(View.GONE);
        holder.stateText.setText(contactList.get(position).get("state").toString());
        holder.numberText.setText(contactList.get(position).get("no").toString());
        holder.operatorText.setText(contactList.get(position).get("operator").toString());
      }
      catch (Exception e) {}
      return convertView;
    }

    /**
     * Caches the child views of one list item; callTypeIcon and secondaryText are found but hidden
     * for contact rows.
     */
    public class ContactViewHolder
    {
      public ImageView callTypeIcon;
      public TextView stateText;
      public TextView secondaryText;
      public ImageView iconView;
      public TextView numberText;
      public TextView nameText;
      public TextView operatorText;
    }
  }
}
