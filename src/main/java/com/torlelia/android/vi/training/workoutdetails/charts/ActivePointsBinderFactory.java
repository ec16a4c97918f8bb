/*
 * Dagger factory that builds a fresh ActivePointsBinder on each get(), resolving the workout, the
 * details layout binding and the pager-adapter factory at that moment.
 */
package com.torlelia.android.vi.training.workoutdetails.charts;

import com.torlelia.android.vi.binding.ActivityWorkoutDetailsBinding;
import com.torlelia.android.vi.models.data.access.Workout;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ActivePointsBinderFactory implements Factory<ActivePointsBinder> {
  private final Provider<Workout> workout;

  private final Provider<ActivityWorkoutDetailsBinding> layout;

  private final Provider<ChartPagerAdapterFactory> pagerFactory;

  public ActivePointsBinderFactory(Provider<Workout> workout, Provider<ActivityWorkoutDetailsBinding> layout, Provider<ChartPagerAdapterFactory> pagerFactory) {
    this.workout = workout;
    this.layout = layout;
    this.pagerFactory = pagerFactory;
  }

  /**
   * Since ActivePointsBinder sets the pager adapter in its constructor, every call replaces the
   * pager's adapter with a newly created one.
   */
  @Override
  public ActivePointsBinder get() {
    return new ActivePointsBinder(workout.get(), layout.get(), pagerFactory.get());
  }

  /**
   * Same as the constructor, provided for injection code.
   */
  public static ActivePointsBinderFactory create(Provider<Workout> workout, Provider<ActivityWorkoutDetailsBinding> layout, Provider<ChartPagerAdapterFactory> pagerFactory) {
    return new ActivePointsBinderFactory(workout, layout, pagerFactory);
  }
}
