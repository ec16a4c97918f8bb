/*
 * Creates a fresh RatingViewModel on each get(), resolving the Workout and the AnalyticsManager
 * immediately but passing the Realm provider itself rather than a Realm.
 */
package com.torlelia.android.vi.training.workoutdetails.rating;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.models.data.access.Workout;

import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;

public final class RatingPresenterFactory implements Factory<RatingViewModel> {
  private final Provider<Workout> workoutProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<AnalyticsManager> configProvider;

  public RatingPresenterFactory(Provider<Workout> workoutProvider, Provider<Realm> realmProvider,
      Provider<AnalyticsManager> configProvider) {
    this.workoutProvider = workoutProvider;
    this.realmProvider = realmProvider;
    this.configProvider = configProvider;
  }

  @Override
  public RatingViewModel get() {
    return provide();
  }

  public RatingViewModel provide() {
    // Handing over realmProvider instead of realmProvider.get() leaves it to RatingViewModel when,
    // and how often, a Realm is obtained; the Workout, by contrast, is resolved now, so a failing
    // workout lookup surfaces during this call.
    return new RatingViewModel(workoutProvider.get(), realmProvider, configProvider.get());
  }

  public static RatingPresenterFactory create(Provider<Workout> workoutProvider,
      Provider<Realm> realmProvider, Provider<AnalyticsManager> configProvider) {
    return new RatingPresenterFactory(workoutProvider, realmProvider, configProvider);
  }
}
