package com.torlelia.android.vi.training.inrun;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() fetches an Activity from activityProvider and hands it to module.provideActivity. No
 * result is cached, and the module's return value goes through dagger.internal.Preconditions.a first.
 */
public final class InRunActivityFactory implements Factory<InRunActivity> {
  private final InRunActivity.InRunModule module;

  private final Provider<Activity> activityProvider;

  public InRunActivityFactory(InRunActivity.InRunModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public InRunActivity get() {
    return provideActivity(module, activityProvider.get());
  }

  public static InRunActivityFactory create(InRunActivity.InRunModule module,
      Provider<Activity> activityProvider) {
    return new InRunActivityFactory(module, activityProvider);
  }

  public static InRunActivity provideActivity(InRunActivity.InRunModule instance, Activity activity) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideActivity(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
