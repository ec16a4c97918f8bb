/*
 * Dagger factory that produces ChartPagerAdapterFactory instances, passing along its six providers
 * without resolving any of them. Resolution is deferred twice: this class never calls get() on
 * them, and ChartPagerAdapterFactory resolves them only inside its own create, once per adapter.
 */
package com.torlelia.android.vi.training.workoutdetails.charts;

import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.util.WorkoutHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ChartPagerAdapterFactoryProvider implements Factory<ChartPagerAdapterFactory> {
  private final Provider<StepRateChartView.StepRateChartViewCreator> elevationChartFactory;

  private final Provider<SpeedChartView.SpeedChartViewCreator> speedChartFactory;

  private final Provider<PaceChartView.PaceChartViewCreator> cadenceChartFactory;

  private final Provider<HeartRateChartView.HeartRateChartViewFactory> heartRateChartFactory;

  private final Provider<Workout> workout;

  private final Provider<WorkoutHelper> indoorRules;

  /**
   * Stores the providers as given, without checks. A null one is rejected later, when get() hands
   * it to ChartPagerAdapterFactory, whose constructor throws a NullPointerException naming its
   * position.
   */
  public ChartPagerAdapterFactoryProvider(Provider<StepRateChartView.StepRateChartViewCreator> elevationChartFactory,
      Provider<SpeedChartView.SpeedChartViewCreator> speedChartFactory,
      Provider<PaceChartView.PaceChartViewCreator> cadenceChartFactory,
      Provider<HeartRateChartView.HeartRateChartViewFactory> heartRateChartFactory,
      Provider<Workout> workout,
      Provider<WorkoutHelper> indoorRules) {
    this.elevationChartFactory = elevationChartFactory;
    this.speedChartFactory = speedChartFactory;
    this.cadenceChartFactory = cadenceChartFactory;
    this.heartRateChartFactory = heartRateChartFactory;
    this.workout = workout;
    this.indoorRules = indoorRules;
  }

  /**
   * Each call returns a new factory that shares the same provider objects, so adapters made by
   * different factories still draw on identical sources.
   */
  @Override
  public ChartPagerAdapterFactory get() {
    return new ChartPagerAdapterFactory(elevationChartFactory, speedChartFactory, cadenceChartFactory, heartRateChartFactory, workout, indoorRules);
  }

  /**
   * Static counterpart of the constructor, with identical parameter order.
   */
  public static ChartPagerAdapterFactoryProvider create(
      Provider<StepRateChartView.StepRateChartViewCreator> elevationChartFactory,
      Provider<SpeedChartView.SpeedChartViewCreator> speedChartFactory,
      Provider<PaceChartView.PaceChartViewCreator> cadenceChartFactory,
      Provider<HeartRateChartView.HeartRateChartViewFactory> heartRateChartFactory,
      Provider<Workout> workout,
      Provider<WorkoutHelper> indoorRules) {
    return new ChartPagerAdapterFactoryProvider(elevationChartFactory, speedChartFactory, cadenceChartFactory, heartRateChartFactory, workout, indoorRules);
  }
}
