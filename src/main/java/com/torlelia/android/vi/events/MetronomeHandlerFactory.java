/*
 * Builds a MetronomeHandler from a Context, a PromptQueue, an EventBus and a Handler taken from
 * its four providers, and create() is a static shortcut to the same constructor. The handler
 * registers itself on the bus as it is built, so each get() call adds another subscriber.
 */
package com.torlelia.android.vi.events;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;
import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.asr2.PromptQueue;

import javax.inject.Provider;

public final class MetronomeHandlerFactory implements Factory<MetronomeHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<PromptQueue> playerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Handler> handlerProvider;

  public MetronomeHandlerFactory(
      Provider<Context> contextProvider,
      Provider<PromptQueue> playerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Handler> handlerProvider) {
    this.contextProvider = contextProvider;
    this.playerProvider = playerProvider;
    this.eventBusProvider = eventBusProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public MetronomeHandler get() {
    // The providers are read on every call, and the arguments must stay in the MetronomeHandler
    // constructor's order.
    return new MetronomeHandler(
        contextProvider.get(),
        playerProvider.get(),
        eventBusProvider.get(),
        handlerProvider.get());
  }

  public static MetronomeHandlerFactory create(
      Provider<Context> contextProvider,
      Provider<PromptQueue> playerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Handler> handlerProvider) {
    return new MetronomeHandlerFactory(
        contextProvider, playerProvider, eventBusProvider, handlerProvider);
  }
}
