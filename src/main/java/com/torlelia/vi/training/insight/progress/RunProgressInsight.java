/*
 * Shared logic for insights that compare recent runs against the earliest runs. The constructor
 * reads run counts and progress options, picks the improvement ratio from the subclass's stored
 * achievement and loads runs of at least 1000 meters. isValidFor then builds an achievement when
 * the median of the latest runs reaches the ratio times the median of the earliest ones, stores it
 * with the subclass's improvement type and marks the insight shown. Subclasses supply only the
 * stored achievement and the type.
 */
package com.torlelia.vi.training.insight.progress;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.core.numeric.MeasuredEvent;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.achievements.AchievementStorage;
import com.torlelia.vi.training.models.data.access.achievements.TrainerProgressAchievement;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.access.workouts.WorkoutStorage;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public abstract class RunProgressInsight extends TrainerProgressInsight {
    protected final WorkoutStore session;
    private List<Double> progressOptions = Collections.emptyList();
    private int minRuns;
    private List<TrainerWorkout> recentWorkouts = Collections.emptyList();
    private int firstRunCount;
    private List<TrainerWorkout> firstWorkouts = Collections.emptyList();
    private int lastRunCount;
    /**
     * Ratio that the latest median must reach, chosen by pickProgressOption; a value of 0 means no
     * option is left and marks the insight invalid.
     */
    private double improvementCandidate;
    /**
     * firstMedian, lastMedian and timeSpan are set only when buildAchievement succeeds, and they
     * are what createPrompt reports.
     */
    private double firstMedian;
    private double lastMedian;
    private long timeSpan;

    protected RunProgressInsight(InsightFactory context, Logger logger, WorkoutStore session) {
        super(context, logger);
        this.session = session;
        minRuns = insight.getInt("minNumberOfRuns");
        firstRunCount = insight.getInt("numberOfFirstRuns");
        lastRunCount = insight.getInt("numberOfLastRuns");


        final Optional progressOptions = insight.getParam("progressOptions");
        if(progressOptions.isPresent()) {
            this.progressOptions = Lists.transform((List) progressOptions.get(), RunProgressInsight::toDouble);
        }


        // loadAchievement is abstract and is called here, before subclass constructors run, so
        // overrides can use only state prepared by BaseInsight; progressOptions must already be
        // assigned at this point.
        this.improvementCandidate = pickProgressOption(loadAchievement().orNull(), this.progressOptions);

        updateValidity(insight.getStorage(), logger);
    }

    private static Double toDouble(Object n) {
        return ((Number)n).doubleValue();
    }

    private void updateValidity(TrainingStorage storage, Logger logger) {
        // Pending is set on every construction, whichever validity branch follows.
        insight.setPending(true);
        if(isEligible()) {
            final WorkoutStorage workoutStorage = storage.workouts();
            recentWorkouts = workoutStorage.findAllWithMinDistanceMeters(1000, true);
            // the same workouts in reverse order, so the first runs come first
            firstWorkouts = Lists.reverse(recentWorkouts);
            // minRuns is checked against the total count of the workout storage, not against the
            // number of runs loaded above.
            final long workoutCount = workoutStorage.count();
            if (workoutCount < minRuns) {
                insight.setValid(false);
                logger.warn("INSIGHT", getName() + " is NOT valid - workoutCount < minNumberOfRuns (" + workoutCount + " < " + minRuns + ")");
            } else if(improvementCandidate == 0) {
                insight.setValid(false);
                logger.warn("INSIGHT", getName() + " is NOT valid - improvementCandidate = 0");
            } else {
                insight.setValid(true);
                logger.warn("INSIGHT", getName() + " is valid");
            }
        } else {
            insight.setValid(false);
            logger.warn("INSIGHT", getName() + " is NOT valid - frequency");
        }
    }

    protected abstract Optional<? extends TrainerProgressAchievement> loadAchievement();
    protected abstract TrainerProgressAchievement.ImprovementType improvementType();

    protected Optional<TrainerProgressAchievement> buildAchievement(AchievementStorage achievements) {
        // Both medians read prefixes of the same runs, so the list must hold at least as many runs
        // as either count; otherwise subList would throw.
        if(recentWorkouts.size() < lastRunCount  || recentWorkouts.size() < firstRunCount) {
            return Optional.absent();
        }

        final double lastMedian = medianDistance(recentWorkouts, lastRunCount);
        // timeSpan becomes the start time of the first entry of recentWorkouts minus the start
        // time of its last entry, which is the head of firstWorkouts.
        final Date lastMedianDate = recentWorkouts.get(0).getStartTime();
        final double medianDistance = medianDistance(firstWorkouts, firstRunCount);
        final Date firstMedianDate = firstWorkouts.get(0).getStartTime();

        logger.debug("INSIGHT", getName() + " firstMedian: " + medianDistance + " lastMedian: " + lastMedian);

        // Example: with improvementCandidate 1.25 and an earliest median of 4000, a latest median
        // of 5200 passes because it reaches 5000, while 4800 does not.
        if (lastMedian >= this.improvementCandidate * medianDistance) {
            // The type is left unset here; isValidFor sets it from improvementType before storing.
            final TrainerProgressAchievement achievement = achievements.progressAchievementFactory().create();
            achievement.setDate(new Date());
            achievement.setValue(lastMedian);
            achievement.setStartingValue(medianDistance);
            this.firstMedian = medianDistance;
            this.lastMedian = lastMedian;
            this.timeSpan = lastMedianDate.getTime() - firstMedianDate.getTime();
            logger.warn("INSIGHT", "Insight " + getName() + " conditions are met");
            return Optional.of(achievement);
        } else {
            logger.warn("INSIGHT", "Insight " + getName() + " conditions are NOT met");
            return Optional.absent();
        }

    }

    /**
     * This replaces the parent's delegation to the insight object and ignores the snapshot. Each
     * successful call inserts a new achievement inside a storage transaction and marks the insight
     * shown.
     */
    @Override
    public boolean isValidFor(DataSnapshot snapshot) {

        final WorkoutStage activity = session.getState().getStage();
        // Nothing is built or stored while the workout is still in its PRE_TRAINING stage.
        if(activity == WorkoutStage.PRE_TRAINING) {
            return false;
        }

        final AchievementStorage achievements = insight.getStorage()
                .achievements();

        final Optional<TrainerProgressAchievement> buildAttempt = buildAchievement(achievements);
        if (buildAttempt.isPresent()) {
            TrainerProgressAchievement achievement = buildAttempt.get();
            achievement.setType(improvementType());
            insight.getStorage().executeTransaction(() -> {
                achievements.insertImprovedDistance(achievement);
                return null;
            });
            insight.setShown(true);
            return true;
        }

        return false;
    }

    protected double medianDistance(List<TrainerWorkout> workouts, int runCount) {
        // Median distance of the first runCount workouts. runCount must not exceed the list size,
        // which buildAchievement checks before it calls this.
        return medianOf(Lists.transform(workouts.subList(0, runCount), TrainerWorkout::getDistance));
    }

    @Override
    public NamedTrainingEvent createPrompt(String type, String key) {
        return new MeasuredEvent(type, key, firstMedian, lastMedian, timeSpan);
    }

    @Override
    public InsightDefinitions.InsightConfig getDefinition() {
        return insight.getConfig();
    }
}
