/*
 * Supplies the Clock by calling the activity module's provideFitnessIqSource on each get(), and
 * throws NullPointerException if that call returns null. HomeComponent wraps this factory in
 * DoubleCheck so the activity graph shares one Clock.
 */
package com.torlelia.android.vi.home;

import com.torlelia.vi.training.WorkoutSession.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeToolbarFactory implements Factory<Clock> {
  private final HomeActivity.ActivityModule module;

  public HomeToolbarFactory(HomeActivity.ActivityModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return provideTrainingSession(module);
  }

  public static HomeToolbarFactory create(HomeActivity.ActivityModule module) {
    return new HomeToolbarFactory(module);
  }

  public static Clock provideTrainingSession(HomeActivity.ActivityModule module) {
    return Preconditions.checkNotNull(module.provideFitnessIqSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
