/*
 * Declares two entry points: injecting members into a WorkoutController and obtaining a
 * WorkoutRecorder.
 */
package com.torlelia.vi.training.di;

import com.torlelia.vi.training.WorkoutController;
import com.torlelia.vi.training.WorkoutRecorder;

public interface TrainingComponent {
    void inject(WorkoutController trainer);
    WorkoutRecorder getExecutorProvider();
}
