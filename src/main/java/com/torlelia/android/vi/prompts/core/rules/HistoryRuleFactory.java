/*
 * Supplies HistoryRule objects for Dagger. Of its four providers, three are resolved when a rule
 * is built, while the Realm provider itself is passed through, so the rule receives the provider
 * rather than one Realm instance.
 */
package com.torlelia.android.vi.prompts.core.rules;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.util.WorkoutHelper;

import io.realm.Realm;

public final class HistoryRuleFactory implements dagger.internal.Factory<HistoryRule> {
  private final javax.inject.Provider<WorkoutHelper> workoutHelperProvider;

  private final javax.inject.Provider<Realm> realmProvider;

  private final javax.inject.Provider<PromptFactory> promptFactoryProvider;

  /**
   * Provides a Guava EventBus, handed to the rule as its fourth constructor argument.
   */
  private final javax.inject.Provider<com.google.common.eventbus.EventBus> clockProvider;

  public HistoryRuleFactory(
      javax.inject.Provider<WorkoutHelper> workoutHelperProvider,
      javax.inject.Provider<Realm> realmProvider,
      javax.inject.Provider<PromptFactory> promptFactoryProvider,
      javax.inject.Provider<com.google.common.eventbus.EventBus> clockProvider) {
    this.workoutHelperProvider = workoutHelperProvider;
    this.realmProvider = realmProvider;
    this.promptFactoryProvider = promptFactoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public HistoryRule get() {
    return createInstance();
  }

  /**
   * Order matters: WorkoutHelper, Realm provider, PromptFactory, EventBus. Passing
   * realmProvider.get() here instead would hand over a single Realm and change the argument type
   * the rule expects.
   */
  public HistoryRule createInstance() {
    return new HistoryRule(
        workoutHelperProvider.get(),
        realmProvider,
        promptFactoryProvider.get(),
        clockProvider.get());
  }

  public static HistoryRuleFactory create(
      javax.inject.Provider<WorkoutHelper> workoutHelperProvider,
      javax.inject.Provider<Realm> realmProvider,
      javax.inject.Provider<PromptFactory> promptFactoryProvider,
      javax.inject.Provider<com.google.common.eventbus.EventBus> clockProvider) {
    return new HistoryRuleFactory(
        workoutHelperProvider, realmProvider, promptFactoryProvider, clockProvider);
  }
}
