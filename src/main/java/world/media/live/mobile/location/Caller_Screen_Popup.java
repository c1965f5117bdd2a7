/*
 * The number is read once in onCreate into a field that the call button's listener reads later, so
 * the number dialled is the one shown. Close just finishes the popup.
 */
package world.media.live.mobile.location;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Opened by IncomingCallReceiver when a call ends, with the caller's number in "phonenumber":
 * shows the number and offers to call it back or to close.
 */
public class Caller_Screen_Popup extends Activity {
    public String phoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.caller_screen_popup);
        // getStringExtra gives null when the extra is missing; setText(null) then shows an empty
        // text and the dial URI becomes tel:null.
        phoneNumber = getIntent().getStringExtra("phonenumber");
        ((TextView) findViewById(R.id.popup_number)).setText(phoneNumber);
        findViewById(R.id.popup_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_CALL dials at once and needs the CALL_PHONE permission; a
                    // SecurityException when it is not granted, or a missing handler, lands in the
                    // catch and shows a toast instead of ending the activity.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
                } catch (Exception e) {
                    Toast.makeText(Caller_Screen_Popup.this, "Sorry, Exception Occured", Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
