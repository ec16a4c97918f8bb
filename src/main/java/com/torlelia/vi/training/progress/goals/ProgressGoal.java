/*
 * Holds the volume type, the unit size and the step count shared by subclasses, plus a next link
 * that ProgressGoalChain sets. The unit is fixed at construction from the user's unit setting, and
 * measure reads the snapshot through the volume type.
 */
package com.torlelia.vi.training.progress.goals;

import com.torlelia.vi.training.progress.goals.ProgressGoalChain.ProgressResult;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;
import com.torlelia.vi.training.models.stats.DataSnapshot;

/**
 * Base of a chained volume goal; enabling feedback on a goal also enables it on the goals after it.
 */
public abstract class ProgressGoal {

    private final VolumeType volumeType;
    private boolean feedbackEnabled;
    protected ProgressGoal next;
    protected final int unit;
    /**
     * Starts at 1, so the first threshold a subclass tests is one whole unit.
     */
    protected int count = 1;

    protected ProgressGoal(TrainerSettings settings, TrainerWorkout workout) {
        this.volumeType = workout.getVolumeType();
        this.unit = unitSize(settings);
    }

    private int unitSize(TrainerSettings settings) {
        // FREE and DISTANCE use metres; every other volume type falls to 5*60 = 300.
        switch (volumeType) {
            case FREE:
            case DISTANCE:
                // metres in a kilometre or a mile
                return (settings.getUnits()== TrainerSettings.Units.METRIC) ? 1000 : 1609;
            default:
                return 5*60;
        }
    }

    public abstract void update(DataSnapshot snapshot, ProgressResult result);

    public void setNext(ProgressGoal next) {
        this.next = next;
    }

    /**
     * Recurses down the next links, so setting the first goal also sets every goal after it.
     */
    public void setFeedbackEnabled(boolean enabled) {
        this.feedbackEnabled = enabled;
        if (next!=null) {
            next.setFeedbackEnabled(enabled);
        }
    }

    boolean isFeedbackEnabled() {
        return feedbackEnabled;
    }

    int measure(DataSnapshot snapshot) {
        return volumeType.volumeOf(snapshot);
    }
}
