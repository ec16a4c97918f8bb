/*
 * Supplies the ActivityType array that the browse-workouts module exposes through
 * getActivityTypes, and needs no other input.
 */
package com.torlelia.android.vi.home.browse;

import com.torlelia.vi.training.models.data.access.workouts.ActivityType;

import dagger.internal.Factory;

public final class BrowseActivityTypesFactory implements Factory<ActivityType[]> {
  private final BrowseWorkoutsActivity.BrowseWorkoutsModule module;

  public BrowseActivityTypesFactory(BrowseWorkoutsActivity.BrowseWorkoutsModule module) {
    this.module = module;
  }

  @Override
  public ActivityType[] get() {
    return provide();
  }

  public ActivityType[] provide() {
    return provideActivityTypes(module);
  }

  public static BrowseActivityTypesFactory create(
      BrowseWorkoutsActivity.BrowseWorkoutsModule module) {
    return new BrowseActivityTypesFactory(module);
  }

  public static ActivityType[] provideActivityTypes(
      BrowseWorkoutsActivity.BrowseWorkoutsModule module) {
    // The array is handed over exactly as the module returns it, with no null check and no copy
    // made here, so a null from the module reaches the caller.
    return module.getActivityTypes();
  }
}
