/*
 * Dagger factory for VerbosityManager. Each get call resolves the ProximityHandler and EventBus
 * right away. The two question providers and the Realm provider are forwarded as providers,
 * because the manager needs a new opt-in question each time it posts one. It also opens Realm
 * instances only when a workout starts or a refresh runs outside a workout. The new manager
 * registers itself on the event bus inside its constructor.
 */
package com.torlelia.android.vi.training;

import dagger.internal.Factory;

import com.torlelia.android.vi.device.sensor.ProximityHandler;

import io.realm.Realm;

public final class VerbosityManagerFactory implements Factory<VerbosityManager> {
  /**
   * Supplies the ProximityHandler passed as the manager's first argument, which is its source of
   * earbud position.
   */
  private final javax.inject.Provider<ProximityHandler> verbosityManagerProvider;

  private final javax.inject.Provider<com.google.common.eventbus.EventBus> eventBusProvider;

  private final javax.inject.Provider<VerbosityManager.VerbosityDecreaseOptinQuestion> decreaseOptinProvider;

  private final javax.inject.Provider<VerbosityManager.ZeroVerbosityOptinQuestion> zeroOptinProvider;

  private final javax.inject.Provider<Realm> realmProvider;

  public VerbosityManagerFactory(javax.inject.Provider<ProximityHandler> verbosityManagerProvider,
      javax.inject.Provider<com.google.common.eventbus.EventBus> eventBusProvider,
      javax.inject.Provider<VerbosityManager.VerbosityDecreaseOptinQuestion> decreaseOptinProvider,
      javax.inject.Provider<VerbosityManager.ZeroVerbosityOptinQuestion> zeroOptinProvider,
      javax.inject.Provider<Realm> realmProvider) {
    this.verbosityManagerProvider = verbosityManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.decreaseOptinProvider = decreaseOptinProvider;
    this.zeroOptinProvider = zeroOptinProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public VerbosityManager get() {
    // The argument order must match the VerbosityManager constructor: proximity handler, event
    // bus, decrease-question provider, zero-question provider, then Realm provider.
    return new VerbosityManager(verbosityManagerProvider.get(), eventBusProvider.get(), decreaseOptinProvider, zeroOptinProvider, realmProvider);
  }

  public static VerbosityManagerFactory create(
      javax.inject.Provider<ProximityHandler> verbosityManagerProvider,
      javax.inject.Provider<com.google.common.eventbus.EventBus> eventBusProvider,
      javax.inject.Provider<VerbosityManager.VerbosityDecreaseOptinQuestion> decreaseOptinProvider,
      javax.inject.Provider<VerbosityManager.ZeroVerbosityOptinQuestion> zeroOptinProvider,
      javax.inject.Provider<Realm> realmProvider) {
    return new VerbosityManagerFactory(verbosityManagerProvider, eventBusProvider, decreaseOptinProvider, zeroOptinProvider, realmProvider);
  }
}
