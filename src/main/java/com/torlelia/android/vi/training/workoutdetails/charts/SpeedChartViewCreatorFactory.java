/*
 * Supplies SpeedChartViewCreator instances through Dagger's Factory interface, with one Provider
 * for each argument the creator takes. Each get() pulls a fresh value from every provider and
 * builds a new creator, so nothing is cached here. How often a provider hands out a new object
 * depends on its own binding. newInstance calls the same constructor in static form.
 */
package com.torlelia.android.vi.training.workoutdetails.charts;

import android.content.res.AssetManager;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.training.workoutdetails.axis.ValueAxisFormatter;
import com.torlelia.android.vi.training.workoutdetails.axis.ZeroSkippingAxisFormatter;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.units.UnitFormatter;

import javax.inject.Provider;

public final class SpeedChartViewCreatorFactory implements Factory<SpeedChartView.SpeedChartViewCreator> {
  private final Provider<Workout> workoutProvider;

  /**
   * Supplies the formatter stored as secAxisFormatter, which formats the time x axis.
   */
  private final Provider<ValueAxisFormatter> timeFormatterProvider;

  /**
   * Supplies the formatter that labels both the speed axis and the heart rate axis.
   */
  private final Provider<ZeroSkippingAxisFormatter> heartRateFormatterProvider;

  /**
   * Supplies the UnitFormatter that converts speeds and provides the unit label's resource.
   */
  private final Provider<UnitFormatter> speedUnitsProvider;

  private final Provider<WorkoutHelper> statsProvider;

  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  public SpeedChartViewCreatorFactory(
      Provider<Workout> workoutProvider,
      Provider<ValueAxisFormatter> timeFormatterProvider,
      Provider<ZeroSkippingAxisFormatter> heartRateFormatterProvider,
      Provider<UnitFormatter> speedUnitsProvider,
      Provider<WorkoutHelper> statsProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<LayoutInflater> inflaterProvider) {
    this.workoutProvider = workoutProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.heartRateFormatterProvider = heartRateFormatterProvider;
    this.speedUnitsProvider = speedUnitsProvider;
    this.statsProvider = statsProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public SpeedChartView.SpeedChartViewCreator get() {
    // The argument order must match the creator's constructor: workout, then time formatter, heart
    // rate formatter and unit formatter, then stats, asset manager and inflater.
    return new SpeedChartView.SpeedChartViewCreator(workoutProvider.get(), timeFormatterProvider.get(), heartRateFormatterProvider.get(), speedUnitsProvider.get(), statsProvider.get(), assetManagerProvider.get(), inflaterProvider.get());
  }

  public static SpeedChartViewCreatorFactory newInstance(
      Provider<Workout> workoutProvider,
      Provider<ValueAxisFormatter> timeFormatterProvider,
      Provider<ZeroSkippingAxisFormatter> heartRateFormatterProvider,
      Provider<UnitFormatter> speedUnitsProvider,
      Provider<WorkoutHelper> statsProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<LayoutInflater> inflaterProvider) {
    // Does no checks on the providers, so a null provider only shows up when get() is called.
    return new SpeedChartViewCreatorFactory(workoutProvider, timeFormatterProvider, heartRateFormatterProvider, speedUnitsProvider, statsProvider, assetManagerProvider, inflaterProvider);
  }
}
