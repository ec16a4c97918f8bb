/*
 * Builds HardwareTypeRule objects for Dagger from three providers covering prompt creation,
 * workout control and the BLE device manager. Each request creates a new rule and queries all
 * three providers at that moment, so the rule holds the device manager the provider returns then.
 */
package com.torlelia.android.vi.prompts.core.rules;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.injection.factories.HardwareTypeRule;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.training.WorkoutController;

public final class HardwareTypeRuleFactory implements dagger.internal.Factory<HardwareTypeRule> {
  private final javax.inject.Provider<PromptFactory> promptFactoryProvider;

  private final javax.inject.Provider<WorkoutController> workoutControllerProvider;

  private final javax.inject.Provider<BleDeviceManager> bleDeviceManagerProvider;

  public HardwareTypeRuleFactory(
      javax.inject.Provider<PromptFactory> promptFactoryProvider,
      javax.inject.Provider<WorkoutController> workoutControllerProvider,
      javax.inject.Provider<BleDeviceManager> bleDeviceManagerProvider) {
    this.promptFactoryProvider = promptFactoryProvider;
    this.workoutControllerProvider = workoutControllerProvider;
    this.bleDeviceManagerProvider = bleDeviceManagerProvider;
  }

  @Override
  public HardwareTypeRule get() {
    return createInstance();
  }

  /**
   * Argument order PromptFactory, WorkoutController, BleDeviceManager must match the
   * HardwareTypeRule constructor; each provider is called once per build.
   */
  public HardwareTypeRule createInstance() {
    return new HardwareTypeRule(
        promptFactoryProvider.get(),
        workoutControllerProvider.get(),
        bleDeviceManagerProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the three providers in the same order.
   */
  public static HardwareTypeRuleFactory create(
      javax.inject.Provider<PromptFactory> promptFactoryProvider,
      javax.inject.Provider<WorkoutController> workoutControllerProvider,
      javax.inject.Provider<BleDeviceManager> bleDeviceManagerProvider) {
    return new HardwareTypeRuleFactory(
        promptFactoryProvider, workoutControllerProvider, bleDeviceManagerProvider);
  }
}
