/*
 * Supplies the IntentFilter built by the module's createConnectionFilter to Dagger. Each get()
 * calls the module again, so every injection receives a newly requested filter.
 */
package com.torlelia.android.vi.device;

import android.content.IntentFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntentFilterFactory
    implements Factory<IntentFilter> {
  private BleService.ServiceModule module;

  public IntentFilterFactory(BleService.ServiceModule module) {
    this.module = module;
  }

  @Override
  public IntentFilter get() {
    return createFilter();
  }

  public IntentFilter createFilter() {
    return provideFilter(module);
  }

  public static IntentFilter provideFilter(BleService.ServiceModule instance) {
    // A null from createConnectionFilter makes checkNotNull throw with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.createConnectionFilter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
