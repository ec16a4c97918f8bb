package com.torlelia.android.vi.setup.common.step;

import android.content.Context;

import com.google.common.eventbus.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a fresh SetupStep on each get(), pulling the Context and the EventBus instance from their
 * providers every time.
 */
public final class StoreFactory implements Factory<SetupStep> {
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> threadGateProvider;

  public StoreFactory(Provider<Context> contextProvider, Provider<EventBus> threadGateProvider) {
    this.contextProvider = contextProvider;
    this.threadGateProvider = threadGateProvider;
  }

  @Override
  public SetupStep get() {
    return new SetupStep(contextProvider.get(), threadGateProvider.get());
  }

  public static StoreFactory create(
      Provider<Context> contextProvider, Provider<EventBus> threadGateProvider) {
    return new StoreFactory(contextProvider, threadGateProvider);
  }
}
