/*
 * Keeps the current WorkoutState; update copies it into a builder, lets the Mutator edit that
 * copy, then builds and stores a new state.
 */
package com.torlelia.vi.training;

import com.torlelia.vi.training.models.WorkoutState;

public class WorkoutStore {

    private WorkoutState state = new WorkoutState.Builder().build();

    public WorkoutState getState() {
        return state;
    }

    public WorkoutState update(Mutator mutator) {
        final WorkoutState.Builder builder = state.toBuilder();
        mutator.mutate(builder);
        state = builder.build();
        return state;
    }

    public interface Mutator {
        void mutate(WorkoutState.Builder builder);
    }
}
