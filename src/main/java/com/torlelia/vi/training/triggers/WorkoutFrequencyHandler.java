/*
 * When the "T_check_workoutFreq_result_Trainer" route fires, counts the stored workouts since one
 * week before now. A named event is posted only for counts of four to seven. Any other count,
 * including none, is only logged.
 */
package com.torlelia.vi.training.triggers;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.access.workouts.WorkoutStorage;
import com.torlelia.vi.training.routing.Route;
import com.torlelia.vi.training.routing.RouteRegistry;

import java.util.Date;
import java.util.List;

public class WorkoutFrequencyHandler implements RouteHandler {

    private final com.google.common.eventbus.EventBus sink;
    private final WorkoutStorage workouts;
    private final Logger logger;

    public WorkoutFrequencyHandler(RouteRegistry eventBus,
                                   com.google.common.eventbus.EventBus sink,
                                   TrainingStorage storage,
                                   Logger logger) {
        this.sink = sink;
        // The workout storage is taken from TrainingStorage once, at construction.
        this.workouts = storage.workouts();
        this.logger = logger;

        eventBus.register("T_check_workoutFreq_result_Trainer", this);
    }

    @Override
    public void handle(Route route) {
        // The product, 604,800,000, fits in an int before it is widened to long.
        final long millisInWeek = 1000 * 60 * 60 * 24 * 7;
        // Joda-Time subtracts the milliseconds from the current instant, and the result is
        // converted to a java.util.Date for the storage query.
        final Date oneWeekBefore = org.joda.time.DateTime.now().minus(millisInWeek).toDate();
        final List<TrainerWorkout> workouts1 = workouts.findAllSince(oneWeekBefore);
        // Both a null result and an empty result end here without posting anything.
        if (workouts1 == null || workouts1.isEmpty()) {
            logger.warn("T_check_workoutFreq_result_Trainer", "No workouts found");
            return;
        }

        final int count = workouts1.size();
        if (count == 4) {
            fire("T_check_workoutFreq_result_4X_IN_7_DAYS_LB");
        } else if (count == 5) {
            fire("T_check_workoutFreq_result_5X_IN_7_DAYS_LB");
        } else if (count == 6) {
            fire("T_check_workoutFreq_result_6X_IN_7_DAYS_LB");
        } else if (count == 7) {
            fire("T_check_workoutFreq_result_7X_IN_7_DAYS_LB");
        } else {
            // Reached for counts of 1 to 3 and of 8 or more; no event is posted.
            logger.warn("T_check_workoutFreq_result_Trainer", "Workout count doesn't match any of the cases");
        }
    }

    /**
     * Posts first and logs afterwards, at warn level like the other diagnostics here.
     */
    private void fire(String event) {
        sink.post(new NamedTrainingEvent("T_check_workoutFreq_result_LB", event));
        logger.warn("T_check_workoutFreq_result_Trainer", "Firing event: " + event);
    }
}
