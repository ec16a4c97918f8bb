/*
 * Builds a BeaconFeedbackHandler from one PromptQueue, one EventBus and one AnalyticsManager taken
 * from its three providers, and create() is a static shortcut to the same constructor. The handler
 * registers itself on the bus as it is built, so every handler this factory returns is already
 * subscribed.
 */
package com.torlelia.android.vi.events;

import dagger.internal.Factory;
import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.di.AnalyticsManager;

import javax.inject.Provider;

public final class BeaconFeedbackHandlerFactory implements Factory<BeaconFeedbackHandler> {
  private final Provider<PromptQueue> playerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticsManager> repositoryProvider;

  public BeaconFeedbackHandlerFactory(
      Provider<PromptQueue> playerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AnalyticsManager> repositoryProvider) {
    this.playerProvider = playerProvider;
    this.eventBusProvider = eventBusProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BeaconFeedbackHandler get() {
    // The providers are read here rather than in the constructor, so no handler or dependency
    // exists until get() is called, and each call builds and registers another handler.
    return new BeaconFeedbackHandler(
        playerProvider.get(), eventBusProvider.get(), repositoryProvider.get());
  }

  public static BeaconFeedbackHandlerFactory create(
      Provider<PromptQueue> playerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AnalyticsManager> repositoryProvider) {
    return new BeaconFeedbackHandlerFactory(playerProvider, eventBusProvider, repositoryProvider);
  }
}
