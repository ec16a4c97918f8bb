/*
 * Creates a new WorkoutSession on each get call, feeding it the WorkoutCardViewDataMapper obtained
 * from the single held provider; create just wraps that provider.
 */
package com.torlelia.android.vi.home.workout;

import dagger.internal.Factory;

import com.torlelia.android.vi.home.WorkoutCardViewDataMapper;

import javax.inject.Provider;

public final class WorkoutViewModelFactory implements Factory<WorkoutSession> {
  private final Provider<WorkoutCardViewDataMapper> mapperProvider;

  public WorkoutViewModelFactory(Provider<WorkoutCardViewDataMapper> mapperProvider) {
    this.mapperProvider = mapperProvider;
  }

  @Override
  public WorkoutSession get() {
    // There is no caching here, so any scoping comes from the provider passed to create.
    return new WorkoutSession(mapperProvider.get());
  }

  public static WorkoutViewModelFactory create(
      Provider<WorkoutCardViewDataMapper> mapperProvider) {
    return new WorkoutViewModelFactory(mapperProvider);
  }
}
