/*
 * Listens on the event bus for data snapshots, pause changes and call-state changes, and turns
 * each snapshot into speed samples and training events posted back on the same bus. The
 * constructor registers the tracker on the bus, so it starts receiving events as soon as it is
 * built. On each snapshot taken between warmup and cooldown, the goal chain is evaluated and its
 * shared result picks at most one event to post. The phoneActive flag is written by the call-state
 * handler and read by the snapshot handler, which holds back unpaused feedback samples while a
 * call is active.
 */
package com.torlelia.vi.training.progress;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.progress.goals.IncrementGoal;
import com.torlelia.vi.training.progress.goals.PercentMilestoneGoal;
import com.torlelia.vi.training.progress.goals.ProgressGoal;
import com.torlelia.vi.training.progress.goals.ProgressGoalChain;
import com.torlelia.vi.training.progress.goals.ProgressGoalChain.ProgressResult;
import com.torlelia.vi.training.progress.goals.ProximityFeedbackGoal;
import com.torlelia.vi.training.events.core.CallStateTracker;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.progress.ProgressEvent;
import com.torlelia.vi.training.events.progress.VolumeAchievedEvent;
import com.torlelia.vi.training.events.sample.SpeedSample;
import com.torlelia.vi.training.models.WorkoutPauseState;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;
import com.torlelia.vi.training.models.stats.DataSnapshot;

/**
 * Checks achieved training volume during a specific workout.
 */
public class WorkoutProgressTracker {
    private final EventBus eventBus;
    private final WorkoutStore stateProvider;
    private final boolean trackable;
    private final ProgressGoalChain<ProgressGoal> progressChain;
    private boolean introShown;
    private boolean singleWorkout;
    private boolean phoneActive;

    public WorkoutProgressTracker(TrainingStorage storage, WorkoutStore stateProvider, TrainerWorkout workout,
                                  EventBus eventBus) {
        this.stateProvider = stateProvider;
        this.eventBus = eventBus;
        eventBus.register(this);
        // Fixed for the life of the tracker; it gates feedback samples and ProgressEvent posting
        // in onDataUpdate.
        this.trackable = shouldTrack(workout);
        // True only when storage holds exactly one workout; together with introShown it limits the
        // intro event to one post.
        singleWorkout = storage.workouts().count()==1;
        TrainerSettings settings = storage.settings();
        // Goals run in the order added (increment, percent milestone, proximity), and each added
        // goal becomes the next of the one before it.
        progressChain = new ProgressGoalChain<>();
        progressChain.addGoal(new IncrementGoal(settings, workout));
        progressChain.addGoal(new PercentMilestoneGoal(settings, workout, workout.getTarget()));
        progressChain.addGoal(new ProximityFeedbackGoal(settings, workout));
        progressChain.setEnabled(true);
    }

    /**
     * Unguided workouts, walks and cycles are always tracked; walk-to-run and interval runs only
     * when measured by distance, so a guided interval run measured by time is not tracked.
     */
    private boolean shouldTrack(TrainerWorkout workout) {
        ActivityType activityType = workout.getActivityType();
        VolumeType volumeType = workout.getVolumeType();
        boolean runType = activityType == ActivityType.WALK_TO_RUN ||
                activityType == ActivityType.INTERVAL_RUN;
        return !workout.isGuided()
                || activityType == ActivityType.WALK ||
                activityType == ActivityType.CYCLE ||
                (volumeType == VolumeType.DISTANCE && runType);
    }

    @com.google.common.eventbus.Subscribe
    public void onPauseResume(WorkoutPauseState pauseState) {
        // Pausing posts a zero-strength sample with the flag false; resuming posts nothing.
        if (pauseState.isPaused()) {
            eventBus.post(new SpeedSample(false, 0));
        }
    }

    @com.google.common.eventbus.Subscribe
    public void onPhoneStatusEvent(CallStateTracker callState) {
        boolean active = callState.getState().isActive();
        // Only a change of call state acts; repeated reports of the same state are ignored, and a
        // call ending posts nothing.
        if (active != phoneActive) {
            phoneActive = active;
            if (phoneActive) {
                eventBus.post(new SpeedSample(false, 0));
            }
        }
    }

    @com.google.common.eventbus.Subscribe
    public void onDataUpdate(final DataSnapshot snapshot) {
        WorkoutState state = stateProvider.getState();
        WorkoutStage stage = state.getStage();
        // Both bounds are exclusive, so outside this window the chain is not evaluated and no goal
        // counter moves.
        if (stage.isAfter(WorkoutStage.PENDING_WARMUP) && stage.isBefore(WorkoutStage.COOLDOWN)) {
           ProgressResult result =  progressChain.evaluate(snapshot);
            if (trackable && result.getFeedback().isPresent()) {
                // The result's count is never reset between snapshots, so it means at least one
                // feedback has been recorded so far in the workout.
                if (!introShown && singleWorkout && result.getCount()>=1) {
                    introShown = true;
                    eventBus.post(new NamedTrainingEvent("workoutProgressBeaconIntro_LB"));
                }
                // A paused workout still gets the feedback strength, but flagged false; an
                // unpaused one during a call gets no sample.
                if (state.getPauseState().isPaused()) {
                    eventBus.post(new SpeedSample(false, result.getFeedback().get()));
                } else if (!phoneActive) {
                    eventBus.post(new SpeedSample(true, result.getFeedback().get()));
                }
            }
            // Later assignments override earlier ones, so volume achieved wins over a milestone.
            // Progressing with a milestone gives the remaining cue, progressing with neither gives
            // the plain progress cue, and a non-progressing 95 milestone gives its own cue.
            NamedTrainingEvent e = null;
            if (result.isProgressing()) {
                if (result.getMilestone().isPresent()) {
                    e = new ProgressEvent("workoutProgressRemaining_LB", snapshot);
                }
                if (result.isVolumeAchieved()) {
                   e = new VolumeAchievedEvent("workoutVolumeAchieved_LB", snapshot);
                }
                if (!result.getMilestone().isPresent() && !result.isVolumeAchieved()) {
                    e = new ProgressEvent("workoutProgress_LB", snapshot);
                }
            } else {
                if (result.getMilestone().isPresent()) {
                    if (result.getMilestone().get().percent==95) {
                        e = new NamedTrainingEvent("workoutVolume95_LB", snapshot);
                    } else {
                        e = new NamedTrainingEvent("workoutVolume_LB", snapshot);
                    }
                }
                if (result.isVolumeAchieved()) {
                    e = new VolumeAchievedEvent("workoutVolumeAchieved_LB", snapshot);
                }
            }
            // Only events that are ProgressEvent instances are dropped; the NamedTrainingEvent
            // milestone cues built here still post for untracked workouts.
            boolean suppress = !trackable && e instanceof ProgressEvent;
            if (e != null && !suppress) { // progress cues only for tracked workouts
                eventBus.post(e);
            }
        }
    }

}
