/*
 * Dagger factory that builds a new InsightRegistry2 on each get, using the config registry and
 * logger providers. The static create is equivalent to the constructor.
 */
package com.torlelia.vi.training.insight.engine;

import com.torlelia.vi.training.Logger;
import dagger.internal.Factory;

public final  class InsightRegistryProvider implements Factory<InsightRegistry2> {
  private final javax.inject.Provider<InsightRegistry> configsProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  public InsightRegistryProvider(
      javax.inject.Provider<InsightRegistry> configsProvider, javax.inject.Provider<Logger> loggerProvider) {
    this.configsProvider = configsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public InsightRegistry2 get() {
    // Each call returns a separate registry, so insights registered in one are not visible in
    // another.
    return new InsightRegistry2(configsProvider.get(), loggerProvider.get());
  }

  public static InsightRegistryProvider create(
      javax.inject.Provider<InsightRegistry> configsProvider, javax.inject.Provider<Logger> loggerProvider) {
    return new InsightRegistryProvider(configsProvider, loggerProvider);
  }
}
