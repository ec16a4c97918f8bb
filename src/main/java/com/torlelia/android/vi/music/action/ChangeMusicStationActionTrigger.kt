/*
 * Handles the T_changeMusicStation route by reading the station and trigger parameters and posting
 * a ChangeMusicStationEvent on the EventBus. The handler registers itself in ActionTriggerRegistry
 * while it is being constructed, so building the instance is what makes the registry's find return
 * it. Each call posts at most one event.
 */
package com.torlelia.android.vi.music.action

import com.google.common.eventbus.EventBus
import com.torlelia.android.vi.log.AppLogger
import com.torlelia.android.vi.music.events.ChangeMusicStationEvent
import com.torlelia.android.vi.factories.ActionTriggerRegistry
import com.torlelia.vi.training.routing.Route
import com.torlelia.vi.training.triggers.RouteHandler

/**
 * Publishes events to change the music station.
 */

class ChangeMusicStationActionTrigger(
    appActionTriggerRegistry: ActionTriggerRegistry,
    private val eventBus: EventBus
) : RouteHandler {

    companion object {
        /**
         * Serves as both the registry key and the log tag.
         */
        const val T_changeMusicStation = "T_changeMusicStation"
    }

    init {
        appActionTriggerRegistry.register(T_changeMusicStation, this)
    }

    override fun handle(actionTrigger: Route) {
        // An absent parameter gives null. A present parameter that is not a String throws
        // ClassCastException.
        val station = actionTrigger.params["station"] as String?
        val trigger = actionTrigger.params["trigger"] as String?
        AppLogger.debug(T_changeMusicStation, "station: $station trigger: $trigger")
        // Without a station nothing is posted, whatever the trigger is.
        if (station == null) {
            AppLogger.error(T_changeMusicStation, "fired with no station")
            return
        } else if (trigger == "immediate") {
            eventBus.post(ChangeMusicStationEvent(station, true))
        } else if (trigger == "songEnd") {
            eventBus.post(ChangeMusicStationEvent(station, false))
        } else {
            AppLogger.error(
                T_changeMusicStation,
                "fired with unsupported trigger: $trigger station: $station"
            )
        }
    }

}
