/*
 * Dagger factory that builds a new VerbosityDecreaseOptinQuestion on every get call.
 * VerbosityManager posts this event when the current workout and the two before it each reach five
 * stopped prompts. The event bus is resolved immediately.
 */
package com.torlelia.android.vi.training;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class DecreaseOptinQuestionFactory implements Factory<VerbosityManager.VerbosityDecreaseOptinQuestion> {
  private final Provider<com.google.common.eventbus.EventBus> eventBusProvider;

  private final Provider<Realm> realmProvider;

  public DecreaseOptinQuestionFactory(Provider<com.google.common.eventbus.EventBus> eventBusProvider,
      Provider<Realm> realmProvider) {
    this.eventBusProvider = eventBusProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public VerbosityManager.VerbosityDecreaseOptinQuestion get() {
    // The Realm provider is passed on unresolved, so the question opens and closes its own Realm
    // only when a positive answer arrives.
    return new VerbosityManager.VerbosityDecreaseOptinQuestion(eventBusProvider.get(), realmProvider);
  }

  public static DecreaseOptinQuestionFactory create(Provider<com.google.common.eventbus.EventBus> eventBusProvider,
      Provider<Realm> realmProvider) {
    return new DecreaseOptinQuestionFactory(eventBusProvider, realmProvider);
  }
}
