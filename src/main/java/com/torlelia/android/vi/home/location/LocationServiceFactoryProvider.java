/*
 * Supplies LocationServiceFactory to Dagger by passing its three stored providers straight
 * through. get() builds a new factory each time and resolves none of the providers, so a null
 * provider is only detected inside the LocationServiceFactory constructor.
 */
package com.torlelia.android.vi.home.location;

import android.content.Context;

import dagger.internal.Factory;

import com.torlelia.android.vi.binding.PoorGpsDialogBinding;

import javax.inject.Provider;

public final class LocationServiceFactoryProvider implements Factory<LocationServiceFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationHelperFactory> helperFactoryProvider;

  private final Provider<PoorGpsDialogBinding> bindingProvider;

  public LocationServiceFactoryProvider(Provider<Context> contextProvider, Provider<LocationHelperFactory> helperFactoryProvider, Provider<PoorGpsDialogBinding> bindingProvider) {  this.contextProvider = contextProvider; this.helperFactoryProvider = helperFactoryProvider; this.bindingProvider = bindingProvider;  }

  @Override
  public LocationServiceFactory get() {
    // Because the provider objects are passed by reference, every factory returned here reads from
    // the same sources.
    return new LocationServiceFactory(contextProvider, helperFactoryProvider, bindingProvider);
  }

  public static LocationServiceFactoryProvider create(Provider<Context> contextProvider, Provider<LocationHelperFactory> helperFactoryProvider, Provider<PoorGpsDialogBinding> bindingProvider) {
    return new LocationServiceFactoryProvider(contextProvider, helperFactoryProvider, bindingProvider);
  }
}
