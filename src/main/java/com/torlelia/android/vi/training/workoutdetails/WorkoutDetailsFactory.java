/*
 * Creates AchievementsViewModel objects for dependency injection from six providers: a
 * UnitFormatter, a Context, the Workout to show, a UserHelper, a ViConfig and a Realm. get
 * delegates to createDetails, which resolves each provider in field order and passes the results
 * straight to the constructor; newInstance is a static wrapper around the constructor. No instance
 * is cached, so each get yields a new view model.
 */
package com.torlelia.android.vi.training.workoutdetails;

import android.content.Context;

import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.units.UnitFormatter;

import io.realm.Realm;

/**
 * simple factory to create AchievementsViewModel for viewModel
 */
 public final class WorkoutDetailsFactory implements dagger.internal.Factory<AchievementsViewModel> {
    /**
     * Listed first, unlike the other factories here where the Context leads, because createDetails
     * passes arguments in the AchievementsViewModel constructor's parameter order.
     */
    private final javax.inject.Provider<UnitFormatter> heartRateSourceProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Workout> workoutProvider;

  private final javax.inject.Provider<UserHelper> settingsProvider;

  private final javax.inject.Provider<ViConfig> workoutStoreProvider;

  /**
   * A Realm instance is obtained on the thread that calls createDetails, and Realm instances are
   * confined to the thread that opened them, so get should run on the thread that will use the
   * view model.
   */
  private final javax.inject.Provider<Realm> realmProvider;

  @Override
  public AchievementsViewModel get() {
        return createDetails();
    }

  public WorkoutDetailsFactory(
      javax.inject.Provider<UnitFormatter> heartRateSourceProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Workout> workoutProvider,
      javax.inject.Provider<UserHelper> settingsProvider,
      javax.inject.Provider<ViConfig> workoutStoreProvider,
      javax.inject.Provider<Realm> realmProvider) {
    this.heartRateSourceProvider = heartRateSourceProvider;
    this.contextProvider = contextProvider;
    this.workoutProvider = workoutProvider;
    this.settingsProvider = settingsProvider;
    this.workoutStoreProvider = workoutStoreProvider;
    this.realmProvider = realmProvider;
  }

  public AchievementsViewModel createDetails() {
    return new AchievementsViewModel(
        heartRateSourceProvider.get(),
        contextProvider.get(),
        workoutProvider.get(),
        settingsProvider.get(),
        workoutStoreProvider.get(),
        realmProvider.get());
  }

  public static WorkoutDetailsFactory newInstance(
      javax.inject.Provider<UnitFormatter> heartRateSourceProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Workout> workoutProvider,
      javax.inject.Provider<UserHelper> settingsProvider,
      javax.inject.Provider<ViConfig> workoutStoreProvider,
      javax.inject.Provider<Realm> realmProvider) {
    return new WorkoutDetailsFactory(
        heartRateSourceProvider,
        contextProvider,
        workoutProvider,
        settingsProvider,
        workoutStoreProvider,
        realmProvider);
  }
}
