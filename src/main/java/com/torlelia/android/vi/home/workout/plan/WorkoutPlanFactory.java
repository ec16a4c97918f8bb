/*
 * Creates PlanResetDialog instances by combining three injected providers, resolved on each call,
 * with two callbacks supplied by the caller. Every provider, resolved value and callback is
 * null-checked, and the thrown message carries its position.
 */
package com.torlelia.android.vi.home.workout.plan;

import android.content.Context;

import com.torlelia.android.vi.binding.PlanActionRequiredDialogBinding;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WorkoutPlanFactory {
  private final Provider<Context> contextProvider;

  private final Provider<PlanItemCreator> planItemCreatorProvider;

  private final Provider<PlanActionRequiredDialogBinding> bindingProvider;

  public WorkoutPlanFactory(Provider<Context> contextProvider,
      Provider<PlanItemCreator> planItemCreatorProvider,
      Provider<PlanActionRequiredDialogBinding> bindingProvider) {
    // Providers are checked at construction, so a missing provider fails when the factory is built
    // rather than when the first dialog is created.
    this.contextProvider = requireArgument(contextProvider, 1);
    this.planItemCreatorProvider = requireArgument(planItemCreatorProvider, 2);
    this.bindingProvider = requireArgument(bindingProvider, 3);
  }

  public PlanResetDialog create(Function0<Unit> firstCallback, Function0<Unit> secondCallback) {
    // Indices 1 to 3 cover the values from the providers and 4 to 5 the callbacks; for example, a
    // null secondCallback reports index 5. Each call asks the providers again rather than reusing
    // earlier values.
    return new PlanResetDialog(requireArgument(contextProvider.get(), 1), requireArgument(planItemCreatorProvider.get(), 2), requireArgument(bindingProvider.get(), 3), requireArgument(firstCallback, 4), requireArgument(secondCallback, 5));
  }

  private static <T> T requireArgument(T argument, int index) {
    if (argument == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return argument;
  }
}
