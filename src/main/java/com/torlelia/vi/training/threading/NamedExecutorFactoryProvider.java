/*
 * Supplies NamedExecutorFactory objects. create always returns the one static provider, while each
 * get builds a new factory; the factory holds no state, so separate instances behave alike.
 */
package com.torlelia.vi.training.threading;

import dagger.internal.Factory;

public final class NamedExecutorFactoryProvider implements Factory<NamedExecutorFactory> {
  private static final NamedExecutorFactoryProvider INSTANCE = new NamedExecutorFactoryProvider();

  @Override
  public NamedExecutorFactory get() {
    return newNamedExecutorFactory();
  }

  public NamedExecutorFactory newNamedExecutorFactory() {
    return new NamedExecutorFactory();
  }

  public static NamedExecutorFactoryProvider create() {
    return INSTANCE;
  }
}
