/*
 * Looks up a street address for one fixed location through the platform Geocoder. The Geocoder is
 * injected, while the location and result callback are passed per task. The callback is handed to
 * CallbackTask, and doInBackground returns the first matching address or an absent Optional.
 */
package com.torlelia.android.vi.training.tracking;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.google.common.base.Optional;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.util.CallbackTask;

import java.io.IOException;
import java.util.List;

@AutoFactory
public class ReverseGeocodeTask extends CallbackTask<Void, Void, Optional<Address>> {
    public static final String TAG = "com.torlelia.android.vi.training.a.l";
    public static final String THREAD_GROUP_NAME = "ReverseGeocoder";
    private final Geocoder geocoder;
    private final Location location;

    public ReverseGeocodeTask(@Provided Geocoder geocoder,
                              Location location,
                              ResultCallback<Optional<Address>> callback) {
        super(callback);
        this.geocoder = geocoder;
        this.location = location;
    }

    @Override
    protected Optional<Address> doInBackground(Void... params) {
        try {
            AppLogger.error(TAG, "ReverseGeocodeTask execute");
            // Geocoder.getFromLocation blocks until the lookup finishes; the limit of 1 asks for
            // at most one candidate.
            List<Address> addresses = this.geocoder.getFromLocation(
                    location.getLatitude(), location.getLongitude(), 1);
            // A null or empty result is not treated as an error; it falls through to the same
            // absent result as a failed lookup.
            if (addresses != null && !addresses.isEmpty()) {
                AppLogger.debug(TAG, "ReverseGeocodeTask not empty" + addresses.get(0));
                return Optional.of(addresses.get(0));
            } else {
                AppLogger.warn(TAG, "Failed to find an address from location.");
            }
        } catch (IOException exc) {
            // IO failures, such as the geocoding service being unreachable, are logged and also
            // end in an absent result, so the exception does not leave this method.
            AppLogger.errorWithThrowable(TAG, "Failed to look up nearby address from location.", exc);
        }
        return Optional.absent();
    }
}
