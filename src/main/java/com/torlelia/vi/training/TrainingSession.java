package com.torlelia.vi.training;

import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;
import com.torlelia.vi.training.models.stats.Location;
import com.torlelia.vi.training.triggers.RouteHandler;
import com.torlelia.vi.training.util.EventRelay;

import java.util.List;

/**
 * The running training session as the app drives it: stage and pause changes, one sample per
 * tick, locations in, and state, timer and zones out. WorkoutController implements it.
 */
public interface TrainingSession {
    void startWarmup();

    void startPostWorkout();

    void complete();

    void discard();

    void recordSample();

    void updateCoaching();

    void onLocation(Location location, boolean indoors);

    EventRelay getSessionCloser();

    WorkoutState getState();

    ActiveTimeTracker getTimer();

    RouteHandler findSensor(String query);

    String getLogFileName();

    double getStepRate();

    List<TrainerEffortZone> getEffortZones();
}
