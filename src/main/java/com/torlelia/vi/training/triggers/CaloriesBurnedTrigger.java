/*
 * Handles the calories-burned route by reading the burned-calorie count from the current workout
 * state and posting one NamedTrainingEvent whose action names the band the count falls into. Every
 * event carries the same first argument; only the action string changes.
 */
package com.torlelia.vi.training.triggers;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.routing.Route;
import com.torlelia.vi.training.routing.RouteRegistry;

public class CaloriesBurnedTrigger implements RouteHandler {
    private final WorkoutStore session;
    private final EventBus bus;
    private final Logger logger;

    public CaloriesBurnedTrigger(RouteRegistry registry,
                                 WorkoutStore session,
                                 EventBus bus,
                                 Logger logger) {
        this.session = session;
        this.bus = bus;
        this.logger = logger;
        // Registering in the constructor makes the route dispatchable as soon as this object is
        // built.
        registry.register("T_check_calories_burnedThisWorkout_result_Trainer", this);
    }

    @Override
    public void handle(Route route) {
        WorkoutState state = this.session.getState();
        int calories = state.getDataSnapshot().getCaloriesBurned();

        // Bands are tested from the top down, so each count lands in the first band it reaches:
        // 740 fails 1000 but passes 500 and gives High; 250 is Good and 249 is Low.
        if (calories >= 1000) {
            publish("T_check_calories_burnedThisWorkout_result_VeryHigh_Trainer");
        } else if (calories >= 500) {
            publish("T_check_calories_burnedThisWorkout_result_High_Trainer");
        } else if (calories >= 250) {
            publish("T_check_calories_burnedThisWorkout_result_Good_Trainer");
        } else if (calories < 250) {
            // Any count below 250, including zero or a negative value, selects Low.
            publish("T_check_calories_burnedThisWorkout_result_Low_Trainer");
        } else {
            logger.warn("T_check_calories_burnedThisWorkout_result_Trainer", "Calories burned are out of bounds");
        }
    }

    private void publish(String action) {
        this.bus.post(new NamedTrainingEvent("T_check_calories_burnedThisWorkout_result_LB", action));
    }
}
