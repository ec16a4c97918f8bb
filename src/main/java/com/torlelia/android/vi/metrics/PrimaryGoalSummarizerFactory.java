/*
 * Dagger factory for PrimaryGoalSummarizer. It resolves the PromptFactory on each get but passes
 * the Realm provider on unresolved, so Realms are obtained later, once per evaluation, not when
 * the summarizer is built.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;

import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;

public final class PrimaryGoalSummarizerFactory implements Factory<PrimaryGoalSummarizer> {
  private final Provider<PromptFactory> registryProvider;

  private final Provider<Realm> realmProvider;

  public PrimaryGoalSummarizerFactory(
      Provider<PromptFactory> registryProvider,
      Provider<Realm> realmProvider) {  
    this.registryProvider = registryProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public PrimaryGoalSummarizer get() {
    // Each call builds and registers a new summarizer.
    return new PrimaryGoalSummarizer(registryProvider.get(), realmProvider);
  }

  public static PrimaryGoalSummarizerFactory create(
      Provider<PromptFactory> registryProvider,
      Provider<Realm> realmProvider) {  
    return new PrimaryGoalSummarizerFactory(registryProvider, realmProvider);
  }
}
