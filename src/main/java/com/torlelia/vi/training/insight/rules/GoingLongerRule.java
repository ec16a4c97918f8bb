/*
 * Compares the live distance against a recent daily average. At construction it groups the stored
 * workouts by calendar day and needs exactly workoutDaysNum days, each reaching
 * minDailyRunDistance. It averages those days and marks the insight valid only when the largest
 * daily total stays below the average times one plus notAboveAvgCoefficient. During the workout,
 * isValidFor passes once the snapshot distance reaches the average times one plus
 * moreThanAvgCoefficient, and it marks the insight shown. The remaining members delegate to the
 * base insight.
 */
package com.torlelia.vi.training.insight.rules;

import com.google.common.collect.Maps;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.insight.engine.BaseInsight;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.access.workouts.WorkoutStorage;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import org.joda.time.DateTime;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoingLongerRule extends BaseInsight {

    private final double moreThanAvgCoefficient;
    private final int workoutDaysNum;
    private final double notAboveAvgCoefficient;
    private final int minDailyRunDistance;
    /**
     * Set only when every counted day qualifies; otherwise it stays 0, which makes isValidFor's
     * threshold 0.
     */
    private double averageDistance;

    public GoingLongerRule(InsightFactory factory) {
        super(factory);
        this.moreThanAvgCoefficient = insight.getDouble("distanceMoreThanAVGCoefficient");
        this.workoutDaysNum = insight.getInt("workoutDaysNum");
        this.notAboveAvgCoefficient = insight.getDouble("distanceNotAboveAVGCoefficient");
        this.minDailyRunDistance = insight.getInt("minDailyRunDistance");
        com.google.common.base.Preconditions.checkNotNull(workoutDaysNum > 0, "workoutDaysNum must be greater than zero.");
        checkLongerRuns();
    }

    private void checkLongerRuns() {
        insight.setValid(false);
        if (!insight.isEligible()) {
            return ;
        }
        WorkoutStorage workoutStorage = insight.getStorage().workouts();
        List<TrainerWorkout> data = workoutStorage.findAll();
        // Distances are summed per day start. The loop stops once a day beyond workoutDaysNum
        // distinct days appears; with fewer days the insight stays invalid and averageDistance stays
        // 0.
        Map<DateTime, Integer> dayDistances = new HashMap<>();
        // the first entry of the list is skipped
        for (int i=1; i<data.size(); i++) {
            TrainerWorkout w = data.get(i);
            // Normalised to local midnight so that workouts on the same calendar day share one map
            // key.
            DateTime dayStart = new DateTime(w.getStartTime()).toLocalDate().toDateTimeAtStartOfDay();
            // Example with workoutDaysNum 3: once three distinct days are present, the first
            // workout on a fourth day ends the loop. Workouts on days already in the map are still
            // added until that point.
            if (!dayDistances.containsKey(dayStart) && dayDistances.size() == workoutDaysNum) {
                break;
            }
            // Adds the workout's integer distance to the running total for its day, starting from
            // 0 for a new day.
            dayDistances.put(dayStart, (dayDistances.containsKey(dayStart) ? dayDistances.get(dayStart) : 0) + w.getDistance());
        }
        if (!dayDistances.isEmpty() && dayDistances.size() == workoutDaysNum) {
            evaluateDailyDistances(dayDistances);
        }
    }

    private void evaluateDailyDistances(Map<DateTime, Integer> dayDistances) {
        // Keeps only the days that reach minDailyRunDistance. If any day falls short, the size
        // check below rejects the whole set.
        Collection<Integer> distancesInValidDays = Maps.filterValues(dayDistances, (Integer i) -> isDayQualified(i)).values();
        if (distancesInValidDays.size() != workoutDaysNum) {
            return ;
        }
        double totalDistanceInValidDays = 0;
        for (int d : distancesInValidDays) {
            totalDistanceInValidDays += d;
        }
        // Example: days of 5000, 6000 and 7000 with workoutDaysNum 3 average 6000. With
        // notAboveAvgCoefficient 0.2 the cap is 7200, so the maximum of 7000 passes. With
        // moreThanAvgCoefficient 0.1, isValidFor later passes at distances of 6600 or more.
        averageDistance = totalDistanceInValidDays / workoutDaysNum;
        double currentDistance = Collections.max(distancesInValidDays);
        boolean shouldShow = currentDistance < averageDistance * (1 + notAboveAvgCoefficient);
        if (shouldShow) {
            insight.setValid(true);
        }
    }

    private boolean isDayQualified(Integer d) {
        return d != null && d >= minDailyRunDistance;
    }

    @Override
    public boolean isValidFor(DataSnapshot ds) {
        // The snapshot passes when its distance is not below the threshold. Each passing call
        // marks the insight shown again.
        boolean shouldShow = !(ds.getDistance().getValue() < averageDistance * (1 + moreThanAvgCoefficient));
        if (!shouldShow) {
            return false;
        }
        insight.setShown(true);
        return true;
    }

    @Override
    public boolean isValid() {
        return insight.isValid();
    }

    @Override
    public boolean isValidForFocus(String focus) {
        return insight.isValidForFocus(focus);
    }

    @Override
    public boolean isEligible() {
        return insight.isEligible();
    }

    @Override
    public boolean isShown() {
        return insight.isShown();
    }

    @Override
    public void setShown(boolean shown) {
        insight.setShown(shown);
    }

    @Override
    public boolean isFocus() {
        return insight.isFocus();
    }

    @Override
    public boolean isClosingThoughts() {
        return insight.isClosingThoughts();
    }

    @Override
    public boolean isStandAlone() {
        return insight.isStandAlone();
    }

    @Override
    public boolean isClosingThoughtsOptional() {
        return insight.isClosingThoughtsOptional();
    }

    @Override
    public InsightDefinitions.InsightConfig getDefinition() {
        return insight.getConfig();
    }

    @Override
    public void onOpen() {
        insight.onOpen();    }

    @Override
    public void onClose() {
        insight.recordRun();    }

    @Override
    public NamedTrainingEvent createPrompt(String name, String hwId) {
        return insight.createPrompt(name, hwId);
    }

    @Override
    public String getName() {
        return "GoingLonger";
    }
}
