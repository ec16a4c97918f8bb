/*
 * Keeps an in-memory map from trigger name to RouteHandler, so handlers register under a name and
 * callers look them up later.
 */
package com.torlelia.android.vi.factories

import com.torlelia.vi.training.triggers.RouteHandler

class ActionTriggerRegistry {

    private val triggers = mutableMapOf<String, RouteHandler>()

    fun register(trigger: String, action: RouteHandler) {
        // Registering a name a second time replaces the earlier handler, and find returns null for
        // a name that was never registered.
        triggers[trigger] = action
    }

    fun find(trigger: String) = triggers[trigger]
}
