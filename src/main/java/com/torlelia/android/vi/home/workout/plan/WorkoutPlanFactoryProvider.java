/*
 * Supplies WorkoutPlanFactory by passing its three providers straight through, unresolved, so the
 * context, PlanItemCreator and dialog binding are obtained only when WorkoutPlanFactory.create
 * runs.
 */
package com.torlelia.android.vi.home.workout.plan;

import android.content.Context;

import com.torlelia.android.vi.binding.PlanActionRequiredDialogBinding;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkoutPlanFactoryProvider implements Factory<WorkoutPlanFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<PlanItemCreator> planItemCreatorProvider;

  private final Provider<PlanActionRequiredDialogBinding> bindingProvider;

  public WorkoutPlanFactoryProvider(Provider<Context> contextProvider,
      Provider<PlanItemCreator> planItemCreatorProvider,
      Provider<PlanActionRequiredDialogBinding> bindingProvider) {
    this.contextProvider = contextProvider;
    this.planItemCreatorProvider = planItemCreatorProvider;
    this.bindingProvider = bindingProvider;
  }

  @Override
  public WorkoutPlanFactory get() {
    // Builds a new WorkoutPlanFactory on each get. A null provider given to create surfaces here
    // as NullPointerException from the WorkoutPlanFactory constructor's check.
    return new WorkoutPlanFactory(contextProvider, planItemCreatorProvider, bindingProvider);
  }

  public static WorkoutPlanFactoryProvider create(Provider<Context> contextProvider,
      Provider<PlanItemCreator> planItemCreatorProvider,
      Provider<PlanActionRequiredDialogBinding> bindingProvider) {
    return new WorkoutPlanFactoryProvider(contextProvider, planItemCreatorProvider, bindingProvider);
  }
}
