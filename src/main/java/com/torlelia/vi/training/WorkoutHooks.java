/*
 * Marker interface with no methods; WorkoutController passes an instance into TrainingModule.
 */
package com.torlelia.vi.training;

public interface WorkoutHooks {
}
