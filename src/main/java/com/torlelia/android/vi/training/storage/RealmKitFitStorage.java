/*
 * Reports step counts and Google Fit connection state for the trainer. The stored GoogleFitData
 * record in the Realm answers today's steps and the connection check. Step counts for a time range
 * are requested through callbacks: a fresh GoogleFitHelper is connected, and it is queried once
 * the connection succeeds.
 */
package com.torlelia.android.vi.training.storage;

import android.content.Context;

import com.google.auto.factory.AutoFactory;
import com.google.common.base.Optional;
import com.torlelia.android.vi.fit.GoogleFitHelper;
import com.torlelia.android.vi.fit.GoogleFitHelperFactory;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.GoogleFitData;
import com.torlelia.android.vi.util.RealmHelper;
import com.torlelia.vi.training.models.data.access.fit.KitFitStorage;

import io.realm.Realm;

@AutoFactory
public class RealmKitFitStorage implements KitFitStorage {

    private final Realm realm;

    private final Context context;
    private final GoogleFitHelperFactory fitClient;

    public RealmKitFitStorage(Context context, GoogleFitHelperFactory fitClient, Realm realm) {
        this.context = context;
        this.fitClient = fitClient;
        this.realm = realm;
    }

    @Override
    public Optional<Integer> stepsTakenToday() {
        Optional<GoogleFitData> data = RealmHelper.findFirstOptional(realm, GoogleFitData.class);
        if(data.isPresent()) {
            // Steps come from the first stored GoogleFitData record, whose getSteps() already
            // returns an Optional.
            return data.get().getSteps();
        }
        return Optional.absent();
    }

    @Override
    public void stepCountForDateRange(long startTime, long endTime, OnStepCountReceivedListener listener) {
        final GoogleFitHelper googleFitHelper = fitClient.create();
        // Results reach the listener only after a successful connect; on failure the error is
        // logged and the listener is not called.
        googleFitHelper.connect(context, () -> requestStepCount(googleFitHelper, startTime, endTime, listener),
                connectionResult -> logConnectionFailure(connectionResult));
    }

    private static void requestStepCount(GoogleFitHelper googleFitHelper, long startTime, long endTime, OnStepCountReceivedListener listener) {
        googleFitHelper.queryStepCount(1, startTime, endTime, listener);
    }

    private static void logConnectionFailure(com.google.android.gms.common.ConnectionResult connectionResult) {
        AppLogger.error("RealmGoogleFitStorage", "Failed to connect to Google Fit");
    }

    @Override
    public boolean isConnected() {
        Optional<GoogleFitData> data = RealmHelper.findFirstOptional(realm, GoogleFitData.class);
        // All four checks must pass: a stored record exists, that record is authorized,
        // GoogleFitHelper.isGoogleFitInstalled(context) is true, and a GoogleFitData query is
        // non-empty.
        return data.isPresent() && data.get().isAuthorized() && GoogleFitHelper.isGoogleFitInstalled(context) && !realm.where(GoogleFitData.class).findAll().isEmpty();
    }

    @Override
    public void hasStepDataOlderThanDays(int i, OnStepCountReceivedListener onStepCountReceivedListener) {
        long startTime = org.joda.time.DateTime.now().minusYears(2).getMillis();
        // The window runs from two years ago to midnight i days ago; for example, i = 7 ends at
        // the start of the day a week back.
        long endTime = org.joda.time.DateTime.now().minusDays(i).withTimeAtStartOfDay().getMillis();
        com.google.common.base.Preconditions.checkNotNull(endTime >= startTime, "End date cannot be earlier than start date.");
    }
}
