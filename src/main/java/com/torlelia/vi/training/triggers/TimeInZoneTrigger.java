/*
 * Handles the heart-rate time-in-zone route. From the multiset of heart-rate zone totals it counts
 * every entry whose key is not 0.0, 1.0 or 1.5. If the total heart-rate reading is valid, it posts
 * Below, Good or IDEAL depending on that count; otherwise it only logs a warning.
 */
package com.torlelia.vi.training.triggers;

import com.google.common.eventbus.EventBus;
import com.google.common.collect.Multiset;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.routing.Route;
import com.torlelia.vi.training.routing.RouteRegistry;

public class TimeInZoneTrigger implements RouteHandler {
    /**
     * Set at the start of each handle() call and read by hasTotalHeartRate(), so that helper must
     * run after the assignment to see the state fetched for this call.
     */
    private WorkoutState state;
    private final WorkoutStore session;
    private final EventBus bus;
    private final Logger logger;

    public TimeInZoneTrigger(RouteRegistry registry,
                             WorkoutStore session,
                             EventBus bus,
                             Logger logger) {
        this.session = session;
        this.bus = bus;
        this.logger = logger;
        registry.register("T_check_HR_timeInZone_Trainer", this);
    }

    @Override
    public void handle(Route route) {
        this.state = this.session.getState();
        Multiset<Double> hrZoneTotals = this.state.getDataSnapshot().getHeartRate().getHrZoneTotals();
        // size() counts duplicates, so the result is the total number of entries minus those under
        // the three excluded keys: 3000 entries with 1200 at 0.0, 1.0 or 1.5 leave 1800, which
        // gives Good.
        int timeInZone4and5 = hrZoneTotals.size() -
                (hrZoneTotals.count(0.0) + hrZoneTotals.count(1.0) + hrZoneTotals.count(1.5));

        if (this.hasTotalHeartRate()) {
            // Both thresholds are strict: exactly 2100 gives Good and exactly 900 gives Below.
            if (timeInZone4and5 > 2100) {
                publish("T_check_HR_timeInZone2_result_IDEAL_Trainer");
            } else if (timeInZone4and5 > 900) {
                publish("T_check_HR_timeInZone2_result_Good_Trainer");
            } else {
                publish("T_check_HR_timeInZone2_result_Below_Trainer");
            }
        } else  {
            logger.warn("T_check_HR_timeInZone_Trainer", "Failed - not valid at any threshold");
        }
    }

    private boolean hasTotalHeartRate() {
        return this.state.getDataSnapshot().getHeartRate().getTotal().isValid();
    }

    private void publish(String action) {
        this.bus.post(new NamedTrainingEvent("T_check_HR_timeInZone_LB", action));
    }
}
