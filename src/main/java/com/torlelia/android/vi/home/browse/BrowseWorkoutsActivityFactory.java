/*
 * Provides the BrowseWorkoutsActivity by passing the plain Activity fetched from activityProvider
 * to the module's getActivity. Each get fetches the activity again. The static helper throws when
 * the module returns null.
 */
package com.torlelia.android.vi.home.browse;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BrowseWorkoutsActivityFactory implements Factory<BrowseWorkoutsActivity> {
  private final BrowseWorkoutsActivity.BrowseWorkoutsModule module;

  private final Provider<Activity> activityProvider;

  public BrowseWorkoutsActivityFactory(BrowseWorkoutsActivity.BrowseWorkoutsModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public BrowseWorkoutsActivity get() {
    return provide();
  }

  public BrowseWorkoutsActivity provide() {
    return provideBrowseWorkoutsActivity(module, activityProvider.get());
  }

  public static BrowseWorkoutsActivityFactory create(
      BrowseWorkoutsActivity.BrowseWorkoutsModule module, Provider<Activity> activityProvider) {
    return new BrowseWorkoutsActivityFactory(module, activityProvider);
  }

  public static BrowseWorkoutsActivity provideBrowseWorkoutsActivity(
      BrowseWorkoutsActivity.BrowseWorkoutsModule module, Activity activity) {
    // getActivity receives a plain Activity and returns a BrowseWorkoutsActivity, so any
    // conversion between the two types happens inside the module.
    return Preconditions.checkNotNull(module.getActivity(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
