/*
 * Shows the device's current position in one activity: latitude, longitude, city, state, country
 * and a joined address line from a reverse geocode, plus a map marker and camera move whenever
 * googleMap is non-null. onCreate sets up a banner and an interstitial ad, offers to open location
 * settings when the GPS provider is off, checks Play services, builds the location request and
 * then a Play services API client with the activity registered as its listener. The lifecycle
 * drives that client: onStart and onStop call d() and e(), while onResume and onPause add and
 * remove location updates only while h() is true, and D0 also starts updates. Each fix reaches
 * onLocationChanged, which stores it in lastLocation, geocodes it into the shared addresses field,
 * fills the text views and redraws the marker.
 */
package world.media.live.mobile.location;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import c.c.b.b.a.b0.b.l0;
import c.c.b.b.a.f;
import c.c.b.b.a.g;
import c.c.b.b.a.m;
import c.c.b.b.c.e;
import c.c.b.b.c.i;
import c.c.b.b.c.j;
import c.c.b.b.c.l;
import c.c.b.b.c.n.d_2;
import c.c.b.b.c.n.k.f0;
import c.c.b.b.c.n.k.w1;
import c.c.b.b.f.e.a0;
import c.c.b.b.f.e.b0;
import c.c.b.b.g.c_2;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.callblock.DialogCancelListener;
import app.callblock.LocationSettingsClickListener;
import app.callblock.NoOpLoadListener;
import app.callblock.FinishOnAdCloseCallback;
import app.callblock.MapMarkerInitializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public  class Worldmedia_LocationDetails extends AppCompatActivity implements c.c.b.b.g.b_2 ,
        d_2.a_2,
        d_2.b_2
{
    public AdView adView;
    public FrameLayout adContainer;

    public TextView latitudeView;
    public TextView longitudeView;
    public TextView fieldCity;
    public TextView fieldCountry;
    public TextView fieldState ;
    public TextView fieldAddressLine;
    /**
     * Replaced by a new instance on every lookup in getAddressesFromLocation.
     */
    public Geocoder geocoder;
    public int requestState = 1;

    /**
     * Result cap passed to Geocoder.getFromLocation; only the first address is ever read, so a
     * higher value changes nothing on screen.
     */
    public int maxResults = 1;
    /**
     * Shared state: written by getAddressesFromLocation and by onLocationChanged, then read by
     * getFullAddress, which has no parameter and depends on this field being current.
     */
    public List<Address> addresses;

    public c.c.b.b.c.n.d_2 apiClient;
    public LocationRequest locationRequest;
    /**
     * Holds the latest fix; getAddressesFromLocation geocodes this field, not a parameter.
     */
    public Location lastLocation;

    /**
     * While this is null, onLocationChanged fills only the text fields and skips all map work.
     */
    public c.c.b.b.h.b_2 googleMap;
    public m interstitialAd;



    @Override
    public void D0(Bundle connectionHint) {
        // Logs h() and then starts location updates through the same permission-checked path that
        // onResume uses.
        Log.d("Worldmedia_LocationDetails", "onConnected - isConnected ...............: " + apiClient.h());
        startLocationUpdates();
    }
    @Override
    public void m0(c.c.b.b.c.b_2 result) {
        // The failure is only logged and nothing retries, so the fields stay empty until another
        // connection attempt.
        Log.d("Worldmedia_LocationDetails", "Connection failed: " + result.toString());
    }
    /**
     * The cause code is ignored; no state changes here.
     */
    @Override
    public void Y(int cause) {
    }

    @Override
    public void onBackPressed() {
        // When a() reports true, f() is called and this method does not finish the activity;
        // otherwise back finishes it directly.
        if(interstitialAd.a()){
            interstitialAd.f();
        }else{
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.worldmedia_location_details);

        b.i.b.b_2.T(this,new NoOpLoadListener(this));

        adContainer = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.google_banner_id));
        adContainer.addView(adView);
        f.a_2 adRequestBuilder = new f.a_2();
        adRequestBuilder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        f adRequest = new f(adRequestBuilder);
        {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts the screen width from pixels to density-independent units, e.g. 1080 px at
            // density 2.75 gives 392 (truncated by the int cast), which is then handed to g.a for
            // the banner size.
            int adWidth = (int) (widthPixels / density);

            g adSize = g.a(this, adWidth);
            adView.setAdSize(adSize);
        }
        adView.a(adRequest);

        interstitialAd = new m(this);
        interstitialAd.d(getString(R.string.google_full_id));
        interstitialAd.c(new FinishOnAdCloseCallback(this));
        // A fresh, empty builder is used here, so this request does not carry the identifier added
        // to the banner's builder above.
        interstitialAd.b(new f(new f.a_2()));
        Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.text_color));
        getSupportActionBar().setTitle("Your Location");


        LocationManager locationManager = (LocationManager) getSystemService(
                Context.LOCATION_SERVICE );

        // Only the GPS provider is checked, so the dialog appears even if the network provider
        // could still give fixes.
        boolean gpsEnabled = locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER );

        if ( !gpsEnabled ) {
            // notify user

            final AlertDialog.Builder builder = new AlertDialog.Builder( this );
            final String message = "Your GPS disabled, do you want to enable it?";

            // Not cancelable, so the dialog closes only through one of the two buttons and their
            // listeners.
            builder.setMessage( message )
                    .setCancelable( false )
                    .setPositiveButton( "Yes",
                            new LocationSettingsClickListener(this))
                    .setNegativeButton( "No",
                            new DialogCancelListener(this));
            builder.create().show();
        }

        boolean isConnected = false;

        // A result of 0 is the only case counted as available; any other code leads to a dialog
        // built by e.d.e.
        int playservice_availibility= j.b(this, i.c);
        Log.d("Worldmedia_LocationDetails", "onStart fired .google play .............");
        switch(playservice_availibility) {
            case 0:
                isConnected = true;
                break;
            default:
                if (j.c(this, playservice_availibility)) {
                    // When j.c accepts the code, the dialog is shown for the replacement code
                    // instead of the original one.
                    playservice_availibility = 18;
                }
                e.d.e(this, playservice_availibility, 0, null).show();
                break;
        }
        // Both branches do the same work, so locationRequest is always built before the client
        // exists and before startLocationUpdates can read it.
        if (isConnected) {
            locationManager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
            createLocationRequest();
        }else {
            locationManager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
            createLocationRequest();

        }

        // Build the Google API client for the location services API.
        Set requiredScopes = new HashSet();
        Set allRequestedScopes = new HashSet();
        ArrayMap optionalApiSettings = new ArrayMap();
        Map apiMap = new ArrayMap();
        ArrayList<d_2.a_2> connectionCallbacks = new ArrayList<>();
        ArrayList<d_2.b_2> failedListeners = new ArrayList<>();
        Looper looper = this.getMainLooper();
        String packageName = this.getPackageName();
        String canonicalName = this.getClass().getName();
        // The single API this client is built for; its entry in apiMap has null options.
        c.c.b.b.c.n.a_2 api = c_2.a;
        l0.j(api, "Api must not be null");
        apiMap.put(api, null);
        l0.j(api.a, "Base client builder must not be null");

        // The scope list is empty, so both sets stay empty and equal, and the scope check after
        // the loop cannot throw.
        List scopes = Collections.emptyList();
        allRequestedScopes.addAll(scopes);
        requiredScopes.addAll(scopes);
        l0.j(this, "Listener must not be null");
        // The activity goes into both listener lists, which is how the client reaches D0, Y and m0
        // declared above.
        connectionCallbacks.add(this);
        l0.j(this, "Listener must not be null");
        failedListeners.add(this);
        // apiMap was given one entry above, so this precondition holds.
        l0.b(!apiMap.isEmpty(), "must call addApi() to add at least one API");

        c.c.b.b.j.a_2 defaultOption = c.c.b.b.j.a_2.b;
        c.c.b.b.c.n.a_2 signInApi = c.c.b.b.j.d_2.e;
        // The default option is replaced only if the sign-in API key was added to apiMap, which is
        // checked against the one key put there.
        if (apiMap.containsKey(signInApi))
            defaultOption = (c.c.b.b.j.a_2) apiMap.get(signInApi);
        c.c.b.b.c.o.d_2 clientSettings = new c.c.b.b.c.o.d_2(null, requiredScopes, optionalApiSettings, 0, null, packageName, canonicalName, defaultOption);
        Map optionalApis = clientSettings.d;
        ArrayMap apiOptionalFlags = new ArrayMap();
        ArrayMap clients = new ArrayMap();
        ArrayList<w1> clientCallbacks = new ArrayList<>();
        c.c.b.b.c.n.a_2 signInClientApi = null;
        // Runs once per API in apiMap, here once; each API gets its own w1 callback object and a
        // client keyed by clientApi.b.
        for (c.c.b.b.c.n.a_2 clientApi : (Set<c.c.b.b.c.n.a_2>) apiMap.keySet()) {
            Object apiOptions = apiMap.get(clientApi);
            boolean isOptional = optionalApis.get(clientApi) != null;
            apiOptionalFlags.put(clientApi, Boolean.valueOf(isOptional));
            w1 callbacks = new w1(clientApi, isOptional);
            clientCallbacks.add(callbacks);
            c.c.b.b.c.n.a_2.a_3 clientBuilder = clientApi.a;
            l0.i(clientBuilder);
            c.c.b.b.c.n.a_2.f client = clientBuilder.a(this, looper, clientSettings, apiOptions, callbacks, callbacks);
            clients.put(clientApi.b, client);
            // At most one client may answer true to e(); a second one throws naming both APIs, so
            // adding APIs here can make onCreate fail.
            if (client.e()) {
                if (signInClientApi != null) {
                    String apiName = clientApi.c_4;
                    String conflictingApiName = signInClientApi.c_4;
                    throw new IllegalStateException(apiName + " cannot be used with " + conflictingApiName);
                }
                signInClientApi = clientApi;
            }
        }
        if (signInClientApi != null) {
            if (!requiredScopes.equals(allRequestedScopes)) {
                throw new IllegalStateException(String.format("Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.", signInClientApi.c_4));
            }
        }
        // Derived from all built clients together, so it must be computed after the loop has
        // filled clients.
        int signInMode = f0.k(clients.values(), true);
        f0 apiClient = new f0(this, new ReentrantLock(), looper, clientSettings, e.d, c.c.b.b.j.d_2.c_4, apiOptionalFlags, connectionCallbacks, failedListeners, clients, -1, signInMode, clientCallbacks);
        Set<d_2> totalSet= d_2.a;
        // d_2.a is read through the class, so it is a static set shared across instances; adding
        // under its own lock keeps concurrent registrations from colliding.
        synchronized (totalSet) {
            totalSet.add(apiClient);
        }
        // The local apiClient shadows the field until this line; without the assignment onStart
        // would call d() on a null field.
        this.apiClient = apiClient;

        latitudeView = findViewById(R.id.latitude);
        longitudeView = findViewById(R.id.longitude);
        fieldCity = findViewById(R.id.fieldCity);
        fieldState = findViewById(R.id.fieldState);
        fieldAddressLine= findViewById(R.id.fieldAddressLine);
        fieldCountry = findViewById(R.id.fieldCountry);


        // Returns early only when both fine and coarse permissions are denied; the views are bound
        // before this so onLocationChanged can still fill them, but the map fragment is then never
        // asked for its callback.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (googleMap == null) {
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).r0(new MapMarkerInitializer(
                    this));
        }


    }
    @Override
    public void onLocationChanged(Location location) {
        Log.d("Worldmedia_LocationDetails", "Firing onLocationChanged..............................................");
        // Stored before geocoding because getAddressesFromLocation reads lastLocation rather than
        // taking the fix as an argument.
        lastLocation = location;

        Log.d("Worldmedia_LocationDetails", "UI update initiated .............");
        if (lastLocation != null) {

            String latitude = String.valueOf(lastLocation.getLatitude());
            String longitude = String.valueOf(lastLocation.getLongitude());


            // Must run before getFullAddress, which reads the addresses field this assignment
            // sets; a failed lookup returns null and clears it.
            addresses = getAddressesFromLocation();

            String returnedCity= "";
            String returnedCountry= "";
            String returnedState= "";
            String fullReturnedAddress= "";

            // With no address, the views are left untouched and keep the text from the previous
            // fix.
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                returnedCity = address.getLocality();
                returnedCountry = address.getCountryName();
                returnedState = address.getAdminArea();
                fullReturnedAddress = getFullAddress();


                // The six views are written together or not at all.
                if(latitudeView!=null && longitudeView!=null && fieldCity!=null && fieldCountry!=null && fieldState!=null && fieldAddressLine!=null) {
                    latitudeView.setText(latitude);
                    longitudeView.setText(longitude);
                    fieldCountry.setText(returnedCountry);
                    fieldCity.setText(returnedCity);
                    fieldState.setText(returnedState);
                    fieldAddressLine.setText(fullReturnedAddress);
                }

            }

        }

        // A fix that comes before the map-ready callback fills only the fields above.
        if (googleMap == null) {
            return;
        }
        LatLng coordinate = new LatLng(location.getLatitude(), location.getLongitude());
        try {
            // Clearing first keeps a single marker on the map rather than one per fix.
            googleMap.a.clear();
        } catch (RemoteException remoteException) {
            // onLocationChanged declares no checked exceptions, so the RemoteException is rethrown
            // wrapped in an unchecked type and ends the callback.
            throw new c.c.b.b.h.h.d_2(remoteException);
        }

        c.c.b.b.h.h.c_2 markerOptions = new c.c.b.b.h.h.c_2();
        markerOptions.c(coordinate);
        markerOptions.b = "My Current Location!";
        googleMap.a(markerOptions);
        // CameraPosition takes target, zoom, tilt and bearing, so this centres on the fix at zoom
        // 15, tilted 20 degrees and rotated 15 degrees.
        c.c.b.b.h.a_2 cameraUpdate = l.D(new CameraPosition(coordinate, 15.0F, 20.0F, 15.0F));
        try {
            googleMap.a.s4(cameraUpdate.a);
        } catch (RemoteException remoteException) {
            throw new c.c.b.b.h.h.d_2(remoteException);
        }

    }



    @Override
    public void onPause() {
        super.onPause();
        // Removal runs only while h() is true; together with the same check in onResume, updates
        // are added and removed in pairs across pause and resume.
        if(apiClient.h()) {
            // Stop location updates from the fused location provider.
            apiClient.f(new b0(apiClient, this));
            Log.d("Worldmedia_LocationDetails", "Location update stopped .......................");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Activity callbacks such as this run on the main thread, whose Looper is always prepared,
        // which startLocationUpdates requires.
        if(apiClient.h()) {
            startLocationUpdates();
            Log.d("Worldmedia_LocationDetails", "Location update resumed .....................");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("Worldmedia_LocationDetails", "onStart fired ..............");
        // The client was built and assigned in onCreate, which always runs before onStart.
        apiClient.d();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("Worldmedia_LocationDetails", "onStop fired ..............");
        // h() is logged after e() so the log shows the state left by the call.
        apiClient.e();
        Log.d("Worldmedia_LocationDetails", "isConnected ...............: " + apiClient.h());
    }

    @SuppressLint("RestrictedApi")
    public void createLocationRequest() {
        // The field is assigned before configuration, so the settings below mutate the object that
        // startLocationUpdates later passes on.
        LocationRequest request = new LocationRequest();
        this.locationRequest = request;

        // Sets the desired interval for active location updates.
        final long UPDATE_INTERVAL = 60000;
        LocationRequest.c(UPDATE_INTERVAL);
        request.b = UPDATE_INTERVAL;
        if (!request.d) {
            // When d is still false this sets c_4 to a sixth of the interval, 60000 / 6.0 = 10000.
            request.c_4 = (long) (((double) UPDATE_INTERVAL) / 6.0d);
        }

        // Sets the fastest rate for active location updates.
        LocationRequest.c(UPDATE_INTERVAL);
        request.d = true;
        // Replaces the 10000 computed above with 60000, so both intervals end up equal.
        request.c_4 = UPDATE_INTERVAL;

        // Priority 102: balanced power and accuracy.
        request.a = 102;

    }

    /**
     * Joins up to four address lines of the first result; returns null when there are no addresses
     * and an empty string when all four lines are null.
     */
    public String getFullAddress() {
        if (addresses != null && addresses.size() > 0) {
            Address address = addresses.get(0);
            Map<String, String> addressMap = new LinkedHashMap<String, String>();
            // Android's Address returns null for a line index past the last one, so short
            // addresses just leave later entries null.
            addressMap.put("Address Line 0", address.getAddressLine(0));
            addressMap.put("Address Line 1", address.getAddressLine(1));
            addressMap.put("Address Line 2", address.getAddressLine(2));
            addressMap.put("Address Line 3", address.getAddressLine(3));

            String fullAddressShowOnUI = "";

            if (addressMap.get("Address Line 0") != null) {
                fullAddressShowOnUI += addressMap.get("Address Line 0");
            }
            if (addressMap.get("Address Line 1") != null) {
                fullAddressShowOnUI += addressMap.get("Address Line 1");
            }
            if (addressMap.get("Address Line 2") != null) {
                fullAddressShowOnUI += addressMap.get("Address Line 2");
            }
            if (addressMap.get("Address Line 3") != null) {
                fullAddressShowOnUI += " ["+addressMap.get("Address Line 3") + "].";
            }

            return fullAddressShowOnUI;
        }
        return null;
    }

    public List getAddressesFromLocation() {
        if (lastLocation != null) {

            try {
                // Locale.ENGLISH makes the returned place names come back in English whatever the
                // device language.
                geocoder = new Geocoder(this.getApplicationContext(), Locale.ENGLISH);
                // getFromLocation is a blocking call, so it runs on whichever thread delivers
                // onLocationChanged.
                addresses = geocoder.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(),
                        maxResults);
                Log.d("Worldmedia_LocationDetails","Address in Geocoder" +addresses);
                return addresses;
            }
            catch (IOException ioException) {
                // The field keeps its old value here, but the null returned below makes
                // onLocationChanged clear it.
                Log.e("Worldmedia_LocationDetails", "Impossible to connect to Geocoder", ioException);
            }
        }
        // No location yet, or the geocoder lookup failed.
        return null;
    }
    public void startLocationUpdates() {

        // Same rule as in onCreate: either permission is enough to go on, and with neither the
        // call silently does nothing.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Request updates from the fused location provider on the calling thread's looper.
        l0.j(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
        // Uses the locationRequest built in onCreate; called earlier, it would pass a null request
        // to a0.
        apiClient.f(new a0(apiClient, locationRequest, this));
        Log.d("Worldmedia_LocationDetails", "Location update started ..............: " );

    }
}
