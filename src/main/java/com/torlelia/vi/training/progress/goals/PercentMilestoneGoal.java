/*
 * Reports crossings of 25, 50, 75 and 95 percent of the target volume in order, and once when the
 * target itself is met. Milestones are checked one at a time, and reachedIndex points at the next
 * one to test.
 */
package com.torlelia.vi.training.progress.goals;

import com.google.common.collect.ImmutableList;
import com.torlelia.vi.training.progress.goals.ProgressGoalChain.ProgressResult;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.stats.DataSnapshot;

import java.util.List;

public class PercentMilestoneGoal extends ProgressGoal {

    /**
     * The list is immutable, but each Milestone's reached flag is set in place when it is passed.
     */
    private List<Milestone> milestones = new ImmutableList.Builder<Milestone>()
            .add(new Milestone(25, false))
            .add(new Milestone(50, false))
            .add(new Milestone(75, false))
            .add(new Milestone(95,false))
            .build();

    private Milestone nextMilestone = milestones.get(0);
    private int reachedIndex;
    private boolean targetReported;
    private final int target;

    public PercentMilestoneGoal(TrainerSettings settings, TrainerWorkout workout, int target) {
        super(settings, workout);
        this.target = target;
    }

    @Override
    public void update(DataSnapshot snapshot, ProgressResult result) {
        double measured = measure(snapshot);
        // This local shadows the field; a zero target disables the goal entirely, including the
        // volume-achieved report.
        double target = getTarget();
        if (target ==0 ) {
            return;
        }
        // Only one milestone per snapshot: a jump from 0 to 4800 of 5000 reports 25 now, then 50,
        // 75 and 95 on the next three snapshots.
        if (isMilestoneReached(measured, target)) {
            result.setMilestone(nextMilestone);
            reachedIndex++;
            // After the 95 entry is passed, nextMilestone stays on it, and the index guard in
            // isMilestoneReached stops it from being reported again.
            if (reachedIndex<milestones.size()) {
                nextMilestone = milestones.get(reachedIndex);
            }
        }
        // Reported once per goal and, unlike IncrementGoal, regardless of whether feedback is
        // enabled.
        if (measured>= target && !targetReported) {
            targetReported = true;
            result.setVolumeAchieved(true);
        }
    }

    private boolean isMilestoneReached(double measured, double target) {
        // For a target of 5000, the first threshold is 5000*25/100.0 = 1250.0, so a measure of
        // 1300 reports the 25 milestone.
        if (reachedIndex<milestones.size() && measured>=(target*nextMilestone.percent/100.0)) {
            nextMilestone.reached = true;
            return true;
        }
        return false;
    }

    public int getTarget() {
        return target;
    }

    public static class Milestone {
        public final int percent;
        public boolean reached;
        Milestone(int percent, boolean reached) {
            this.percent = percent;
            this.reached = reached;
        }
    }
}
