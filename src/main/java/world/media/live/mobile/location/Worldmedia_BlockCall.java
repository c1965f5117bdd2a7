/*
 * Handles phone state broadcasts: in the ringing state it compares the incoming number with each
 * entry in the block list database and, on a match, ends the call and records the blocked
 * contact's name, number and time in the calllogtable table. Each broadcast opens the database and
 * the blocked-entry cursor, stamps the current time, and closes both before returning.
 */
package world.media.live.mobile.location;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import app.callblock.BlockDatabase;

import app.telephony.call.control.TelephonyInterface;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint({ "NewApi" }) public class Worldmedia_BlockCall
  extends BroadcastReceiver
{
  public BlockDatabase blockListDb;
  public Cursor callLogCursor;
  // A day-month-year date followed by the default locale's time format.
  public String callTime;
  public String incomingNumber;
  public TelephonyInterface telephonyInterface;
  public TelephonyManager telephonyManager;
  public Boolean isBlocked = false;

  @Override
  public void onReceive(Context context, Intent intent)
  {
    try
    {
      this.blockListDb = new BlockDatabase(context);
      this.blockListDb.open();
      this.callLogCursor = this.blockListDb.getAllBlocked();
    }
    catch (Exception e)
    {
      Toast.makeText(context, "exception at db" + e.getMessage(), Toast.LENGTH_LONG).show();
    }
    try
    {
      String date = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
      this.callTime = (date + " " + DateFormat.getTimeInstance().format(Calendar.getInstance().getTime()));
    }
    catch (Exception e) {}
    Bundle extras = intent.getExtras();
    this.isBlocked = false;
    // Only the ringing state is acted on; any other state just releases the database.
    if (extras.getString("state").equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING))
    {
      this.incomingNumber = extras.getString("incoming_number");
      // Blocked entries are tried in cursor order until one matches.
      int i = 0;
      while (i < this.callLogCursor.getCount())
      {
        try
        {
          this.callLogCursor.moveToPosition(i);
          // The telephony handle is fetched again on every pass; if fetching throws, that entry is
          // skipped without being compared.
          this.telephonyManager = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE));
          // The telephony service is reached through the hidden getITelephony method
          Method method = Class.forName(this.telephonyManager.getClass().getName()).getDeclaredMethod("getITelephony");
          method.setAccessible(true);
          this.telephonyInterface = ((TelephonyInterface)method.invoke(this.telephonyManager));
          // A match needs the incoming number to end with the stored number in column 2, so a
          // stored "9876543210" matches an incoming "+919876543210".
          if (this.incomingNumber.endsWith(this.callLogCursor.getString(2)))
          {
            this.isBlocked = true;
            // Breaking leaves the cursor on the matched row, which the insert below reads for the
            // name and number.
            break;
          }
        }
        catch (Exception e) {}
        i += 1;
      }
      if (this.isBlocked)
      {
        try
        {
          this.telephonyInterface.endCall();
          BlockDatabase db = this.blockListDb;
          String name = this.callLogCursor.getString(1);
          String number = this.callLogCursor.getString(2);
          String time = this.callTime;
          ContentValues values = new ContentValues();
          values.put("contactname", name);
          values.put("contactnumber", number);
          values.put("time", time);
          // The log row is written straight into calllogtable through the database field of
          // BlockDatabase.
          db.database.insert("calllogtable", null, values);
        }
        catch (Exception e)
        {
          Toast.makeText(context, "exception at insert.", Toast.LENGTH_LONG).show();
        }
      }
    }
    // Each broadcast opens its own cursor and database, so both are released here.
    if (this.callLogCursor != null)
    {
      this.callLogCursor.close();
    }
    this.blockListDb.close();
  }
}
