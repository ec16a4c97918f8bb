/*
 * Builds StepRateCurrentMetric for Dagger from four providers, one of which is a BleDeviceManager
 * that the other metric factories here do not take. All four are resolved only when get() runs.
 * The metric registers itself with the PromptFactory on construction, so each get() call creates
 * and registers another instance.
 */
package com.torlelia.android.vi.metrics2;

import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StepRateCurrentFactory implements Factory<StepRateCurrentMetric> {
  private final Provider<PromptFactory> registryProvider;

  private final Provider<WorkoutController> sessionProvider;

  /**
   * The device provider feeds the metric's device check, which is specific to step rate.
   */
  private final Provider<BleDeviceManager> deviceProvider;

  private final Provider<UnitFormatter> formatterProvider;

  public StepRateCurrentFactory(
      Provider<PromptFactory> registryProvider,
      Provider<WorkoutController> sessionProvider,
      Provider<BleDeviceManager> deviceProvider,
      Provider<UnitFormatter> formatterProvider) {
    this.registryProvider = registryProvider;
    this.sessionProvider = sessionProvider;
    this.deviceProvider = deviceProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public StepRateCurrentMetric get() {
    // The order matters because the constructor takes registry, session, device, formatter, with
    // the device third.
    return new StepRateCurrentMetric(registryProvider.get(), sessionProvider.get(), deviceProvider.get(), formatterProvider.get());
  }

  public static StepRateCurrentFactory create(Provider<PromptFactory> registryProvider,
      Provider<WorkoutController> sessionProvider, Provider<BleDeviceManager> deviceProvider,
      Provider<UnitFormatter> formatterProvider) {
    // The static creator takes the providers in the same order as the constructor.
    return new StepRateCurrentFactory(registryProvider, sessionProvider, deviceProvider, formatterProvider);
  }
}
