/*
 * Advances count by one each time the measured volume reaches count times unit, marking the shared
 * result as progressing. With a metric distance workout the first threshold is 1000 m, then 2000
 * m.
 */
package com.torlelia.vi.training.progress.goals;

import com.torlelia.vi.training.progress.goals.ProgressGoalChain.ProgressResult;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.stats.DataSnapshot;

/**
 * Reports progress each selected volume of distance / time completed
 * e.g 1km
 */
public class IncrementGoal extends ProgressGoal {

    public IncrementGoal(TrainerSettings settings, TrainerWorkout workout) {
        super(settings, workout);
    }

    @Override
    public void update(DataSnapshot snapshot, ProgressResult result) {
        if (unit==0) return;
        // At most one step per snapshot, so a jump past several units catches up over later
        // snapshots; with feedback disabled, count never moves.
        if (measure(snapshot) >= achievedValue()) {
            if (isFeedbackEnabled()) {
                this.count++;
                result.setProgressing(true);
            }
        }
    }

    public int achievedValue() {
        return count*unit;
    }
}
