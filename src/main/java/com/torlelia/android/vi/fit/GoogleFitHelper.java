/*
 * Connects to Google Fit through a GoogleApiClient, keeps in Realm whether the user granted
 * access, writes workouts as sessions, and reads height, weight, steps and calories. The one
 * client field is shared state: authorize and connect build a client only while it is null, and
 * disconnect clears it, so each new connection needs a disconnect first. authorize runs the
 * sign-in under enableAutoManage and stores the authorized flag once connected, and connect later
 * reconnects without an activity only while that flag is set. The height and weight read chains
 * into a daily aggregate read, which ends by saving to Realm and closing the Realm instance.
 * Connection failures other than the two codes isRetryableError accepts clear the stored flag.
 */
package com.torlelia.android.vi.fit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.GoogleFitData;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.RealmHelper;
import com.torlelia.vi.training.models.data.access.fit.KitFitStorage;
import com.torlelia.vi.training.util.DateFormats;

import io.realm.ImportFlag;
import io.realm.Realm;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

@AutoFactory
public class GoogleFitHelper {
    /** Estimated steps data source provided by Google Play services. */
    public static final com.google.android.gms.fitness.data.DataSource DATA_STREAM =
            new com.google.android.gms.fitness.data.DataSource.Builder()
                    .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                    .setType(1)
                    .setStreamName("estimated_steps")
                    .setAppPackageName("com.google.android.gms")
                    .build();
    /**
     * Returns true only when the package manager resolves the Fit app package;
     * NameNotFoundException is the one failure turned into false, and any other exception reaches
     * the caller.
     */
    public static boolean isGoogleFitInstalled(Context c) {
        final PackageManager pm = c.getPackageManager();
        try {
            pm.getPackageInfo("com.google.android.apps.fitness", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Each method that uses a Realm from this provider also closes it, either with
     * try-with-resources or through saveData at the end of a read chain.
     */
    private final Provider<Realm> mRealmProvider;
    private final GoogleFitWriter helper;

    /**
     * Null means no client exists; authorize and connect both throw IllegalStateException unless
     * it is null, and disconnect sets it back to null.
     */
    com.google.android.gms.common.api.GoogleApiClient client;
    /**
     * Set only by authorize, so that disconnect can undo enableAutoManage on the same activity.
     */
    androidx.fragment.app.FragmentActivity activity;

    public GoogleFitHelper
    (@Provided Provider<Realm> mRealmProvider,
     @Provided GoogleFitWriter helper) {
        this.mRealmProvider = mRealmProvider;
        this.helper = helper;
    }

    /**
     * @param callback invoked when client is ready for API calls
     */
    public void authorize(final androidx.fragment.app.FragmentActivity activity, ConnectionCallback callback, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        AppLogger.debug("GoogleFitHelper", "authorize called");
        Preconditions.checkState(client == null);
        // Wraps the caller's callback so the authorized flag is saved before the caller learns of
        // the connection.
        com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionListener = new ConnectedListener(() -> {
            onAuthorizationGranted(activity, callback);
        });
        this.activity = activity;
        client = buildClient(activity, connectionListener)
                .enableAutoManage(activity, new ConnectionFailedListener(this, onConnectionFailedListener))
                .build();
    }

    /**
     * The flag is stored first so a later connect sees it. Auto-management is then stopped so the
     * client stays connected without following the activity's lifecycle.
     */
    private void onAuthorizationGranted(final androidx.fragment.app.FragmentActivity activity, ConnectionCallback callback) {
        setAuthorized(true);
        client.stopAutoManage(activity);
        callback.onConnected();
    }

    /**
     * connect returns false without building a client when access was never granted; that result
     * is ignored here, so in that case nothing is written. Once connected, the write is posted to
     * handler, so the session inserts run on the handler's thread.
     */
    public void writeWorkout(Context c, Workout workout, Handler handler) {
        AppLogger.debug("GoogleFitHelper", "Attempting to write to Google Fit. (Thread: " + Thread.currentThread().getName() + ")");
        connect(c, () -> postWorkout(handler, workout), GoogleFitHelper::logConnectionFailure);
    }

    private void postWorkout(Handler handler, Workout workout) {
        handler.post(workoutWriter(workout));
    }

    private static void logConnectionFailure(com.google.android.gms.common.ConnectionResult connectionResult) {
        AppLogger.warn("GoogleFitHelper", "Failed to establish a connection. " + connectionResult.getErrorMessage());
    }

    /**
     * Only builds the Runnable; the sessions are inserted later, when the handler runs it.
     */
    private Runnable workoutWriter(Workout w) {
        Preconditions.checkNotNull(client != null && client.isConnected(), "Google fit is not connected");
        return () -> writeWorkoutSessions(w);
    }

    /**
     * GoogleFitWriter turns the summary into a list of insert requests; null entries in that list
     * are skipped.
     */
    private void writeWorkoutSessions(Workout workout) {
        AppLogger.debug("GoogleFitHelper", "Connected. Ready to write (Thread: " + Thread.currentThread().getName() + ")");
        WorkoutSummary summary = new WorkoutSummary(workout);

        List<com.google.android.gms.fitness.request.SessionInsertRequest> requests = helper.buildInsertRequests(summary);
        // The client is released before returning, so the next writeWorkout connects afresh.
        if (requests == null) {
            AppLogger.debug("GoogleFitHelper", "SessionInsertRequests was null");
            disconnect();
            return;
        }
        // The counter starts at 1 as a hold kept by the loop itself, so callbacks that finish
        // early cannot reach zero and disconnect while inserts are still being issued. Example:
        // with two requests it climbs to 3; if both callbacks return first it drops to 1, and the
        // final decrement below takes it to 0 and disconnects. With no non-null requests it goes
        // from 1 straight to 0.
        final AtomicInteger pending = new AtomicInteger(1);
        for (com.google.android.gms.fitness.request.SessionInsertRequest request : requests) {
            AppLogger.debug("GoogleFitHelper", "Writing workout session (Thread: " + Thread.currentThread().getName() + ") " + request);
            if (request != null) {
                pending.incrementAndGet();
                com.google.android.gms.fitness.Fitness.SessionsApi.insertSession(client, request)
                        .setResultCallback(status -> {
                            logInsertResult(status);
                            if (pending.decrementAndGet() == 0) {
                                disconnect();
                            }
                        }, 10L, TimeUnit.SECONDS);
            }
        }
        // Each write ends by releasing the client once every insert has a result, so the next
        // writeWorkout connects afresh.
        if (pending.decrementAndGet() == 0) {
            disconnect();
        }
    }

    private static void logInsertResult(Status status) {
        AppLogger.debug("GoogleFitHelper", "insertSession result status code: " + status.getStatusCode() + ", message: " + status.getStatusMessage() + ", resolution: " + status.getResolution());
    }

    /**
     * Connect to google fit api and obtain a GoogleApiClient, if Google Fit was authorized before.
     * @return true if the GoogleApiClient begins connecting
     */
    public boolean connect(Context c, ConnectionCallback callback, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        AppLogger.debug("GoogleFitHelper", "connect called on thread: " + Thread.currentThread().getName() + ". Google api client: " + client);
        Preconditions.checkState(client == null);
        if (!isAuthorized2()) {
            return false;
        }

        client = buildClient(c, new ConnectedListener(callback))
                .addOnConnectionFailedListener(new ConnectionFailedListener(this, onConnectionFailedListener))
                .build();
        client.connect(1);
        return true;

    }

    /**
     * Inside one transaction, loads the single GoogleFitData record or creates one, sets the flag
     * and writes it back; try-with-resources closes the Realm afterwards.
     */
    private void setAuthorized(final boolean isAuthorized) {
        AppLogger.debug("GoogleFitHelper", "setAuthorize called with value: " + isAuthorized);
        try (Realm realm = mRealmProvider.get()) {
            realm.executeTransaction((realm2) -> {
                GoogleFitData data = findData(realm).or(() -> realm.copyToRealmOrUpdate(new GoogleFitData(), new ImportFlag[0]));
                data.setAuthorized(isAuthorized);
                realm.copyToRealmOrUpdate(data, new ImportFlag[0]);
            });
        }
    }

    /**
     * A missing GoogleFitData record counts as not authorized.
     */
    private boolean isAuthorized2() {
        try (Realm realm = mRealmProvider.get()) {
            Optional<GoogleFitData> googleFitDataOptional = RealmHelper.findFirstOptional(realm, GoogleFitData.class);
            return googleFitDataOptional.isPresent() && googleFitDataOptional.get().isAuthorized();
        }
    }

    /**
     * Returns the builder without building it, so authorize can add enableAutoManage and connect
     * can add its own failure listener before build.
     */
    private com.google.android.gms.common.api.GoogleApiClient.Builder buildClient(Context c, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionListener) {

        //Build the google api client with the data we want to write

        return new com.google.android.gms.common.api.GoogleApiClient.Builder(c)
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))
                .addScope(new Scope("profile"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.body.write"))
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.write"))
                .addApi(com.google.android.gms.fitness.Fitness.HISTORY_API)
                .addApi(com.google.android.gms.fitness.Fitness.SESSIONS_API)
                .addApi(com.google.android.gms.fitness.Fitness.RECORDING_API)
                .addApi(com.google.android.gms.fitness.Fitness.SENSORS_API)
                .addConnectionCallbacks(connectionListener);
    }

    /**
     * Does nothing when client is already null, so the callers that each call it on their own
     * paths may call it more than once. Clearing client lets authorize or connect build a new one.
     */
    public void disconnect() {
        if (client != null) {
            AppLogger.info("GoogleFitHelper", "Disconnecting.");
            if (activity != null) {
                client.stopAutoManage(activity);
                activity = null;
            }
            client.disconnect();
            client = null;
        }
    }

    /**
     * Reports only that a client exists; that client may still be connecting.
     */
    public boolean isConnected() {
        return client != null;
    }

    /**
     * Read the newest height and weight data in the store, followed by aggregate steps and
     * calories. client must be set when this method is invoked.
     */
    public void readLatestHeightAndWeight() {
        // endTime is midnight today and startTime is now, and they are passed on in that role.
        // Example: at 15:00 the height and weight read covers 1 ms after the epoch up to 15:00,
        // and the aggregate read covers 00:00 to 15:00 in a single one-day bucket.
        Preconditions.checkState(client != null);
        org.joda.time.DateTime now = org.joda.time.DateTime.now();
        long endTime = now.withTimeAtStartOfDay().getMillis();
        long startTime = now.getMillis();

        requestHeightAndWeight(startTime, endTime);
    }
    private void requestHeightAndWeight(final long startTimestamp, final long endTimestamp) {
        Preconditions.checkState(client != null);

        AppLogger.debug("GoogleFitHelper", "Reading instantaneous height and weight.");

        //Read height and weight data up to startTimestamp
        com.google.android.gms.fitness.request.DataReadRequest req = new com.google.android.gms.fitness.request.DataReadRequest.Builder()
                .read(DataType.TYPE_HEIGHT)
                .read(DataType.TYPE_WEIGHT)
                .setTimeRange(1L, startTimestamp, TimeUnit.MILLISECONDS)
                .setLimit(1)   //Only request the most recent height and weight.
                .build();

        com.google.android.gms.fitness.Fitness.HistoryApi.readData(client, req)
                .setResultCallback((com.google.android.gms.common.api.ResultCallback<com.google.android.gms.fitness.result.DataReadResult>) readHeightAndWeightResponse ->
                                             onHeightAndWeightRead(startTimestamp,
                                                     endTimestamp, readHeightAndWeightResponse));
    }

    /**
     * The Realm opened here travels down the callback chain and is closed by saveData, either
     * inside handleStatusCode on failure or at the end of onAggregateStepsRead. getOrCreateData
     * returns an unmanaged object, so fields can be set outside a transaction, and a missing
     * height or weight is stored as null.
     */
    private void onHeightAndWeightRead(long startTimestamp, long endTimestamp,
                                        com.google.android.gms.fitness.result.DataReadResult readHeightAndWeightResponse) {
        Realm realm = mRealmProvider.get();
        GoogleFitData data = getOrCreateData(realm);
        int statusCode = readHeightAndWeightResponse.getStatus().getStatusCode();
        if (!handleStatusCode(realm, data, statusCode)) {
            AppLogger.error("GoogleFitHelper", "Failed to read instantaneous data: " + statusCode);
            return;
        }
        data.setHeight(readFloatField(readHeightAndWeightResponse, DataType.TYPE_HEIGHT, com.google.android.gms.fitness.data.Field.FIELD_HEIGHT));
        data.setWeight(readFloatField(readHeightAndWeightResponse, DataType.TYPE_WEIGHT, com.google.android.gms.fitness.data.Field.FIELD_WEIGHT));
        AppLogger.debug("GoogleFitHelper", "Received height: " + describeOptional(data.getHeight()) + ", weight: " + describeOptional(data.getWeight()));
        requestAggregateSteps(realm, data, startTimestamp, endTimestamp);
    }

    /**
     * If the client was released while the first read was pending, the height and weight read so
     * far are saved and the Realm closed before IllegalStateException is thrown.
     */
    private void requestAggregateSteps(Realm realm, GoogleFitData data, long startTimestamp, long endTimestamp) {
        if (client == null) {
            saveData(realm, data);
            throw new IllegalStateException();
        }
        AppLogger.debug("GoogleFitHelper", "Reading aggregate steps and calories.");
        //Generate a request to read steps and calories data between endTimestamp and
        //startTimestamp. The response contains one bucket per day containing data.
        com.google.android.gms.fitness.request.DataReadRequest readAggregateRequest = new com.google.android.gms.fitness.request.DataReadRequest.Builder()
                .aggregate(DATA_STREAM, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .aggregate(DataType.TYPE_CALORIES_EXPENDED, DataType.AGGREGATE_CALORIES_EXPENDED)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(endTimestamp, startTimestamp, TimeUnit.MILLISECONDS)
                .build();

        com.google.android.gms.fitness.Fitness.HistoryApi.readData(client, readAggregateRequest)
                .setResultCallback((com.google.android.gms.common.api.ResultCallback<com.google.android.gms.fitness.result.DataReadResult>) readAggregateResult ->
                        onAggregateStepsRead(realm, data, readAggregateResult));
    }

    /**
     * Only the first bucket is read; over the midnight-to-now range with one-day buckets that is
     * today. Missing steps or calories are stored as 0, and an empty bucket list makes get(0)
     * throw IndexOutOfBoundsException.
     */
    private void onAggregateStepsRead(Realm realm, GoogleFitData data, com.google.android.gms.fitness.result.DataReadResult readAggregateResult) {
        int statusCode = readAggregateResult.getStatus().getStatusCode();
        if (!handleStatusCode(realm, data, statusCode)) {
            AppLogger.error("GoogleFitHelper", "Failed to read aggregate data: " + statusCode);
            return;
        }
        Bucket bucket = (Bucket) readAggregateResult.getBuckets().get(0);
        Integer steps = readIntField(bucket, DataType.AGGREGATE_STEP_COUNT_DELTA, com.google.android.gms.fitness.data.Field.FIELD_STEPS);
        Float calories = readBucketFloat(bucket, DataType.AGGREGATE_CALORIES_EXPENDED, com.google.android.gms.fitness.data.Field.FIELD_CALORIES);
        data.setSteps(steps != null ? steps : 0);
        data.setCalories(calories != null ? calories : 0f);
        AppLogger.debug("GoogleFitHelper", "Received steps: " + describeOptional(data.getSteps()) + ", calories: " + describeOptional(data.getCalories()));
        saveData(realm, data);
    }

    /**
     * The status code is recorded on every call. The two success codes return true without saving,
     * because the caller saves later. Every other code saves the record, which closes the Realm,
     * and returns false; the re-authorization codes also clear the flag and disconnect, 17 only
     * disconnects, and any unlisted code leaves the client as it is.
     */
    private boolean handleStatusCode(Realm realm, GoogleFitData data,
                                     int statusCode) {
        data.setLastStatusCode(statusCode);
        switch (statusCode) {
            // success codes
            case -1:
            case 0:
                return true;
            // codes that require authorizing again
            case 4:
            case 5:
            case 6:
                AppLogger.error("GoogleFitHelper", "Can't continue without re-authorizing. Marking as not authorized.");
                data.setAuthorized(false);
                disconnect();
                break;
            case 17:
                disconnect();
                break;
        }
        saveData(realm, data);
        return false;
    }

    /**
     * copyFromRealm gives a detached copy that is safe to change before saveData; when no record
     * exists, a new unsaved object is returned instead.
     */
    private GoogleFitData getOrCreateData(Realm realm) {
        Optional<GoogleFitData> dataOpt = findData(realm);
        return dataOpt.isPresent() ? realm.copyFromRealm(dataOpt.get()) : new GoogleFitData();
    }

    private Optional<GoogleFitData> findData(Realm realm) {
        return RealmHelper.findFirstOptional(realm, GoogleFitData.class);
    }

    /**
     * Closes the Realm after the transaction, so callers must not use it after this call; every
     * read chain ends here.
     */
    private void saveData(Realm realm, GoogleFitData data) {
        realm.executeTransaction(realm2 -> 
                realm.copyToRealmOrUpdate(data, new ImportFlag[0]));
        realm.close();
    }

    /**
     * Yields null when the response's data set for dataType has no points.
     */
    private Float readFloatField(com.google.android.gms.fitness.result.DataReadResult response, DataType dataType, com.google.android.gms.fitness.data.Field dataPoint) {
        Optional<com.google.android.gms.fitness.data.Value> valueResult = readFirstValue(response.getDataSet(dataType), dataPoint);
        return valueResult.isPresent() ? valueResult.get().asFloat() : null;
    }

    private Integer readIntField(Bucket response, DataType dataType, com.google.android.gms.fitness.data.Field dataPoint) {
        Optional<com.google.android.gms.fitness.data.Value> valueResult = readBucketValue(response, dataType, dataPoint);
        return valueResult.isPresent() ? valueResult.get().asInt() : null;
    }

    private Float readBucketFloat(Bucket response, DataType dataType, com.google.android.gms.fitness.data.Field dataPoint) {
        Optional<com.google.android.gms.fitness.data.Value> valueResult = readBucketValue(response, dataType, dataPoint);
        return valueResult.isPresent() ? valueResult.get().asFloat() : null;
    }

    /**
     * A bucket with no data set for dataType gives absent after a warning, which the callers turn
     * into null and then into 0.
     */
    private Optional<com.google.android.gms.fitness.data.Value> readBucketValue(Bucket response, DataType dataType, com.google.android.gms.fitness.data.Field dataPoint) {
        DataSet dataSet = response.getDataSet(dataType);
        if (dataSet != null) {
            return readFirstValue(dataSet, dataPoint);
        } else {
            AppLogger.warn("GoogleFitHelper", "DataSet for DataType does not exist: " + dataType);
            return Optional.absent();
        }
    }

    /**
     * Only the first point is used; the height and weight request sets a limit of 1.
     */
    private Optional<com.google.android.gms.fitness.data.Value> readFirstValue(DataSet dataSet, com.google.android.gms.fitness.data.Field dataPoint) {
        List<DataPoint> dataPoints = dataSet.getDataPoints();
        if (!dataPoints.isEmpty()) {
            return Optional.of(dataPoints.get(0).getValue(dataPoint));
        } else {
            AppLogger.warn("GoogleFitHelper", "DataSet is empty: " + dataSet);
            return Optional.absent();
        }
    }

    private String describeOptional(Optional<?> opt) {
        return opt.isPresent() ? opt.get().toString() : "N/A";
    }

    /**
     * The client must be connected before this call, because the request is issued on it directly.
     * Steps are grouped into buckets of bucketInterval days and summed by onStepCountResult.
     */
    public void queryStepCount(int bucketInterval, long startTimestamp,
                               long endTimestamp, KitFitStorage.OnStepCountReceivedListener onStepCountReceived) {
        Preconditions.checkNotNull(endTimestamp >= startTimestamp, "End date cannot be earlier than start date.");

        AppLogger.debug("GoogleFitHelper", "Querying step count between: " + DateFormats.formatLongDate(startTimestamp) + "-" + DateFormats.formatLongDate(endTimestamp) + ". (Thread: " + Thread.currentThread().getName() + ")");
        com.google.android.gms.fitness.request.DataReadRequest readAggregateRequest = new com.google.android.gms.fitness.request.DataReadRequest.Builder()
                .aggregate(DATA_STREAM, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .bucketByTime(bucketInterval, TimeUnit.DAYS)
                .setTimeRange(startTimestamp, endTimestamp, TimeUnit.MILLISECONDS)
                .build();

        com.google.android.gms.fitness.Fitness.HistoryApi.readData(client, readAggregateRequest)
                .setResultCallback((com.google.android.gms.common.api.ResultCallback<com.google.android.gms.fitness.result.DataReadResult>) readStepCountResult ->
                                             onStepCountResult(startTimestamp, endTimestamp, onStepCountReceived, readStepCountResult));
    }

    /**
     * Sums steps across all buckets, counting a bucket with no value as 0. Example: buckets
     * holding 100, nothing and 250 steps give 350 to the listener.
     */
    private void onStepCountResult(long startTimestamp, long endTimestamp,
                                   KitFitStorage.OnStepCountReceivedListener onStepCountReceived, com.google.android.gms.fitness.result.DataReadResult readStepCountResult) {
        AppLogger.debug("GoogleFitHelper", "Results for: " + DateFormats.formatLongDate(startTimestamp) + "-" + DateFormats.formatLongDate(endTimestamp) + " Buckets: " + readStepCountResult.getBuckets().size());
        int stepCount = 0;
        for (int i = 0; i < readStepCountResult.getBuckets().size(); i++) {
            Bucket bucket = (Bucket) readStepCountResult.getBuckets().get(i);
            Integer steps = readIntField(bucket, DataType.AGGREGATE_STEP_COUNT_DELTA, com.google.android.gms.fitness.data.Field.FIELD_STEPS);
            stepCount += steps != null ? steps : 0;
            AppLogger.debug("GoogleFitHelper", "Bucket #" + i + " start: " + new org.joda.time.DateTime(bucket.getStartTime(TimeUnit.MILLISECONDS)).toString()
                    + ", end: " + new org.joda.time.DateTime(bucket.getEndTime(TimeUnit.MILLISECONDS)).toString()
                    + ", steps: " + steps);
        }
        onStepCountReceived.handle(stepCount);
    }

    public interface ConnectionCallback {
        /**
         * Invoked when client is ready for API calls
         */
        void onConnected();
    }

    /**
     * Adapts the library's callbacks to ConnectionCallback; a suspension is only logged, and
     * callback is not called for it.
     */
    private static class ConnectedListener implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks {
        private final ConnectionCallback callback;

        public ConnectedListener(ConnectionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onConnected(Bundle bundle) {
            AppLogger.info("GoogleFitHelper", "Connected. (Thread: " + Thread.currentThread().getName() + ")");
            callback.onConnected();
        }

        @Override
        public void onConnectionSuspended(int i) {
            AppLogger.warn("GoogleFitHelper", "Connection is suspended: " + i);
        }
    }

    private static class ConnectionFailedListener implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener  {
        private final GoogleFitHelper helper;
        private final com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener delegate;

        /**
         * Only these two error codes keep the stored authorization.
         */
        private boolean isRetryableError(com.google.android.gms.common.ConnectionResult connectionResult) {
            int statusCode = connectionResult.getErrorCode();
            return statusCode == 14 || statusCode == 8;
        }

        public ConnectionFailedListener(GoogleFitHelper helper, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener delegate) {
            this.helper = helper;
            this.delegate = delegate;
        }

        @Override
        public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
            AppLogger.error("GoogleFitHelper", "Failed to connect: " + connectionResult);
            helper.disconnect();
            if (!isRetryableError(connectionResult)) {
                helper.setAuthorized(false);
            }
            delegate.onConnectionFailed(connectionResult);
        }
    }
}
