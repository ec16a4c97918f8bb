/*
 * Keeps the server in step with local workouts that are completed or deleted. The constructor
 * builds one live Realm query over both stages, listens to it, and posts a first pass. Every
 * change to that query and every enabled connectivity event posts the same syncWorkouts pass to
 * the handler. A pass walks the matching workouts in order: it deletes DELETED ones on the server,
 * removing the Realm row once the server agrees, and it uploads completed ones that lack the
 * uploaded bit. It stops at the first failed upload. The deleting set and the registered flag are
 * read and changed from handler jobs.
 */
package com.torlelia.android.vi.di2.tasks;

import android.content.Context;
import android.os.Handler;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.client.ErrorType;
import com.torlelia.android.vi.di2.ServiceTask;
import com.torlelia.android.vi.fit.GoogleFitHelperFactory;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;
import com.torlelia.android.vi.models.data.converters.TrackPointConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutConverter;
import com.torlelia.android.vi.models.data.transfer.platform.TrackPointData;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.setup.common.step.SetupState;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.vi.training.models.WorkoutStage;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Uploads completed workouts the server does not have yet: once at start, whenever the completed
 * or deleted workouts change, and after a failed upload when connectivity returns. A workout that
 * uploads is marked WORKOUT_UPLOADED and written to Google Fit. A deleted workout is deleted on the
 * server, then from Realm. The uploads block, so they run on the given (sync) handler, never on the
 * thread delivering the change.
 */
public class SessionSyncTask extends ServiceTask implements RealmChangeListener<RealmResults<Workout>> {
    private static final String TAG = "SessionSyncTask";

    private final Handler handler;
    private final Realm realm;
    private final ApiClient apiClient;
    private final Context context;
    private final AppPreferences preferences;
    private final UserHelper userHelper;
    private final EventBus eventBus;
    private final WorkoutHelper workoutHelper;
    private final GoogleFitHelperFactory googleFitHelperFactory;
    /**
     * Live results over both stages; a deleted workout stays in them until its row is removed, so
     * it keeps being offered to deleteWorkout until the server delete succeeds.
     */
    private final RealmResults<Workout> completedWorkouts;
    /**
     * True while registered for connectivity events, after a failed upload.
     */
    private boolean registered;
    /**
     * Deleted workouts whose server delete is sent and not failed, so each is sent once.
     */
    private final Set<String> deleting = new HashSet<>();

    public SessionSyncTask(Handler handler, Realm realm, ApiClient apiClient, Context context,
                           AppPreferences preferences, UserHelper userHelper, EventBus eventBus,
                           WorkoutHelper workoutHelper, GoogleFitHelperFactory googleFitHelperFactory) {
        this.handler = handler;
        this.realm = realm;
        this.apiClient = apiClient;
        this.context = context;
        this.preferences = preferences;
        this.userHelper = userHelper;
        this.eventBus = eventBus;
        this.workoutHelper = workoutHelper;
        this.googleFitHelperFactory = googleFitHelperFactory;
        // Stage is matched by enum name, so the query holds COMPLETED and DELETED workouts and
        // nothing else.
        completedWorkouts = workoutHelper.queryAllWorkouts(realm)
                .in("stage", new String[]{WorkoutStage.COMPLETED.name(), WorkoutStage.DELETED.name()})
                .findAll();
        // The listener is attached before the first pass is posted, so a change between the two
        // still posts a pass of its own.
        completedWorkouts.addChangeListener(this);
        // The listener only fires on changes, so this first pass picks up workouts that were
        // already waiting when the task was created.
        handler.post(this::syncWorkouts);
    }

    @Override
    public void onChange(RealmResults<Workout> workouts) {
        // Each change queues one more whole pass. Later passes skip work already done, through the
        // uploaded bit and the deleting set.
        handler.post(this::syncWorkouts);
    }

    @Subscribe
    public void onConnectivityChange(SetupState event) {
        // Disabled events are ignored, because a retry without a connection would only fail again.
        if (event.enabled) {
            handler.post(this::syncWorkouts);
        }
    }

    private void syncWorkouts() {
        // Without a token the server would refuse the upload; the next change tries again.
        if (!realm.isClosed() && preferences.hasUserToken()) {
            // The pass walks a copy, so its own writes (the uploaded bit, removed rows) cannot
            // change the list under the loop.
            for (Workout workout : new ArrayList<>(completedWorkouts)) {
                // A delete is only sent here; its answer comes back later and never stops the
                // pass.
                if (workout.getStage() == WorkoutStage.DELETED) {
                    deleteWorkout(workout.getWorkoutId());
                } else if ((workout.getUploadStatus() & Workout.UploadStatus.WORKOUT_UPLOADED.value) == 0
                        && !uploadWorkout(workout)) {
                    // Everything after the failed workout, deletes included, waits for the next
                    // change or connectivity event.
                    return;
                }
            }
        }
    }

    private void deleteWorkout(String workoutId) {
        // add returns false while a delete for this id is in flight, so the same workout is never
        // sent twice at once.
        if (deleting.add(workoutId)) {
            // The answers are posted back to the handler, because the Realm instance belongs to
            // that thread; the task may have been stopped by then, hence the closed check.
            apiClient.deleteWorkout(workoutId, ok -> handler.post(() -> {
                if (!realm.isClosed()) {
                    workoutHelper.deleteWorkout(realm, workoutId);
                }
            }), error -> {
                AppLogger.warn(TAG, "Failed to delete workout " + workoutId + ": " + ErrorType.fromException(error));
                // The id is removed on the handler thread, so the next pass sends the delete
                // again.
                handler.post(() -> deleting.remove(workoutId));
            });
        }
    }

    private boolean uploadWorkout(Workout workout) {
        String workoutId = workout.getWorkoutId();
        User user = userHelper.getUser(realm);
        List<TrackPointData> trackPoints = new ArrayList<>();
        for (WorkoutTrackPoint trackPoint : workout.getWorkoutTrackPoints()) {
            trackPoints.add(TrackPointConverter.toDto(workoutId, trackPoint));
        }
        AppLogger.debug(TAG, "Uploading workout " + workoutId + " with " + trackPoints.size() + " track points");
        // This call blocks until the server answers, which is why passes run on the sync handler.
        ApiClient.Result result = apiClient.uploadWorkout(workoutId, WorkoutConverter.INSTANCE.toDto(workout, user), trackPoints);
        if (!result.isSuccess()) {
            AppLogger.warn(TAG, "Failed to upload workout " + workoutId + ": " + ErrorType.fromException(result.getError()));
            // Retried when connectivity returns.
            if (!registered) {
                // The flag keeps register and unregister paired; Guava's EventBus throws when
                // asked to unregister an object that is not registered.
                eventBus.register(this);
                registered = true;
            }
            return false;
        }
        // This bit is what later passes test, so the workout is not uploaded again.
        workoutHelper.addUploadStatus(realm, workoutId, Workout.UploadStatus.WORKOUT_UPLOADED.value);
        googleFitHelperFactory.create().writeWorkout(context, workout, handler);
        // A success after an earlier failure means the connection is back, so connectivity events
        // are no longer needed.
        if (registered) {
            eventBus.unregister(this);
            registered = false;
        }
        return true;
    }

    @Override
    public void stop() {
        // The listener is removed before the Realm is closed; passes still queued on the handler
        // find the Realm closed and do nothing.
        completedWorkouts.removeChangeListener(this);
        if (registered) {
            eventBus.unregister(this);
            registered = false;
        }
        realm.close();
    }
}
