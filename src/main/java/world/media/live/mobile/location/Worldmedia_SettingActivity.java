/*
 * A settings screen that keeps two on/off flags and a position index in the default
 * SharedPreferences under "inChecked", "outChecked" and "pos". onCreate reads those keys into two
 * switches and a spinner, and then writes each user change straight back. loadAds builds the
 * object m, whose q() callback is what closes the screen when onBackPressed hands control to
 * m.f(). The preferences setup only runs after loadAds has returned or thrown.
 */
package world.media.live.mobile.location;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import c.c.b.b.a.b0.b.l0;
import c.c.b.b.a.c_2;
import c.c.b.b.a.e;
import c.c.b.b.a.f;
import c.c.b.b.a.m;
import c.c.b.b.a.u;
import c.c.b.b.a.x.d_2;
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

import app.callblock.CenteredAdapters;
import app.callblock.SettingBannerAdListener;
import app.callblock.SettingInterstitialAdListener;

@SuppressLint("NewApi")
public class Worldmedia_SettingActivity extends AppCompatActivity {
	
    public SharedPreferences preferences;
    /**
     * Both switch listeners share this single editor, while the spinner listener opens its own
     * editor for each selection.
     */
    public SharedPreferences.Editor preferencesEditor;
    public Switch incomingSwitch;
    public boolean incomingChecked;
    public Spinner positionSpinner; 
    public Switch outgoingSwitch;
    public boolean outgoingChecked;
    public int position;
	public FrameLayout adContainerView;
	public m mInterstitialAd;
	public CardView cardView;
	/**
	 * The array index is what gets stored under "pos", so 0 means TOP, 1 means CENTER and 2 means
	 * BOTTOM, and reordering this array changes what stored values mean.
	 */
	public String[] positions = {"TOP", "CENTER", "BOTTOM"};
	
	@Override
	public void onBackPressed() {
		// mInterstitialAd is null when loadAds failed before assigning it. When a() is true the
		// activity is not finished here; the q() callback set in loadAds calls finish instead.
		if (mInterstitialAd != null && mInterstitialAd.a()) {
			mInterstitialAd.f();
		}else{
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worldmediasetting_main);

		Toolbar mToolbar = findViewById(R.id.toolbar1);
		setSupportActionBar(mToolbar);
		mToolbar.setTitleTextColor(getResources().getColor(R.color.text_color));

		getSupportActionBar().setTitle("Caller Setting");

		// loadAds has a try of its own, so a failure there leaves the preference and switch setup
		// below in place.
		try {
			try {
				loadAds();
			} catch (Exception e) {
			}

			preferences = PreferenceManager.getDefaultSharedPreferences(this);
			preferencesEditor = preferences.edit();

			incomingSwitch = findViewById(R.id.incoming);
			outgoingSwitch = findViewById(R.id.outgoing);

			// The default is true, so on a first launch with no saved keys both switches show as
			// on.
			incomingChecked = preferences.getBoolean("inChecked", true);
			outgoingChecked = preferences.getBoolean("outChecked", true);
			

			positionSpinner = findViewById(R.id.infoPos);
			// "pos" is kept as a string, so "2" parses to 2 and selects BOTTOM. A non-numeric
			// value throws here and jumps to the outer catch, skipping every step below.
			position = Integer.parseInt(preferences.getString("pos", "0"));

			incomingSwitch.setChecked(incomingChecked);
			outgoingSwitch.setChecked(outgoingChecked);

			
			// The adapter is built over positions, so the spinner's item indexes line up with the
			// stored "pos" values.
			positionSpinner.setAdapter(new CenteredAdapters().new CenteredArrayAdapter(getApplicationContext(), R.layout.simple_spinner_item, positions));

			// The listener is attached before setSelection, so restoring the saved index can reach
			// onItemSelected and write the same value back.
			positionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					SharedPreferences.Editor editor = preferences.edit();
					// The value is written as a string so that it matches the Integer.parseInt
					// read in onCreate.
					editor.putString("pos", String.valueOf(position));
					// commit writes synchronously before returning, so the value is on disk when
					// the listener ends.
					editor.commit();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {}
			});
			positionSpinner.setSelection(position);
			
			incomingSwitch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The switch has already toggled when onClick runs, so isChecked gives the new
					// state. The two branches differ only in the boolean they store.
					if (incomingSwitch.isChecked()) {
						preferencesEditor.putBoolean("inChecked", true);
						preferencesEditor.commit();
					} else {
						preferencesEditor.putBoolean("inChecked", false);
						preferencesEditor.commit();
					}
				}
			});

			outgoingSwitch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (outgoingSwitch.isChecked()) {
						preferencesEditor.putBoolean("outChecked", true);
						preferencesEditor.commit();
					} else {
						preferencesEditor.putBoolean("outChecked", false);
						preferencesEditor.commit();
					}
				}
			});
		} catch (Exception e) { 
		}
	}
	
	public final void loadAds() {
        // This call runs with the app_id string resource before anything else in loadAds is built.
        b.i.b.b_2.U(this, getResources().getString(R.string.app_id));

        // Native ad loader, built step by step with the ads library internals
        String nativeAdUnitId = getString(R.string.google_native);
        l0.j(this, "context cannot be null");
        pl2 clientFactory = dm2.j.b;
        fb adapterCreator = new fb();
        om2 adLoaderBuilder = (om2) new zl2(clientFactory, this, nativeAdUnitId, adapterCreator).b(this, false);

        SettingInterstitialAdListener nativeAdListener = new SettingInterstitialAdListener(this);
        // Each registration step has its own try, so a RemoteException in one is logged and the
        // later steps still run.
        try {
            adLoaderBuilder.d7(new s5(nativeAdListener));
        } catch (RemoteException ex) {
            c.c.b.b.c.l.X1("Failed to add google native ad listener", ex);
        }

        // Video options with the builder's flag turned off
        u.a_2 videoOptionsBuilder = new u.a_2();
        videoOptionsBuilder.a = false;
        u videoOptions = videoOptionsBuilder.a();
        d_2.a_2 nativeAdOptionsBuilder = new d_2.a_2();
        nativeAdOptionsBuilder.e = videoOptions;
        d_2 nativeAdOptions = nativeAdOptionsBuilder.a();
        try {
            adLoaderBuilder.e2(new y2(nativeAdOptions));
        } catch (RemoteException ex) {
            c.c.b.b.c.l.X1("Failed to specify native ad options", ex);
        }

        SettingBannerAdListener adListener = new SettingBannerAdListener(this);
        try {
            adLoaderBuilder.G6(new wk2(adListener));
        } catch (RemoteException ex) {
            c.c.b.b.c.l.X1("Failed to set AdListener.", ex);
        }

        e adLoader;
        try {
            adLoader = new e(this, adLoaderBuilder.O1());
        } catch (RemoteException ex) {
            c.c.b.b.c.l.T1("Failed to build AdLoader.", ex);
            // This stays null when building fails, and the load call below is then skipped.
            adLoader = null;
        }

        // Request with one registered test device
        oo2 requestBuilder = new oo2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        lo2 adRequest = new lo2(requestBuilder);
        try {
            // A loader that failed to build loads nothing.
            if (adLoader != null) {
                // The loader's own field a is passed together with the request into cl2.a, and the
                // result goes to E1 on field b.
                adLoader.b.E1(cl2.a(adLoader.a, adRequest));
            }
        } catch (RemoteException ex) {
            c.c.b.b.c.l.T1("Failed to load ad.", ex);
        }
	     
        // m is built only after the loader request has been made, so an unchecked exception
        // earlier in loadAds leaves this field unset.
        mInterstitialAd = new m(this);
        mInterstitialAd.d(getString(R.string.google_full_id));
        // c is called before b, so the callback is already in place when b runs.
        mInterstitialAd.c(new c_2() {
        	@Override
        	public void q() {
        		Worldmedia_SettingActivity.this.finish();
        	}
        	
        	// A() and u() do nothing, so q() is the only callback that ends the activity. After
        	// u() the screen stays open until back is pressed again.
        	@Override
        	public void A() {
        	}

        	@Override
        	public void u(int errorCode) {
        	}
        });
        // The f passed here comes from a fresh f.a_2 with no fields set.
        mInterstitialAd.b(new f(new f.a_2()));
	}
}
