/*
 * Supplies the WorkoutController given to the TrainingModule constructor, returning that same
 * object on each get through the static proxy.
 */
package com.torlelia.vi.training.di;

import com.torlelia.vi.training.WorkoutController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrainerFactory implements Factory<WorkoutController> {
  private final TrainingModule module;

  public TrainerFactory(TrainingModule module) {
    this.module = module;
  }

  @Override
  public WorkoutController get() {
    return provideInstance();
  }

  public WorkoutController provideInstance() {
    return proxyGetTrainer(module);
  }

  public static TrainerFactory create(TrainingModule module) {
    return new TrainerFactory(module);
  }

  /**
   * getTrainer is package-private, so only classes in this package, such as this factory, can call
   * it. A null controller fails here.
   */
  public static WorkoutController proxyGetTrainer(TrainingModule instance) {
    return Preconditions.checkNotNull(instance.getTrainer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
