/*
 * Pulls the level and the streak from the CountedEvent that TrainingEventDispatcher.requireTrigger
 * resolves from a training event. The trigger is resolved anew on every call.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.util.TrainingEventDispatcher;
import com.torlelia.vi.training.events.core.TrainingEvent;
import com.torlelia.vi.training.events.core.counted.CountedEvent;

public class WorkoutStatsReader {

    public int getFirstValue(TrainingEvent trainingEvent) {
        return TrainingEventDispatcher.requireTrigger(trainingEvent, CountedEvent.class).getLevel();
    }

    public int getSecondValue(TrainingEvent trainingEvent)  {
        return TrainingEventDispatcher.requireTrigger(trainingEvent, CountedEvent.class).getStreak();
    }

}
