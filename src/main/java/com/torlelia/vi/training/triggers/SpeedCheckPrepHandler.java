/*
 * Handles the "T_checkSpeed_prepFor" route by turning its zone parameter into a named event. The
 * path is rewritten from T_check to TR_check and suffixed with the effort-zone text from a
 * ZoneMessageFormatter. The event is then posted under the path plus "_LB". Routes with no params
 * or no zone are dropped silently.
 */
package com.torlelia.vi.training.triggers;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.routing.Route;
import com.torlelia.vi.training.routing.RouteRegistry;

import javax.inject.Provider;

public class SpeedCheckPrepHandler implements RouteHandler {

    /**
     * Held as a Provider rather than an instance, so a formatter is obtained for each handled
     * route.
     */
    private final Provider<ZoneMessageFormatter> speedZoneProvider;
    private final com.google.common.eventbus.EventBus sink;
    private final Logger logger;

    public SpeedCheckPrepHandler(RouteRegistry eventBus,
                                 Provider<ZoneMessageFormatter> speedZoneProvider,
                                 com.google.common.eventbus.EventBus sink,
                                 Logger logger) {
        this.speedZoneProvider = speedZoneProvider;
        this.sink = sink;
        this.logger = logger;

        eventBus.register("T_checkSpeed_prepFor", this);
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

        String fromRoute = route.getPath();
        ZoneMessageFormatter zoneMessageFormatter = speedZoneProvider.get();
        // replaceFirst takes a regex, but "T_check" contains no special characters. For the path
        // "T_checkSpeed_prepFor", the name becomes "TR_checkSpeed_prepFor" followed by the
        // formatted zone.
        String eventName = fromRoute.replaceFirst("T_check", "TR_check") + zoneMessageFormatter.formatEffortZone(zone);
        send(fromRoute + "_LB", eventName);
    }

    private void send(String labelledName, String namedName) {
        sink.post(new NamedTrainingEvent(labelledName, namedName));
    }
}
