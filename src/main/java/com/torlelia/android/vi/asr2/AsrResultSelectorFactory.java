package com.torlelia.android.vi.asr2;

import com.torlelia.android.vi.config.ViConfig;

/**
 * Each get builds a new selector with the ViConfig the provider returns at that moment. Nothing is
 * cached.
 */
public final class AsrResultSelectorFactory implements b.a.c_2<AsrResultSelector> {
  private final javax.a.a_2<ViConfig> thresholdRepoProvider;

  public AsrResultSelectorFactory(javax.a.a_2<ViConfig> thresholdRepoProvider) {
    this.thresholdRepoProvider = thresholdRepoProvider;
  }

  @Override
  public AsrResultSelector get() {
    return newSelector();
  }

  public AsrResultSelector newSelector() {
    return new AsrResultSelector(thresholdRepoProvider.get());
  }

  public static AsrResultSelectorFactory create(javax.a.a_2<ViConfig> thresholdRepoProvider) {
    return new AsrResultSelectorFactory(thresholdRepoProvider);
  }
}
