/*
 * Samples the running workout at a fixed interval and saves the samples to Realm in batches. The
 * constructor queues loading of the Realm, user and workout on its own executor, starts a
 * repeating poll on the Handler and subscribes to stage events. Each poll during training captures
 * the state on the handler thread and hands it to the executor, where TrackPointBuffer collects
 * points and a Realm transaction saves each full batch. A POST_WORKOUT stage triggers a final save
 * of what is left, and stop() must be called to end polling and close the Realm.
 */
package com.torlelia.android.vi.training.tracking;

import android.os.Handler;
import android.os.SystemClock;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.ExecutorSetup;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.threading.NamedExecutorFactory;

import io.realm.Realm;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

@AutoFactory
public class WorkoutDataUpdater {
    public static final String TAG = "b";
    private final WorkoutController session;
    private final TrackPointBuffer buffer;
    private final ViAppController device;
    private final Handler handler;
    private final EventBus eventBus;
    private final ExecutorService executor;
    /**
     * realm, user and workout are set by loadWorkout on the executor and stay null until that task
     * has run.
     */
    private Realm realm;
    private User user;
    private Workout workout;

    public WorkoutDataUpdater(@Provided WorkoutController session,
                              @Provided TrackPointBuffer buffer,
                              @Provided Handler handler,
                              @Provided NamedExecutorFactory executorFactory,
                              @Provided UserHelper userHelper,
                              @Provided EventBus eventBus,
                              @Provided Provider<Realm> realmProvider,
                              ViAppController device) {
        this.session = session;
        this.buffer = buffer;
        this.eventBus = eventBus;
        this.device = device;
        this.handler = handler;
        executor = executorFactory.newExecutor("DataManagerUpdater");
        startLoading(realmProvider, userHelper);
        eventBus.register(this);
    }

    @Subscribe
    public void onWorkoutStage(WorkoutStage stage) {
        if (stage == WorkoutStage.POST_WORKOUT) {
            // Saves any partial batch of fewer than ten points so the end of the workout is not
            // lost.
            executor.execute(this::flushTrackPoints);
        }
    }

    private void startLoading(Provider<Realm> realmProvider, UserHelper userHelper) {
        // The workout id is read on the calling thread, so the executor task does not need to
        // touch the session.
        final String workoutId = session.getWorkout().getWorkoutId();
        executor.execute(() -> loadWorkout(realmProvider, userHelper, workoutId));
        scheduleSnapshot();
    }

    private void loadWorkout(Provider realmProvider, UserHelper userHelper, String workoutId) {
        // Realm instances are tied to the thread that opened them, so opening, writing and closing
        // are all submitted to this one executor.
        realm = (Realm)realmProvider.get();
        user = userHelper.getUser(realm);
        workout = realm.where(Workout.class).equalTo("workoutId", workoutId).findFirst();
    }

    private void scheduleSnapshot() {
        // postAtTime is measured on the uptime clock, so the start is read from
        // SystemClock.uptimeMillis; with a 1000 ms sample interval the next poll runs 1000 ms
        // after now.
        long start = SystemClock.uptimeMillis();
        // Using this object as the token limits the removal to this updater's own posts and keeps
        // at most one poll pending.
        handler.removeCallbacksAndMessages(this);
        handler.postAtTime(this::pollStage, this, start + session.getSampleIntervalMillis());
    }
    private void pollStage() {
        // Rescheduling first keeps polls running on every tick, including after the stage has
        // ended, until stop() removes them.
        scheduleSnapshot();
        WorkoutStage workoutStage = session.getState().getStage();
        if (!workoutStage.isEnded()) {
            // finishStage is called on every tick while the stage has not ended, whether or not a
            // point is recorded.
            session.finishStage();
            if (workoutStage.isTraining()) {
                // The session is read here on the handler thread; the executor only receives the
                // values obtained at this tick.
                WorkoutState state = session.getState();
                Date time = session.getTracker().getActiveInterval().getEnd().toDate();
                boolean sensorPresent = device.isSessionActive();
                executor.execute(() -> recordSnapshot(state, time, sensorPresent));
            }
        }
    }

    private void recordSnapshot(WorkoutState state, Date time, boolean sensorPresent) {
        bufferPoint(state, time, sensorPresent);
    }

    private void bufferPoint(WorkoutState workoutState, Date time, boolean sensorPresent) {
        if (buffer.addSnapshot(workoutState, time, sensorPresent)) {
            flushTrackPoints();
        }
    }

    private void flushTrackPoints() {
        // If the load has not finished yet, points stay buffered and are saved by a later flush.
        if (realm != null && user != null && workout != null && !buffer.isEmpty()) {
            realm.executeTransaction(this::saveTrackPoints);
        }
    }

    private void saveTrackPoints(Realm realm) {
        // When the user or workout is no longer valid, the buffer is not drained and its points
        // remain for a later attempt.
        if (user.isValid() && workout.isValid()) {
            List<WorkoutTrackPoint> bufferedTrackPoints = buffer.drain();

            List<WorkoutTrackPoint> savedTrackPoints = realm.copyToRealm(bufferedTrackPoints);
            workout.addWorkoutTrackPoints(savedTrackPoints);
            // Stats are updated inside the same transaction that stores the new points.
            session.updateWorkoutStats(user, workout);
        }
    }

    public void stop() {
        eventBus.unregister(this);
        handler.removeCallbacksAndMessages(this);
        // Closing is queued behind any pending executor work, so an earlier flush still runs
        // against an open Realm.
        executor.execute(this::closeRealm);
        ExecutorSetup.configureExecutor(executor);
    }

    private void closeRealm() {
        if (realm != null) {
            realm.close();
        }
    }
}
