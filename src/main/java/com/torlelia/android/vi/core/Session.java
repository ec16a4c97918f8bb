/*
 * Keeps no state, and its constructor ignores the given WorkoutProgressTrainer.
 */
package com.torlelia.android.vi.core;

import com.torlelia.android.vi.prompts.core.statistics.WorkoutProgressTrainer;

public class Session {

    public Session(WorkoutProgressTrainer workoutProgressTrainer) {
    }
}
