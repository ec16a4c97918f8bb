/*
 * Dagger factory for CurrentStepRateSummarizer and the only factory here with four providers. get
 * resolves the PromptFactory, WorkoutController, UnitFormatter and BleDeviceManager in that order,
 * matching the summarizer's constructor, and create passes the same four providers to a new
 * factory.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CurrentStepRateSummarizerFactory implements Factory<CurrentStepRateSummarizer> {
  private final Provider<PromptFactory> registryProvider;

  private final Provider<WorkoutController> workoutSourceProvider;

  private final Provider<UnitFormatter> formatterProvider;

  private final Provider<BleDeviceManager> deviceInfoProvider;

  public CurrentStepRateSummarizerFactory(
      Provider<PromptFactory> registryProvider,
      Provider<WorkoutController> workoutSourceProvider,
      Provider<UnitFormatter> formatterProvider,
      Provider<BleDeviceManager> deviceInfoProvider) {  
    this.registryProvider = registryProvider;
    this.workoutSourceProvider = workoutSourceProvider;
    this.formatterProvider = formatterProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public CurrentStepRateSummarizer get() {
    // Each call makes a new summarizer and resolves every provider again. The summarizer's
    // constructor registers it with the PromptFactory, so each call registers one more instance.
    return new CurrentStepRateSummarizer(registryProvider.get(), workoutSourceProvider.get(), formatterProvider.get(), deviceInfoProvider.get());
  }

  public static CurrentStepRateSummarizerFactory create(
      Provider<PromptFactory> registryProvider,
      Provider<WorkoutController> workoutSourceProvider,
      Provider<UnitFormatter> formatterProvider,
      Provider<BleDeviceManager> deviceInfoProvider) {  
    return new CurrentStepRateSummarizerFactory(registryProvider, workoutSourceProvider, formatterProvider, deviceInfoProvider);
  }
}
