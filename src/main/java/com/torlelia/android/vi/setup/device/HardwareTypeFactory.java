/*
 * Supplies the HardwareType from ActivityModule state alone, with no other dependencies, and
 * throws NullPointerException if the module returns null. Each get() asks the module again; the
 * component caches this factory, so the value is read once per component.
 */
package com.torlelia.android.vi.setup.device;

import com.torlelia.android.vi.setup.device.BluetoothConnectActivity.ActivityModule;
import com.torlelia.vi.training.models.data.access.config.HardwareType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HardwareTypeFactory implements Factory<HardwareType> {
  private final ActivityModule activityModule;

  @Override
  public HardwareType get() {
    return provideHardwareType(activityModule);
  }

  public HardwareTypeFactory(ActivityModule activityModule) {
    this.activityModule = activityModule;
  }

  public static HardwareTypeFactory create(ActivityModule activityModule) {
    return new HardwareTypeFactory(activityModule);
  }

  public static HardwareType provideHardwareType(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideHardwareType(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
