/*
 * Holds the step-rate baseline that the SRImproved insights compare against. On construction it
 * loads thresholds from the SRImproved condition config and runs refresh, which sums stored
 * workout time and asks storage for an average step rate over the first valid trackpoints.
 * Insights then call shouldPrompt with a snapshot and their own delta bounds. onTrainingEvent can
 * switch tracking off once an SRImproved prompt is active.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.steprate;

import com.google.common.base.Optional;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.insight.engine.AbstractInsightCondition;
import com.torlelia.vi.training.insight.engine.InsightRegistry;
import com.torlelia.vi.training.insight.engine.TriggeredInsight;
import com.torlelia.vi.training.sensors.DetectionState;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.WorkoutStorage;
import com.torlelia.vi.training.models.stats.DataSnapshot;

import java.util.concurrent.TimeUnit;

public class SRImprovedTracker extends AbstractInsightCondition {

    /**
     * False when stored workouts are too short, when no baseline exists, or when an SRImproved
     * prompt has fired; only refresh sets it back to true.
     */
    private boolean valid;
    private int baselineSR;
    private int totalSeconds;

    private long minWorkoutSeconds;
    private int minCadence;
    private int firstIntervalSeconds;
    private int lastIntervalSeconds;
    private double minSpeed;
    private double minSR;

    public SRImprovedTracker(TrainingStorage storage, InsightRegistry registry, Logger logger, WorkoutStore workoutStore) {
        super("SRImproved", storage, registry, logger, workoutStore);

        // The configured values are minutes, and TimeUnit turns them into seconds: for example, 30
        // becomes 1800.
        this.minWorkoutSeconds = TimeUnit.MINUTES.toSeconds(getInt("minAccumulatedWorkoutTime"));
        this.minCadence = getInt("minValidCadence");
        this.firstIntervalSeconds = (int)TimeUnit.MINUTES.toSeconds(getInt("firstValidTimeInterval"));
        this.lastIntervalSeconds = (int)TimeUnit.MINUTES.toSeconds(getInt("lastValidTimeInterval"));
        this.minSpeed = getDouble("minSpeedForValidTrackpoint");
        this.minSR = getDouble("minSRForValidTrackpoint");

        refresh();

    }

    public void refresh() {
        valid = true;

        WorkoutStorage workouts = storage.workouts();
        this.totalSeconds = workouts.sumDurations();
        if (totalSeconds < firstIntervalSeconds) {
            valid = false;
        }
        else {
            // Asks workout storage for an average step rate using the speed and step-rate floors
            // and the first interval length; no value leaves tracking invalid.
            Optional<Integer> baselineSR = workouts.getFirstValidTrackpointsSRAvg(minSpeed, minSR, firstIntervalSeconds);
            if (baselineSR.isPresent()) {
                this.baselineSR = baselineSR.get();
            }
            else {
                valid = false;
            }
        }
    }

    public void onTrainingEvent(TriggeredInsight insight, DetectionState event) {
        Optional<String> hardwareName = event.state.getHardwareName();
            if (event.active && hardwareName.isPresent() && hardwareName.get().startsWith("VI_standAloneSRImproved")) {
                valid = false;
            }
    }

    public boolean shouldPrompt(TriggeredInsight insight, DataSnapshot snapshot, boolean belowMinCadence, int minDelta, int maxDelta) {
        if (!insight.isValid() || !isTrackingValid()) {
            return false;
        }
        // Stored time plus this snapshot must reach the minimum: 1500 stored seconds and 400
        // current seconds make 1900, enough for 1800.
        if (totalSeconds + snapshot.getDurationSeconds() < minWorkoutSeconds) {
            return false;
        }
        if (!belowMinCadence) {
            return false;
        }

        double averageSR = snapshot.getCadence().getTotal900().getAverage();
        double delta = averageSR - baselineSR;
        // Example: baseline 160, 900 window average 168, minDelta 5 and maxDelta 10 give a delta
        // of 8, inside both bounds, so the insight is marked shown and true is returned.
        boolean withinMaxDelta = maxDelta == -1 || (delta <= maxDelta);
        if (snapshot.getCadence().getTotal900().isValid() && !(delta < minDelta) && withinMaxDelta) {
            insight.setShown(true);
            return true;
        }
        else {
            return false;
        }
    }

    public boolean isBelowMinCadence(double currentRollingCadence) {
        return currentRollingCadence < minCadence;
    }

    public int getMinCadence() {
        return minCadence;
    }

    public boolean isTrackingValid() {
        return valid;
    }

}
