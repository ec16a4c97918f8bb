package com.torlelia.android.vi.training.workoutdetails;

import android.content.Context;

import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.units.UnitFormatter;

import io.realm.y;

/**
 * simple factory to create AchievementsViewModel for viewModel
 */
 public final class WorkoutDetailsFactory implements b.a.c_2<AchievementsViewModel> {
    private final javax.a.a_2<UnitFormatter> heartRateSourceProvider;

  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<Workout> workoutProvider;

  private final javax.a.a_2<UserHelper> settingsProvider;

  private final javax.a.a_2<ViConfig> workoutStoreProvider;

  private final javax.a.a_2<y> realmProvider;

  @Override
  public Object get() {
        return createDetails();
    }

  public WorkoutDetailsFactory(
      javax.a.a_2<UnitFormatter> heartRateSourceProvider,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<Workout> workoutProvider,
      javax.a.a_2<UserHelper> settingsProvider,
      javax.a.a_2<ViConfig> workoutStoreProvider,
      javax.a.a_2<y> realmProvider) {
    this.heartRateSourceProvider = heartRateSourceProvider;
    this.contextProvider = contextProvider;
    this.workoutProvider = workoutProvider;
    this.settingsProvider = settingsProvider;
    this.workoutStoreProvider = workoutStoreProvider;
    this.realmProvider = realmProvider;
  }

  /**
   * Each call builds a new AchievementsViewModel and calls get() on all six providers, so the
   * Workout passed in is whatever workoutProvider yields at that moment.
   */
  public AchievementsViewModel createDetails() {
    // Arguments are positional. UnitFormatter comes before Context here, unlike in
    // HeartRateObservable, so this order must follow the AchievementsViewModel constructor and not
    // the other factories.
    return new AchievementsViewModel(
        heartRateSourceProvider.get(),
        contextProvider.get(),
        workoutProvider.get(),
        settingsProvider.get(),
        workoutStoreProvider.get(),
        realmProvider.get());
  }

  public static WorkoutDetailsFactory newInstance(
      javax.a.a_2<UnitFormatter> heartRateSourceProvider,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<Workout> workoutProvider,
      javax.a.a_2<UserHelper> settingsProvider,
      javax.a.a_2<ViConfig> workoutStoreProvider,
      javax.a.a_2<y> realmProvider) {
    return new WorkoutDetailsFactory(
        heartRateSourceProvider,
        contextProvider,
        workoutProvider,
        settingsProvider,
        workoutStoreProvider,
        realmProvider);
  }
}
