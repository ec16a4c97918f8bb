/*
 * Supplies AssetManager by asking SystemServices.getAssetManager and rejecting null. get()
 * delegates to the static provideAssetManager, which can also be called directly with a
 * SystemServices instance.
 */
package com.torlelia.android.component;

import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssetManagerProvider
  implements Factory<AssetManager>
{
  private final SystemServices systemServices;

  public AssetManagerProvider(SystemServices paramSystemServices)
  {
    this.systemServices = paramSystemServices;
  }

  public static AssetManagerProvider create(SystemServices paramSystemServices)
  {
    return new AssetManagerProvider(paramSystemServices);
  }

  public static AssetManager provideAssetManager(SystemServices paramSystemServices)
  {
    // If getAssetManager returns null, checkNotNull throws a NullPointerException with the message
    // given.
    return Preconditions.checkNotNull(paramSystemServices.getAssetManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AssetManager get()
  {
    return provideAssetManager(this.systemServices);
  }
}
