/*
 * Lets a named route start step-rate coaching: construction registers this handler with the route
 * registry, and each later dispatch of that route reaches handle.
 */
package com.torlelia.vi.training.triggers;

import com.torlelia.vi.training.coaching.StepRateCoachingModule;
import com.torlelia.vi.training.routing.Route;
import com.torlelia.vi.training.routing.RouteRegistry;

public class StrideRateCoachingTrigger implements RouteHandler {

    private final StepRateCoachingModule coachingModule;

    public StrideRateCoachingTrigger(RouteRegistry routeRegistry,
                                     StepRateCoachingModule coachingModule) {
        this.coachingModule = coachingModule;
        routeRegistry.register("T_strideRateCoaching_Initiate_Trainer", this);
    }

    @Override
    public void handle(Route route) {
        // The route's contents are never read; every dispatch starts coaching tagged with the
        // action-trigger source.
        coachingModule.startCoaching(StepRateCoachingModule.CoachingSource.ACTION_TRIGGER);
    }
}
