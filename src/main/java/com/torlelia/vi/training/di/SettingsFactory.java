/*
 * Supplies the WorkoutStore handed to the TrainingModule constructor. module.getSettings returns
 * the stored field, so every get yields the identical instance.
 */
package com.torlelia.vi.training.di;

import com.torlelia.vi.training.WorkoutStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<WorkoutStore> {
  private final TrainingModule module;

  public SettingsFactory(TrainingModule module) {
    this.module = module;
  }

  @Override
  public WorkoutStore get() {
    return provideInstance();
  }

  public WorkoutStore provideInstance() {
    return proxyGetSettings(module);
  }

  public static SettingsFactory create(TrainingModule module) {
    return new SettingsFactory(module);
  }

  /**
   * A null store given to the module is reported here, as NullPointerException with this message,
   * and not at construction.
   */
  public static WorkoutStore proxyGetSettings(TrainingModule instance) {
    return Preconditions.checkNotNull(instance.getSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
