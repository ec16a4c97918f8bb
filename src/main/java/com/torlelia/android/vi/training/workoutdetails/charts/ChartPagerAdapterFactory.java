/*
 * Builds ChartPagerAdapter instances, taking the injected chart factories, workout and helper from
 * providers and the track points from the caller. Every provider and every resolved value is
 * null-checked, failing fast with the argument's position in the message.
 */
package com.torlelia.android.vi.training.workoutdetails.charts;

import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;
import com.torlelia.android.vi.util.WorkoutHelper;

import io.realm.RealmResults;
import javax.inject.Provider;

public final class ChartPagerAdapterFactory {
  private final Provider<StepRateChartView.StepRateChartViewCreator> elevationChartFactory;

  private final Provider<SpeedChartView.SpeedChartViewCreator> speedChartFactory;

  private final Provider<PaceChartView.PaceChartViewCreator> cadenceChartFactory;

  private final Provider<HeartRateChartView.HeartRateChartViewFactory> heartRateChartFactory;

  private final Provider<Workout> workout;

  private final Provider<WorkoutHelper> indoorRules;

  /**
   * Checks the providers themselves at construction, using the same positions 1 to 6 that create
   * uses for their resolved values.
   */
  public ChartPagerAdapterFactory(Provider<StepRateChartView.StepRateChartViewCreator> elevationChartFactory, Provider<SpeedChartView.SpeedChartViewCreator> speedChartFactory, Provider<PaceChartView.PaceChartViewCreator> cadenceChartFactory, Provider<HeartRateChartView.HeartRateChartViewFactory> heartRateChartFactory, Provider<Workout> workout, Provider<WorkoutHelper> indoorRules) {
    this.elevationChartFactory = checkNotNull(elevationChartFactory, 1);
    this.speedChartFactory = checkNotNull(speedChartFactory, 2);
    this.cadenceChartFactory = checkNotNull(cadenceChartFactory, 3);
    this.heartRateChartFactory = checkNotNull(heartRateChartFactory, 4);
    this.workout = checkNotNull(workout, 5);
    this.indoorRules = checkNotNull(indoorRules, 6);
  }

  /**
   * Resolves every provider afresh on each call, so each adapter gets whatever the providers
   * return at that moment; trackPoints is checked as position 7.
   */
  public ChartPagerAdapter create(RealmResults<WorkoutTrackPoint> trackPoints) {
    return new ChartPagerAdapter(checkNotNull(elevationChartFactory.get(), 1), checkNotNull(speedChartFactory.get(), 2), checkNotNull(cadenceChartFactory.get(), 3), checkNotNull(heartRateChartFactory.get(), 4), checkNotNull(workout.get(), 5), checkNotNull(indoorRules.get(), 6), checkNotNull(trackPoints, 7));
  }

  /**
   * Returns the reference unchanged when it is non-null; otherwise throws with its 1-based
   * position, so a null Workout from its provider reports index 5.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
