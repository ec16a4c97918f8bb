/*
 * Supplies the WorkoutCardFilterActivity by handing the current Activity to the module's
 * castActivity method.
 */
package com.torlelia.android.vi.home.filter;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityModule_ProvideActivityFactory implements Factory<WorkoutCardFilterActivity> {
  private final WorkoutCardFilterActivity.ActivityModule activityModule;

  private final Provider<Activity> activityProvider;

  public ActivityModule_ProvideActivityFactory(WorkoutCardFilterActivity.ActivityModule activityModule,
      Provider<Activity> activityProvider) {
    this.activityModule = activityModule;
    this.activityProvider = activityProvider;
  }

  @Override
  public WorkoutCardFilterActivity get() {
    return create();
  }

  /**
   * Resolves the Activity on every call; the component wraps this factory in a memoizing provider,
   * so there the cast happens once per component.
   */
  public WorkoutCardFilterActivity create() {
    return provideActivity(activityModule, activityProvider.get());
  }

  public static ActivityModule_ProvideActivityFactory create(WorkoutCardFilterActivity.ActivityModule activityModule,
      Provider<Activity> activityProvider) {
    return new ActivityModule_ProvideActivityFactory(activityModule, activityProvider);
  }

  /**
   * A null from castActivity is rejected with a NullPointerException carrying the given message,
   * so callers never receive null. Being static, the step can also be run without a factory
   * instance.
   */
  public static WorkoutCardFilterActivity provideActivity(WorkoutCardFilterActivity.ActivityModule instance,
      Activity activity) {
    return checkNotNull(instance.castActivity(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
