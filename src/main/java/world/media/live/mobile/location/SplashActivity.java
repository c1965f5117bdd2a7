/*
 * Shows a splash screen, requests an app-open ad, and on first run rebuilds a local location
 * database before handing off to SplashAdOrHomeRunnable. onCreate reads the "isOlddata2" flag from
 * the "myPrefs" file. When the flag is set, it posts the runnable after five seconds. Otherwise it
 * starts OldDataTask, which shows a blocking spinner, reloads the database off the main thread,
 * sets the flag, and then posts the same delayed runnable. The ad request gets a SplashAdListener
 * built on this activity as its callback.
 */
package world.media.live.mobile.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;

import androidx.lifecycle.LifecycleObserver;

import c.c.b.b.a.a0.c_2;
import c.c.b.b.a.b0.b.l0;
import c.c.b.b.a.v.a_2;
import c.c.b.b.c.l;
import c.c.b.b.f.a.cl2;
import c.c.b.b.f.a.dm2;
import c.c.b.b.f.a.eh2;
import c.c.b.b.f.a.el2;
import c.c.b.b.f.a.fb;
import c.c.b.b.f.a.lo2;
import c.c.b.b.f.a.ol2;
import c.c.b.b.f.a.oo2;
import c.c.b.b.f.a.ul2;
import c.c.b.b.f.a.vm2;

import app.callblock.CodeDatabaseHelper;
import app.mobile.location.splash.helper.LocationDatabaseLoader;
import app.callblock.SplashAdOrHomeRunnable;
import app.callblock.SplashAdListener;

import java.io.File;
import java.util.Date;

public class SplashActivity extends Activity implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Holds the "pos" value read from default preferences in onCreate; it is static, so it
     * outlives this activity instance.
     */
    public static int savedPosition;
    static {
        System.loadLibrary("native-lib");
    }
    public static native String stringWorldMediaHome();
    public static native String stringWorldMediaExit();
    public static native String stringWorldMediaPrivacy();
    /**
     * Together with adLoadTimeMillis, decides whether onCreate issues a new request: none is made
     * only when an ad exists and was loaded less than 14,400,000 ms (four hours) ago.
     */
    public a_2 appOpenAd = null;
    public a_2.a_3 loadCallback;
    public boolean isLoadingAd;
    public long adLoadTimeMillis = 0;
    /**
     * Copied from "isOlddata2" in onCreate; it picks between the direct delayed hand-off and
     * OldDataTask, and is read again inside that task.
     */
    public boolean isOldData;
    /**
     * Private preferences file that holds the first-run flag; OldDataTask writes to it, so
     * onCreate must assign it before starting the task.
     */
    public SharedPreferences myPrefs;
    public SharedPreferences prefs;
    /**
     * Shared with OldDataTask: it is created in onPreExecute and dismissed in onPostExecute, both
     * on the main thread.
     */
    public ProgressDialog progressDialog;


    /**
     * Suppresses the lint warning about the synchronous commit() calls made below.
     */
    @SuppressLint("ApplySharedPref")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Failures are swallowed, so a release string shorter than three characters, such as "9",
        // cannot stop the splash when substring throws.
        try {
            String release = android.os.Build.VERSION.RELEASE.replace("v", "")
                    .replace("V", "");
            String some = release.substring(0, 3);
            Double version = Double.parseDouble(some);
        }catch(Exception e)
        {
        }
        setContentView(R.layout.worldmediasplash);

        // The initialization callback only logs; ad loading below does not wait for it.
        b.i.b.b_2.T(this, new c_2() {
            @Override
            public void a(c.c.b.b.a.a0.b_2 initializationStatus) {
                Log.e("Mobile Ads :", "Mobile Ads initialize complete!");
            }
        });

        // A loaded ad is reused for up to four hours
        if(!(appOpenAd != null && new Date().getTime() - adLoadTimeMillis < 14400000L)){
            loadCallback = new SplashAdListener(this);
            String AD_UNIT_ID = getResources().getString(R.string.google_open_ad_id);

            oo2 builder = new oo2();
            builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            lo2 request = new lo2(builder);
            l0.j(this, "Context cannot be null.");
            l0.j(AD_UNIT_ID, "adUnitId cannot be null.");
            fb adapterCreator = new fb();
            // A RemoteException is logged and swallowed, so a failed ad request still lets the
            // rest of onCreate run.
            try {
                el2 adSize = el2.f();
                vm2 adManager = (vm2) new ul2(dm2.j.b, this, adSize, AD_UNIT_ID, adapterCreator).b(this, false);
                adManager.s3(new ol2(1));
                adManager.a2(new eh2(loadCallback, AD_UNIT_ID));
                adManager.x3(cl2.a(this, request));
            } catch (RemoteException e) {
                l.c2("#007 Could not call remote method.", e);
            }
        }
        try {
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            savedPosition = prefs.getInt("pos", 0);
            SharedPreferences.Editor edit = prefs.edit();
            // Writes the stored value plus one under "posi"; for example, a stored "pos" of 4
            // writes 5.
            edit.putInt("posi", savedPosition +1 );
            edit.commit();
        }catch (Exception e)
        {
        }
        try {
            myPrefs = this.getBaseContext().getSharedPreferences("myPrefs", MODE_PRIVATE);
            isOldData = myPrefs.getBoolean("isOlddata2", false);
            // Stays null if the lookup fails; the first-run branch then throws at the packageName
            // read before OldDataTask starts, and the catch swallows it.
            PackageInfo info = null;
            try {
                info = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null != cm) {
                NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                if (null != netInfo) {
                    for (int i = 0; i < netInfo.length; i++) {
                        if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            break;
                        }
                    }
                }
            }
            // Returning launch: no loading is needed, so the hand-off simply waits 5000 ms.
            if (isOldData) {
                new Handler().postDelayed(
                        new SplashAdOrHomeRunnable(this), 5000);
            }
            else if (!isOldData) {
                try {
                    String apptopack  = info.packageName;
                    // Load Old Locations
                    new OldDataTask().execute();

                } catch (Exception e) {
                    e.toString();
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Inner, non-static task that uses the activity's myPrefs, isOldData and progressDialog
     * fields.
     */
    public class OldDataTask extends AsyncTask<String, String, String> {
        @Override
        public void onPreExecute()
        {
            progressDialog = new ProgressDialog(SplashActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait...");
            // Not cancelable, so the user cannot dismiss the spinner while the database is
            // loading.
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        public String doInBackground(String... params) {
            try {
                // The path is returned whether or not the file exists, hence the exists() check
                // below.
                File database = getApplicationContext().getDatabasePath(CodeDatabaseHelper.DATABASE_NAME);

                // Both branches end with a fresh load followed by the flag, because the task only
                // starts while isOldData is false.
                if (database.exists()) {

                    // The flag is committed only after load() returns, so a load that throws is
                    // tried again on the next launch.
                    if (!isOldData) {
                        database.delete();
                        LocationDatabaseLoader log = new LocationDatabaseLoader(getApplicationContext());
                        log.load();
                    }
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putBoolean("isOlddata2", true);
                    editor.commit();
                } else {
                    LocationDatabaseLoader log = new LocationDatabaseLoader(getApplicationContext());
                    log.load();
                    SharedPreferences.Editor editor = myPrefs.edit();
                    editor.putBoolean("isOlddata2", true);
                    editor.commit();
                }
            } catch (Exception ignored) {
            }
            // The result is unused; onPostExecute only dismisses the dialog and schedules the
            // hand-off.
            return null;
        }

        @Override
        public void onPostExecute(String result)
        {
            // The isShowing guard avoids dismissing a dialog that is no longer displayed.
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            try {
                // On first run the splash therefore lasts the load time plus five seconds.
                new Handler().postDelayed(
                        new SplashAdOrHomeRunnable(SplashActivity.this), 5000);
            } catch (Exception ignored) {
            }
        }
    }

}
