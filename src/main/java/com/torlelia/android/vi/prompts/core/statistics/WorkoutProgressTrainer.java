package com.torlelia.android.vi.prompts.core.statistics;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.torlelia.android.vi.core.EventPrompt;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.transfer.events.UxFeature;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.events.UxEventHandler;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.vi.training.events.core.TrainingEvent;
import com.torlelia.vi.training.util.TrainingMetrics;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds progress prompts for the four trainer progress events it registers for. Each prompt gets
 * variables gathered from several per-statistic prompts.
 */
public class WorkoutProgressTrainer extends WorkoutProgressBase implements StatisticSource {

    private static final List<String> STATISTIC_KEYS = ImmutableList.of(
        "WORKOUT_STATISTIC_AVG_CADENCE",
        "WORKOUT_STATISTIC_AVG_POWER",
        "WORKOUT_STATISTIC_CALORIES_BURNED",
        "CURRENT_EFFORT_ZONE");
    /** State controller */
    private final WorkoutController session;
    /** Workout data helper */
    private final WorkoutHelper workoutStore;
    /** Checks whether heart rate is available */
    private final TrainingMetrics heartRateChecker;
    /** Loads the user */
    private final UserHelper userStore;
    /** Priority of each added prompt key */
    private ImmutableMap.Builder<String, Integer> positions;

    /**
     * Instance constructor
     * @param realmProvider Realm instance provider
     * @param eventHandler registry of prompt generators
     * @param statisticRepository creates the prompts
     * @param session manages activity state
     * @param userStore stores user info
     * @param workoutStore workout data helper
     * @param heartRateChecker heart rate check
     */
    public WorkoutProgressTrainer(
        javax.inject.Provider<Realm> realmProvider, UxEventHandler eventHandler,
        PromptFactory statisticRepository, WorkoutController session,
        UserHelper userStore, WorkoutHelper workoutStore, TrainingMetrics heartRateChecker) {
        super(realmProvider, statisticRepository);
        positions = new ImmutableMap.Builder<>();
        this.session = session;
        this.userStore = userStore;
        this.workoutStore = workoutStore;
        this.heartRateChecker = heartRateChecker;
        // All four names route here, and resolveDistanceKey needs a case for each one. Without it,
        // that event gets no distance/time statistic.
        eventHandler.registerPromptGenerator("workoutProgress_Trainer", this);
        eventHandler.registerPromptGenerator("workoutProgressUser_Trainer", this);
        eventHandler.registerPromptGenerator("workoutProgressAchieved_Trainer", this);
        eventHandler.registerPromptGenerator("workoutProgressRemaining_Trainer", this);
    }

    @Override
    public Optional<EventPrompt> fetchProgress(TrainingEvent event, UxFeature feature) {
        // loadVariables must run before the lookup below. It rebuilds positions and may reassign
        // statisticKey, and both are read afterwards.
        statisticKey = event.getName();
        List<String> variables = loadVariables(event, feature);
        Optional<EventPrompt> statistic = fetchStatistic(event.getName(), statisticKey, feature);
        // The collected variables replace the candidate's recipe, and this call's key priorities
        // are attached. When the statistic is absent, the gathered variables are discarded.
        if (statistic.isPresent()) {
            EventPrompt embedded = statistic.get();
            embedded.candidate.recipe = variables;
            embedded.setVariables(positions.build());
            return Optional.of(embedded);
        }
        return Optional.absent();
    }

    /**
     * Assemble and load the variables required for the progress prompt of this event
     * @param event {@link TrainingEvent} which produced this trigger
     * @param feature associated UX feature
     * @return list of variables for template population
     */
    @Override
    protected List<String> loadVariables(TrainingEvent event, UxFeature feature) {
        // positions is rebuilt on every call so that priorities from ImmutableList earlier event do not carry
        // into this prompt.
        positions = new ImmutableMap.Builder<>();
        List<String> variables = new ArrayList<>();
        // The instance is closed when the block ends, on success or exception. The user is read
        // from it.
        try (Realm realm = realmProvider.get()) {
            User user = userStore.getUser(realm);
            // Statistics are appended in a fixed order: distance/time, average pace, average heart
            // rate, then calories. A missing prompt is skipped without affecting the others.
            Optional<String> avgPkey = resolveDistanceKey(event);
            if (avgPkey.isPresent()) {
                statisticKey = avgPkey.get();
                Optional<EventPrompt> avgSp = fetchStatistic(event.getName(), statisticKey, feature);
                if (avgSp.isPresent()) {
                    addProgressVariables(avgSp.get(), variables);
                }
            }
            Optional<EventPrompt> avgPP = fetchStatistic(event.getName(), "workoutProgress_Trainer_AveragePace", feature);
            if (avgPP.isPresent()) {
                addProgressVariables(avgPP.get(), variables);
            }
            // Average heart rate is added only when the session state reports the earphones in
            // use.
            if (heartRateChecker.usesViEarphones(session.getState())) {
                Optional<EventPrompt> avgHR = fetchStatistic(event.getName(), "workoutProgress_Trainer_AverageHR", feature);
                if (avgHR.isPresent()) {
                    addProgressVariables(avgHR.get(), variables);
                }
            }
            // Calories are added only for users whose fitness goal is LOSE_WEIGHT.
            if (user.getFitnessGoal() == User.FitnessGoal.LOSE_WEIGHT) {
                Optional<EventPrompt> calries = fetchStatistic(event.getName(), "workoutProgress_Trainer_Calories", feature);
                if (calries.isPresent()) {
                    addProgressVariables(calries.get(), variables);
                }
            }
        }
        // Empty when no statistic prompt resolved or none of them was valid.
        return variables;
    }

    /**
     * Extracts needed progress data for this template variable
     * @param prompt statistic prompt
     * @param variables collected variables
     */
    private void addProgressVariables(EventPrompt prompt, List<String> variables) {
        // The key and priority go into positions even when the candidate is invalid and its
        // variables were skipped.
        addSpecialVariables(prompt, variables);
        positions.put(prompt.key, prompt.priority);
    }

    /** Maps the event name to its distance/time statistic key */
    private Optional<String> resolveDistanceKey(TrainingEvent event) {
        // Two event names share one distance/time key. Any other name yields absent, and
        // loadVariables then skips the distance/time statistic.
        switch (event.getName()) {
            case "workoutProgress_Trainer":
            case "workoutProgressUser_Trainer":
                return Optional.of("workoutProgress_Trainer_DistanceTime");
            case "workoutProgressAchieved_Trainer":
                return Optional.of("workoutProgressAchieved_Trainer_DistanceTime");
            case "workoutProgressRemaining_Trainer":
                return Optional.of("workoutProgressRemaining_Trainer_DistanceTime");
            default:
                return Optional.absent();
        }
    }

}
