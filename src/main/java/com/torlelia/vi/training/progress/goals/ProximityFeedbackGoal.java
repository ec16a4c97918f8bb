/*
 * Emits a feedback strength as the measured volume nears the current unit boundary, count times
 * unit, within targetRange: 15 for TIME, 50 otherwise. The first metric distance zone is therefore
 * 950 to 1050 m. Entering the zone records feedback at once, and staying in it repeats the
 * feedback at most every four seconds.
 */
package com.torlelia.vi.training.progress.goals;

import com.torlelia.vi.training.progress.goals.ProgressGoalChain.ProgressResult;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;
import com.torlelia.vi.training.models.stats.DataSnapshot;

/**
 * Provide feedback when near target
 */
public class ProximityFeedbackGoal extends ProgressGoal {

    private final int targetRange;
    private float feedbackStrength = 0.5f;
    private boolean inZone;
    private long lastFeedbackMillis;

    public ProximityFeedbackGoal(TrainerSettings settings, TrainerWorkout workout) {
        super(settings, workout);
        this.targetRange = workout.getVolumeType()== VolumeType.TIME ? 15 : 50;
    }

    @Override
    public void update(DataSnapshot snapshot, ProgressResult result) {
        // Once the measure is a full range past the boundary, the next unit boundary becomes the
        // target.
        if (measure(snapshot) >= achievedValue()+targetRange) {
            count++;
        }
        if (isNearTarget(snapshot) && isFeedbackEnabled()) {
            long currentTimeMillis = System.currentTimeMillis();
            if (!inZone) {
                inZone = true;
                lastFeedbackMillis = currentTimeMillis;
                result.recordFeedback(feedbackStrength);
            } else { //already reported in this zone; stagger feedback
                // Integer division: 3999 ms gives 3, which is not over 3, while 4000 ms gives 4.
                boolean enoughTimePassed = (((currentTimeMillis - lastFeedbackMillis)/1000)>3);
                if (enoughTimePassed) {
                    lastFeedbackMillis = currentTimeMillis;
                    result.recordFeedback(feedbackStrength);
                }
            }
        } else {
            inZone = false;
        }
    }

    public int achievedValue() {
        return count*unit;
    }

    private boolean isNearTarget(DataSnapshot snapshot) {
        // Absolute distance, so approaching from below counts as near; this call also updates
        // feedbackStrength as a side effect.
        double distanceFromFeedbackZome = Math.abs(achievedValue()-measure(snapshot));
        feedbackStrength = (float) proximityScore(distanceFromFeedbackZome);
        return distanceFromFeedbackZome < targetRange;
    }

    private double proximityScore(double distanceFromFeedbackZome) {
        double n = 1.0 - (distanceFromFeedbackZome / (double) targetRange); //normalize
        // With a range of 50, a distance of 0 gives 1.1, capped at 1.0; a distance of 25 gives
        // 0.725; a distance of 49 gives 0.365.
        return Math.min(1.0, (n * 0.75) + 0.35);
    }
}
