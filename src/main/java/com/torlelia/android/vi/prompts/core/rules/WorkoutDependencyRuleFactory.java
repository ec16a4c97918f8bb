/*
 * Supplies WorkoutDependencyRule objects, imported from the injection.factories package, for
 * Dagger. The WorkoutController and PromptFactory are resolved when a rule is built, but the Realm
 * provider is handed over unresolved, so the rule receives the provider rather than one Realm
 * instance.
 */
package com.torlelia.android.vi.prompts.core.rules;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.injection.factories.WorkoutDependencyRule;
import com.torlelia.android.vi.training.WorkoutController;

import io.realm.Realm;

public final class WorkoutDependencyRuleFactory implements dagger.internal.Factory<WorkoutDependencyRule> {
  private final javax.inject.Provider<WorkoutController> workoutControllerProvider;

  private final javax.inject.Provider<Realm> realmProvider;

  private final javax.inject.Provider<PromptFactory> promptFactoryProvider;

  public WorkoutDependencyRuleFactory(
      javax.inject.Provider<WorkoutController> workoutControllerProvider,
      javax.inject.Provider<Realm> realmProvider,
      javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    this.workoutControllerProvider = workoutControllerProvider;
    this.realmProvider = realmProvider;
    this.promptFactoryProvider = promptFactoryProvider;
  }

  @Override
  public WorkoutDependencyRule get() {
    return createInstance();
  }

  /**
   * Argument order WorkoutController, Realm provider, PromptFactory matches the rule's
   * constructor; the middle argument is the provider object itself, not realmProvider.get().
   */
  public WorkoutDependencyRule createInstance() {
    return new WorkoutDependencyRule(
        workoutControllerProvider.get(), realmProvider, promptFactoryProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same three providers in the same order.
   */
  public static WorkoutDependencyRuleFactory create(
      javax.inject.Provider<WorkoutController> workoutControllerProvider,
      javax.inject.Provider<Realm> realmProvider,
      javax.inject.Provider<PromptFactory> promptFactoryProvider) {
    return new WorkoutDependencyRuleFactory(
        workoutControllerProvider, realmProvider, promptFactoryProvider);
  }
}
