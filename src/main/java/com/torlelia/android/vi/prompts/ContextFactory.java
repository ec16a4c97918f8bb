/*
 * Creates a new ContextStore around the injected Context on every get() call. The Context is
 * resolved from its provider at that time, not when the factory is built.
 */
package com.torlelia.android.vi.prompts;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory<ContextStore> {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextStore get() {
    return new ContextStore(contextProvider.get());
  }

  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }
}
