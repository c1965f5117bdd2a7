package app.callblock;

import android.content.DialogInterface;
import android.content.Intent;

import world.media.live.mobile.location.Worldmedia_LocationDetails;

/**
 * Dialog button listener that opens the system Location settings screen.
 */
public class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final Worldmedia_LocationDetails locationDetails;

    /**
     * @param locationDetails activity that will launch the settings intent and receive
     *                        the result keyed by {@code locationDetails.requestState}
     */
    public LocationSettingsClickListener(Worldmedia_LocationDetails locationDetails) {
        this.locationDetails = locationDetails;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The result arrives in the activity's onActivityResult under requestState, so that field
        // must hold the code it expects.
        locationDetails.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), locationDetails.requestState);
    }
}
