/*
 * Callback that a Route invokes from dispatch(), passing itself as the argument.
 */
package com.torlelia.vi.training.triggers;

import com.torlelia.vi.training.routing.Route;

public interface RouteHandler {
    void handle(Route route);
}
