/*
 * Dagger-style factory that builds a StrideRateCoachingTrigger from a route registry provider and
 * a coaching module provider. Each get call resolves both providers and constructs a fresh
 * trigger. Because the trigger registers itself in its constructor, each call also adds one more
 * registration to the registry it receives.
 */
package com.torlelia.vi.training.triggers;

import com.torlelia.vi.training.coaching.StepRateCoachingModule;
import com.torlelia.vi.training.routing.RouteRegistry;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class StrideRateCoachingTriggerFactory implements Factory<StrideRateCoachingTrigger> {
  private final Provider<RouteRegistry> triggerProvider;

  private final Provider<StepRateCoachingModule> controllerProvider;

  public StrideRateCoachingTriggerFactory(
      Provider<RouteRegistry> triggerProvider, Provider<StepRateCoachingModule> controllerProvider) {
    this.triggerProvider = triggerProvider;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public StrideRateCoachingTrigger get() {
    return new StrideRateCoachingTrigger(triggerProvider.get(), controllerProvider.get());
  }

  public static StrideRateCoachingTriggerFactory create(
      Provider<RouteRegistry> triggerProvider, Provider<StepRateCoachingModule> controllerProvider) {
    // Creating the factory only stores the two providers; nothing is resolved until get.
    return new StrideRateCoachingTriggerFactory(triggerProvider, controllerProvider);
  }
}
