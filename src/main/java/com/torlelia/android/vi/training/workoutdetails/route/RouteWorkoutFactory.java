package com.torlelia.android.vi.training.workoutdetails.route;

import com.torlelia.android.vi.models.data.access.Workout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.y;
import javax.inject.Provider;

/**
 * Each get resolves a realm and runs the query again. Only the component's DoubleCheck limits this
 * to one query.
 */
public final class RouteWorkoutFactory implements Factory<Workout> {
  private final RouteActivity.RouteModule module;

  private final Provider<y> realmProvider;

  public RouteWorkoutFactory(RouteActivity.RouteModule module, Provider<y> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public Workout get() {
    return provideWorkout(module, realmProvider.get());
  }

  public static RouteWorkoutFactory create(RouteActivity.RouteModule module,
      Provider<y> realmProvider) {
    return new RouteWorkoutFactory(module, realmProvider);
  }

  /**
   * If loadWorkout returns null, injection fails here with NullPointerException instead of handing
   * RouteMapController a null workout.
   */
  public static Workout provideWorkout(RouteActivity.RouteModule instance, y realm) {
    return Preconditions.checkNotNull(instance.loadWorkout(realm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
