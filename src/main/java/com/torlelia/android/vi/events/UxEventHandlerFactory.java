/*
 * Builds a UxEventHandler from a config, a PromptFactory, a DialogManager2, a dispatcher and a bus
 * taken from its five providers, and create() is a static shortcut to the same constructor. The
 * handler subscribes itself to the bus as it is built. Its generator map starts empty on every
 * get() call, so any generators must be registered on each new instance.
 */
package com.torlelia.android.vi.events;

import dagger.internal.Factory;
import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.util.TrainingEventDispatcher;

import javax.inject.Provider;

public final class UxEventHandlerFactory implements Factory<UxEventHandler> {
  private final Provider<ViConfig> repositoryProvider;

  private final Provider<PromptFactory> featureRegistryProvider;

  /**
   * Supplies the DialogManager2 that the handler keeps and on which it queues its prompts.
   */
  private final Provider<DialogManager2> promptGeneratorsProvider;

  private final Provider<TrainingEventDispatcher> promptSenderProvider;

  private final Provider<EventBus> eventBusProvider;

  public UxEventHandlerFactory(
      Provider<ViConfig> repositoryProvider,
      Provider<PromptFactory> featureRegistryProvider,
      Provider<DialogManager2> promptGeneratorsProvider,
      Provider<TrainingEventDispatcher> promptSenderProvider,
      Provider<EventBus> eventBusProvider) {
    this.repositoryProvider = repositoryProvider;
    this.featureRegistryProvider = featureRegistryProvider;
    this.promptGeneratorsProvider = promptGeneratorsProvider;
    this.promptSenderProvider = promptSenderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public UxEventHandler get() {
    // The arguments must stay in the UxEventHandler constructor's order. All five types are
    // distinct, so a misordered argument fails to compile.
    return new UxEventHandler(
        repositoryProvider.get(),
        featureRegistryProvider.get(),
        promptGeneratorsProvider.get(),
        promptSenderProvider.get(),
        eventBusProvider.get());
  }

  public static UxEventHandlerFactory create(
      Provider<ViConfig> repositoryProvider,
      Provider<PromptFactory> featureRegistryProvider,
      Provider<DialogManager2> promptGeneratorsProvider,
      Provider<TrainingEventDispatcher> promptSenderProvider,
      Provider<EventBus> eventBusProvider) {
    return new UxEventHandlerFactory(
        repositoryProvider,
        featureRegistryProvider,
        promptGeneratorsProvider,
        promptSenderProvider,
        eventBusProvider);
  }
}
