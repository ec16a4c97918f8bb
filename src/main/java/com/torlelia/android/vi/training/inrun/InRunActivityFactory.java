package com.torlelia.android.vi.training.inrun;

import android.app.Activity;

import b.a.c_2;
import javax.a.a_2;

/**
 * Each get() fetches an Activity from activityProvider and hands it to module.provideActivity. No
 * result is cached, and the module's return value goes through b.a.e.a first.
 */
public final class InRunActivityFactory implements c_2<InRunActivity> {
  private final InRunActivity.InRunModule module;

  private final a_2<Activity> activityProvider;

  public InRunActivityFactory(InRunActivity.InRunModule module, a_2<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public InRunActivity get() {
    return provideActivity(module, activityProvider.get());
  }

  public static InRunActivityFactory create(InRunActivity.InRunModule module,
      a_2<Activity> activityProvider) {
    return new InRunActivityFactory(module, activityProvider);
  }

  public static InRunActivity provideActivity(InRunActivity.InRunModule instance, Activity activity) {
    return b.a.e.a(instance.provideActivity(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
