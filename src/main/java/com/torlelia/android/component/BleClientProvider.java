package com.torlelia.android.component;

import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RxBleClient from the module with no other inputs. This class keeps nothing, so every get() calls
 * the module again.
 */
public final class BleClientProvider
  implements Factory<RxBleClient>
{
  private final AppModule module;

  public BleClientProvider(AppModule paramAppModule)
  {
    this.module = paramAppModule;
  }

  public static BleClientProvider create(AppModule paramAppModule)
  {
    return new BleClientProvider(paramAppModule);
  }

  /**
   * A null from createRxBleClient turns into a NullPointerException here.
   */
  public static RxBleClient provideBleClient(AppModule paramAppModule)
  {
    return Preconditions.checkNotNull(paramAppModule.createRxBleClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RxBleClient get()
  {
    return provideBleClient(this.module);
  }
}
