/*
 * Dagger factory for HeartRateChartView.HeartRateChartViewFactory, resolving the two axis
 * formatters, the helper, the inflater and the asset manager each time get() is called.
 */
package com.torlelia.android.vi.training.workoutdetails.charts;

import android.content.res.AssetManager;
import android.view.LayoutInflater;

import com.torlelia.android.vi.training.workoutdetails.axis.ValueAxisFormatter;
import com.torlelia.android.vi.training.workoutdetails.axis.ZeroSkippingAxisFormatter;
import com.torlelia.android.vi.util.WorkoutHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class HeartRateChartViewFactoryProvider implements Factory<HeartRateChartView.HeartRateChartViewFactory> {
  private final Provider<ValueAxisFormatter> xAxisFormatter;

  private final Provider<ZeroSkippingAxisFormatter> yAxisFormatter;

  private final Provider<WorkoutHelper> rules;

  private final Provider<LayoutInflater> inflater;

  private final Provider<AssetManager> assets;

  /**
   * Keeps the providers unresolved and unchecked until get().
   */
  public HeartRateChartViewFactoryProvider(Provider<ValueAxisFormatter> xAxisFormatter, Provider<ZeroSkippingAxisFormatter> yAxisFormatter, Provider<WorkoutHelper> rules, Provider<LayoutInflater> inflater, Provider<AssetManager> assets) {
    this.xAxisFormatter = xAxisFormatter;
    this.yAxisFormatter = yAxisFormatter;
    this.rules = rules;
    this.inflater = inflater;
    this.assets = assets;
  }

  /**
   * All five providers are resolved on every call, and the resulting factory keeps those instances
   * for every chart view it builds.
   */
  @Override
  public HeartRateChartView.HeartRateChartViewFactory get() {
    return new HeartRateChartView.HeartRateChartViewFactory(xAxisFormatter.get(), yAxisFormatter.get(), rules.get(), inflater.get(), assets.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order, for use by injection
   * code.
   */
  public static HeartRateChartViewFactoryProvider create(Provider<ValueAxisFormatter> xAxisFormatter, Provider<ZeroSkippingAxisFormatter> yAxisFormatter, Provider<WorkoutHelper> rules, Provider<LayoutInflater> inflater, Provider<AssetManager> assets) {
    return new HeartRateChartViewFactoryProvider(xAxisFormatter, yAxisFormatter, rules, inflater, assets);
  }
}
