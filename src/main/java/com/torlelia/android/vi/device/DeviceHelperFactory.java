/*
 * Builds CadenceListener instances, taking an event bus, preferences and a step sensor listener
 * from providers on each create call and pairing them with an ActiveTimeTracker supplied by the
 * caller.
 */
package com.torlelia.android.vi.device;

import com.torlelia.android.vi.device.sensor.StepSensorListener;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.vi.training.ActiveTimeTracker;

import javax.inject.Provider;

public final class DeviceHelperFactory {
  private final Provider<com.google.common.eventbus.EventBus> clockProvider;
  private final Provider<AppPreferences> settingsProvider;
  private final Provider<StepSensorListener> adapterProvider;

  public DeviceHelperFactory(
      Provider<com.google.common.eventbus.EventBus> clock,
      Provider<AppPreferences> settings,
      Provider<StepSensorListener> adapter) {

    this.clockProvider = checkNotNull(clock, 1);
    this.settingsProvider = checkNotNull(settings, 2);
    this.adapterProvider = checkNotNull(adapter, 3);
  }

  /**
   * Every call returns a new listener and re-queries each provider; all four values are
   * null-checked, so a provider returning null throws with its index from 1 to 3 and a null
   * tracker throws with index 4.
   */
  public CadenceListener create(ActiveTimeTracker timeTracker) {
    return new CadenceListener(
        checkNotNull(clockProvider.get(), 1),
        checkNotNull(settingsProvider.get(), 2),
        checkNotNull(adapterProvider.get(), 3),
        checkNotNull(timeTracker, 4));
  }

  /**
   * Shared null guard; the constructor reuses indices 1 to 3 for the providers themselves, so an
   * index alone does not say whether the provider or its value was null.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
