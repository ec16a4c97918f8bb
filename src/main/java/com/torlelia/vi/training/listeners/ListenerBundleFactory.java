/*
 * Builds a ListenerBundle on each get call by resolving thirteen providers in the exact order of
 * ListenerBundle's constructor parameters. Because the bundle's constructor keeps nothing, get
 * serves to trigger creation, and any self-registration, of the listed components through their
 * own providers. create is a static wrapper over the constructor.
 */
package com.torlelia.vi.training.listeners;

import dagger.internal.Factory;

import com.torlelia.vi.training.coaching.RaceTimeTracker;
import com.torlelia.vi.training.coaching.SensorMonitor;
import com.torlelia.vi.training.coaching.StepRateCoachingModule;
import com.torlelia.vi.training.coaching.TimeAnnouncer;
import com.torlelia.vi.training.coaching.VolumePercentAnnouncer;
import com.torlelia.vi.training.coaching.WorkoutNotifier;
import com.torlelia.vi.training.autopause.AutoPauseDisablePrompt;
import com.torlelia.vi.training.autopause.WorkoutPauseController;
import com.torlelia.vi.training.autopause.WorkoutStageController;
import com.torlelia.vi.training.insight.engine.InsightManager;
import com.torlelia.vi.training.personalrecords.engine.PersonalRecordsEngine;
import com.torlelia.vi.training.progress.WorkoutProgressTracker;
import com.torlelia.vi.training.trainer.events.TrainerSessionEvents;

import javax.inject.Provider;

public final class ListenerBundleFactory implements Factory<ListenerBundle> {
  /**
   * Each field's type, not its name, tells which component it supplies; this one gives the
   * WorkoutStageController, the bundle's first argument.
   */
  private final Provider<WorkoutStageController> configProvider;

  /**
   * Supplies the WorkoutPauseController, the second argument.
   */
  private final Provider<WorkoutPauseController> eventBusProvider;

  /**
   * Supplies the AutoPauseDisablePrompt, the third argument.
   */
  private final Provider<AutoPauseDisablePrompt> repositoryProvider;

  /**
   * Supplies the WorkoutNotifier, the fourth argument.
   */
  private final Provider<WorkoutNotifier> notifierProvider;

  /**
   * Supplies the WorkoutProgressTracker, the fifth argument.
   */
  private final Provider<WorkoutProgressTracker> lapTrackerProvider;

  /**
   * Supplies the PersonalRecordsEngine, the sixth argument.
   */
  private final Provider<PersonalRecordsEngine> sensorHubProvider;

  /**
   * Supplies the StepRateCoachingModule, the seventh argument.
   */
  private final Provider<StepRateCoachingModule> sessionTimerProvider;

  /**
   * Supplies the InsightManager, the eighth argument.
   */
  private final Provider<InsightManager> notificationProviderProvider;

  /**
   * Supplies the SensorMonitor, the ninth argument.
   */
  private final Provider<SensorMonitor> monitorProvider;

  /**
   * Supplies the TrainerSessionEvents, the tenth argument.
   */
  private final Provider<TrainerSessionEvents> activityDetectorProvider;

  /**
   * Supplies the TimeAnnouncer, the eleventh argument.
   */
  private final Provider<TimeAnnouncer> clockProvider;

  /**
   * Supplies the VolumePercentAnnouncer, the twelfth argument.
   */
  private final Provider<VolumePercentAnnouncer> analyticsProvider;

  /**
   * Supplies the RaceTimeTracker, the thirteenth and last argument.
   */
  private final Provider<RaceTimeTracker> raceTimeProvider;

  public ListenerBundleFactory(
      Provider<WorkoutStageController> configProvider,
      Provider<WorkoutPauseController> eventBusProvider,
      Provider<AutoPauseDisablePrompt> repositoryProvider,
      Provider<WorkoutNotifier> notifierProvider,
      Provider<WorkoutProgressTracker> lapTrackerProvider,
      Provider<PersonalRecordsEngine> sensorHubProvider,
      Provider<StepRateCoachingModule> sessionTimerProvider,
      Provider<InsightManager> notificationProviderProvider,
      Provider<SensorMonitor> monitorProvider,
      Provider<TrainerSessionEvents> activityDetectorProvider,
      Provider<TimeAnnouncer> clockProvider,
      Provider<VolumePercentAnnouncer> analyticsProvider,
      Provider<RaceTimeTracker> raceTimeProvider) {
    this.configProvider = configProvider;
    this.eventBusProvider = eventBusProvider;
    this.repositoryProvider = repositoryProvider;
    this.notifierProvider = notifierProvider;
    this.lapTrackerProvider = lapTrackerProvider;
    this.sensorHubProvider = sensorHubProvider;
    this.sessionTimerProvider = sessionTimerProvider;
    this.notificationProviderProvider = notificationProviderProvider;
    this.monitorProvider = monitorProvider;
    this.activityDetectorProvider = activityDetectorProvider;
    this.clockProvider = clockProvider;
    this.analyticsProvider = analyticsProvider;
    this.raceTimeProvider = raceTimeProvider;
  }

  /**
   * Argument order must match ListenerBundle's constructor. All thirteen types differ, so a wrong
   * order fails to compile rather than passing a component into the wrong slot. Each call resolves
   * every provider again.
   */
  @Override
  public ListenerBundle get() {
    return new ListenerBundle(
        configProvider.get(),
        eventBusProvider.get(),
        repositoryProvider.get(),
        notifierProvider.get(),
        lapTrackerProvider.get(),
        sensorHubProvider.get(),
        sessionTimerProvider.get(),
        notificationProviderProvider.get(),
        monitorProvider.get(),
        activityDetectorProvider.get(),
        clockProvider.get(),
        analyticsProvider.get(),
        raceTimeProvider.get());
  }

  /**
   * Takes the same thirteen providers, in the same order, as the constructor.
   */
  public static ListenerBundleFactory create(
      Provider<WorkoutStageController> configProvider,
      Provider<WorkoutPauseController> eventBusProvider,
      Provider<AutoPauseDisablePrompt> repositoryProvider,
      Provider<WorkoutNotifier> notifierProvider,
      Provider<WorkoutProgressTracker> lapTrackerProvider,
      Provider<PersonalRecordsEngine> sensorHubProvider,
      Provider<StepRateCoachingModule> sessionTimerProvider,
      Provider<InsightManager> notificationProviderProvider,
      Provider<SensorMonitor> monitorProvider,
      Provider<TrainerSessionEvents> activityDetectorProvider,
      Provider<TimeAnnouncer> clockProvider,
      Provider<VolumePercentAnnouncer> analyticsProvider,
      Provider<RaceTimeTracker> raceTimeProvider) {
    return new ListenerBundleFactory(
        configProvider,
        eventBusProvider,
        repositoryProvider,
        notifierProvider,
        lapTrackerProvider,
        sensorHubProvider,
        sessionTimerProvider,
        notificationProviderProvider,
        monitorProvider,
        activityDetectorProvider,
        clockProvider,
        analyticsProvider,
        raceTimeProvider);
  }
}
