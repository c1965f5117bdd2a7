/*
 * Shows the details of one call-log entry, read from the map at
 * Worldmedia_Recent_CallActivity.callLogs[selectedPosition], and offers buttons to text or dial
 * its number. onCreate binds the views, sets up the toolbar, starts a native ad request through
 * loadNativeAd, fills the fields from that map and then wires the two buttons. The list and the
 * index must already be set by Worldmedia_Recent_CallActivity before this screen opens. If the
 * lookup fails, the failure is swallowed and the fields keep their layout defaults. onResume sends
 * the user to SplashActivity whenever the CodeDatabaseHelper database file is absent.
 */
package world.media.live.mobile.location;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import java.io.File;

import androidx.appcompat.app.AppCompatActivity;

import c.c.b.b.a.b0.b.l0;
import c.c.b.b.a.e;
import c.c.b.b.a.u;
import c.c.b.b.a.x.d_2;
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

import app.callblock.CodeDatabaseHelper;
import app.callblock.CallInterstitialAdListener;
import app.callblock.CallBannerAdListener;

public class Worldmedia_CallActivity extends AppCompatActivity {

    /**
     * Each view is bound by id in onCreate: tv1 shows "phno", tv2 "no", tv3 "operator", tv4
     * "state", tv5 "date" and tv6 "duration".
     */
    public TextView phoneText, numberText, stateText, operatorText, dateText, durationText;
    public Button callButton, messageButton;
    public ImageView iconImage, callTypeIcon;
    public FrameLayout adContainer;
    public CardView cardView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.worldmediacall_main);
        // This outer try swallows any setup failure without a message. For example, a missing view
        // id or an exception thrown from loadNativeAd skips every later step, so the fields stay
        // unfilled and the buttons stay unwired.
        try {
            phoneText = findViewById(R.id.tv1);
            numberText = findViewById(R.id.tv2);
            operatorText = findViewById(R.id.tv3);
            stateText = findViewById(R.id.tv4);
            dateText = findViewById(R.id.tv5);
            durationText = findViewById(R.id.tv6);

            messageButton = findViewById(R.id.msg);
            callButton = findViewById(R.id.call);
            iconImage = findViewById(R.id.icon);
            callTypeIcon = findViewById(R.id.calltype);
            Toolbar mToolbar = findViewById(R.id.toolbar1);
            setSupportActionBar(mToolbar);
            mToolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
            // getSupportActionBar is non-null here only because setSupportActionBar was just given
            // the toolbar.
            getSupportActionBar().setTitle("Your Contact");
            loadNativeAd();

            try {
                // The "calltype" and "icon" values are Integer drawable resource ids. Both are
                // read before either icon is set. So if either key is missing, the null unboxing
                // throws and neither icon is shown.
                int ct = (Integer) Worldmedia_Recent_CallActivity.callLogs.get(Worldmedia_Recent_CallActivity.selectedPosition).get("calltype");
                int ic = (Integer) Worldmedia_Recent_CallActivity.callLogs.get(Worldmedia_Recent_CallActivity.selectedPosition).get("icon");
                callTypeIcon.setImageDrawable(getResources().getDrawable(ct));
                iconImage.setImageDrawable(getResources().getDrawable(ic));

                // Each value goes through toString, so a null value throws and skips all later
                // fields in this order: phno, no, duration, date, operator, state. A null "date",
                // for example, leaves phone, number and duration filled but date, operator and
                // state blank.
                phoneText.setText(Worldmedia_Recent_CallActivity.callLogs.get(Worldmedia_Recent_CallActivity.selectedPosition).get("phno").toString());
                numberText.setText(Worldmedia_Recent_CallActivity.callLogs.get(Worldmedia_Recent_CallActivity.selectedPosition).get("no").toString());
                durationText.setText(Worldmedia_Recent_CallActivity.callLogs.get(Worldmedia_Recent_CallActivity.selectedPosition).get("duration").toString());

                dateText.setText(Worldmedia_Recent_CallActivity.callLogs.get(Worldmedia_Recent_CallActivity.selectedPosition).get("date").toString());
                operatorText.setText(Worldmedia_Recent_CallActivity.callLogs.get(Worldmedia_Recent_CallActivity.selectedPosition).get("operator").toString());
                stateText.setText(Worldmedia_Recent_CallActivity.callLogs.get(Worldmedia_Recent_CallActivity.selectedPosition).get("state").toString());

            } catch (Exception e) {

            }

            // clksCnt is shared with Worldmedia_Recent_CallActivity and wraps to 0 only when it
            // equals exactly 4; a larger value is left as it is.
            if (Worldmedia_Recent_CallActivity.clksCnt == 4) {
                Worldmedia_Recent_CallActivity.clksCnt = 0;
            }

            // Opens a messaging screen with an empty body, addressed to the trimmed number text.
            // If startActivity throws, for example when no app handles the mms-sms type, a short
            // toast is shown instead.
            messageButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View arg0) {
                    try {

                        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                        sendIntent.putExtra("sms_body",
                                "");
                        sendIntent.putExtra("address", numberText.getText().toString().trim());
                        sendIntent.setType("vnd.android-dir/mms-sms");
                        startActivity(sendIntent);
                    } catch (Exception ex) {
                        Toast.makeText(Worldmedia_CallActivity.this, "Exception Occured", Toast.LENGTH_SHORT)
                                .show();
                    }

                }
            });

            callButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {
                        // ACTION_CALL places the call directly, which needs the CALL_PHONE
                        // permission. Without it startActivity throws a SecurityException, which
                        // lands in the catch below.
                        Intent in = new Intent(Intent.ACTION_CALL);
                        // Only surrounding spaces are trimmed before "tel:" is prepended, so "
                        // 98765 43210 " becomes "tel:98765 43210".
                        in.setData(Uri.parse("tel:" + numberText.getText().toString().trim()));
                        startActivity(in);
                    } catch (Exception e) {
                        Toast.makeText(Worldmedia_CallActivity.this, "Sorry, Exception Occured", Toast.LENGTH_SHORT).show();
                        Log.e("call exception", e.getMessage());
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Go back to the splash screen while the database is not there yet
        File dbFile = getApplicationContext().getDatabasePath(CodeDatabaseHelper.DATABASE_NAME);

        // onResume runs after onCreate and on every return to the foreground, so the check repeats
        // each time. This activity is not finished when the splash screen starts, so it stays on
        // the back stack.
        boolean dbExist = dbFile.exists();
        if (dbExist) {


        } else {
            Intent x = new Intent(Worldmedia_CallActivity.this,
                    SplashActivity.class);
            startActivity(x);

        }
    }

    /**
     * Builds a native ad loader from the app_id and google_native string resources. It attaches
     * CallInterstitialAdListener and CallBannerAdListener, both bound to this activity, and then
     * sends one request. Each builder call that throws a RemoteException is only logged, and the
     * steps after it still run.
     */
    public final void loadNativeAd() {
        b.i.b.b_2.U(this, getResources().getString(R.string.app_id));
        String adUnitId = getString(R.string.google_native);
        l0.j(this, "context cannot be null");
        pl2 clientFactory = dm2.j.b;
        fb adapterFactory = new fb();
        om2 builder = (om2) new zl2(clientFactory, this, adUnitId, adapterFactory).b(this, false);
        CallInterstitialAdListener nativeAdListener = new CallInterstitialAdListener(this);
        try {
            builder.d7(new s5(nativeAdListener));
        } catch (RemoteException ex) {
            l.X1("Failed to add google native ad listener", ex);
        }

        // The video options object is nested into the ad options below, so it has to be built
        // first.
        u.a_2 videoOptionsBuilder = new u.a_2();
        videoOptionsBuilder.a = false;
        u videoOptions = videoOptionsBuilder.a();

        d_2.a_2 adOptionsBuilder = new d_2.a_2();
        adOptionsBuilder.e = videoOptions;
        d_2 adOptions = adOptionsBuilder.a();

        try {
            builder.e2(new y2(adOptions));
        } catch (RemoteException ex) {
            l.X1("Failed to specify native ad options", ex);
        }

        CallBannerAdListener adListener = new CallBannerAdListener(this);
        try {
            builder.G6(new wk2(adListener));
        } catch (RemoteException ex) {
            l.X1("Failed to set AdListener.", ex);
        }

        // Left null when building fails, which the guard before the load call relies on.
        e adLoader;
        try {
            adLoader = new e(this, builder.O1());
        } catch (RemoteException ex) {
            l.T1("Failed to build AdLoader.", ex);
            adLoader = null;
        }

        // The request is built from a fresh builder with one fixed string added to its list; the
        // same literal appears in every request built in this document.
        oo2 requestBuilder = new oo2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        lo2 adRequest = new lo2(requestBuilder);
        try {
            // A loader that failed to build loads nothing.
            if (adLoader != null) {
                adLoader.b.E1(cl2.a(adLoader.a, adRequest));
            }
        } catch (RemoteException ex) {
            l.T1("Failed to load ad.", ex);
        }

    }
}
