/*
 * Dagger Factory that returns a new WorkoutStartButtonViewModelFactory on each get call. The
 * context, lifecycle owner, WorkoutInitManager, EventBus and analytics providers are passed
 * through unresolved. Because the manager provider is forwarded rather than resolved, a
 * WorkoutInitManager is obtained only when the factory's create runs, once per view model.
 */
package com.torlelia.android.vi.preworkout;

import android.content.Context;

import com.torlelia.android.vi.di.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkoutStartButtonViewModelFactoryProvider implements Factory<WorkoutStartButtonViewModelFactory> {
  private final Provider<Context> context;

  private final Provider<androidx.lifecycle.LifecycleOwner> lifecycle;

  private final Provider<WorkoutInitManager> manager;

  private final Provider<com.google.common.eventbus.EventBus> stopwatch;

  private final Provider<AnalyticsManager> preferences;

  public WorkoutStartButtonViewModelFactoryProvider(
      Provider<Context> context,
      Provider<androidx.lifecycle.LifecycleOwner> lifecycle,
      Provider<WorkoutInitManager> manager,
      Provider<com.google.common.eventbus.EventBus> stopwatch,
      Provider<AnalyticsManager> preferences) {
    // Stores the providers unchecked. The factory constructor reports a null one by position when
    // get runs.
    this.context = context;
    this.lifecycle = lifecycle;
    this.manager = manager;
    this.stopwatch = stopwatch;
    this.preferences = preferences;
  }

  @Override
  public WorkoutStartButtonViewModelFactory get() {
    return new WorkoutStartButtonViewModelFactory(
        context, lifecycle, manager, stopwatch, preferences);
  }

  /**
   * Same as the constructor, with the same five providers in the same order.
   */
  public static WorkoutStartButtonViewModelFactoryProvider create(
      Provider<Context> context,
      Provider<androidx.lifecycle.LifecycleOwner> lifecycle,
      Provider<WorkoutInitManager> manager,
      Provider<com.google.common.eventbus.EventBus> stopwatch,
      Provider<AnalyticsManager> preferences) {
    return new WorkoutStartButtonViewModelFactoryProvider(
        context, lifecycle, manager, stopwatch, preferences);
  }
}
