/*
 * Posts coaching notifications when the workout enters IN_RUN. For running, it posts runStarted_LB
 * carrying sendWorkoutDetails, which posts workoutDetails_LB carrying checkPreviousWorkout; that
 * compares device versions with the previous workout and then posts a focus insight. Cycling and
 * walking carry postProvidedNotification directly. Each step rechecks the store's stage and
 * returns once the workout has ended.
 */
package com.torlelia.vi.training.coaching;

import com.google.common.base.Optional;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.insight.engine.InsightManager;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;

public class WorkoutNotifier {

    private final InsightManager notificationProvider;
    private final WorkoutStore store;
    private final TrainerWorkout workout;
    private final EventBus bus;
    private final TrainingStorage storage;
    private final TrainerUser user;
    private boolean detailsSent;

    public WorkoutNotifier(TrainingStorage storage, InsightManager notificationProvider, WorkoutStore store, TrainerWorkout workout, EventBus bus) {
        this.storage = storage;
        this.notificationProvider = notificationProvider;
        this.store = store;
        this.workout = workout;
        this.bus = bus;
        this.user = storage.user();
        // Registration is unconditional, so each instance listens for stage changes from creation.
        bus.register(this);
    }

    @Subscribe
    public void onStageChange(WorkoutStage stage) {
        final ActivityType type;
        switch (stage) {
            case IN_RUN:
                type = workout.getActivityType();
                if (type.isRunning()) {
                    // The method reference is handed to the event, and this class never invokes it
                    // directly, so when the chain continues depends on whoever handles the event.
                    bus.post(new NamedTrainingEvent("runStarted_LB", this::sendWorkoutDetails));
                } else if (type.isCycling() || type.isWalking()) {
                    bus.post(new NamedTrainingEvent("runStarted_LB", this::postProvidedNotification));
                }
                break;
        }
    }

    private void sendWorkoutDetails() {
        // detailsSent limits workoutDetails_LB to one post per notifier, even if IN_RUN repeats or
        // the reference runs twice.
        if (store.getState().getStage().isEnded() || detailsSent) {
            return;
        }
        bus.post(new NamedTrainingEvent("workoutDetails_LB", this::checkPreviousWorkout));
        detailsSent = true;
    }

    private void checkPreviousWorkout() {
        if (store.getState().getStage().isEnded()){
            return;
        }
        // With no earlier workout there is no version comparison, but the insight is still posted.
        final Optional<? extends TrainerWorkout> previousWorkout = storage.workouts().findPrevious();
        if (previousWorkout.isPresent()) {
            final TrainerWorkout lastWorkout = previousWorkout.get();
            notifyVersionUpdates(user, lastWorkout);
        }

        postProvidedNotification();
    }

    private void notifyVersionUpdates(TrainerUser user, TrainerWorkout lastWorkout) {
        final Optional<String> lastFwVersion = lastWorkout.getViDevice().getFirmwareVersion();
        final Optional<String> userFwVersion = user.getViDevice().getFirmwareVersion();
        // Optional.equals compares the contained strings, and a missing version on either side
        // suppresses the notice; for example, firmware absent on the last workout posts nothing.
        if (userFwVersion.isPresent() && lastFwVersion.isPresent() && !userFwVersion.equals(lastFwVersion)) {
            bus.post(new NamedTrainingEvent("updateNotificationFW_LB"));
        }
        final Optional<String> lastAppVersion = lastWorkout.getMobileDevice().getAppVersion();
        final Optional<String> userAppVersion = user.getMobileDevice().getAppVersion();
        if (userAppVersion.isPresent() && lastAppVersion.isPresent() && !userAppVersion.equals(lastAppVersion)) {
            bus.post(new NamedTrainingEvent("updateNotificationApp_LB"));
        }
    }

    private void postProvidedNotification() {
        if(store.getState().getStage().isEnded()){
            return;
        }
        // Nothing is posted when the insight manager has no focus insight.
        final Optional<NamedTrainingEvent> notification = notificationProvider.findFocusInsight();
        if (notification.isPresent()) {
            bus.post(notification.get());
        }
    }
}
