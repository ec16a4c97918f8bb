/*
 * Handles five speed-guidance routes with one method. Each route needs a zone parameter and may
 * carry a type parameter. handle posts a named event built from the route path, the type and the
 * target-zone text from a ZoneMessageFormatter. Routes without params or without a zone are
 * ignored.
 */
package com.torlelia.vi.training.triggers;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.routing.Route;
import com.torlelia.vi.training.routing.RouteRegistry;

import javax.inject.Provider;

public class SpeedTargetHandler implements RouteHandler {

    private final Provider<ZoneMessageFormatter> speedZoneProvider;
    private final com.google.common.eventbus.EventBus sink;
    private final Logger logger;

    public SpeedTargetHandler(RouteRegistry eventBus,
                              Provider<ZoneMessageFormatter> speedZoneProvider,
                              com.google.common.eventbus.EventBus sink,
                              Logger logger) {
        this.speedZoneProvider = speedZoneProvider;
        this.sink = sink;
        this.logger = logger;

        // All five paths share handle, so a further speed route needs only another register call
        // here.
        eventBus.register("T_checkIfUserOnSpeedTarget", this);
        eventBus.register("T_directUserToSpeed", this);
        eventBus.register("T_directUserBackUpToSpeed", this);
        eventBus.register("T_directUserBackToSpeed", this);
        eventBus.register("T_directUserBackDownToSpeed", this);
    }

    @Override
    public void handle(Route route) {
        if (route.getParams().isEmpty()) {
            return;
        }

        String zone = route.getParams().get("zone");
        if (zone == null) {
            return;
        }

        String subpath = route.getParams().get("type");
        // A missing type adds nothing, so the name gets no stray underscore.
        String type = subpath != null ? "_" + subpath : "";

        String fromRoute = route.getPath();
        ZoneMessageFormatter zoneMessageFormatter = speedZoneProvider.get();
        // With the path "T_directUserToSpeed" and type "a", the name is "TR_directUserToSpeed_a"
        // plus the formatted zone. Only the first "T_" is replaced.
        String eventName = fromRoute.replaceFirst("T_", "TR_") + type + zoneMessageFormatter.formatTargetZone(zone);
        sink.post(new NamedTrainingEvent(fromRoute + "_LB", eventName));
    }
}
