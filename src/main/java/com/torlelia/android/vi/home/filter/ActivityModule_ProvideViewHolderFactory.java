/*
 * Supplies the ActivityWorkoutCardFilterBinding for the filter screen by passing a LayoutInflater
 * to the module's inflateBinding method.
 */
package com.torlelia.android.vi.home.filter;

import static dagger.internal.Preconditions.checkNotNull;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.ActivityWorkoutCardFilterBinding;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityModule_ProvideViewHolderFactory implements Factory<ActivityWorkoutCardFilterBinding> {
  private final WorkoutCardFilterActivity.ActivityModule activityModule;

  /**
   * Held unresolved, so the inflater is fetched only when a binding is requested.
   */
  private final Provider<LayoutInflater> layoutInflaterProvider;

  public ActivityModule_ProvideViewHolderFactory(WorkoutCardFilterActivity.ActivityModule activityModule,
      Provider<LayoutInflater> layoutInflaterProvider) {
    this.activityModule = activityModule;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public ActivityWorkoutCardFilterBinding get() {
    return create();
  }

  /**
   * Inflates a new binding on every call; the component wraps this factory so its activity gets
   * one binding per component.
   */
  public ActivityWorkoutCardFilterBinding create() {
    return provideViewHolder(activityModule, layoutInflaterProvider.get());
  }

  public static ActivityModule_ProvideViewHolderFactory create(WorkoutCardFilterActivity.ActivityModule activityModule,
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new ActivityModule_ProvideViewHolderFactory(activityModule, layoutInflaterProvider);
  }

  /**
   * A null binding from inflateBinding fails here with a NullPointerException instead of being
   * handed to the activity.
   */
  public static ActivityWorkoutCardFilterBinding provideViewHolder(WorkoutCardFilterActivity.ActivityModule instance,
      LayoutInflater inflater) {
    return checkNotNull(instance.inflateBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
