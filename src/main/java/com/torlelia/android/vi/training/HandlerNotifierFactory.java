/*
 * Dagger factory that builds a new HandlerNotifier on every get call, using whichever Handler the
 * provider returns at that moment. create is a static wrapper around the constructor.
 */
package com.torlelia.android.vi.training;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandlerNotifierFactory implements Factory<HandlerNotifier> {
  private final Provider<Handler> handlerProvider;

  public HandlerNotifierFactory(Provider<Handler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public HandlerNotifier get() {
    return new HandlerNotifier(handlerProvider.get());
  }

  public static HandlerNotifierFactory create(Provider<Handler> handlerProvider) {
    return new HandlerNotifierFactory(handlerProvider);
  }
}
