/*
 * Produces the BluetoothConnectActivity binding by handing the current Activity to
 * ActivityModule.provideActivity. A null result is rejected with a NullPointerException carrying
 * the message shown. get() fetches the Activity from its provider on every call; the component
 * wraps this factory in DoubleCheck, so the module is consulted once per component.
 */
package com.torlelia.android.vi.setup.device;

import android.app.Activity;

import com.torlelia.android.vi.setup.device.BluetoothConnectActivity.ActivityModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityFactory implements Factory<BluetoothConnectActivity> {
  private final ActivityModule activityModule;

  private final Provider<Activity> activityProvider;

  @Override
  public BluetoothConnectActivity get() {
    return provideActivity(activityModule, activityProvider.get());
  }

  public ActivityFactory(ActivityModule activityModule, Provider<Activity> activityProvider) {
    this.activityModule = activityModule;
    this.activityProvider = activityProvider;
  }

  public static ActivityFactory create(ActivityModule activityModule,
      Provider<Activity> activityProvider) {
    return new ActivityFactory(activityModule, activityProvider);
  }

  /**
   * Static, so the same null-checked module call can run with a module and an Activity already in
   * hand, without going through a provider.
   */
  public static BluetoothConnectActivity provideActivity(ActivityModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.provideActivity(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
