/*
 * Maps route names to handlers in a HashMap; registering a name again replaces the earlier
 * handler, and find() returns null for a name never registered.
 */
package com.torlelia.vi.training.routing;

import com.torlelia.vi.training.triggers.RouteHandler;

import java.util.HashMap;
import java.util.Map;

public class RouteRegistry {
    private final Map<String, RouteHandler> routes;

    public RouteRegistry() {
        this.routes = new HashMap<>();
    }

    public void register(String routeName, RouteHandler dispatcher) {
        this.routes.put(routeName, dispatcher);
    }

    public RouteHandler find(String routeName) {
        return this.routes.get(routeName);
    }
}
