/*
 * Creates a new ContextHelper wrapping the injected Context each time get() is called. The Context
 * comes from its provider at that call, and the factory keeps no instance.
 */
package com.torlelia.android.vi.prompts;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceContextFactory implements Factory<ContextHelper> {
  private final Provider<Context> contextProvider;

  public ServiceContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextHelper get() {
    return new ContextHelper(contextProvider.get());
  }

  public static ServiceContextFactory create(Provider<Context> contextProvider) {
    return new ServiceContextFactory(contextProvider);
  }
}
