/*
 * Takes listeners, dependencies, triggers and a sensor source from WorkoutRecorderFactory; the
 * constructor body is empty, and the class declares no fields or methods.
 */
package com.torlelia.vi.training;

import com.torlelia.vi.training.listeners.ListenerBundle;
import com.torlelia.vi.training.insight.engine.TrainerDependencies;
import com.torlelia.vi.training.sensors.SensorSource;
import com.torlelia.vi.training.routing.TriggerSet;

public class WorkoutRecorder {
    public WorkoutRecorder(ListenerBundle listeners,
                           TrainerDependencies dependencies,
                           TriggerSet triggers,
                           SensorSource sensorSource) {
    }
}
