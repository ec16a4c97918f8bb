/*
 * Constructs a BluetoothConnectViewModel from the current Activity, an AnalyticsManager, a
 * HardwareType and a ConnectionHelperFactory, asking each provider once per get() call. The
 * constructor and create() only store the providers, so nothing is resolved until a view model is
 * requested, and nothing here caches the result. In the component, the Activity and HardwareType
 * providers are cached, the other two are not, and this factory itself is wrapped so the view
 * model is built once.
 */
package com.torlelia.android.vi.setup.device;

import android.app.Activity;

import com.torlelia.android.vi.device.ConnectionHelperFactory;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.vi.training.models.data.access.config.HardwareType;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceFactory implements Factory<BluetoothConnectViewModel> {
  private final Provider<Activity> activityProvider;

  private final Provider<AnalyticsManager> analyticsModuleProvider;

  private final Provider<HardwareType> hardwareTypeProvider;

  private final Provider<ConnectionHelperFactory> deviceManagerProvider;

  @Override
  public BluetoothConnectViewModel get() {
    return new BluetoothConnectViewModel(
        activityProvider.get(), 
        analyticsModuleProvider.get(), 
        hardwareTypeProvider.get(), 
        deviceManagerProvider.get());
  }

  public DeviceFactory(Provider<Activity> activityProvider,
      Provider<AnalyticsManager> analyticsModuleProvider,
      Provider<HardwareType> hardwareTypeProvider,
      Provider<ConnectionHelperFactory> deviceManagerProvider) {
    this.activityProvider = activityProvider;
    this.analyticsModuleProvider = analyticsModuleProvider;
    this.hardwareTypeProvider = hardwareTypeProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static DeviceFactory create(Provider<Activity> activityProvider,
      Provider<AnalyticsManager> analyticsModuleProvider,
      Provider<HardwareType> hardwareTypeProvider,
      Provider<ConnectionHelperFactory> deviceManagerProvider) {
    return new DeviceFactory(activityProvider, analyticsModuleProvider, hardwareTypeProvider, deviceManagerProvider);
  }
}
