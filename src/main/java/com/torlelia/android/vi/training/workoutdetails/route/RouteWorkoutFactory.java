/*
 * Loads the route screen's Workout by passing a Realm from its provider to
 * RouteModule.loadWorkout, asking the provider for a Realm on every get().
 */
package com.torlelia.android.vi.training.workoutdetails.route;

import com.torlelia.android.vi.models.data.access.Workout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.realm.Realm;
import javax.inject.Provider;

public final class RouteWorkoutFactory implements Factory<Workout> {
  private final RouteActivity.RouteModule module;

  private final Provider<Realm> realmProvider;

  public RouteWorkoutFactory(RouteActivity.RouteModule module, Provider<Realm> realmProvider) {
    this.module = module;
    this.realmProvider = realmProvider;
  }

  @Override
  public Workout get() {
    return provideWorkout(module, realmProvider.get());
  }

  public static RouteWorkoutFactory create(RouteActivity.RouteModule module,
      Provider<Realm> realmProvider) {
    return new RouteWorkoutFactory(module, realmProvider);
  }

  public static Workout provideWorkout(RouteActivity.RouteModule instance, Realm realm) {
    // When no active workout has the module's id, loadWorkout returns null and this throws
    // NullPointerException with the message, so the component never hands out a missing Workout.
    return Preconditions.checkNotNull(instance.loadWorkout(realm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
