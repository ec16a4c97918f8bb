/*
 * Dagger factory that builds a new ZeroVerbosityOptinQuestion on every get call. VerbosityManager
 * posts this event at five stopped prompts unless each of the two previous workouts also reached
 * five. The event bus is resolved now, and the Realm provider is kept so a Realm is opened only on
 * a positive answer.
 */
package com.torlelia.android.vi.training;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class ZeroOptinQuestionFactory implements Factory<VerbosityManager.ZeroVerbosityOptinQuestion> {
  private final Provider<com.google.common.eventbus.EventBus> eventBusProvider;

  private final Provider<Realm> realmProvider;

  public ZeroOptinQuestionFactory(Provider<com.google.common.eventbus.EventBus> eventBusProvider,
      Provider<Realm> realmProvider) {
    this.eventBusProvider = eventBusProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public VerbosityManager.ZeroVerbosityOptinQuestion get() {
    return new VerbosityManager.ZeroVerbosityOptinQuestion(eventBusProvider.get(), realmProvider);
  }

  public static ZeroOptinQuestionFactory create(Provider<com.google.common.eventbus.EventBus> eventBusProvider,
      Provider<Realm> realmProvider) {
    return new ZeroOptinQuestionFactory(eventBusProvider, realmProvider);
  }
}
