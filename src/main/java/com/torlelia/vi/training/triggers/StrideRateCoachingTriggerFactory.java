package com.torlelia.vi.training.triggers;

import com.torlelia.vi.training.coaching.StepRateCoachingModule;
import com.torlelia.vi.training.routing.RouteRegistry;
import javax.a.a_2;
import b.a.c_2;

/**
 * Each get() builds a new trigger, and its constructor registers that trigger with the registry
 * again. So calling get() twice leaves two handlers registered for the same route name.
 */
public final class StrideRateCoachingTriggerFactory implements c_2<StrideRateCoachingTrigger> {
  private final a_2<RouteRegistry> triggerProvider;

  private final a_2<StepRateCoachingModule> controllerProvider;

  public StrideRateCoachingTriggerFactory(
      a_2<RouteRegistry> triggerProvider, a_2<StepRateCoachingModule> controllerProvider) {
    this.triggerProvider = triggerProvider;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public StrideRateCoachingTrigger get() {
    return new StrideRateCoachingTrigger(triggerProvider.get(), controllerProvider.get());
  }

  public static StrideRateCoachingTriggerFactory create(
      a_2<RouteRegistry> triggerProvider, a_2<StepRateCoachingModule> controllerProvider) {
    return new StrideRateCoachingTriggerFactory(triggerProvider, controllerProvider);
  }
}
