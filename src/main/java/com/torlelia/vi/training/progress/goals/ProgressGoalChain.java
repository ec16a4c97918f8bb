/*
 * Keeps goals in insertion order, links each new goal as the next of the previous one, and runs
 * them all against a snapshot into one shared ProgressResult. The same result object is reset at
 * the start of each evaluate and returned, so a caller must read it before the next evaluation.
 */
package com.torlelia.vi.training.progress.goals;

import com.google.common.base.Optional;
import com.torlelia.vi.training.progress.goals.PercentMilestoneGoal.Milestone;
import com.torlelia.vi.training.models.stats.DataSnapshot;

import java.util.LinkedList;

public class ProgressGoalChain<T extends ProgressGoal> {

    public static class ProgressResult {
        private boolean progressing;
        private boolean volumeAchieved;
        private Milestone milestone;
        /**
         * Null means no goal recorded feedback for the current snapshot.
         */
        private Float feedback;
        /**
         * Left out of reset, so it counts feedback recorded across all evaluations.
         */
        private int count;

        public void reset() {
            progressing = false;
            volumeAchieved = false;
            milestone = null;
            feedback = null;
        }

        public boolean isProgressing() {
            return progressing;
        }

        public void setProgressing(boolean progressing) {
            this.progressing = progressing;
        }

        public boolean isVolumeAchieved() {
            return volumeAchieved;
        }

        public void setVolumeAchieved(boolean volumeAchieved) {
            this.volumeAchieved = volumeAchieved;
        }

        public Optional<Float> getFeedback() {
            return Optional.fromNullable(feedback);
        }

        /**
         * If several goals record feedback for one snapshot, the last one's strength is kept while
         * the count rises for each.
         */
        public ProgressResult recordFeedback(float feedback) {
            this.count++;
            this.feedback = feedback;
            return this;
        }

        public int getCount() {
            return count;
        }

        public Optional<Milestone> getMilestone() {
            return Optional.fromNullable(milestone);
        }

        public ProgressResult setMilestone(Milestone milestone) {
            this.milestone = milestone;
            return this;
        }
    }

    private final LinkedList<ProgressGoal> goals = new LinkedList<>();
    private final ProgressResult result = new ProgressResult();



    /**
     * Linking happens before the add, so getLast is still the previous goal.
     */
    public void addGoal(T goal) {
        chainToLast(goal);
        goals.add(goal);
    }

    public ProgressResult evaluate(DataSnapshot snapshot) {
        result.reset();
        for (ProgressGoal goal : goals) {
            goal.update(snapshot, result);
        }
        return result;
    }

    /**
     * Each goal also cascades to its successors, so with three goals the last one is set three
     * times, always to the same value.
     */
    public void setEnabled(boolean enabled) {
        for (ProgressGoal goal : goals) {
            goal.setFeedbackEnabled(enabled);
        }
    }

    private void chainToLast(T e) {
        if (!goals.isEmpty()) {
            ProgressGoal last = goals.getLast();
            last.setNext(e);
        }
    }
}
