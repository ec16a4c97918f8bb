/*
 * Detects an improvement in weekly distance by comparing the median of the earliest weeks with the
 * median of the latest weeks. The constructor reads week counts and progress options from the
 * insight configuration. evaluateWeeklyProgress then loads weekly distance sums, picks the ratio
 * to beat from the stored achievement and marks the insight valid or not. isValidFor later makes
 * the comparison, stores a WEEKLY_DISTANCE achievement and fills the fields that createPrompt
 * reports.
 */
package com.torlelia.vi.training.insight.progress;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.SessionConfig;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.core.numeric.MeasuredEvent;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.achievements.AchievementStorage;
import com.torlelia.vi.training.models.data.access.achievements.TrainerProgressAchievement;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.stats.DataSnapshot;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ImprovedWeeklyDistanceInsight extends TrainerProgressInsight {
    private final SessionConfig dataSource;
    /**
     * Ratios to beat, converted from the numeric list in the progressOptions parameter. The list
     * stays empty when the parameter is absent, and then weeklyRatio becomes 0.
     */
    private List<Double> progressOptions = Collections.emptyList();
    private final int firstWeeks;
    private double weeklyRatio;
    private final int lastWeeks;
    /**
     * Weekly distance sums from storage. The list stays empty when the insight is not eligible, so
     * isValidFor then returns false for any positive week count.
     */
    private List<Integer> weeklyDistances = Collections.emptyList();
    private TrainingStorage storage;
    /**
     * startingDistance, currentDistance and elapsedTime are set only by a successful isValidFor;
     * before that, createPrompt reports zeros.
     */
    private double startingDistance;
    private double currentDistance;
    private long elapsedTime;


    public ImprovedWeeklyDistanceInsight(InsightFactory context, SessionConfig dataSource, Logger logger) {
        super(context, logger);
        this.dataSource = dataSource;
        storage = insight.getStorage();


        firstWeeks = insight.getInt("numberOfFirstWeeks");
        lastWeeks = insight.getInt("numberOfLastWeeks");


        final Optional progressOptions = insight.getParam("progressOptions");
        if(progressOptions.isPresent()) {
            this.progressOptions = Lists.transform((List) progressOptions.get(), ImprovedWeeklyDistanceInsight::toDouble);
        }


        // This must run after progressOptions is assigned above, because pickProgressOption reads
        // it.
        evaluateWeeklyProgress();
    }

    private static Double toDouble(Object n) {
        return ((Number)n).doubleValue();
    }

    private void evaluateWeeklyProgress() {
        if(isEligible()) {
            final int index = dataSource.index;

            weeklyDistances = storage.workouts().sumWeeklyDistances(index);

            final Optional<TrainerProgressAchievement> loadedAchievement = storage.achievements().getImprovedWeeklyDistance();
            if(loadedAchievement.isPresent()) {
                final TrainerProgressAchievement achievement = loadedAchievement.get();
                logger.debug("INSIGHT", getName() + " current achievement: " + achievement.getValue() + " starting: " + achievement.getStartingValue());
            }
            // Example: with options [1.1, 1.25] and a stored achievement of 12 over a starting
            // value of 10, the ratio is 1.2, so weeklyRatio becomes 1.25; with no stored
            // achievement it becomes 1.1.
            weeklyRatio = pickProgressOption(loadedAchievement.orNull(), progressOptions);
            if(weeklyRatio == 0) {
                insight.setValid(false);
                logger.warn("INSIGHT", getName() + " is NOT valid - no valid options");
            } else {
                insight.setValid(true);
                logger.warn("INSIGHT", getName() + " is valid");
            }
        } else {
            insight.setValid(false);
            logger.warn("INSIGHT", getName() + " is NOT valid - frequency");
        }
    }

    @Override
    public NamedTrainingEvent createPrompt(String type, String key) {
        return new MeasuredEvent(type, key, startingDistance, currentDistance, elapsedTime);
    }

    @Override
    public boolean isValidFor(DataSnapshot snapshot) {
        List<Integer> firstWeeksElements;
        List<Integer> lastWeeksElements;

        // Both windows must fit inside the list, or subList would throw.
        if(weeklyDistances.size() < lastWeeks || weeklyDistances.size() < firstWeeks) {
            return false;
        }

        firstWeeksElements = weeklyDistances.subList(0, firstWeeks);
        lastWeeksElements = weeklyDistances.subList(weeklyDistances.size() - lastWeeks, weeklyDistances.size());

        // Example: distances [10, 12, 8, 15, 20, 18] with 2 first weeks and 3 last weeks give
        // medians 11 and 18; with weeklyRatio 1.5 the threshold is 16.5, so the check passes.
        final double firstMedian = medianOf(firstWeeksElements);
        final double lastMedian = medianOf(lastWeeksElements);
        if(lastMedian >= weeklyRatio * firstMedian) {

            final AchievementStorage achievements = storage.achievements();
            final Date now = new Date();
            final TrainerProgressAchievement index = achievements.progressAchievementFactory().create();
            index.setType(TrainerProgressAchievement.ImprovementType.WEEKLY_DISTANCE);
            index.setDate(now);
            index.setValue(lastMedian);
            index.setStartingValue(firstMedian);
            storage.executeTransaction(() -> {
                achievements.insertImprovedDistance(index);
                return null;
            });

            startingDistance = firstMedian;
            currentDistance = lastMedian;
            // Storage is fetched from the insight again before workouts are read. elapsedTime is
            // then measured from the start of the first workout returned by findAll(false) to the
            // moment the achievement was dated.
            storage = insight.getStorage();
            final List<? extends TrainerWorkout> workoutStream = storage.workouts().findAll(false);
            final TrainerWorkout workout = workoutStream.get(0);
            elapsedTime = now.getTime() - workout.getStartTime().getTime();

            insight.setShown(true);
            return true;
        }

        return false;
    }

    @Override
    public String getName() {
        return "ImprovedWeeklyDistance";
    }
}
