/*
 * Reacts to phone-state broadcasts by showing a styled toast with the caller's operator, region
 * and icon when a call rings, and by opening Caller_Screen_Popup for the number once the phone
 * returns to idle. onReceive fills the shared fields context, prefs, position, incomingEnabled,
 * screenWidth and contactName before it calls showCallerPopup, which reads them, so that order
 * must hold. showCallerPopup stores the extracted operator code in number and sets pakistan for
 * +92 or 92 prefixes. It then either queries CodeDatabaseHelper for matching CodeEntry rows or
 * maps the code to a fixed Pakistani operator. Each finished toast is kept in the toast field, and
 * a RepeatingToastThread is started with this receiver; every stage swallows exceptions, so a
 * failure silently drops the popup.
 */
package world.media.live.mobile.location;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.callblock.CodeEntry;
import app.callblock.CodeDatabaseHelper;
import app.callblock.RepeatingToastThread;

import java.util.List;

@SuppressLint("NewApi")
public class IncomingCallReceiver extends BroadcastReceiver {

    /**
     * Operator code taken from the number by showCallerPopup; the Pakistani branch later cuts it
     * to its first two characters.
     */
    public String number;
    public Context context;
    public String phoneNumber;
    public String contactName;
    public Toast toast;
    public Thread thread;
    public CodeDatabaseHelper database;
    public List<CodeEntry> operators;
    public SharedPreferences prefs;
    /**
     * Assigned only true in this class; while true, the database lookup is skipped and the fixed
     * two-digit mapping is used instead.
     */
    public Boolean pakistan = false;
    /**
     * Display width in pixels, set by onReceive: below 360 gives 15 sp text, below 500 gives 16
     * sp, and anything wider gives 17 sp with doubled padding, so a 480-pixel screen gets 16 sp.
     */
    public int screenWidth;
    /**
     * Placement from the "pos" preference: 1 centres the toast vertically, 2 puts it at the
     * bottom, and any other value puts it at the top.
     */
    public int position = 0;
    public boolean incomingEnabled;

    /**
     * Indexed by CodeEntry.iconIndex from the database, so the order must match the stored
     * indices; the 25 entries allow indices 0 to 24, with 0 as the invalid icon.
     */
    public Integer[] operatorIcons = {R.drawable.invalid, R.drawable.aircel, R.drawable.airtel, R.drawable.bsnlcdma, R.drawable.bsnlgsm, 
	    R.drawable.datacom, R.drawable.mtnldolphin, R.drawable.etisalatindia, R.drawable.idea, R.drawable.loopmobile, R.drawable.mtsindia,
            R.drawable.pingcdma, R.drawable.reliancemobilecdma, R.drawable.reliancemobilegsm, R.drawable.spicecommunications,
            R.drawable.stel, R.drawable.ttewntyfour, R.drawable.tatadocomo, R.drawable.tataindicom, R.drawable.uninor, 
	    R.drawable.virginmobilecdma, R.drawable.virginmobilegsm, R.drawable.vodafone, R.drawable.videoconmobile, R.drawable.reliancejio};
    
    /**
     * Indexed directly by the two-digit mapping below: 30 uses 1, 31 uses 5, 32 uses 4, 33 uses 3,
     * 34 uses 2, and 35 uses the invalid icon at 0.
     */
    public Integer[] pakistanIcons = {R.drawable.invalid, R.drawable.moblink, R.drawable.telenor, R.drawable.ufone, R.drawable.warid, R.drawable.zong};
   
    /**
     * Reads context, contactName, position and screenWidth, so onReceive must set them before
     * calling this method.
     */
    public void showCallerPopup(final String incomingNumber) {
	// Extract the operator code that follows the country prefix
	if (incomingNumber.length() > 0 && incomingNumber.length() > 4) {
	    // If a number is shorter than its branch needs, substring throws and the empty catch
	    // leaves number at its previous value; "+9112", for example, cannot supply substring(3,
	    // 7).
	    try {
		// The order of these branches matters, since contains matches anywhere in the string. For
		// example, "+919876543210" gives "9876", a four-digit code.
		// 91 or 92 without "+" is a country code only on numbers longer than ten digits, so a
		// ten-digit "9212345678" gives "9212".
		if (incomingNumber.contains("+91")) {
		    number = incomingNumber.substring(3, 7);
		} else if (incomingNumber.contains("+1")) {
		    number = incomingNumber.substring(2, 5);
		} else if (incomingNumber.contains("+001")) {
		    number = incomingNumber.substring(4, 7);
		} else if (incomingNumber.contains("+92")) {
		    number = incomingNumber.substring(3, 6);
		    pakistan = true;
		} else if (incomingNumber.length() > 10 && incomingNumber.substring(0, 2).contains("91")) {
		    // A twelve-digit "919876543210" passes the length check and gives "9876".
		    number = incomingNumber.substring(2, 6);
		} else if (incomingNumber.length() > 10 && incomingNumber.substring(0, 2).contains("92")) {
                    pakistan = true;
		    number = incomingNumber.substring(2, 5);
                
                } else if (incomingNumber.substring(0, 1).contains("1")) {
                    // "12125550100" gives "212".
                    number = incomingNumber.substring(1, 4);
		} else if (incomingNumber.substring(0, 3).contains("001")) {
                    // A number starting "001" reaches this branch only because its first character
                    // is 0, not 1, so "0012125550100" gives "212".
                    number = incomingNumber.substring(3, 6);
		} else if (incomingNumber.substring(0, 1).contains("0")) {
		    // "09876543210" fails every earlier test and gives "9876" once the leading zero is
		    // dropped.
		    number = incomingNumber.substring(1, 5);
		} else if (incomingNumber.substring(0, 1).contains("+")) {
		    number = incomingNumber.substring(1, 5);
		} else {
		    // A number with no recognised prefix, such as ten-digit "9876543210", gives its first
		    // four digits "9876".
		    number = incomingNumber.substring(0, 4);
		}
	    } catch (Exception e) {
	    
	    }
	}

	// Pakistani numbers skip the database and leave operators null, so the second branch below
	// handles them. A database exception also gives null, which shows nothing unless pakistan is
	// set.
	try {
	    database = new CodeDatabaseHelper(context);
	    if (pakistan) {
		operators = null;
	    } else {
		operators = database.getOperatorsByCode(number);
	    }
	} catch (Exception e) {
	    operators = null;
	}
	try {
	    if (operators != null && operators.size() > 0) {
		// Each matching row builds a separate toast; the toast field is replaced on each pass and
		// that pass's thread starts right after the new toast is complete.
		for (CodeEntry operator : operators) {
		    Log.d("Name: ", "OperatorName: " + operator.operatorName + " ,State Name: " + operator.stateName + " ,Icon Val: " + operator.iconIndex);
		    toast = new Toast(context);
		    // set layout according toast profile
		    if (position == 1)
			toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 0);
		    else if (position == 2)
			toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
		    else
			toast.setGravity(Gravity.TOP
			    | Gravity.FILL_HORIZONTAL, 0, 0);
		    // Layout
		    LinearLayout layout = new LinearLayout(context);
		    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
			    ViewGroup.LayoutParams.WRAP_CONTENT);
		    layout.setLayoutParams(lp);
		    layout.setOrientation(LinearLayout.HORIZONTAL);
		    layout.setBackgroundColor(Color.BLACK);
		    layout.setPadding(2, 4, 2, 4);

		    TextView DetailsInfo = new TextView(context);
		    // Show contact name if available before the IncomingNumber
		    if (contactName == null)
			DetailsInfo.setText(" " + incomingNumber + "\n "
				+ operator.operatorName + "\n " + operator.stateName);
		    else
			DetailsInfo.setText(" " + contactName + "\n "
				+ operator.operatorName + "\n " + operator.stateName);

		    ImageView icon = new ImageView(context);

		    if (screenWidth < 360)
			DetailsInfo.setTextSize(15);
		    else if (screenWidth < 500)
			DetailsInfo.setTextSize(16);
		    else {
			icon.setPadding(2, 4, 2, 4);
			layout.setPadding(4, 8, 4, 8);
			DetailsInfo.setTextSize(17);
		    }
		    DetailsInfo.setTypeface(Typeface.DEFAULT_BOLD);
		    DetailsInfo.setTextColor(Color.WHITE);

		    ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(
			    ViewGroup.LayoutParams.WRAP_CONTENT,
			    ViewGroup.LayoutParams.MATCH_PARENT);
		    icon.setLayoutParams(lp2);

		    // An iconIndex outside 0 to 24 throws here, and the outer catch then abandons this
		    // toast and any remaining operators.
		    icon.setImageResource(operatorIcons[operator.iconIndex]);

		    layout.addView(icon);
		    layout.addView(DetailsInfo);
		    // Set Toast Custom layout
		    toast.setView(layout);

		    toast.setDuration(Toast.LENGTH_LONG);
		    // The thread receives this receiver rather than the toast, so the toast field must
		    // already hold the finished toast at this point.
		    thread = new RepeatingToastThread(this);
		    thread.start();
		}
	    }else if(pakistan && ((number = number.substring(0, 2)).equals("31") || number.equals("32") || number.equals("33") || 
		    number.equals("34") || number.equals("35") || number.equals("30"))) {
		// Reached when there are no database rows and pakistan is set. The condition itself trims
		// number to two characters, so "+923001234567", whose code is "300", becomes "30" and
		// shows Mobilink; codes outside 30 to 35 show nothing.
		toast = new Toast(context);
		// set layout according toast profile
		if (position == 1)
		    toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 0);
		else if (position == 2)
		    toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
		else
		    toast.setGravity(Gravity.TOP
			    | Gravity.FILL_HORIZONTAL, 0, 0);
		// Layout
		LinearLayout layout = new LinearLayout(context);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(lp);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setBackgroundColor(Color.BLACK);
		layout.setPadding(2, 4, 2, 4);

		TextView DetailsInfo = new TextView(context);
		// Stays empty only if number matches none of the cases below, which the enclosing
		// condition rules out.
		String statusToast = "";
		ImageView icon = new ImageView(context);
		ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		icon.setLayoutParams(lp2);
		if (number.equals("30")) {
		    statusToast = "Mobilink";
		    icon.setImageResource(pakistanIcons[1]);
		}else if (number.equals("31")) {
		    statusToast = "ZONG";
		    icon.setImageResource(pakistanIcons[5]);
		}else if (number.equals("32")) {
		    statusToast = "Warid";
		    icon.setImageResource(pakistanIcons[4]);
		}else if (number.equals("33")) {
		    statusToast = "Ufone";
		    icon.setImageResource(pakistanIcons[3]);
		}else if (number.equals("34")) {
		    statusToast = "Telenor";
		    icon.setImageResource(pakistanIcons[2]);
		}else if (number.equals("35")) {
		    statusToast = "SCOM";
		    // Code 35 takes index 0 of pakistanIcons, the invalid icon.
		    icon.setImageResource(pakistanIcons[0]);
		}
		
		// Show contact name if available before the IncomingNumber
		if (contactName == null)
		    DetailsInfo
			    .setText(" " + incomingNumber + "\n " + statusToast + "\n Pakistan");
		else
		    DetailsInfo.setText(" " + contactName + "\n "
			    + statusToast + "\n Pakistan");

		layout.addView(icon);
		
		if (screenWidth < 360)
		    DetailsInfo.setTextSize(15);
		else if (screenWidth < 500)
		    DetailsInfo.setTextSize(16);
		else {
		    icon.setPadding(2, 4, 2, 4);
		    layout.setPadding(4, 8, 4, 8);
		    DetailsInfo.setTextSize(17);
		}
		DetailsInfo.setTypeface(Typeface.DEFAULT_BOLD);
		DetailsInfo.setTextColor(Color.WHITE);

		layout.addView(DetailsInfo);
		// Set Toast Custom layout
		toast.setView(layout);

		toast.setDuration(Toast.LENGTH_LONG);
		thread = new RepeatingToastThread(this);
		thread.start();
	    }

	} catch (Exception e) {
	}
    }

    /**
     * Checks the ringing and idle states in separate try blocks, so an exception in one check
     * still lets the other run; a null bundle does nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
	Bundle bundle = intent.getExtras();
	try {
        // The default preferences, which the settings screen writes and OutgoingCallReceiver reads too.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
	    this.context = context;
	    if (bundle != null) {
		try {
            // A non-numeric "pos" makes parseInt throw before "inChecked" is read, so
            // incomingEnabled keeps its previous value, which is false on a new instance.
            position = Integer.parseInt(prefs.getString("pos", "0"));
            incomingEnabled = prefs.getBoolean("inChecked", true);
		} catch (Exception e) {}
		try {
		    // A missing "state" extra is null, so equalsIgnoreCase throws and the catch drops the
		    // popup.
		    if (bundle.getString("state").equalsIgnoreCase(
			    TelephonyManager.EXTRA_STATE_RINGING)
			    && incomingEnabled) {
			try {
			    Resources res = context.getResources();
			    screenWidth = res.getDisplayMetrics().widthPixels;
			    final String incomingNumber = bundle.getString(
				    "incoming_number").trim(); 
			    // Numbers containing *, # or a space get no contact lookup and no toast.
			    if (!incomingNumber.contains("*")
				    && !incomingNumber.contains("#")
				    && !incomingNumber.contains(" ")) {
				// Only the first matching contact's display name is kept. With no match,
				// contactName keeps its earlier value, and any lookup error clears it to null so
				// the raw number is shown.
				try {
				    // Get other phone details like name for incoming number
				    Uri lookupUri = Uri.withAppendedPath(
					    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
					    Uri.encode(incomingNumber));
				    String[] mPhoneNumberProjection = { ContactsContract.PhoneLookup.DISPLAY_NAME };
				    Cursor cur = context.getContentResolver().query(lookupUri, mPhoneNumberProjection, null, null, null);
				    if (cur.moveToFirst())
					contactName = cur
						.getString(cur
							.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
				    cur.close();
				} catch (Exception e) {
				    contactName = null;
				}
				showCallerPopup(incomingNumber);
			    }
			} catch (Exception e) {
			}
		    }
		} catch (Exception e) {
		}
		try {
		    if (bundle.getString("state").equalsIgnoreCase(
			    TelephonyManager.EXTRA_STATE_IDLE)) {
			// A missing "incoming_number" extra makes trim throw, so no activity is started.
			phoneNumber = bundle.getString("incoming_number").trim();
			
			// The Handler is bound to the looper of the thread running onReceive. Even with zero
			// delay, the runnable runs only after onReceive returns, and then it pauses that
			// thread for 500 ms before starting the activity.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {

			    @Override
			    public void run() {
				try {
				    Thread.sleep(500);
				    Intent i = new Intent(
					    IncomingCallReceiver.this.context,
					    Caller_Screen_Popup.class);
				    // phoneNumber is read from the field when the runnable runs, not when it is
				    // posted.
				    i.putExtra("phonenumber", phoneNumber);
				    // NEW_TASK is required because the receiver's context is not an Activity.
				    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    IncomingCallReceiver.this.context
					    .startActivity(i);
				} catch (InterruptedException e) {
				    e.printStackTrace();
				}

			    }
			}, 0);
		    }
		} catch (Exception e) {
		}
	    }
	} catch (Exception e) {

	}
    }
}
