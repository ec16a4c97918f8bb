/*
 * Keeps Google Fit polling in step with the GoogleFitData stored in Realm. The monitor queries
 * every GoogleFitData row, attaches a GoogleFitListener to the live results and runs it once
 * straight away. When the first row is authorized, the listener connects the fit helper and
 * schedules a repeating read of height and weight on the given Handler at the row's polling
 * interval. It disconnects when authorization is lost, the connection drops or the interval
 * changes. stop() tears this down in order: it removes the listeners, stops polling, then closes
 * the Realm.
 */
package com.torlelia.android.vi.tasks;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.common.base.Optional;
import com.torlelia.android.vi.fit.GoogleFitHelper;
import com.torlelia.android.vi.fit.GoogleFitHelperFactory;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.GoogleFitData;
import com.torlelia.android.vi.di2.ServiceTask;
import com.torlelia.android.vi.util.HandlerTimer;
import com.torlelia.android.vi.util.RealmHelper;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Realm;

public class GoogleFitMonitor extends ServiceTask {

    private final Realm realm;
    private final RealmResults<GoogleFitData> googleFitResults;
    private final GoogleFitListener listener;

    public GoogleFitMonitor(Realm realm, GoogleFitListener listener) {
        this.realm = realm;
        this.listener = listener;
        this.googleFitResults = realm.where(GoogleFitData.class).findAll();
        googleFitResults.addChangeListener(listener);
        // Running the listener on the rows already present lets polling start without waiting for
        // a first Realm write.
        listener.handleResults(googleFitResults);
    }

    @Override
    public void stop() {
        googleFitResults.removeAllChangeListeners();
        listener.stopPolling();
        // The Realm is closed last because the results and their listeners belong to it.
        realm.close();
    }

    public static class GoogleFitListener implements RealmChangeListener {

        @Override
        public void onChange(Object element) {
            // This cast holds because the monitor's constructor attaches the listener only to
            // GoogleFitData results.
            RealmResults<GoogleFitData> elementResults = (RealmResults<GoogleFitData>) element;
            handleResults(elementResults);
        }

        /**
         * Stays -1 until the first connect records the row's interval. It is then compared with
         * the row on every change to detect a new interval.
         */
        private int pollingIntervalMillis = -1;
        private boolean polling;
        private final GoogleFitHelper fitClient;
        private final Handler handler;
        private final Context context;
        /**
         * Holds the token returned by HandlerTimer.schedulePeriodic, which is later passed to
         * removeCallbacksAndMessages. It is null while no refresh is scheduled.
         */
        private Object refreshTask;

        public GoogleFitListener(Context context, GoogleFitHelperFactory fitClientFactory, Handler handler) {
            this.context = context;
            this.fitClient = fitClientFactory.create();
            this.handler = handler;
        }

        /**
         * Called whenever the Google Fit Data is updated in realm.
         */
        public void handleResults(RealmResults<GoogleFitData> googleFitResults) {
            AppLogger.debug("GoogleFitTask", "onChange triggered. Checking authorization.");
            // Only the first GoogleFitData row is considered. An empty result falls through to
            // stopPolling, the same as an unauthorized row.
            Optional<GoogleFitData> result = RealmHelper.firstOptional(googleFitResults);
            if (result.isPresent()) {
                GoogleFitData googleFitData = result.get();
                if (googleFitData.isAuthorized()) {
                    AppLogger.debug("GoogleFitTask", "Google fit is authorized. Polling?: " + polling);
                    if (polling) {
                        // Already polling: stop if the client disconnected or the interval changed.
                        if (!fitClient.isConnected()) {
                            AppLogger.debug("GoogleFitTask", "No longer connected.");
                            stopPolling();
                        }
                        // Example: polling runs at 60000 ms and the row now says 30000 ms. Polling
                        // stops here, and the block below reconnects with 30000.
                        if (googleFitData.getPollingIntervalMillis() != pollingIntervalMillis) {
                            AppLogger.debug("GoogleFitTask", "Polling interval changed.");
                            stopPolling();
                        }
                    }
                    if (!polling) {
                        // polling is set before connect() is called, so it means a connect was
                        // requested, not that the client is connected.
                        polling = true;
                        pollingIntervalMillis = googleFitData.getPollingIntervalMillis();
                        AppLogger.debug("GoogleFitTask", "Connecting.");
                        // On success, scheduleRefresh starts the timer with the interval just
                        // stored. On failure, onConnectionFailed stops polling.
                        fitClient.connect(context, this::scheduleRefresh, this::onConnectionFailed);
                    }
                    return;
                }
            }
            AppLogger.debug("GoogleFitTask", "Not currently authorized to read from Google Fit.");
            stopPolling();
        }

        /** Schedules the periodic refresh. */
        private void scheduleRefresh() {
            AppLogger.info("GoogleFitTask", "Scheduling refresh every " + pollingIntervalMillis + " ms.");
            refreshTask = HandlerTimer.schedulePeriodic(handler, this::refresh, pollingIntervalMillis);
        }

        private void onConnectionFailed(ConnectionResult connectionResult) {
            stopPolling();
        }

        /** Reads the latest data while connected; otherwise stops polling. */
        private void refresh() {
            if (fitClient.isConnected()) {
                fitClient.readLatestHeightAndWeight();
            } else {
                AppLogger.debug("GoogleFitTask", "Attempted a refresh, but no longer connected.");
                stopPolling();
            }
        }

        private void stopPolling()
        {
            if (refreshTask != null) {
                AppLogger.debug("GoogleFitTask", "Clearing refresh task.");
                handler.removeCallbacksAndMessages(refreshTask);
                refreshTask = null;
            }
            fitClient.disconnect();
            polling = false;
        }
    }

}
