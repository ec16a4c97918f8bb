/*
 * Supplies PaceChartViewCreator instances through Dagger's Factory interface, holding one Provider
 * for each argument the creator takes. Each get() asks every provider for a value and passes the
 * values straight into a new creator, so nothing is cached here. Whether a provider returns the
 * same object each time depends on its own binding. newInstance is a static route to the same
 * constructor.
 */
package com.torlelia.android.vi.training.workoutdetails.charts;

import android.content.res.AssetManager;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.training.workoutdetails.axis.TimeAxisFormatter;
import com.torlelia.android.vi.training.workoutdetails.axis.ValueAxisFormatter;
import com.torlelia.android.vi.training.workoutdetails.axis.ZeroSkippingAxisFormatter;
import com.torlelia.android.vi.util.WorkoutHelper;

import javax.inject.Provider;

public final class PaceChartViewCreatorFactory implements Factory<PaceChartView.PaceChartViewCreator> {
  private final Provider<Workout> workoutProvider;

  /**
   * Supplies the value stored as the creator's secAxisFormatter, which formats the chart's time x
   * axis.
   */
  private final Provider<ValueAxisFormatter> timeFormatterProvider;

  /**
   * Supplies the formatter for the heart rate axis on the right, which is used only for workouts
   * with heart rate.
   */
  private final Provider<ZeroSkippingAxisFormatter> heartRateFormatterProvider;

  /**
   * Supplies the TimeAxisFormatter used on the inverted pace axis on the left.
   */
  private final Provider<TimeAxisFormatter> paceFormatterProvider;

  private final Provider<WorkoutHelper> statsProvider;

  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  public PaceChartViewCreatorFactory(
      Provider<Workout> workoutProvider,
      Provider<ValueAxisFormatter> timeFormatterProvider,
      Provider<ZeroSkippingAxisFormatter> heartRateFormatterProvider,
      Provider<TimeAxisFormatter> paceFormatterProvider,
      Provider<WorkoutHelper> statsProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<LayoutInflater> inflaterProvider) {
    this.workoutProvider = workoutProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.heartRateFormatterProvider = heartRateFormatterProvider;
    this.paceFormatterProvider = paceFormatterProvider;
    this.statsProvider = statsProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public PaceChartView.PaceChartViewCreator get() {
    // The argument order must match the creator's constructor: workout, then the value axis, heart
    // rate and pace formatters, then stats, asset manager and inflater.
    return new PaceChartView.PaceChartViewCreator(workoutProvider.get(), timeFormatterProvider.get(), heartRateFormatterProvider.get(), paceFormatterProvider.get(), statsProvider.get(), assetManagerProvider.get(), inflaterProvider.get());
  }

  public static PaceChartViewCreatorFactory newInstance(
      Provider<Workout> workoutProvider,
      Provider<ValueAxisFormatter> timeFormatterProvider,
      Provider<ZeroSkippingAxisFormatter> heartRateFormatterProvider,
      Provider<TimeAxisFormatter> paceFormatterProvider,
      Provider<WorkoutHelper> statsProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<LayoutInflater> inflaterProvider) {
    // Does no checks on the providers, so a null provider only shows up when get() is called.
    return new PaceChartViewCreatorFactory(workoutProvider, timeFormatterProvider, heartRateFormatterProvider, paceFormatterProvider, statsProvider, assetManagerProvider, inflaterProvider);
  }
}
