/*
 * Groups route handlers only so that building one instance forces every handler to be constructed
 * first; it keeps no fields and has no methods.
 */
package com.torlelia.vi.training.routing;

import com.torlelia.vi.training.triggers.CaloriesBurnedTrigger;
import com.torlelia.vi.training.triggers.HeartRateZoneTrigger;
import com.torlelia.vi.training.triggers.OptinHandler;
import com.torlelia.vi.training.triggers.RaceRankHandler;
import com.torlelia.vi.training.triggers.SpeedCheckPrepHandler;
import com.torlelia.vi.training.triggers.SpeedTargetHandler;
import com.torlelia.vi.training.triggers.SpeedZoneTrigger;
import com.torlelia.vi.training.triggers.StepRateResultHandler;
import com.torlelia.vi.training.triggers.StrideRateCoachingTrigger;
import com.torlelia.vi.training.triggers.TimeInZoneTrigger;
import com.torlelia.vi.training.triggers.WorkoutFrequencyHandler;

public class TriggerSet {

    /**
     * Of the handlers whose code is shown, the calories, heart-rate zone, speed zone and
     * time-in-zone classes each register in their constructors, so their routes exist once these
     * arguments have been built.
     */
    public TriggerSet(
            HeartRateZoneTrigger heartRateZoneTrigger,
            SpeedZoneTrigger speedZoneTrigger,
            StepRateResultHandler stepRateResultHandler,
            CaloriesBurnedTrigger caloriesBurnedTrigger,
            TimeInZoneTrigger timeInZoneTrigger,
            OptinHandler optinHandler,
            WorkoutFrequencyHandler workoutFrequencyHandler,
            StrideRateCoachingTrigger strideRateCoachingTrigger,
            SpeedTargetHandler speedTargetHandler,
            SpeedCheckPrepHandler speedCheckPrepHandler,
            RaceRankHandler raceRankHandler) {
        // Nothing to keep: the handlers register themselves with the route registry when created.
    }
}
