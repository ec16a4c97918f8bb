/*
 * Supplies StepRateChartViewCreator instances through Dagger's Factory interface, with one
 * Provider for each of the creator's five arguments. Each get() pulls a fresh value from every
 * provider, and no Workout provider is needed. newInstance is a static way to call the same
 * constructor.
 */
package com.torlelia.android.vi.training.workoutdetails.charts;

import android.content.res.AssetManager;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import com.torlelia.android.vi.training.workoutdetails.axis.ValueAxisFormatter;
import com.torlelia.android.vi.training.workoutdetails.axis.ZeroSkippingAxisFormatter;
import com.torlelia.android.vi.util.WorkoutHelper;

import javax.inject.Provider;

public final class StepRateChartViewCreatorFactory implements Factory<StepRateChartView.StepRateChartViewCreator> {
  /**
   * Supplies the formatter stored as secAxisFormatter, which labels the time x axis.
   */
  private final Provider<ValueAxisFormatter> timeFormatterProvider;

  private final Provider<ZeroSkippingAxisFormatter> heartRateFormatterProvider;

  private final Provider<WorkoutHelper> statsProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<AssetManager> assetManagerProvider;

  public StepRateChartViewCreatorFactory(
      Provider<ValueAxisFormatter> timeFormatterProvider,
      Provider<ZeroSkippingAxisFormatter> heartRateFormatterProvider,
      Provider<WorkoutHelper> statsProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<AssetManager> assetManagerProvider) {
    this.timeFormatterProvider = timeFormatterProvider;
    this.heartRateFormatterProvider = heartRateFormatterProvider;
    this.statsProvider = statsProvider;
    this.inflaterProvider = inflaterProvider;
    this.assetManagerProvider = assetManagerProvider;
  }

  @Override
  public StepRateChartView.StepRateChartViewCreator get() {
    // The inflater must come before the asset manager to match the creator's constructor, because
    // both are different types in positions that differ from the other factories.
    return new StepRateChartView.StepRateChartViewCreator(timeFormatterProvider.get(), heartRateFormatterProvider.get(), statsProvider.get(), inflaterProvider.get(), assetManagerProvider.get());
  }

  public static StepRateChartViewCreatorFactory newInstance(
      Provider<ValueAxisFormatter> timeFormatterProvider,
      Provider<ZeroSkippingAxisFormatter> heartRateFormatterProvider,
      Provider<WorkoutHelper> statsProvider,
      Provider<LayoutInflater> inflaterProvider,
      Provider<AssetManager> assetManagerProvider) {
    // Does no checks on the providers, so a null provider only shows up when get() is called.
    return new StepRateChartViewCreatorFactory(timeFormatterProvider, heartRateFormatterProvider, statsProvider, inflaterProvider, assetManagerProvider);
  }
}
