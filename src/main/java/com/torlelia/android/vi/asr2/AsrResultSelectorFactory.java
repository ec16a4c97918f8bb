/*
 * Dagger factory that builds an AsrResultSelector from a ViConfig provider. Both get and
 * newSelector construct a fresh selector on every call and read the provider each time, so nothing
 * is cached here; create is the static way to wrap a provider.
 */
package com.torlelia.android.vi.asr2;

import com.torlelia.android.vi.config.ViConfig;

public final class AsrResultSelectorFactory implements dagger.internal.Factory<AsrResultSelector> {
  private final javax.inject.Provider<ViConfig> thresholdRepoProvider;

  public AsrResultSelectorFactory(javax.inject.Provider<ViConfig> thresholdRepoProvider) {
    this.thresholdRepoProvider = thresholdRepoProvider;
  }

  @Override
  public AsrResultSelector get() {
    return newSelector();
  }

  public AsrResultSelector newSelector() {
    return new AsrResultSelector(thresholdRepoProvider.get());
  }

  public static AsrResultSelectorFactory create(javax.inject.Provider<ViConfig> thresholdRepoProvider) {
    return new AsrResultSelectorFactory(thresholdRepoProvider);
  }
}
