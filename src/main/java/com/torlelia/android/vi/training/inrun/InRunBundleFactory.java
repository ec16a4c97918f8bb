package com.torlelia.android.vi.training.inrun;

import android.os.Bundle;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() first obtains the InRunActivity from its provider, then asks the module for the
 * Bundle.
 */
public final class InRunBundleFactory implements Factory<Bundle> {
  private final InRunActivity.InRunModule module;

  private final Provider<InRunActivity> inRunActivityProvider;

  public InRunBundleFactory(InRunActivity.InRunModule module,
      Provider<InRunActivity> inRunActivityProvider) {
    this.module = module;
    this.inRunActivityProvider = inRunActivityProvider;
  }

  @Override
  public Bundle get() {
    return provideBundle(module, inRunActivityProvider.get());
  }

  public static InRunBundleFactory create(InRunActivity.InRunModule module,
      Provider<InRunActivity> inRunActivityProvider) {
    return new InRunBundleFactory(module, inRunActivityProvider);
  }

  /**
   * Unlike the other factories this returns the module's Bundle without passing it through
   * dagger.internal.Preconditions.a, so a null Bundle reaches the caller.
   */
  public static Bundle provideBundle(InRunActivity.InRunModule instance, InRunActivity inRun) {
    return instance.provideBundle(inRun);
  }
}
