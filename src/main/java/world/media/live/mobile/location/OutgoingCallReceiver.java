/*
 * Shows the operator toast for a dialled number: onReceive reads Intent.EXTRA_PHONE_NUMBER, looks
 * up the contact name, and then calls showCallerPopup. The "outChecked" preference turns the
 * feature off, and "pos" chooses the placement. Unlike the incoming receiver, each toast is shown
 * directly with toast.show() and there is no idle-state handling, so one toast appears per
 * matching operator row. context, position, screenWidth and contactName are shared fields that
 * onReceive fills before the popup is built.
 */
package world.media.live.mobile.location;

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
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.callblock.CodeEntry;
import app.callblock.CodeDatabaseHelper;

import java.util.List;

public class OutgoingCallReceiver extends BroadcastReceiver {

    public Context context;
    /**
     * Code extracted from the dialled number; the Pakistani branch shortens it to two characters.
     */
    public String number;
    public String contactName;
    public Toast toast;
    public CodeDatabaseHelper database;
    public List<CodeEntry> operators;
    public SharedPreferences prefs;
    /**
     * Assigned only true in this class; while true, the database is skipped.
     */
    public Boolean pakistan = false;
    public int screenWidth;
    /**
     * 1 centres the toast vertically, 2 puts it at the bottom, and any other value puts it at the
     * top.
     */
    public int position = 0;
    public boolean outgoingEnabled;

    /**
     * Must follow the database's iconIndex numbering: 25 entries, valid indices 0 to 24.
     */
    public Integer[] operatorIcons = { R.drawable.invalid, R.drawable.aircel, R.drawable.airtel, R.drawable.bsnlcdma, R.drawable.bsnlgsm,
        R.drawable.datacom, R.drawable.mtnldolphin, R.drawable.etisalatindia, R.drawable.idea, R.drawable.loopmobile, R.drawable.mtsindia,
        R.drawable.pingcdma, R.drawable.reliancemobilecdma, R.drawable.reliancemobilegsm, R.drawable.spicecommunications,
        R.drawable.stel, R.drawable.ttewntyfour, R.drawable.tatadocomo, R.drawable.tataindicom, R.drawable.uninor, 
	    R.drawable.virginmobilecdma, R.drawable.virginmobilegsm, R.drawable.vodafone, R.drawable.videoconmobile, 
	    R.drawable.reliancejio };
    
    /**
     * Used only by the fixed two-digit mapping; index 0 is the fallback icon for code 35.
     */
    public Integer[] pakistanIcons = {R.drawable.invalid, R.drawable.moblink, R.drawable.telenor, R.drawable.ufone, R.drawable.warid, R.drawable.zong};
 
    /**
     * Uses the same extraction and lookup as IncomingCallReceiver.showCallerPopup, stores the
     * built toast in the toast field and shows it. Keep the two in step.
     */
    public void showCallerPopup(final String outgoingNumber) {
	// Extract the operator code that follows the country prefix
	if (outgoingNumber.length() > 0 && outgoingNumber.length() > 4) {
	    // A number too short for its branch makes substring throw and leaves number unchanged;
	    // "+91234" cannot supply substring(3, 7).
	    try {
		// Branch order matters, since contains matches anywhere. "+919876543210" gives "9876",
		// "+12125550100" gives "212", and "+923001234567" gives "300".
		// 91 or 92 without "+" is a country code only on numbers longer than ten digits, so a
		// ten-digit "9212345678" gives "9212".
		if (outgoingNumber.contains("+91")) {
		    number = outgoingNumber.substring(3, 7);
		} else if (outgoingNumber.contains("+1")) {
		    number = outgoingNumber.substring(2, 5);
		} else if (outgoingNumber.contains("+001")) {
		    number = outgoingNumber.substring(4, 7);
		} else if (outgoingNumber.contains("+92")) {
		    number = outgoingNumber.substring(3, 6);
		    pakistan = true;
		} else if (outgoingNumber.length() > 10 && outgoingNumber.substring(0, 2).contains("91")) {
		    number = outgoingNumber.substring(2, 6);
		} else if (outgoingNumber.length() > 10 && outgoingNumber.substring(0, 2).contains("92")) {
                    // A twelve-digit "923001234567" arrives here, sets pakistan and gives "300".
                    pakistan = true;
		    number = outgoingNumber.substring(2, 5);
                
                } else if (outgoingNumber.substring(0, 1).contains("1")) {
                    number = outgoingNumber.substring(1, 4);
		} else if (outgoingNumber.substring(0, 3).contains("001")) {
                    number = outgoingNumber.substring(3, 6);
		} else if (outgoingNumber.substring(0, 1).contains("0")) {
		    number = outgoingNumber.substring(1, 5);
		} else if (outgoingNumber.substring(0, 1).contains("+")) {
		    // A "+" followed by any other country code keeps the next four characters, so
		    // "+441234567890" gives "4412".
		    number = outgoingNumber.substring(1, 5);
		} else {
		    number = outgoingNumber.substring(0, 4);
		}
	    } catch (Exception e) {
	    
	    }
	}

	// The database is consulted only for non-Pakistani codes; a null list sends control to the
	// fixed mapping or shows nothing.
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
		// Each row builds and shows its own toast at once, so several matching rows display
		// several toasts in turn.
		for (CodeEntry operator : operators) {
		    Log.d("Name: ", "OperatorName: " + operator.operatorName + " ,State Name: " + operator.stateName
			+ " ,Icon Val: " + operator.iconIndex);
		    toast = new Toast(context);
		    // set layout according toast profile
		    if (position == 1)
			toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 0);
		    else if (position == 2)
			toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
		    else
			toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0,
			    0);
		    // Layout
		    LinearLayout layout = new LinearLayout(context);
		    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
			    ViewGroup.LayoutParams.WRAP_CONTENT);
		    layout.setLayoutParams(lp);
		    layout.setOrientation(LinearLayout.HORIZONTAL);
		    layout.setBackgroundColor(Color.BLACK);
		    layout.setPadding(2, 4, 2, 4);

		    TextView DetailsInfo = new TextView(context);
		    // Show contact name if available before the outgoingNumber
		    if (contactName == null)
			DetailsInfo.setText(" " + outgoingNumber + "\n " + operator.operatorName + "\n "
				+ operator.stateName);
		    else
			DetailsInfo.setText(" " + contactName + "\n " + operator.operatorName + "\n "
				+ operator.stateName);

		    ImageView icon = new ImageView(context);

		    // A 720-pixel-wide screen takes the last branch: 17 sp text and doubled layout
		    // padding.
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

		    // An index outside 0 to 24 throws here, and the outer catch drops this toast and any
		    // later ones.
		    icon.setImageResource(operatorIcons[operator.iconIndex]);

		    layout.addView(icon);
		    layout.addView(DetailsInfo);
		    // Set Toast Custom layout
		    toast.setView(layout);

		    toast.setDuration(Toast.LENGTH_LONG);
		    toast.show();
		}
	    }else if(pakistan && ((number = number.substring(0, 2)).equals("31") || number.equals("32") || number.equals("33") || 
		    number.equals("34") || number.equals("35") || number.equals("30"))) {
		// Only codes whose first two characters are 30 to 35 get here; "+923451234567" gives
		// "345", which is trimmed to "34" and shown as Telenor.
		toast = new Toast(context);
		// set layout according toast profile
		if (position == 1)
		    toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 0);
		else if (position == 2)
		    toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
		else
		    toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0,
			0);
		// Layout
		LinearLayout layout = new LinearLayout(context);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(lp);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setBackgroundColor(Color.BLACK);
		layout.setPadding(2, 4, 2, 4);

		TextView DetailsInfo = new TextView(context);
		String statusToast = "";
		// Unlike the incoming receiver, this icon gets no explicit layout parameters before it is
		// added.
		ImageView icon = new ImageView(context);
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
		    icon.setImageResource(pakistanIcons[0]);
		}
		
		// Show contact name if available before the outgoingNumber
		if (contactName == null)
		    DetailsInfo
			    .setText(" " + outgoingNumber + "\n " + statusToast + "\n Pakistan");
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
		toast.show();
	    }

	} catch (Exception e) {
	}
    }

    @Override
    public void onReceive(Context context, Intent intent) {
	// One outer catch covers the whole handler, so a missing EXTRA_PHONE_NUMBER, whose null trim
	// throws, simply ends processing.
	try {
	    this.context = context;
	    // Uses the default preferences, which the settings screen writes.
	    prefs = PreferenceManager.getDefaultSharedPreferences(context);
	    Bundle bundle = intent.getExtras();
	    if (bundle != null) {
		try {
                    // A non-numeric "pos" skips the "outChecked" read, so outgoingEnabled stays
                    // false on a new instance and no toast appears.
                    position = Integer.parseInt(prefs.getString("pos", "0"));
                    outgoingEnabled = prefs.getBoolean("outChecked", true);
		} catch (Exception e) {}
		if (outgoingEnabled) {
		    Resources res = context.getResources();
		    screenWidth = res.getDisplayMetrics().widthPixels;
		    final String outgoingNumber = intent
			    .getStringExtra(Intent.EXTRA_PHONE_NUMBER).trim();
		    // Numbers containing *, # or a space are ignored.
		    if (!outgoingNumber.contains("*") && !outgoingNumber.contains("#")
			    && !outgoingNumber.contains(" ")) {
			// Only the first matching contact name is used; no match leaves contactName unchanged,
			// and an error sets it to null.
			try {
			    Uri lookupUri = Uri.withAppendedPath(
				    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				    Uri.encode(outgoingNumber));
			    String[] mPhoneNumberProjection = { ContactsContract.PhoneLookup.DISPLAY_NAME };
			    Cursor cur = context.getContentResolver().query(lookupUri,
				    mPhoneNumberProjection, null, null, null);
			    if (cur.moveToFirst())
				contactName = cur
					.getString(cur
						.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
			    cur.close();
			} catch (Exception e) {
			    contactName = null;
			}
			showCallerPopup(outgoingNumber);
		    }
		}
	    }
	} catch (Exception e) {

	}
    }
}
