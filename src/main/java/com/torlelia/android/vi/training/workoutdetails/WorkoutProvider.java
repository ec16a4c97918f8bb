/*
 * Supplies the Workout for the workout-details screen by asking the module to look it up with a
 * WorkoutHelper and a Realm taken from providers. Each get performs the lookup again. A null
 * result throws at once with a fixed message instead of reaching the view models that take a
 * Workout.
 */
package com.torlelia.android.vi.training.workoutdetails;

import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.WorkoutHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class WorkoutProvider implements Factory<Workout> {
  private final WorkoutDetailsActivity.WorkoutDetailsModule module;

  private final Provider<WorkoutHelper> workoutHelperProvider;

  private final Provider<Realm> realmProvider;

  public WorkoutProvider(
      WorkoutDetailsActivity.WorkoutDetailsModule module,
      Provider<WorkoutHelper> workoutHelperProvider,
      Provider<Realm> realmProvider) {
    this.module = module;
    this.workoutHelperProvider = workoutHelperProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public Workout get() {
    return createWorkout();
  }

  public Workout createWorkout() {
    return provideWorkout(module, workoutHelperProvider.get(), realmProvider.get());
  }

  public static WorkoutProvider create(
      WorkoutDetailsActivity.WorkoutDetailsModule module,
      Provider<WorkoutHelper> workoutHelperProvider,
      Provider<Realm> realmProvider) {
    return new WorkoutProvider(module, workoutHelperProvider, realmProvider);
  }

  /**
   * Static form of the lookup for callers that already hold resolved arguments. The same null
   * check applies, so a missing workout fails here.
   */
  public static Workout provideWorkout(
      WorkoutDetailsActivity.WorkoutDetailsModule instance, WorkoutHelper workoutHelper, Realm realm) {
    return Preconditions.checkNotNull(
        instance.getWorkout(workoutHelper, realm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
