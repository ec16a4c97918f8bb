/*
 * Builds WorkoutStartButtonViewModel instances from five dependencies resolved at call time, plus
 * a caller-supplied parameter function and a group-mode flag. The constructor rejects a null
 * provider by index 1 to 5. create checks each resolved value and the function in the same
 * positions.
 */
package com.torlelia.android.vi.preworkout;

import android.content.Context;

import com.torlelia.android.vi.di.AnalyticsManager;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class WorkoutStartButtonViewModelFactory {
  private final Provider<Context> context;

  private final Provider<androidx.lifecycle.LifecycleOwner> lifecycle;

  private final Provider<WorkoutInitManager> manager;

  private final Provider<com.google.common.eventbus.EventBus> stopwatch;

  private final Provider<AnalyticsManager> preferences;

  public WorkoutStartButtonViewModelFactory(
      Provider<Context> contextProvider,
      Provider<androidx.lifecycle.LifecycleOwner> lifecycleProvider,
      Provider<WorkoutInitManager> managerProvider,
      Provider<com.google.common.eventbus.EventBus> stopwatchProvider,
      Provider<AnalyticsManager> preferencesProvider) {
    this.context = requireNonNull(contextProvider, 1);
    this.lifecycle = requireNonNull(lifecycleProvider, 2);
    this.manager = requireNonNull(managerProvider, 3);
    this.stopwatch = requireNonNull(stopwatchProvider, 4);
    this.preferences = requireNonNull(preferencesProvider, 5);
  }

  /**
   * params is a Function0, so the parameters are not computed here; only the function itself is
   * checked, as index 6. The boolean needs no check. A null WorkoutInitManager from its provider
   * fails with "Argument index: 3".
   */
  public WorkoutStartButtonViewModel create(Function0<WorkoutInitParams> params, boolean groupModeEnabled) {
    return new WorkoutStartButtonViewModel(
        requireNonNull(context.get(), 1),
        requireNonNull(lifecycle.get(), 2),
        requireNonNull(manager.get(), 3),
        requireNonNull(stopwatch.get(), 4),
        requireNonNull(preferences.get(), 5),
        requireNonNull(params, 6),
        groupModeEnabled);
  }

  /**
   * Returns t unchanged, or throws NullPointerException whose message ends with the given index.
   */
  private static <T> T requireNonNull(T t, int index) {
    if (t == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + index);
    }
    return t;
  }
}
