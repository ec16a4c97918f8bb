package com.torlelia.android.vi.setup.common.step;

import android.content.Context;

import com.google.common.a.d;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a fresh SetupStep on each get(), pulling the Context and the d instance from their
 * providers every time.
 */
public final class StoreFactory implements Factory<SetupStep> {
  private final Provider<Context> contextProvider;

  private final Provider<d> threadGateProvider;

  public StoreFactory(Provider<Context> contextProvider, Provider<d> threadGateProvider) {
    this.contextProvider = contextProvider;
    this.threadGateProvider = threadGateProvider;
  }

  @Override
  public SetupStep get() {
    return new SetupStep(contextProvider.get(), threadGateProvider.get());
  }

  public static StoreFactory create(
      Provider<Context> contextProvider, Provider<d> threadGateProvider) {
    return new StoreFactory(contextProvider, threadGateProvider);
  }
}
