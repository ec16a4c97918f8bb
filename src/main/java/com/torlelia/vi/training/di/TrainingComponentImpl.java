/*
 * Builds and wires a training session's object graph for the Dagger library. A TrainingModule
 * supplies the root objects, and every other object comes from a factory that is handed the
 * providers of its dependencies. The constructor runs initialize and then initialize2, which
 * assign the provider fields in dependency order so each factory receives providers that are
 * already set. Most providers are wrapped in DoubleCheck, which makes each object a single
 * instance per component, built on its first get(). Callers either read the WorkoutRecorder, which
 * pulls in the listener bundle, insight engine, trigger set and sensor source, or pass in a
 * WorkoutController to have its fields set.
 */
package com.torlelia.vi.training.di;

import com.torlelia.vi.training.ActiveTimeTracker;
import com.torlelia.vi.training.ActiveTimeTrackerFactory;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.PausedTimeTrackerFactoryProvider;
import com.torlelia.vi.training.SessionConfig;
import com.torlelia.vi.training.SnapshotLoggerFactory;
import com.torlelia.vi.training.triggers.RaceRankHandler;
import com.torlelia.vi.training.triggers.SpeedTargetHandler;
import com.torlelia.vi.training.triggers.ZoneMessageFormatter;
import com.torlelia.vi.training.insight.tracker.preset.MilestoneMarathonInsight;
import com.torlelia.vi.training.insight.tracker.preset.MilestoneMarathonInsightFactory;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;
import com.torlelia.vi.training.models.stats.CadenceProvider;
import com.torlelia.vi.training.models.stats.EffortProvider;
import com.torlelia.vi.training.models.stats.HeartRateProvider;
import com.torlelia.vi.training.models.stats.PowerProvider;
import com.torlelia.vi.training.models.stats.SpeedProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds one provider field per binding. Only initialize and initialize2 assign these fields, so
 * after the constructor returns they are no longer reassigned. Instances are created only through
 * Builder.build and the private constructor.
 */
public final class TrainingComponentImpl implements TrainingComponent {
  /**
   * Memoized WorkoutStore from the module. Most factories below take it, and the controller
   * receives it through setState.
   */
  private Provider<com.torlelia.vi.training.WorkoutStore> settingsProvider;

  private Provider<TrainerWorkout> workoutProvider;

  private Provider<TrainingStorage> trainingStorageProvider;

  private Provider<SessionConfig> profileProvider;

  private Provider<com.torlelia.vi.training.WorkoutSession.Clock> clockProvider;

  private Provider<CadenceProvider> cadenceProvider;

  private Provider<HeartRateProvider> heartRateProvider;

  private Provider<PowerProvider> powerProvider;

  private Provider<SpeedProvider> speedProvider;

  private Provider<EffortProvider> effortProvider;

  /**
   * Memoized Guava EventBus from the module. Because DoubleCheck wraps it, every poster and
   * subscriber built here shares one bus, and the controller receives that same bus through
   * setEventBus.
   */
  private Provider<com.google.common.eventbus.EventBus> toxicBusProvider;

  private Provider<EngineDefinitions> engineDefinitionsProvider;

  /**
   * Memoized Logger from the module. Many factories take it as their handler argument, and the
   * controller receives it through setLogger.
   */
  private Provider<Logger> handlerProvider;

  private Provider<com.torlelia.vi.training.engine.StatsEngine> statsEngineProvider;

  /**
   * A raw Provider with no type argument, so its get() returns Object. It is not memoized, and its
   * only consumer is the ActiveTimeTracker factory.
   */
  private Provider pausedTimeTrackerProvider;

  private Provider<ActiveTimeTracker> activeTimeTrackerProvider;

  /**
   * Memoized SpeedZoneEngine. The controller receives it through setHeartRateSource.
   */
  private Provider<com.torlelia.vi.training.zones.engines.SpeedZoneEngine> workoutSummaryTrackerProvider;

  /**
   * Memoized HeartRateZoneEngine. The controller receives it through setEffortZones.
   */
  private Provider<com.torlelia.vi.training.zones.engines.HeartRateZoneEngine> workoutHistoryTrackerProvider;

  private Provider<TrainerUser> userProvider;

  private Provider<com.torlelia.vi.training.metrics.calories.CalorieCalculator> calorieCalculatorProvider;

  private Provider<com.torlelia.vi.training.metrics.calories.EnergyAccumulator> energyAccumulatorProvider;

  private Provider<com.torlelia.vi.training.coaching.StepRateCoachingModule> workoutProgressTrackerProvider;

  /**
   * Memoized RouteRegistry. The controller and all eleven trigger factories that feed the
   * TriggerSet take it, so they all see one registry per component.
   */
  private Provider<com.torlelia.vi.training.routing.RouteRegistry> coachingStateProvider;

  private Provider<com.torlelia.vi.training.SnapshotLogger> snapshotLoggerProvider;

  private Provider<com.torlelia.vi.training.util.EventRelay> workoutNotifierProvider;

  private Provider<com.torlelia.vi.training.g.LocationFactoryImpl> locationPlayerProvider;

  private Provider<com.torlelia.vi.training.engine.LocationFactory> locationFactoryProvider;

  /**
   * WorkoutLogReader provider, left unmemoized. It is handed to the controller as a provider
   * rather than as an instance.
   */
  private Provider<com.torlelia.vi.training.g.WorkoutLogReader> workoutLogReaderProvider;

  private Provider<com.torlelia.vi.training.WorkoutController> workoutControllerProvider;

  private Provider<com.torlelia.vi.training.autopause.WorkoutStageController> workoutStartTrackerProvider;

  private Provider<com.torlelia.vi.training.autopause.WorkoutPauseController> workoutStopTrackerProvider;

  private Provider<com.torlelia.vi.training.autopause.AutoPauseDisablePrompt> workoutPauseTrackerProvider;

  private Provider<com.torlelia.vi.training.insight.engine.InsightRegistry> presetWorkoutInfoProvider;

  private Provider<com.torlelia.vi.training.insight.engine.InsightRegistry2> presetMessageBuilderProvider;

  private Provider<com.torlelia.vi.training.insight.engine.InsightManager> presetHistoryProvider;

  private Provider<com.torlelia.vi.training.coaching.WorkoutNotifier> personalBestTrackerProvider;

  private Provider<com.torlelia.vi.training.progress.WorkoutProgressTracker> bestWeekEverRuleProvider;

  private Provider<com.torlelia.vi.training.personalrecords.engine.PersonalRecordsEngine> goalProgressTrackerProvider;

  private Provider<com.torlelia.vi.training.coaching.SensorMonitor> streakTrackerProvider;

  private Provider<com.torlelia.vi.training.trainer.events.TrainerSessionEvents> personalRecordsEngineProvider;

  private Provider<com.torlelia.vi.training.coaching.TimeAnnouncer> durationTrackerProvider;

  private Provider<com.torlelia.vi.training.coaching.VolumePercentAnnouncer> routeTrackerProvider;

  private Provider<com.torlelia.vi.training.coaching.RaceTimeTracker> weeklyGoalTrackerProvider;

  private Provider<com.torlelia.vi.training.listeners.ListenerBundle> insightRegistryProvider;

  /**
   * Memoized InsightFactory. It serves as the context argument for the insight factories in
   * initialize.
   */
  private Provider<com.torlelia.vi.training.insight.engine.InsightFactory> presetContextProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.SourceInsight> milestoneTrackerProvider;

  private Provider<com.torlelia.vi.training.insight.rules.GoingLongerRule> sessionStartInsightProvider;

  private Provider<com.torlelia.vi.training.insight.rules.HrTogetherRule> sessionEndInsightProvider;

  private Provider<com.torlelia.vi.training.insight.rules.TimeTogetherInsight> splitInsightProvider;

  private Provider<com.torlelia.vi.training.insight.rules.PaceInconsistentRule> warmupInsightProvider;

  private Provider<com.torlelia.vi.training.h.SpeedAverager> activityIntensityTableProvider;

  private Provider<com.torlelia.vi.training.insight.rules.PaceSlowingDownRule> calorieInsightProvider;

  private Provider<com.torlelia.vi.training.insight.rules.BestWeekEverRule> cooldownInsightProvider;

  private Provider<com.torlelia.vi.training.insight.progress.ImprovedRunDistanceInsight> cadenceInsightProvider;

  private Provider<com.torlelia.vi.training.insight.progress.ImprovedWeeklyDistanceInsight> strideInsightProvider;

  private Provider<com.torlelia.vi.training.insight.rules.StrongFinishInsight> intervalInsightProvider;

  private Provider<com.torlelia.vi.training.insight.rules.WeekCalInsight> recoveryInsightProvider;

  private Provider<com.torlelia.vi.training.insight.stepper.BigStepperOneInsight> heartRateHighInsightProvider;

  private Provider<com.torlelia.vi.training.insight.stepper.BigStepperTwoInsight> heartRateLowInsightProvider;

  private Provider<com.torlelia.vi.training.insight.stepper.BigStepperThreeInsight> heartRateSteadyInsightProvider;

  private Provider<com.torlelia.vi.training.coach.insight.engine.rules.longbreak.LongBreakOneInsight> paceFastInsightProvider;

  private Provider<com.torlelia.vi.training.coach.insight.engine.rules.longbreak.LongBreakTwoInsight> paceSlowInsightProvider;

  private Provider<com.torlelia.vi.training.coach.insight.engine.rules.longbreak.LongBreakThreeInsight> paceSteadyInsightProvider;

  private Provider<com.torlelia.vi.training.insight.rules.afterburn.AfterburnEffect1stUsesInsight> lastWorkoutComparisonInsightProvider;

  private Provider<com.torlelia.vi.training.insight.rules.afterburn.AfterburnEffectInsight> averageComparisonInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.MaxDistanceInsight> milestone1kmInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.MaxCaloriesInsight> milestone1miInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.Fastest1kmInsight> milestone3kmInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.Milestone5kmInsight> milestone5kmInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.Milestone5miInsight> milestone5miInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.Milestone10kmInsight> milestone10kmInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.Milestone10miInsight> milestone10miInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.Fastest1miInsight> milestone15kmInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.MilestoneHalfMarathonInsight> milestoneHalfMarathonInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.Fastest5kmInsight> milestone20miInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.Fastest5miInsight> milestone30kmInsightProvider;

  private Provider<MilestoneMarathonInsight> milestoneMarathonInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.Fastest10kmInsight> milestone25kmInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.Fastest10miInsight> milestone20kmInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.FastestHalfMarathonInsight> milestone50kmInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.FastestMarathonInsight> milestone100kmInsightProvider;

  private Provider<com.torlelia.vi.training.coach.insight.engine.rules.steprate.SRConsistentInsight> personalBestPaceInsightProvider;

  /**
   * Memoized SRImprovedTracker, shared by the four SRImproved step-rate insights.
   */
  private Provider<com.torlelia.vi.training.coach.insight.engine.rules.steprate.SRImprovedTracker> recordsLookupProvider;

  private Provider<com.torlelia.vi.training.coach.insight.engine.rules.steprate.SRImprovedOptimalInsight> fastestKmInsightProvider;

  private Provider<com.torlelia.vi.training.coach.insight.engine.rules.steprate.SRImprovedHighInsight> longestRunInsightProvider;

  private Provider<com.torlelia.vi.training.coach.insight.engine.rules.steprate.SRImprovedMediumInsight> fastestMileInsightProvider;

  private Provider<com.torlelia.vi.training.coach.insight.engine.rules.steprate.SrImprovedSmallInsight> longestDurationInsightProvider;

  private Provider<com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonAboveGoodInsight> effortEasyInsightProvider;

  private Provider<com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonAboveLowInsight> effortModerateInsightProvider;

  private Provider<com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonBelowGoodInsight> effortHardInsightProvider;

  private Provider<com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonBelowLowInsight> effortMaxInsightProvider;

  private Provider<com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonSameGoodInsight> effortRiseInsightProvider;

  private Provider<com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonSameLowInsight> effortDropInsightProvider;

  /**
   * Memoized TrainerDependencies that EngineFactory builds from forty-six insight providers. It is
   * one of the four inputs to the WorkoutRecorder.
   */
  private Provider<com.torlelia.vi.training.insight.engine.TrainerDependencies> presetInsightsProvider;

  private Provider<com.torlelia.vi.training.triggers.HeartRateZoneTrigger> workoutFrequencyHandlerProvider;

  private Provider<com.torlelia.vi.training.triggers.SpeedZoneTrigger> optinHandlerProvider;

  private Provider<com.torlelia.vi.training.triggers.StepRateResultHandler> strideRateCoachingTriggerProvider;

  private Provider<com.torlelia.vi.training.triggers.CaloriesBurnedTrigger> heartRateZoneTriggerProvider;

  private Provider<com.torlelia.vi.training.triggers.TimeInZoneTrigger> speedZoneTriggerProvider;

  private Provider<com.torlelia.vi.training.triggers.OptinHandler> speedTargetHandlerProvider;

  private Provider<com.torlelia.vi.training.triggers.WorkoutFrequencyHandler> speedCheckPrepHandlerProvider;

  private Provider<com.torlelia.vi.training.triggers.StrideRateCoachingTrigger> raceRankHandlerProvider;

  /**
   * ZoneMessageFormatter provider, left unmemoized, so each get() goes back to its factory.
   */
  private Provider<ZoneMessageFormatter> zoneMessageFormatterProvider;

  private Provider<com.torlelia.vi.training.triggers.SpeedTargetHandler> effortZoneTriggerProvider;

  private Provider<com.torlelia.vi.training.triggers.SpeedCheckPrepHandler> paceZoneTriggerProvider;

  private Provider<com.torlelia.vi.training.triggers.RaceRankHandler> routeProgressTriggerProvider;

  /**
   * Memoized TriggerSet that aggregates eleven trigger providers.
   */
  private Provider<com.torlelia.vi.training.routing.TriggerSet> coachingTriggersProvider;

  private Provider<com.torlelia.vi.training.events.validation.TrainingEventValidator> hardwareEventValidatorProvider;

  private Provider<com.torlelia.vi.training.events.validation.HardwareEventValidator> sensorMonitorProvider;

  private Provider<com.torlelia.vi.training.sensors.SensorSource> sensorSourceProvider;

  /**
   * Root object of the graph. It is memoized and returned by getExecutorProvider.
   */
  private Provider<com.torlelia.vi.training.WorkoutRecorder> workoutRecorderProvider;

  /**
   * Only Builder.build calls this, after it has already rejected a missing module. initialize must
   * run before initialize2, because the second method reads fields the first one assigns, such as
   * coachingStateProvider and insightRegistryProvider. Swapping the two calls would hand null to
   * those factories, since Java copies each field's current value at the call.
   */
  private TrainingComponentImpl(TrainingModule trainingModuleParam) {

    initialize(trainingModuleParam);
    initialize2(trainingModuleParam);

  }

  /**
   * Starts construction. The returned Builder must be given a module before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers strictly in dependency order. Each create call receives the value its
   * argument fields hold at that moment, so moving an assignment below a line that reads its field
   * would pass null to that factory. For example, clockProvider is built from profileProvider,
   * which is assigned one step earlier.
   */
  private void initialize(final TrainingModule trainingModuleParam) {

    // The module-backed providers from here through handlerProvider depend only on the module. The
    // one exception is clockProvider, which also reads profileProvider.
    this.settingsProvider = DoubleCheck.provider(SettingsFactory.create(trainingModuleParam));

    this.workoutProvider = DoubleCheck.provider(WorkoutFactory.create(trainingModuleParam));

    this.trainingStorageProvider = DoubleCheck.provider(StorageFactory.create(trainingModuleParam));

    this.profileProvider = DoubleCheck.provider(ProfileFactory.create(trainingModuleParam));

    // Derives the WorkoutSession.Clock from the module and the profile provider. The StatsEngine,
    // the time trackers, TrainerSessionEvents and the controller then share this clock.
    this.clockProvider = DoubleCheck.provider(ProfileAdapterFactory.create(trainingModuleParam, profileProvider));

    this.cadenceProvider = DoubleCheck.provider(CadenceProviderFactory.create(trainingModuleParam));

    this.heartRateProvider = DoubleCheck.provider(HeartRateProviderFactory.create(trainingModuleParam));

    this.powerProvider = DoubleCheck.provider(PowerProviderFactory.create(trainingModuleParam));

    this.speedProvider = DoubleCheck.provider(SpeedProviderFactory.create(trainingModuleParam));

    this.effortProvider = DoubleCheck.provider(EffortProviderFactory.create(trainingModuleParam));

    // ExternalObjectFactory supplies the EventBus. Wrapping it here is what gives every later
    // factory and the controller the same bus instance.
    this.toxicBusProvider = DoubleCheck.provider(ExternalObjectFactory.create(trainingModuleParam));

    this.engineDefinitionsProvider = DoubleCheck.provider(DefinitionsFactory.create(trainingModuleParam));

    this.handlerProvider = DoubleCheck.provider(HandlerFactory.create(trainingModuleParam));

    // StatsEngineFactory takes twelve providers by position: storage, settings, workout, clock,
    // the five stat providers, bus, definitions and logger. All twelve must be assigned above this
    // line. The speed and heart-rate zone engines, the energy accumulator, the log reader and the
    // controller then share the one memoized engine.
    this.statsEngineProvider = DoubleCheck.provider(com.torlelia.vi.training.engine.StatsEngineFactory.create(trainingStorageProvider, settingsProvider, workoutProvider, clockProvider, cadenceProvider, heartRateProvider, powerProvider, speedProvider, effortProvider, toxicBusProvider, engineDefinitionsProvider, handlerProvider));

    // Left unwrapped, so each get() goes back to PausedTimeTrackerFactoryProvider. Its only
    // consumer is the ActiveTimeTracker factory on the next line.
    this.pausedTimeTrackerProvider = PausedTimeTrackerFactoryProvider.create(clockProvider, settingsProvider);

    // Memoized ActiveTimeTracker built from the clock, the bus and the paused-time provider. The
    // step-rate coaching module, the auto-pause prompt, the time announcer, the InsightFactory and
    // the controller all share it.
    this.activeTimeTrackerProvider = DoubleCheck.provider(ActiveTimeTrackerFactory.create(clockProvider, toxicBusProvider, pausedTimeTrackerProvider));

    this.workoutSummaryTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.zones.engines.SpeedZoneEngineFactory.create(trainingStorageProvider, statsEngineProvider, handlerProvider, engineDefinitionsProvider));

    this.workoutHistoryTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.zones.engines.HeartRateZoneEngineFactory.create(trainingStorageProvider, statsEngineProvider, handlerProvider));

    // Assigned just before its only consumer, the calorie calculator on the next line.
    this.userProvider = DoubleCheck.provider(UserFactory.create(trainingModuleParam));

    // Not memoized, so each get() builds from the user provider again. The memoized
    // EnergyAccumulator on the next line is its only consumer, and the controller receives that
    // accumulator through setAuxSource.
    this.calorieCalculatorProvider = com.torlelia.vi.training.metrics.calories.CalorieCalculatorProvider.create(userProvider);

    this.energyAccumulatorProvider = DoubleCheck.provider(com.torlelia.vi.training.metrics.calories.EnergyAccumulatorProvider.create(workoutProvider, statsEngineProvider, calorieCalculatorProvider));

    // Memoized StepRateCoachingModule. The controller, the ListenerBundle, the
    // StepRateResultHandler and the StrideRateCoachingTrigger in initialize2 all receive this same
    // instance.
    this.workoutProgressTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.coaching.StepRateCoachingFactory.create(activeTimeTrackerProvider, settingsProvider, toxicBusProvider, handlerProvider, engineDefinitionsProvider, workoutProvider));

    // getInstance() takes no inputs. The DoubleCheck wrapper makes the RouteRegistry a single
    // instance per component.
    this.coachingStateProvider = DoubleCheck.provider(com.torlelia.vi.training.routing.RouteRegistryProvider.getInstance());

    this.snapshotLoggerProvider = DoubleCheck.provider(SnapshotLoggerFactory.create(settingsProvider, profileProvider, toxicBusProvider, handlerProvider));

    // Builds an EventRelay from the shared bus. The controller receives it through
    // setSessionCloser.
    this.workoutNotifierProvider = DoubleCheck.provider(com.torlelia.vi.training.util.DeduplicatingEventSubscriberFactory.create(toxicBusProvider));

    this.locationPlayerProvider = DoubleCheck.provider(com.torlelia.vi.training.g.LocationFactoryProvider.getInstance());

    // Adapts the memoized LocationFactoryImpl into the LocationFactory through the module. For
    // that reason locationPlayerProvider must be assigned first.
    this.locationFactoryProvider = DoubleCheck.provider(SourceAdapterFactory.create(trainingModuleParam, locationPlayerProvider));

    // Takes six providers and stays unwrapped. Only the controller uses it, through
    // setSensorProvider.
    this.workoutLogReaderProvider = com.torlelia.vi.training.g.WorkoutLogReaderProvider.create(profileProvider, statsEngineProvider, locationFactoryProvider, settingsProvider, toxicBusProvider, handlerProvider);

    // The WorkoutController used here comes from the module's TrainerFactory. Its only consumers
    // are the stage and pause controllers on the next two lines.
    this.workoutControllerProvider = DoubleCheck.provider(TrainerFactory.create(trainingModuleParam));

    this.workoutStartTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.autopause.WorkoutStageControllerFactory.create(workoutControllerProvider, trainingStorageProvider, settingsProvider, workoutProvider, toxicBusProvider));

    this.workoutStopTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.autopause.WorkoutPauseControllerFactory.create(workoutControllerProvider, trainingStorageProvider, settingsProvider, workoutProvider, toxicBusProvider, handlerProvider));

    this.workoutPauseTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.autopause.AutoPauseDisablePromptFactory.create(trainingStorageProvider, activeTimeTrackerProvider, workoutProvider, toxicBusProvider));

    // The three insight-engine steps form a chain that must keep this order. InsightRegistry comes
    // from the workout and the definitions, InsightRegistry2 wraps InsightRegistry, and
    // InsightManager takes InsightRegistry2.
    this.presetWorkoutInfoProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.engine.RegistryFactory.newInstance(workoutProvider, engineDefinitionsProvider));

    this.presetMessageBuilderProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.engine.InsightRegistryProvider.create(presetWorkoutInfoProvider, handlerProvider));

    this.presetHistoryProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.engine.InsightManagerProvider.create(trainingStorageProvider, settingsProvider, workoutProvider, toxicBusProvider, handlerProvider, presetMessageBuilderProvider));

    // WorkoutNotifier depends on the InsightManager assigned above, as does TrainerSessionEvents a
    // few lines below.
    this.personalBestTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.coaching.WorkoutNotifierFactory.create(trainingStorageProvider, presetHistoryProvider, settingsProvider, workoutProvider, toxicBusProvider));

    this.bestWeekEverRuleProvider = DoubleCheck.provider(com.torlelia.vi.training.progress.WorkoutProgressTracker_Factory.create(trainingStorageProvider, settingsProvider, workoutProvider, toxicBusProvider));

    this.goalProgressTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.personalrecords.engine.PersonalRecordsEngineFactory.create(trainingStorageProvider, settingsProvider, workoutProvider, toxicBusProvider, handlerProvider, engineDefinitionsProvider));

    this.streakTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.coaching.SensorMonitorFactory.create(trainingStorageProvider, settingsProvider, workoutProvider, toxicBusProvider));

    this.personalRecordsEngineProvider = DoubleCheck.provider(com.torlelia.vi.training.trainer.events.TrainerSessionEventsFactory.create(settingsProvider, workoutProvider, presetHistoryProvider, clockProvider, toxicBusProvider, handlerProvider, engineDefinitionsProvider));

    this.durationTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.coaching.TimeAnnouncerFactory.create(activeTimeTrackerProvider, toxicBusProvider));

    // TrainingMetricsFactory.create() is passed without a DoubleCheck wrapper. The route
    // progress trigger in initialize2 gets its own call of it, and this component does nothing to
    // make the two share an instance.
    this.routeTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.coaching.VolumePercentAnnouncerFactory.create(workoutProvider, com.torlelia.vi.training.util.TrainingMetricsFactory.create(), toxicBusProvider));

    this.weeklyGoalTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.coaching.RaceTimeTrackerFactory.create(workoutProvider, settingsProvider, trainingStorageProvider, toxicBusProvider));

    // ListenerBundleFactory takes thirteen providers by position, from the stage controller
    // through the race time tracker. Every one of them must already be set, including
    // workoutProgressTrackerProvider and presetHistoryProvider, which other objects here also use.
    this.insightRegistryProvider = DoubleCheck.provider(com.torlelia.vi.training.listeners.ListenerBundleFactory.create(workoutStartTrackerProvider, workoutStopTrackerProvider, workoutPauseTrackerProvider, personalBestTrackerProvider, bestWeekEverRuleProvider, goalProgressTrackerProvider, workoutProgressTrackerProvider, presetHistoryProvider, streakTrackerProvider, personalRecordsEngineProvider, durationTrackerProvider, routeTrackerProvider, weeklyGoalTrackerProvider));

    // InsightFactory draws on the InsightManager, storage, active time, both registries, settings
    // and logger. It must come before every insight below that reads presetContextProvider.
    this.presetContextProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.engine.InsightFactoryProvider.create(presetHistoryProvider, trainingStorageProvider, activeTimeTrackerProvider, presetWorkoutInfoProvider, presetMessageBuilderProvider, settingsProvider, handlerProvider));

    this.milestoneTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.SourceInsightFactory.create(presetContextProvider));

    this.sessionStartInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.rules.GoingLongerRuleFactory.create(presetContextProvider));

    this.sessionEndInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.rules.HrTogetherRuleFactory.create(presetContextProvider));

    this.splitInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.rules.TimeTogetherInsightFactory.create(presetContextProvider, handlerProvider));

    this.warmupInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.rules.PaceInconsistentRuleFactory.create(presetContextProvider, settingsProvider, workoutProvider));

    // Memoized SpeedAverager from getInstance(). Its only consumer is PaceSlowingDownRule on the
    // next line.
    this.activityIntensityTableProvider = DoubleCheck.provider(com.torlelia.vi.training.h.SpeedAveragerProvider.getInstance());

    this.calorieInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.rules.PaceSlowingDownRuleFactory.create(presetContextProvider, settingsProvider, activityIntensityTableProvider, workoutProvider));

    this.cooldownInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.rules.BestWeekEverRuleFactory.create(presetContextProvider, profileProvider));

    this.cadenceInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.progress.ImprovedRunDistanceFactory.create(presetContextProvider, handlerProvider, settingsProvider));

    this.strideInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.progress.ImprovedWeeklyDistanceFactory.create(presetContextProvider, profileProvider, handlerProvider));

    this.intervalInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.rules.StrongFinishInsightFactory.create(presetContextProvider, workoutProvider));

    this.recoveryInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.rules.WeekCalInsightFactory.create(presetContextProvider, profileProvider));

    // The three heart-rate insights are not wrapped in DoubleCheck, unlike most preset insights.
    // EngineFactory receives their bare factories.
    this.heartRateHighInsightProvider = com.torlelia.vi.training.insight.stepper.BigStepperOneFactory.create(presetContextProvider);

    this.heartRateLowInsightProvider = com.torlelia.vi.training.insight.stepper.BigStepperTwoFactory.create(presetContextProvider);

    this.heartRateSteadyInsightProvider = com.torlelia.vi.training.insight.stepper.BigStepperThreeFactory.create(presetContextProvider);

    // The three LongBreak insights return to DoubleCheck wrapping, and each takes the context and
    // the logger.
    this.paceFastInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.coach.insight.engine.rules.longbreak.LongBreakOneProvider.create(presetContextProvider, handlerProvider));

    this.paceSlowInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.coach.insight.engine.rules.longbreak.LongBreakTwoProvider.create(presetContextProvider, handlerProvider));

    this.paceSteadyInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.coach.insight.engine.rules.longbreak.LongBreakThreeProvider.create(presetContextProvider, handlerProvider));

    // AfterburnEffect1stUsesInsight is also left unwrapped. EngineFactory therefore receives the
    // bare factory, and each get() on it goes back to that factory.
    this.lastWorkoutComparisonInsightProvider = com.torlelia.vi.training.insight.rules.afterburn.AfterburnEffect1stUsesInsightFactory.create(presetContextProvider, handlerProvider, settingsProvider);

    // Also unwrapped, like the AfterburnEffect1stUsesInsight above.
    this.averageComparisonInsightProvider = com.torlelia.vi.training.insight.rules.afterburn.AfterburnEffectInsightFactory.create(presetContextProvider, handlerProvider);

    // Each preset tracker insight from here to milestone100kmInsightProvider is memoized and built
    // from the context alone. Match them by the type they hold rather than by field name; for
    // example, milestone1kmInsightProvider holds the MaxDistanceInsight.
    this.milestone1kmInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.MaxDistanceInsightFactory.create(presetContextProvider));

    this.milestone1miInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.MaxCaloriesInsightFactory.create(presetContextProvider));

    this.milestone3kmInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.Fastest1kmInsightFactory.create(presetContextProvider));

    this.milestone5kmInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.Milestone5kmInsightFactory.create(presetContextProvider));

    this.milestone5miInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.Milestone5miInsightFactory.create(presetContextProvider));

    this.milestone10kmInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.Milestone10kmInsightFactory.create(presetContextProvider));

    this.milestone10miInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.Milestone10miInsightFactory.create(presetContextProvider));

    this.milestone15kmInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.Fastest1miInsightFactory.create(presetContextProvider));

    this.milestoneHalfMarathonInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.MilestoneHalfMarathonInsightFactory.create(presetContextProvider));

    this.milestone20miInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.Fastest5kmInsightFactory.create(presetContextProvider));

    this.milestone30kmInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.Fastest5miInsightFactory.create(presetContextProvider));

    this.milestoneMarathonInsightProvider = DoubleCheck.provider(MilestoneMarathonInsightFactory.create(presetContextProvider));

    this.milestone25kmInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.Fastest10kmInsightFactory.create(presetContextProvider));

    this.milestone20kmInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.Fastest10miInsightFactory.create(presetContextProvider));

    this.milestone50kmInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.FastestHalfMarathonInsightFactory.create(presetContextProvider));

    this.milestone100kmInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.FastestMarathonInsightFactory.create(presetContextProvider));

    this.personalBestPaceInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.coach.insight.engine.rules.steprate.SRConsistentProvider.create(presetContextProvider, handlerProvider));

    // SRImprovedTracker is built from storage, InsightRegistry, logger and settings rather than
    // from the context. It must be assigned before the four SRImproved insights that follow, and
    // because it is memoized those four share one tracker.
    this.recordsLookupProvider = DoubleCheck.provider(com.torlelia.vi.training.coach.insight.engine.rules.steprate.SRImprovedTrackerProvider.create(trainingStorageProvider, presetWorkoutInfoProvider, handlerProvider, settingsProvider));

    // Each SRImproved insight takes the context, the shared tracker and the bus.
    this.fastestKmInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.coach.insight.engine.rules.steprate.SRImprovedOptimalProvider.create(presetContextProvider, recordsLookupProvider, toxicBusProvider));

    this.longestRunInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.coach.insight.engine.rules.steprate.SRImprovedHighProvider.create(presetContextProvider, recordsLookupProvider, toxicBusProvider));

    this.fastestMileInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.coach.insight.engine.rules.steprate.SRImprovedMediumProvider.create(presetContextProvider, recordsLookupProvider, toxicBusProvider));

    this.longestDurationInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.coach.insight.engine.rules.steprate.SrImprovedSmallFactory.of(presetContextProvider, recordsLookupProvider, toxicBusProvider));

    // The six WeeklyStepsComparison insights are created through of() rather than create(), and
    // each takes the context and the logger.
    this.effortEasyInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonAboveGoodFactory.of(presetContextProvider, handlerProvider));

    this.effortModerateInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonAboveLowFactory.of(presetContextProvider, handlerProvider));

    this.effortHardInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonBelowGoodFactory.of(presetContextProvider, handlerProvider));

    this.effortMaxInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonBelowLowFactory.of(presetContextProvider, handlerProvider));

    this.effortRiseInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonSameGoodFactory.of(presetContextProvider, handlerProvider));

    this.effortDropInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.coach.insight.engine.rules.steps.WeeklyStepsComparisonSameLowFactory.of(presetContextProvider, handlerProvider));

    // EngineFactory takes forty-six providers by position. Their order differs from the field
    // declarations; for example, the milestone5km through marathon group comes after
    // milestone100kmInsightProvider. Any change must follow the factory's parameter order. Five of
    // the arguments are unmemoized: the three BigStepper providers and the two Afterburn
    // providers.
    this.presetInsightsProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.engine.EngineFactory.newInstance(milestoneTrackerProvider, sessionStartInsightProvider, sessionEndInsightProvider, splitInsightProvider, warmupInsightProvider, calorieInsightProvider, cooldownInsightProvider, cadenceInsightProvider, strideInsightProvider, intervalInsightProvider, recoveryInsightProvider, heartRateHighInsightProvider, heartRateLowInsightProvider, heartRateSteadyInsightProvider, paceFastInsightProvider,
        paceSlowInsightProvider, paceSteadyInsightProvider, lastWorkoutComparisonInsightProvider, averageComparisonInsightProvider, milestone1kmInsightProvider, milestone1miInsightProvider, milestone3kmInsightProvider, milestone15kmInsightProvider, milestone20miInsightProvider, milestone30kmInsightProvider, milestone25kmInsightProvider, milestone20kmInsightProvider, milestone50kmInsightProvider, milestone100kmInsightProvider, milestone5kmInsightProvider, milestone5miInsightProvider, milestone10kmInsightProvider, milestone10miInsightProvider, milestoneHalfMarathonInsightProvider, milestoneMarathonInsightProvider, personalBestPaceInsightProvider, fastestKmInsightProvider, longestRunInsightProvider, fastestMileInsightProvider, longestDurationInsightProvider, effortEasyInsightProvider,
        effortModerateInsightProvider, effortHardInsightProvider, effortMaxInsightProvider, effortRiseInsightProvider, effortDropInsightProvider));

    // Trigger construction begins here, and every trigger takes the shared RouteRegistry. Pair
    // each field with its trigger by type; for example, workoutFrequencyHandlerProvider holds the
    // HeartRateZoneTrigger.
    this.workoutFrequencyHandlerProvider = DoubleCheck.provider(com.torlelia.vi.training.triggers.HeartRateZoneTriggerProvider.create(trainingStorageProvider, coachingStateProvider, settingsProvider, toxicBusProvider, handlerProvider));

    // This HandlerFactory is the triggers-package class, so the full name is needed to keep it
    // apart from the unqualified HandlerFactory that builds handlerProvider from the module.
    this.optinHandlerProvider = DoubleCheck.provider(com.torlelia.vi.training.triggers.HandlerFactory.create(coachingStateProvider, settingsProvider, toxicBusProvider, handlerProvider));

    // StepRateResultHandler receives the step-rate coaching module, so it observes the same
    // coaching instance as the controller.
    this.strideRateCoachingTriggerProvider = DoubleCheck.provider(com.torlelia.vi.training.triggers.StepRateResultHandlerFactory.create(coachingStateProvider, settingsProvider, workoutProgressTrackerProvider, toxicBusProvider, handlerProvider));

    this.heartRateZoneTriggerProvider = DoubleCheck.provider(com.torlelia.vi.training.triggers.CaloriesBurnedTriggerProvider.create(coachingStateProvider, settingsProvider, toxicBusProvider, handlerProvider));

    this.speedZoneTriggerProvider = DoubleCheck.provider(com.torlelia.vi.training.triggers.TimeInZoneTriggerProvider.create(coachingStateProvider, settingsProvider, toxicBusProvider, handlerProvider));

    // OptinHandler takes only the registry and the bus.
    this.speedTargetHandlerProvider = DoubleCheck.provider(com.torlelia.vi.training.triggers.OptinHandlerFactory.create(coachingStateProvider, toxicBusProvider));

  }

  /**
   * Completes the graph using fields from initialize, including coachingStateProvider,
   * toxicBusProvider, workoutProgressTrackerProvider, insightRegistryProvider and
   * presetInsightsProvider. For that reason it must run second.
   */
  private void initialize2(final TrainingModule trainingModuleParam) {

    this.speedCheckPrepHandlerProvider = DoubleCheck.provider(com.torlelia.vi.training.triggers.WorkoutFrequencyHandlerFactory.create(coachingStateProvider, toxicBusProvider, trainingStorageProvider, handlerProvider));

    // StrideRateCoachingTrigger takes just the registry and the step-rate coaching module.
    this.raceRankHandlerProvider = DoubleCheck.provider(com.torlelia.vi.training.triggers.StrideRateCoachingTriggerFactory.create(coachingStateProvider, workoutProgressTrackerProvider));

    // ZoneMessageFormatter stays unwrapped and has two consumers, the SpeedTargetHandler and the
    // SpeedCheckPrepHandler. Each get() from either one goes back to its factory.
    this.zoneMessageFormatterProvider = com.torlelia.vi.training.triggers.ZoneMessageFormatterFactory.create(settingsProvider, handlerProvider);

    // SpeedTargetHandler is memoized and takes the formatter provider, the bus and the logger.
    this.effortZoneTriggerProvider = DoubleCheck.provider(com.torlelia.vi.training.triggers.SpeedTargetHandlerFactory.create(coachingStateProvider, zoneMessageFormatterProvider, toxicBusProvider, handlerProvider));

    // Unlike the effort zone trigger above, this one is not memoized. TriggerSetProvider receives
    // the bare factory.
    this.paceZoneTriggerProvider = com.torlelia.vi.training.triggers.SpeedCheckPrepHandlerFactory.create(coachingStateProvider, zoneMessageFormatterProvider, toxicBusProvider, handlerProvider);

    // RaceRankHandler takes six inputs, including workout, settings and storage, and is memoized
    // before it joins the TriggerSet.
    this.routeProgressTriggerProvider = DoubleCheck.provider(com.torlelia.vi.training.triggers.RaceRankHandlerFactory.create(coachingStateProvider, workoutProvider, settingsProvider, trainingStorageProvider, com.torlelia.vi.training.util.TrainingMetricsFactory.create(), toxicBusProvider));

    // TriggerSetProvider takes eleven providers by position, and both unwrapped and memoized ones
    // are mixed in. It must follow every trigger assignment above.
    this.coachingTriggersProvider = DoubleCheck.provider(com.torlelia.vi.training.routing.TriggerSetProvider.create(workoutFrequencyHandlerProvider, optinHandlerProvider, strideRateCoachingTriggerProvider, heartRateZoneTriggerProvider, speedZoneTriggerProvider, speedTargetHandlerProvider, speedCheckPrepHandlerProvider, raceRankHandlerProvider, effortZoneTriggerProvider, paceZoneTriggerProvider, routeProgressTriggerProvider));

    // The validation chain runs in this order: TrainingEventValidator, then HardwareEventValidator
    // wrapping it, then the SensorSource built from that.
    this.hardwareEventValidatorProvider = DoubleCheck.provider(com.torlelia.vi.training.events.validation.TrainingEventValidatorFactory.create(toxicBusProvider, handlerProvider));

    this.sensorMonitorProvider = DoubleCheck.provider(com.torlelia.vi.training.events.validation.HardwareEventValidatorFactory.create(hardwareEventValidatorProvider, engineDefinitionsProvider, settingsProvider, workoutProvider, toxicBusProvider, handlerProvider));

    this.sensorSourceProvider = DoubleCheck.provider(com.torlelia.vi.training.sensors.SensorSourceFactory.create(sensorMonitorProvider));

    // The root WorkoutRecorder is built from four aggregates: the listener bundle, the insight
    // dependencies, the trigger set and the sensor source. It has to be the last assignment, since
    // it reads fields from both initialization methods.
    this.workoutRecorderProvider = DoubleCheck.provider(com.torlelia.vi.training.WorkoutRecorderFactory.create(insightRegistryProvider, presetInsightsProvider, coachingTriggersProvider, sensorSourceProvider));

  }

  /**
   * Sets the given controller's fields in place. The returned reference is discarded because the
   * controller itself is modified.
   */
  @Override
  public void inject(com.torlelia.vi.training.WorkoutController controller) {
    injectWorkoutController(controller);
  }

  /**
   * Returns the WorkoutRecorder object itself rather than a provider. DoubleCheck builds it on the
   * first call, together with any memoized dependencies not yet built, and later calls return the
   * same object.
   */
  @Override
  public com.torlelia.vi.training.WorkoutRecorder getExecutorProvider() {
    return workoutRecorderProvider.get();
  }

  /**
   * Calls get() once per field. Memoized providers hand back the component's shared instances, so
   * the controller shares the EventBus, the StatsEngine and the ActiveTimeTracker with the
   * recorder graph. Injecting two controllers gives both of them the same memoized objects.
   */
  private com.torlelia.vi.training.WorkoutController injectWorkoutController(com.torlelia.vi.training.WorkoutController instance) {
    com.torlelia.vi.training.WorkoutControllerInjector.setState(instance, settingsProvider.get());
    com.torlelia.vi.training.WorkoutControllerInjector.setWorkout(instance, workoutProvider.get());
    com.torlelia.vi.training.WorkoutControllerInjector.setStorage(instance, trainingStorageProvider.get());
    com.torlelia.vi.training.WorkoutControllerInjector.setConfig(instance, profileProvider.get());
    com.torlelia.vi.training.WorkoutControllerInjector.setStatsCollector(instance, statsEngineProvider.get());
    com.torlelia.vi.training.WorkoutControllerInjector.setTimer(instance, activeTimeTrackerProvider.get());
    com.torlelia.vi.training.WorkoutControllerInjector.setClock(instance, clockProvider.get());
    // The SpeedZoneEngine is set as the heart-rate source and the HeartRateZoneEngine as the
    // effort zones. The mapping follows the setter and type, not the field name.
    com.torlelia.vi.training.WorkoutControllerInjector.setHeartRateSource(instance, workoutSummaryTrackerProvider.get());
    com.torlelia.vi.training.WorkoutControllerInjector.setEffortZones(instance, workoutHistoryTrackerProvider.get());
    com.torlelia.vi.training.WorkoutControllerInjector.setAuxSource(instance, energyAccumulatorProvider.get());
    com.torlelia.vi.training.WorkoutControllerInjector.setCoach(instance, workoutProgressTrackerProvider.get());
    com.torlelia.vi.training.WorkoutControllerInjector.setRouteRegistry(instance, coachingStateProvider.get());
    com.torlelia.vi.training.WorkoutControllerInjector.setSnapshotLogger(instance, snapshotLoggerProvider.get());
    com.torlelia.vi.training.WorkoutControllerInjector.setEventBus(instance, toxicBusProvider.get());
    com.torlelia.vi.training.WorkoutControllerInjector.setSessionCloser(instance, workoutNotifierProvider.get());
    com.torlelia.vi.training.WorkoutControllerInjector.setLogger(instance, handlerProvider.get());
    // This is the only setter given a provider rather than an instance. The provider is unwrapped,
    // so each get() the controller makes goes back to the WorkoutLogReader factory.
    com.torlelia.vi.training.WorkoutControllerInjector.setSensorProvider(instance, workoutLogReaderProvider);
    return instance;
  }

  /**
   * Collects the one required module before construction.
   */
  public static final class Builder {
    private TrainingModule trainingModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at once on null. A second call
     * replaces the stored module.
     */
    public Builder trainingModule(TrainingModule trainingModule) {
      this.trainingModule = Preconditions.checkNotNull(trainingModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if trainingModule was never set. Each
     * build returns a new component whose DoubleCheck wrappers belong to it alone.
     */
    public TrainingComponent build() {
      Preconditions.checkBuilderRequirement(trainingModule, TrainingModule.class);
      return new TrainingComponentImpl(trainingModule);
    }
  }
}
