package com.torlelia.android.vi.training.inrun;

import android.os.Bundle;

import b.a.c_2;
import javax.a.a_2;

/**
 * Each get() first obtains the InRunActivity from its provider, then asks the module for the
 * Bundle.
 */
public final class InRunBundleFactory implements c_2<Bundle> {
  private final InRunActivity.InRunModule module;

  private final a_2<InRunActivity> inRunActivityProvider;

  public InRunBundleFactory(InRunActivity.InRunModule module,
      a_2<InRunActivity> inRunActivityProvider) {
    this.module = module;
    this.inRunActivityProvider = inRunActivityProvider;
  }

  @Override
  public Bundle get() {
    return provideBundle(module, inRunActivityProvider.get());
  }

  public static InRunBundleFactory create(InRunActivity.InRunModule module,
      a_2<InRunActivity> inRunActivityProvider) {
    return new InRunBundleFactory(module, inRunActivityProvider);
  }

  /**
   * Unlike the other factories this returns the module's Bundle without passing it through
   * b.a.e.a, so a null Bundle reaches the caller.
   */
  public static Bundle provideBundle(InRunActivity.InRunModule instance, InRunActivity inRun) {
    return instance.provideBundle(inRun);
  }
}
