/*
 * Static setters that each write one dependency straight into a package-private field of
 * WorkoutController, which is why this class sits in the same package. Each setter overwrites its
 * field with no checks, so a null argument leaves that dependency null. The controller's
 * constructor registers on eventBus right after injection, so that field must be filled by then,
 * and all the others before start or recordSample runs.
 */
package com.torlelia.vi.training;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.metrics.calories.EnergyAccumulator;
import com.torlelia.vi.training.coaching.StepRateCoachingModule;
import com.torlelia.vi.training.zones.engines.HeartRateZoneEngine;
import com.torlelia.vi.training.zones.engines.SpeedZoneEngine;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.g.WorkoutLogReader;
import com.torlelia.vi.training.routing.RouteRegistry;
import com.torlelia.vi.training.engine.StatsEngine;
import com.torlelia.vi.training.WorkoutSession.Clock;
import com.torlelia.vi.training.util.EventRelay;

import javax.inject.Provider;

public final class WorkoutControllerInjector {
  public static void setWorkout(WorkoutController instance, TrainerWorkout workout) {
    instance.workout = workout;
  }

  public static void setStorage(WorkoutController instance, TrainingStorage storage) {
    instance.storage = storage;
  }

  /**
   * The controller reads and updates all session state through the store given here.
   */
  public static void setState(WorkoutController instance, WorkoutStore stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void setStatsCollector(WorkoutController instance, StatsEngine statsCollector) {
    instance.statsCollector = statsCollector;
  }

  /**
   * When replaying a log, recordSample casts this clock to ElapsedClock.
   */
  public static void setClock(WorkoutController instance, Clock clock) {
    instance.clock = clock;
  }

  public static void setEffortZones(WorkoutController instance, HeartRateZoneEngine effortZones) {
    instance.effortZones = effortZones;
  }

  public static void setAuxSource(
      WorkoutController instance, EnergyAccumulator auxSource) {
    instance.auxSource = auxSource;
  }

  public static void setHeartRateSource(WorkoutController instance, SpeedZoneEngine heartRateSource) {
    instance.heartRateSource = heartRateSource;
  }

  public static void setRouteRegistry(WorkoutController instance, RouteRegistry deviceRegistry) {
    instance.deviceRegistry = deviceRegistry;
  }

  public static void setLogger(WorkoutController instance, Logger logger) {
    instance.logger = logger;
  }

  public static void setSnapshotLogger(
      WorkoutController instance, SnapshotLogger snapshotLogger) {
    instance.snapshotLogger = snapshotLogger;
  }

  public static void setCoach(WorkoutController instance, StepRateCoachingModule coach) {
    instance.coach = coach;
  }

  /**
   * The same tracker supplies recordSample's interval and active durations and is what getTimer
   * returns.
   */
  public static void setTimer(WorkoutController instance, ActiveTimeTracker timer) {
    instance.timer = timer;
  }

  public static void setConfig(WorkoutController instance, SessionConfig config) {
    instance.config = config;
  }

  /**
   * The controller registers itself on this bus and posts every stage, pause state and snapshot to
   * it.
   */
  public static void setEventBus(WorkoutController instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void setSessionCloser(
      WorkoutController instance, EventRelay sessionCloser) {
    instance.sessionCloser = sessionCloser;
  }

  /**
   * Kept as a provider so start() creates a reader only for replay sessions.
   */
  public static void setSensorProvider(
      WorkoutController instance, Provider<WorkoutLogReader> sensorProvider) {
    instance.sensorProvider = sensorProvider;
  }
}
