/*
 * Dagger factory that builds a new ChangeMusicStationActionTrigger on each get() or instance
 * create(). Each call passes in the current ActionTriggerRegistry and EventBus from their
 * providers, in that order. The static create only stores the providers, and no built instance is
 * cached.
 */
package com.torlelia.android.vi.music.action;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.factories.ActionTriggerRegistry;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SpeechStateHolderFactory implements Factory<ChangeMusicStationActionTrigger> {
  private final Provider<ActionTriggerRegistry> questionProvider;
  private final Provider<EventBus> eventBusProvider;

  public SpeechStateHolderFactory(Provider<ActionTriggerRegistry> questionProvider, Provider<EventBus> eventBusProvider) {
    this.questionProvider = questionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ChangeMusicStationActionTrigger get() {
    // questionProvider supplies the ActionTriggerRegistry, the constructor's first argument.
    return new ChangeMusicStationActionTrigger(questionProvider.get(), eventBusProvider.get());
  }

  public static SpeechStateHolderFactory create(Provider<ActionTriggerRegistry> questionProvider, Provider<EventBus> eventBusProvider) {
    return new SpeechStateHolderFactory(questionProvider, eventBusProvider);
  }

  public ChangeMusicStationActionTrigger create() {
    return new ChangeMusicStationActionTrigger(questionProvider.get(), eventBusProvider.get());
  }
}
