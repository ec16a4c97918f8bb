/*
 * Supplies the TrainerWorkout passed to the TrainingModule constructor. Every get returns that
 * stored object through the static proxy, with no copy and no reload.
 */
package com.torlelia.vi.training.di;

import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkoutFactory implements Factory<TrainerWorkout> {
  private final TrainingModule module;

  public WorkoutFactory(TrainingModule module) {
    this.module = module;
  }

  @Override
  public TrainerWorkout get() {
    return provideInstance();
  }

  public TrainerWorkout provideInstance() {
    return proxyGetWorkout(module);
  }

  public static WorkoutFactory create(TrainingModule module) {
    return new WorkoutFactory(module);
  }

  /**
   * A null workout given to the module surfaces here as NullPointerException when the workout is
   * requested.
   */
  public static TrainerWorkout proxyGetWorkout(TrainingModule instance) {
    return Preconditions.checkNotNull(instance.getWorkout(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
