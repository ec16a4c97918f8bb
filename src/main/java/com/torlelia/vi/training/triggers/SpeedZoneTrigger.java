/*
 * Handles the speed zone route by reading the effort zone and speed accuracy from the current
 * workout state and posting an event named after the zone. A warning is logged instead when the
 * accuracy test or the zone value rules out an announcement.
 */
package com.torlelia.vi.training.triggers;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.routing.Route;
import com.torlelia.vi.training.routing.RouteRegistry;

public class SpeedZoneTrigger implements RouteHandler {
    private final WorkoutStore session;
    private final EventBus bus;
    private final Logger logger;

    public SpeedZoneTrigger(RouteRegistry registry,
                            WorkoutStore session,
                            EventBus bus,
                            Logger logger) {
        this.session = session;
        this.bus = bus;
        this.logger = logger;
        registry.register("T_check_speed_result_ZONE_Trainer", this);
    }

    @Override
    public void handle(Route route) {
        WorkoutState state = this.session.getState();

        // The cast truncates, so an effort zone of 2.7 is treated as zone 2 and gives CRUISE.
        int zone = (int) state.getDataSnapshot().getEffortZone();

        // Zones are announced only when the current accuracy value is numerically below the
        // ordinal of AccuracyLevel.LOW; a value equal to or above it goes to the warning branch.
        if (state.getDataSnapshot().getSpeed().getCurrentAccuracy() < AccuracyLevel.LOW.ordinal()) {
            switch (zone) {
                case 1:
                    publish("T_check_speed_result_ZONE1_REST_Trainer");
                    break;

                case 2:
                    publish("T_check_speed_result_ZONE2_CRUISE_Trainer");
                    break;

                case 3:
                    publish("T_check_speed_result_ZONE3_MODERATE_Trainer");
                    break;

                case 4:
                    publish("T_check_speed_result_ZONE4_FASTRUN_Trainer");
                    break;

                // Zones 5, 6 and 7 all map to the sprint action.
                case 5:
                case 6:
                case 7:
                    publish("T_check_speed_result_ZONE5_SPRINT_Trainer");
                    break;

                // Zone 0, negative zones and any zone above 7 post nothing and only log a warning
                // that includes the zone value.
                default:
                    logger.warn("T_check_speed_result_ZONE_Trainer", "effort zone is not valid for speed action trigger. Effort zone is: " + zone + ". Is the user calibrated? ");
                    break;
            }
        } else {
            logger.warn("T_check_speed_result_ZONE_Trainer", "speed accuracy is lower than " + AccuracyLevel.LOW.name());
        }
    }

    private void publish(String action) {
        this.bus.post(new NamedTrainingEvent("T_check_speed_result_ZONE_LB", action));
    }
}
