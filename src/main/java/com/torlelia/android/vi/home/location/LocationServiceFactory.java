/*
 * Creates PoorGpsDialog instances from an injected Context, LocationHelperFactory and
 * PoorGpsDialogBinding plus a caller-supplied dismiss callback. Providers are null-checked once at
 * construction, and each value they yield is checked again on every create(). A null anywhere
 * throws a NullPointerException carrying that argument's position.
 */
package com.torlelia.android.vi.home.location;

import android.content.Context;

import com.torlelia.android.vi.binding.PoorGpsDialogBinding;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LocationServiceFactory {
  private final Provider<Context> contextProvider;

  private final Provider<LocationHelperFactory> helperFactoryProvider;

  private final Provider<PoorGpsDialogBinding> bindingProvider;

  public LocationServiceFactory(Provider<Context> contextProvider, Provider<LocationHelperFactory> helperFactoryProvider, Provider<PoorGpsDialogBinding> bindingProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.helperFactoryProvider = checkNotNull(helperFactoryProvider, 2);
    this.bindingProvider = checkNotNull(bindingProvider, 3);
  }

  public PoorGpsDialog create(Function0<Unit> onDismiss) {
    // Each call pulls new values from all three providers; the dismiss callback is index 4.
    return new PoorGpsDialog(checkNotNull(contextProvider.get(), 1), checkNotNull(helperFactoryProvider.get(), 2), checkNotNull(bindingProvider.get(), 3), checkNotNull(onDismiss, 4));
  }

  /**
   * Returns its argument unchanged so checks can be nested inline; index only appears in the error
   * message.
   */
  private static <T> T checkNotNull(T reference, int index) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return reference;
  }
}
