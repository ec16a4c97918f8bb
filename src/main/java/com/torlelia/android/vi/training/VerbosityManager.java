package com.torlelia.android.vi.training;

import com.google.common.base.Optional;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.log.AppLogger;
import com.torlelia.android.vi.models.data.access.Settings;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.CurrentUserHelper;
import com.torlelia.android.vi.util.WorkoutQueries;
import com.torlelia.vi.training.RunningEffortLevel;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;
import com.torlelia.vi.training.models.speech.answer.YesNoAnswerType;
import com.torlelia.vi.training.models.speech.question.Question;
import com.torlelia.vi.training.models.speech.question.YesNoQuestion;
import com.torlelia.vi.training.models.stats.DataSnapshot;

import io.realm.Realm;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import javax.inject.Provider;

/**
 * VerbosityManager determines the verbosity level based on
 * user settings, earbud state and workout state.
 */
public class VerbosityManager {
    private static final String TAG = "com.torlelia.android.vi.training.a";

    private final EventBus eventBus;
    private final Provider<Realm> realmProvider;
    private final Provider<VerbosityDecreaseOptinQuestion> decreaseOptinProvider;
    private final Provider<ZeroVerbosityOptinQuestion> zeroOptinProvider;

    private final ProximityHandler earbudState;

    private Realm realm;

    private User user;

    /**
     * Ordered newest first, so index 0 is the workout in progress and indexes 1 and 2 are the two
     * before it. Starts empty until loaded.
     */
    private List<Workout> workouts = Collections.emptyList();

    /**
     * Reported until a user is loaded, and set again whenever no user is found.
     */
    private TrainerSettings.VerbosityLevel verbosityLevel = TrainerSettings.VerbosityLevel.TWO;

    private RunningEffortLevel effortZone = RunningEffortLevel.UNKNOWN;

    /**
     * Lets the high-effort rule lower the level once per high-effort stretch, and raise it only
     * after such a lowering.
     */
    private boolean verbosityLowered; // for autoverbosity

    /**
     * While true, the Realm, user and workouts loaded at PRE_TRAINING are reused instead of
     * reloaded on each refresh.
     */
    private boolean workoutRunning;

    public VerbosityManager(ProximityHandler earbudState,
                            EventBus eventBus,
                            Provider<VerbosityDecreaseOptinQuestion> decreaseOptinProvider,
                            Provider<ZeroVerbosityOptinQuestion> zeroOptinProvider,
                            Provider<Realm> realmProvider) {
        this.earbudState = earbudState;
        this.eventBus = eventBus;
        this.decreaseOptinProvider = decreaseOptinProvider;
        this.zeroOptinProvider = zeroOptinProvider;
        this.realmProvider = realmProvider;

        eventBus.register(this);
    }

    /**
     * PRE_TRAINING opens a Realm that stays open until COMPLETED or DISCARDED and resets the level
     * to the user's configured one. The other stages leave state unchanged.
     */
    @Subscribe
    public void onStageChange(WorkoutStage stage) {
        switch (stage) {
            case PRE_TRAINING:
                realm = realmProvider.get();
                user = CurrentUserHelper.getCurrentUser(realm);
                // Also get a workout list
                workouts = WorkoutQueries.listWorkoutsDescending(realm);
                // the first time get the configured verbosity
                verbosityLevel = user.getSettings().getVerbosityLevel();
                workoutRunning = true;
                break;
            case COMPLETED:
            case DISCARDED:
                workoutRunning = false;
                realm.close();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onDataUpdate(DataSnapshot stats) {
        // Only read by updateVerbosityLevel, and only while a workout runs.
        effortZone = RunningEffortLevel.findZoneForRate(stats.getEffortZone());
    }

    /**
     * Returns the last computed level without re-evaluating it.
     */
    public TrainerSettings.VerbosityLevel getVerbosityLevel() {
        return verbosityLevel;
    }

    /**
     * Outside a workout, data is reloaded from a short-lived Realm that try-with-resources closes.
     * During a workout the PRE_TRAINING data is used.
     */
    public TrainerSettings.VerbosityLevel refreshVerbosityLevel() {
        if (!workoutRunning) {
            try (Realm realm = realmProvider.get()) {
                loadWorkoutData(realm);
                updateVerbosityLevel();
            }
        } else {
            updateVerbosityLevel();
        }

        return verbosityLevel;
    }

    private void loadWorkoutData(Realm realm) {
        user = (User) CurrentUserHelper.findCurrentUser(realm).orNull();
        workouts = WorkoutQueries.listWorkoutsDescending(realm);
    }

    /**
     * Rules are checked in priority order, and the first that decides returns. Example: configured
     * TWO, one earbud in and ONE_EARBUD_OUT enabled gives ONE.
     */
    private void updateVerbosityLevel() {
        if (user == null) {
            verbosityLevel = TrainerSettings.VerbosityLevel.TWO;
            return;
        }

        // first check workout verbosity. Workout verbosity overrides earbud state.
        if (workoutRunning && workouts.get(0).isZeroVerbosity()) {
            AppLogger.verbose(TAG, "Workout verbosity is zero");
            verbosityLevel = TrainerSettings.VerbosityLevel.ZERO;
            return;
        }

        TrainerSettings.VerbosityLevel configuredVerbosity = user.getSettings().getVerbosityLevel();

        // if verbosity is not high, do not override it
        if (configuredVerbosity.value <= TrainerSettings.VerbosityLevel.ONE.value) {
            verbosityLevel = configuredVerbosity;
            return;
        }

        // if neither earbud is in, throttle verbosity
        ProximityHandler.EarPosition earPositionState = earbudState.getEarPosition();
        if (earPositionState == ProximityHandler.EarPosition.NONE) {
            verbosityLevel = TrainerSettings.VerbosityLevel.ZERO;
            return;
        }

        // we know verbosity is high and at least one earbud is in.

        EnumSet<Settings.AutoVerbositySetting> autoVerbositySettings = user.getSettings().getAutoVerbosity();

        if (autoVerbositySettings.contains(Settings.AutoVerbositySetting.ONE_EARBUD_OUT)) {
            // if auto-verbosity with one earbud out is enabled, we need to check if both earbuds are in.
            if (earPositionState != ProximityHandler.EarPosition.BOTH_EARS) { // we only get here if one earbud is in
                // if at least earbud is out, half verbosity.
                verbosityLevel = lowerLevel(configuredVerbosity);
                return;
            }
        }

        // start from the configured level, keeping an active high-effort lowering in place
        verbosityLevel = workoutRunning && verbosityLowered
                ? lowerLevel(configuredVerbosity) : configuredVerbosity;

        // if auto-verbosity is enabled, we take effortZone into account only if the workout is running
        if (workoutRunning) {

            // if auto-verbosity with high effortZone is enabled and user pace is calibrated, do that
            if (autoVerbositySettings.contains(Settings.AutoVerbositySetting.HIGH_EFFORT) && user.isCalibrated()) {
                // Any zone whose minimum rate is at or above the sprint-flat-running minimum
                // counts as high effort.
                if (effortZone.getMinRate() >= RunningEffortLevel.SPRINT_FLAT_RUNNING.getMinRate()) {
                    if (!verbosityLowered) {
                        verbosityLevel = lowerLevel(configuredVerbosity);
                        verbosityLowered = true;
                        AppLogger.debug(TAG, "Lowering verbosity level to " + verbosityLevel
                                + " due to high effortZone: " + effortZone);
                        return;
                    } // else do nothing, verbosity is already lowered
                } else { // effortZone is low
                    // reset the verbosity state and increase the verbosity level to normal
                    if (verbosityLowered) {
                        verbosityLowered = false;
                        // Only TWO reaches here, because configured ZERO or ONE returned earlier,
                        // so this restores TWO.
                        verbosityLevel = raiseLevel(configuredVerbosity);
                        AppLogger.debug(TAG, "Increasing verbosity level to " + verbosityLevel
                                + " due to low effortZone: " + effortZone);
                    }
                    // else no change needed
                }
            }

            // if auto-verbosity with excessive prompt-dismissal is enabled, we have to consult the
            // workout's record
            Workout currentWorkout = workouts.get(0);
            if (autoVerbositySettings.contains(Settings.AutoVerbositySetting.STOPPED_PROMPT)) {
                int promptStopCount = currentWorkout.getStoppedPromptCount();
                // Counts of three or more lower the level on every refresh for the rest of the
                // workout, e.g. TWO becomes ONE.
                if (promptStopCount >= 3) {
                    verbosityLevel = lowerLevel(configuredVerbosity);
                    AppLogger.debug(TAG, "Lowering verbosity level to " + verbosityLevel
                            + " due to stopped prompt count: " + promptStopCount);
                } // else verbosity is unchanged
            }

        }
    }

    /**
     * Updates the stopped prompt statistics of the current workout
     * and possibly prompts the user to opt in to a verbosity level change.
     */
    public void onPromptStopped() {
        if (!workoutRunning) {
            AppLogger.debug(TAG, "Not currently running a workout. Nothing to do.");
            return;
        }

        // update stop statistics for the current workout
        Workout workout = workouts.get(0);
        // The count is incremented before the check below, so the fifth stop is the one that asks
        // the question.
        realm.executeTransaction(transaction -> incrementStoppedPromptCount(workout, transaction));

        // determine if the user should be prompted to decrease verbosity
        // we want to prompt inside a workout when we hit N stops.
        if (workout.getStoppedPromptCount() == 5) {
            // check the two workouts before the current one
            boolean hasStopsInPreviousWorkouts = false;
            // With fewer than three workouts on record, the zero-verbosity question is asked.
            // Example: previous counts of 6 and 4 also give false.
            if (workouts.size() >= 3) {
                hasStopsInPreviousWorkouts = true;
                // NB start from 1st index because 0 is current workout
                for (int i = 1; i < 3; i++) {
                    if (workouts.get(i).getStoppedPromptCount() < 5) {
                        hasStopsInPreviousWorkouts = false;
                        break;
                    }
                }
            }

            if (hasStopsInPreviousWorkouts) {
                // Repeated stops across three workouts offer a lasting decrease of the user
                // setting; otherwise only this workout is offered silence.
                eventBus.post(decreaseOptinProvider.get());
            } else {
                eventBus.post(zeroOptinProvider.get());
            }
        }
    }

    // Only call inside Realm transaction
    private static void incrementStoppedPromptCount(Workout workout, Realm realm) {
        int currentCount = workout.getStoppedPromptCount();
        workout.setStoppedPromptCount(currentCount + 1);
    }

    /**
     * TWO becomes ONE; ONE and ZERO become ZERO. The result is never higher than the input.
     */
    private static TrainerSettings.VerbosityLevel lowerLevel(TrainerSettings.VerbosityLevel configuredVerbosity) {
        if (configuredVerbosity == TrainerSettings.VerbosityLevel.TWO) {
            return TrainerSettings.VerbosityLevel.ONE;
        } else { // case when verbosity level is at 1 or 0
            return TrainerSettings.VerbosityLevel.ZERO;
        }
    }

    /**
     * ZERO becomes ONE; ONE and TWO become TWO.
     */
    private static TrainerSettings.VerbosityLevel raiseLevel(TrainerSettings.VerbosityLevel configuredVerbosity) {
        if (configuredVerbosity == TrainerSettings.VerbosityLevel.ZERO) {
            return TrainerSettings.VerbosityLevel.ONE;
        } else { // case when verbosity level is at 1 or 2
            return TrainerSettings.VerbosityLevel.TWO;
        }
    }

    /**
     * Yes/no question whose positive answer silences only the latest workout, leaving user
     * settings untouched.
     */
    public static class ZeroVerbosityOptinQuestion extends NamedTrainingEvent {
        private final EventBus eventBus;
        private final Provider<Realm> realmProvider;

        public ZeroVerbosityOptinQuestion(EventBus eventBus, Provider<Realm> realmProvider) {
            super("verbosityZeroOptin_LB");
            this.eventBus = eventBus;
            this.realmProvider = realmProvider;
        }

        @Override
        public Optional<Question> getQuestion() {
            return Optional.of(new YesNoQuestion(this::onAnswer));
        }

        private void onAnswer(YesNoAnswerType answer, String answerValue) {
            handleAnswer(answer);
        }

        private void handleAnswer(YesNoAnswerType answer) {
            if (answer == YesNoAnswerType.YesNoAnswerPositive) {
                // Uses its own Realm, closed after the write, independent of the manager's workout
                // Realm.
                try (Realm realm = realmProvider.get()) {
                    Workout workout = WorkoutQueries.getLatestWorkout(realm);
                    realm.executeTransaction(transaction -> markZeroVerbosity(workout, transaction));
                }
                AppLogger.debug(TAG, "Workout verbosity set to zero");
                eventBus.post(new NamedTrainingEvent("verbosityZero_LB"));
            } else if (answer == YesNoAnswerType.YesNoAnswerQuestionNotPlayed) {
                // question was not played, nothing to post
            } else {
                // Any other answer, including a negative one, posts the no-response event.
                eventBus.post(new NamedTrainingEvent("verbosityZeroOptinNoResponse_LB"));
            }
        }

        private static void markZeroVerbosity(Workout workout, Realm realm) {
            workout.setZeroVerbosity(true);
        }
    }

    /**
     * Yes/no question whose positive answer lowers the user's configured level one step and also
     * silences the latest workout.
     */
    public static class VerbosityDecreaseOptinQuestion extends NamedTrainingEvent {
        private final EventBus eventBus;
        private final Provider<Realm> realmProvider;

        public VerbosityDecreaseOptinQuestion(EventBus eventBus, Provider<Realm> realmProvider) {
            super("verbosityDecreaseOptin_LB");
            this.eventBus = eventBus;
            this.realmProvider = realmProvider;
        }

        @Override
        public Optional<Question> getQuestion() {
            return Optional.of(new YesNoQuestion(this::onAnswer));
        }

        private void onAnswer(YesNoAnswerType answer, String answerValue) {
            handleAnswer(answer);
        }

        private void handleAnswer(YesNoAnswerType answer) {
            if (answer == YesNoAnswerType.YesNoAnswerPositive) {
                try (Realm realm = realmProvider.get()) {
                    realm.executeTransaction(transaction -> decreaseVerbosity(realm, transaction));
                }
                eventBus.post(new NamedTrainingEvent("verbosityDecrease_LB"));
            } else if (answer == YesNoAnswerType.YesNoAnswerQuestionNotPlayed) {
                // question was not played, nothing to post
            } else {
                eventBus.post(new NamedTrainingEvent("verbosityDecreaseOptinNoResponse_LB"));
            }
        }

        /**
         * Example: configured TWO is stored as ONE, while the current workout is still fully
         * silenced through its zero flag.
         */
        private static void decreaseVerbosity(Realm realm, Realm transaction) {
            User user = CurrentUserHelper.getCurrentUser(transaction);
            Workout workout = WorkoutQueries.getLatestWorkout(realm);
            Settings settings = user.getSettings();
            TrainerSettings.VerbosityLevel lowerLevel = lowerLevel(settings.getVerbosityLevel());
            settings.setVerbosityLevel(lowerLevel);
            workout.setZeroVerbosity(true);
            AppLogger.debug(TAG, "User verbosity level decreased to " + lowerLevel);
        }
    }
}
