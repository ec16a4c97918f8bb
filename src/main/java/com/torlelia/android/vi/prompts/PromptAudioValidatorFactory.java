/*
 * Creates a PromptAudioValidator from the injected Context and AssetManager, resolving both only
 * when get() runs.
 */
package com.torlelia.android.vi.prompts;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PromptAudioValidatorFactory implements Factory<PromptAudioValidator> {
  private final Provider<Context> contextProvider;
  private final Provider<AssetManager> assetsProvider;

  public PromptAudioValidatorFactory(Provider<Context> contextProvider,
      Provider<AssetManager> assetsProvider) {
    this.contextProvider = contextProvider;
    this.assetsProvider = assetsProvider;
  }

  @Override
  public PromptAudioValidator get() {
    // Returns a new validator per call. Its constructor lists the bundled audio assets once and
    // keeps that list, so each get() repeats the asset listing.
    return new PromptAudioValidator(contextProvider.get(), assetsProvider.get());
  }

  public static PromptAudioValidatorFactory create(Provider<Context> contextProvider,
      Provider<AssetManager> assetsProvider) {
    return new PromptAudioValidatorFactory(contextProvider, assetsProvider);
  }
}
