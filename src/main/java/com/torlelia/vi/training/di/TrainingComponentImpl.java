package com.torlelia.vi.training.di;

import com.torlelia.vi.training.ActiveTimeTracker;
import com.torlelia.vi.training.ActiveTimeTrackerFactory;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.PausedTimeTrackerFactory;
import com.torlelia.vi.training.SessionConfig;
import com.torlelia.vi.training.SnapshotLoggerFactory;
import com.torlelia.vi.training.triggers.RaceRankHandler;
import com.torlelia.vi.training.triggers.SpeedTargetHandler;
import com.torlelia.vi.training.triggers.ZoneMessageFormatter;
import com.torlelia.vi.training.insight.tracker.WeeklyGoalTracker;
import com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone100kmInsight;
import com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone100kmInsightFactory;
import com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone20kmInsight;
import com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone25kmInsight;
import com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone30kmInsight;
import com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone30kmInsightFactory;
import com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone50kmInsight;
import com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone50kmInsightFactory;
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
 * Object graph for one training setup. Every field is assigned once, during construction.
 * DoubleCheck-wrapped providers hand out one instance per component, and the rest are passed on as
 * bare factories.
 */
public final class TrainingComponentImpl implements TrainingComponent {
  private Provider<com.torlelia.vi.training.TrainingSettings> settingsProvider;

  private Provider<TrainerWorkout> workoutProvider;

  private Provider<TrainingStorage> trainingStorageProvider;

  private Provider<SessionConfig> profileProvider;

  private Provider<com.torlelia.vi.training.WorkoutSession.Clock> clockProvider;

  private Provider<CadenceProvider> cadenceProvider;

  private Provider<HeartRateProvider> heartRateProvider;

  private Provider<PowerProvider> powerProvider;

  private Provider<SpeedProvider> speedProvider;

  private Provider<EffortProvider> effortProvider;

  private Provider<com.google.common.eventbus.EventBus> toxicBusProvider;

  private Provider<EngineDefinitions> engineDefinitionsProvider;

  private Provider<Logger> handlerProvider;

  private Provider<com.torlelia.vi.training.engine.StatsEngine> statsEngineProvider;

  private Provider pausedTimeTrackerProvider;

  private Provider<ActiveTimeTracker> activeTimeTrackerProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.summary.WorkoutSummaryTracker> workoutSummaryTrackerProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.summary.WorkoutHistoryTracker> workoutHistoryTrackerProvider;

  private Provider<TrainerUser> userProvider;

  private Provider<com.torlelia.vi.training.metrics.calories.CalorieCalculator> calorieCalculatorProvider;

  private Provider<com.torlelia.vi.training.metrics.calories.EnergyAccumulator> energyAccumulatorProvider;

  private Provider<com.torlelia.vi.training.progress.WorkoutProgressTracker> workoutProgressTrackerProvider;

  private Provider<com.torlelia.vi.training.coaching.CoachingState> coachingStateProvider;

  private Provider<com.torlelia.vi.training.SnapshotLogger> snapshotLoggerProvider;

  private Provider<com.torlelia.vi.training.coaching.WorkoutNotifier> workoutNotifierProvider;

  private Provider<com.torlelia.vi.training.playback.LocationPlayer> locationPlayerProvider;

  private Provider<com.torlelia.vi.training.engine.LocationFactory> locationFactoryProvider;

  private Provider<com.torlelia.vi.training.g.WorkoutLogReader> workoutLogReaderProvider;

  private Provider<com.torlelia.vi.training.WorkoutController> workoutControllerProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.session.WorkoutStartTracker> workoutStartTrackerProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.session.WorkoutStopTracker> workoutStopTrackerProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.session.WorkoutPauseTracker> workoutPauseTrackerProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.PresetWorkoutInfo> presetWorkoutInfoProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.PresetMessageBuilder> presetMessageBuilderProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.PresetHistory> presetHistoryProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.PersonalBestTracker> personalBestTrackerProvider;

  private Provider<com.torlelia.vi.training.insight.rules.BestWeekEverRule> bestWeekEverRuleProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.goals.GoalProgressTracker> goalProgressTrackerProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.StreakTracker> streakTrackerProvider;

  private Provider<com.torlelia.vi.training.personalrecords.engine.PersonalRecordsEngine> personalRecordsEngineProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.DurationTracker> durationTrackerProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.RouteTracker> routeTrackerProvider;

  private Provider<WeeklyGoalTracker> weeklyGoalTrackerProvider;

  private Provider<com.torlelia.vi.training.insight.engine.InsightRegistry> insightRegistryProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.PresetContext> presetContextProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.milestone.MilestoneTracker> milestoneTrackerProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.SessionStartInsight> sessionStartInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.SessionEndInsight> sessionEndInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.SplitInsight> splitInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.WarmupInsight> warmupInsightProvider;

  private Provider<com.torlelia.vi.training.energy.ActivityIntensityTable> activityIntensityTableProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.CalorieInsight> calorieInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.CooldownInsight> cooldownInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.cadence.CadenceInsight> cadenceInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.cadence.StrideInsight> strideInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.IntervalInsight> intervalInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.RecoveryInsight> recoveryInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.heartrate.HeartRateHighInsight> heartRateHighInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.heartrate.HeartRateLowInsight> heartRateLowInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.heartrate.HeartRateSteadyInsight> heartRateSteadyInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.pace.PaceFastInsight> paceFastInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.pace.PaceSlowInsight> paceSlowInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.pace.PaceSteadyInsight> paceSteadyInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.comparison.LastWorkoutComparisonInsight> lastWorkoutComparisonInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.comparison.AverageComparisonInsight> averageComparisonInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone1kmInsight> milestone1kmInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone1miInsight> milestone1miInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone3kmInsight> milestone3kmInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.Milestone5kmInsight> milestone5kmInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.Milestone5miInsight> milestone5miInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.Milestone10kmInsight> milestone10kmInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.Milestone10miInsight> milestone10miInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone15kmInsight> milestone15kmInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.MilestoneHalfMarathonInsight> milestoneHalfMarathonInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone20miInsight> milestone20miInsightProvider;

  private Provider<Milestone30kmInsight> milestone30kmInsightProvider;

  private Provider<MilestoneMarathonInsight> milestoneMarathonInsightProvider;

  private Provider<Milestone25kmInsight> milestone25kmInsightProvider;

  private Provider<Milestone20kmInsight> milestone20kmInsightProvider;

  private Provider<Milestone50kmInsight> milestone50kmInsightProvider;

  private Provider<Milestone100kmInsight> milestone100kmInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.records.PersonalBestPaceInsight> personalBestPaceInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.records.RecordsLookup> recordsLookupProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.records.FastestKmInsight> fastestKmInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.records.LongestRunInsight> longestRunInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.records.FastestMileInsight> fastestMileInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.records.LongestDurationInsight> longestDurationInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.effort.EffortEasyInsight> effortEasyInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.effort.EffortModerateInsight> effortModerateInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.effort.EffortHardInsight> effortHardInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.effort.EffortMaxInsight> effortMaxInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.effort.EffortRiseInsight> effortRiseInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.run.effort.EffortDropInsight> effortDropInsightProvider;

  private Provider<com.torlelia.vi.training.insight.tracker.preset.PresetInsights> presetInsightsProvider;

  private Provider<com.torlelia.vi.training.triggers.WorkoutFrequencyHandler> workoutFrequencyHandlerProvider;

  private Provider<com.torlelia.vi.training.triggers.OptinHandler> optinHandlerProvider;

  private Provider<com.torlelia.vi.training.triggers.StrideRateCoachingTrigger> strideRateCoachingTriggerProvider;

  private Provider<com.torlelia.vi.training.triggers.HeartRateZoneTrigger> heartRateZoneTriggerProvider;

  private Provider<com.torlelia.vi.training.triggers.SpeedZoneTrigger> speedZoneTriggerProvider;

  private Provider<SpeedTargetHandler> speedTargetHandlerProvider;

  private Provider<com.torlelia.vi.training.triggers.SpeedCheckPrepHandler> speedCheckPrepHandlerProvider;

  private Provider<RaceRankHandler> raceRankHandlerProvider;

  private Provider<ZoneMessageFormatter> zoneMessageFormatterProvider;

  private Provider<com.torlelia.vi.training.coaching.triggers.EffortZoneTrigger> effortZoneTriggerProvider;

  private Provider<com.torlelia.vi.training.coaching.triggers.PaceZoneTrigger> paceZoneTriggerProvider;

  private Provider<com.torlelia.vi.training.coaching.triggers.RouteProgressTrigger> routeProgressTriggerProvider;

  private Provider<com.torlelia.vi.training.coaching.CoachingTriggers> coachingTriggersProvider;

  private Provider<com.torlelia.vi.training.events.validation.HardwareEventValidator> hardwareEventValidatorProvider;

  private Provider<com.torlelia.vi.training.coaching.SensorMonitor> sensorMonitorProvider;

  private Provider<com.torlelia.vi.training.sensors.SensorSource> sensorSourceProvider;

  private Provider<com.torlelia.vi.training.WorkoutRecorder> workoutRecorderProvider;

  private TrainingComponentImpl(TrainingModule trainingModuleParam) {

    initialize(trainingModuleParam);
    // initialize2 has to run after initialize. Its factories read coachingStateProvider,
    // toxicBusProvider, workoutProgressTrackerProvider, speedTargetHandlerProvider,
    // insightRegistryProvider and presetInsightsProvider, and only initialize assigns those.
    // Swapping the two calls would pass null fields into those factories.
    initialize2(trainingModuleParam);

  }

  /**
   * The returned builder needs trainingModule() before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call reads the provider fields handed to it at that moment. A field must therefore
   * be assigned above every line that passes it. Moving an assignment below one of its users would
   * pass null into that factory.
   */
  private void initialize(final TrainingModule trainingModuleParam) {

    // DoubleCheck makes the first get() call the factory and every later get() return that same
    // object. It locks so that concurrent first calls still yield one instance. Many factories
    // below read these settings.
    this.settingsProvider = DoubleCheck.provider(SettingsFactory.create(trainingModuleParam));

    this.workoutProvider = DoubleCheck.provider(WorkoutFactory.create(trainingModuleParam));

    this.trainingStorageProvider = DoubleCheck.provider(StorageFactory.create(trainingModuleParam));

    this.profileProvider = DoubleCheck.provider(ProfileFactory.create(trainingModuleParam));

    // The clock factory reads profileProvider, so profile has to be assigned on the line above.
    this.clockProvider = DoubleCheck.provider(ClockFactory.create(trainingModuleParam, profileProvider));

    this.cadenceProvider = DoubleCheck.provider(CadenceProviderFactory.create(trainingModuleParam));

    this.heartRateProvider = DoubleCheck.provider(HeartRateProviderFactory.create(trainingModuleParam));

    this.powerProvider = DoubleCheck.provider(PowerProviderFactory.create(trainingModuleParam));

    this.speedProvider = DoubleCheck.provider(SpeedProviderFactory.create(trainingModuleParam));

    this.effortProvider = DoubleCheck.provider(EffortProviderFactory.create(trainingModuleParam));

    this.toxicBusProvider = DoubleCheck.provider(ToxicBusFactory.create(trainingModuleParam));

    this.engineDefinitionsProvider = DoubleCheck.provider(DefinitionsFactory.create(trainingModuleParam));

    this.handlerProvider = DoubleCheck.provider(HandlerFactory.create(trainingModuleParam));

    // The stats engine takes twelve providers, all assigned above. Its memoized inputs are the
    // same objects the controller receives during injection.
    this.statsEngineProvider = DoubleCheck.provider(com.torlelia.vi.training.engine.StatsEngineFactory.create(trainingStorageProvider, settingsProvider, workoutProvider, clockProvider, cadenceProvider, heartRateProvider, powerProvider, speedProvider, effortProvider, toxicBusProvider, engineDefinitionsProvider, handlerProvider));

    // Not wrapped in DoubleCheck, so this component keeps no instance of it. Whether repeated
    // get() calls share one object depends on the factory. Only the active-time tracker reads this
    // field.
    this.pausedTimeTrackerProvider = PausedTimeTrackerFactory.create(clockProvider, settingsProvider);

    // Memoized, so the controller, the progress, pause and duration trackers and the preset
    // context all share one active-time tracker. It needs clock, bus and paused-time providers,
    // all assigned above.
    this.activeTimeTrackerProvider = DoubleCheck.provider(ActiveTimeTrackerFactory.create(clockProvider, toxicBusProvider, pausedTimeTrackerProvider));

    this.workoutSummaryTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.summary.WorkoutSummaryTrackerFactory.create(trainingStorageProvider, statsEngineProvider, handlerProvider, engineDefinitionsProvider));

    this.workoutHistoryTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.summary.WorkoutHistoryTrackerFactory.create(trainingStorageProvider, statsEngineProvider, handlerProvider));

    this.userProvider = DoubleCheck.provider(UserFactory.create(trainingModuleParam));

    // Not wrapped in DoubleCheck. Here its only reader is the memoized energy accumulator on the
    // next line.
    this.calorieCalculatorProvider = com.torlelia.vi.training.energy.calories.CalorieCalculatorFactory.create(userProvider);

    this.energyAccumulatorProvider = DoubleCheck.provider(com.torlelia.vi.training.energy.calories.EnergyAccumulatorFactory.create(workoutProvider, statsEngineProvider, calorieCalculatorProvider));

    this.workoutProgressTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.WorkoutProgressTrackerFactory.create(activeTimeTrackerProvider, settingsProvider, toxicBusProvider, handlerProvider, engineDefinitionsProvider, workoutProvider));

    // The factory comes from getInstance() with no module or provider input. DoubleCheck alone
    // makes this state one object per component, and every coaching trigger and handler below
    // shares it.
    this.coachingStateProvider = DoubleCheck.provider(com.torlelia.vi.training.coaching.CoachingStateFactory.getInstance());

    this.snapshotLoggerProvider = DoubleCheck.provider(SnapshotLoggerFactory.create(settingsProvider, profileProvider, toxicBusProvider, handlerProvider));

    this.workoutNotifierProvider = DoubleCheck.provider(com.torlelia.vi.training.coaching.WorkoutNotifierFactory.create(toxicBusProvider));

    this.locationPlayerProvider = DoubleCheck.provider(com.torlelia.vi.training.playback.LocationPlayerFactory.getInstance());

    // This reads the location player from the line above, so the player must be assigned first.
    this.locationFactoryProvider = DoubleCheck.provider(SourceAdapterFactory.create(trainingModuleParam, locationPlayerProvider));

    // Not wrapped in DoubleCheck, unlike most neighbours. Every get() through this field goes back
    // to the factory, and the controller receives the bare provider at injection.
    this.workoutLogReaderProvider = com.torlelia.vi.training.playback.WorkoutLogReaderFactory.create(profileProvider, statsEngineProvider, locationFactoryProvider, settingsProvider, toxicBusProvider, handlerProvider);

    // The controller here is built from the module and memoized. It is the one the start and stop
    // trackers below receive, not the instance passed to inject().
    this.workoutControllerProvider = DoubleCheck.provider(TrainerFactory.create(trainingModuleParam));

    this.workoutStartTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.session.WorkoutStartTrackerFactory.create(workoutControllerProvider, trainingStorageProvider, settingsProvider, workoutProvider, toxicBusProvider));

    this.workoutStopTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.session.WorkoutStopTrackerFactory.create(workoutControllerProvider, trainingStorageProvider, settingsProvider, workoutProvider, toxicBusProvider, handlerProvider));

    this.workoutPauseTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.session.WorkoutPauseTrackerFactory.create(trainingStorageProvider, activeTimeTrackerProvider, workoutProvider, toxicBusProvider));

    this.presetWorkoutInfoProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.PresetWorkoutInfoFactory.create(workoutProvider, engineDefinitionsProvider));

    this.presetMessageBuilderProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.PresetMessageBuilderFactory.create(presetWorkoutInfoProvider, handlerProvider));

    this.presetHistoryProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.PresetHistoryFactory.create(trainingStorageProvider, settingsProvider, workoutProvider, toxicBusProvider, handlerProvider, presetMessageBuilderProvider));

    this.personalBestTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.PersonalBestTrackerFactory.create(trainingStorageProvider, presetHistoryProvider, settingsProvider, workoutProvider, toxicBusProvider));

    this.bestWeekEverRuleProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.rules.BestWeekEverRuleFactory.create(trainingStorageProvider, settingsProvider, workoutProvider, toxicBusProvider));

    this.goalProgressTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.goals.GoalProgressTrackerFactory.create(trainingStorageProvider, settingsProvider, workoutProvider, toxicBusProvider, handlerProvider, engineDefinitionsProvider));

    this.streakTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.StreakTrackerFactory.create(trainingStorageProvider, settingsProvider, workoutProvider, toxicBusProvider));

    this.personalRecordsEngineProvider = DoubleCheck.provider(com.torlelia.vi.training.personalrecords.engine.PersonalRecordsEngineFactory.create(settingsProvider, workoutProvider, presetHistoryProvider, clockProvider, toxicBusProvider, handlerProvider, engineDefinitionsProvider));

    this.durationTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.DurationTrackerFactory.create(activeTimeTrackerProvider, toxicBusProvider));

    // AnnouncementQueueFactory.getInstance() is passed without a DoubleCheck wrapper. The route
    // progress trigger in initialize2 gets its own call of it, and this component does nothing to
    // make the two share an instance.
    this.routeTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.RouteTrackerFactory.create(workoutProvider, com.torlelia.vi.training.notifications.AnnouncementQueueFactory.getInstance(), toxicBusProvider));

    this.weeklyGoalTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.WeeklyGoalTrackerFactory.create(workoutProvider, settingsProvider, trainingStorageProvider, toxicBusProvider));

    // The registry takes thirteen trackers, all assigned above. It is one of the two insight
    // inputs of the recorder assigned last in initialize2.
    this.insightRegistryProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.InsightRegistryFactory.create(workoutStartTrackerProvider, workoutStopTrackerProvider, workoutPauseTrackerProvider, personalBestTrackerProvider, bestWeekEverRuleProvider, goalProgressTrackerProvider, workoutProgressTrackerProvider, presetHistoryProvider, streakTrackerProvider, personalRecordsEngineProvider, durationTrackerProvider, routeTrackerProvider, weeklyGoalTrackerProvider));

    // Every preset insight from here to the effort insights reads presetContextProvider, so this
    // line must stay above them. It needs presetHistory, presetWorkoutInfo, presetMessageBuilder
    // and activeTimeTracker, which are already assigned.
    this.presetContextProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.PresetContextFactory.create(presetHistoryProvider, trainingStorageProvider, activeTimeTrackerProvider, presetWorkoutInfoProvider, presetMessageBuilderProvider, settingsProvider, handlerProvider));

    this.milestoneTrackerProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.milestone.MilestoneTrackerFactory.create(presetContextProvider));

    this.sessionStartInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.SessionStartInsightFactory.create(presetContextProvider));

    this.sessionEndInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.SessionEndInsightFactory.create(presetContextProvider));

    this.splitInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.SplitInsightFactory.create(presetContextProvider, handlerProvider));

    this.warmupInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.WarmupInsightFactory.create(presetContextProvider, settingsProvider, workoutProvider));

    // This must come before the calorie insight, which is its only reader here.
    this.activityIntensityTableProvider = DoubleCheck.provider(com.torlelia.vi.training.energy.ActivityIntensityTableFactory.getInstance());

    this.calorieInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.CalorieInsightFactory.create(presetContextProvider, settingsProvider, activityIntensityTableProvider, workoutProvider));

    this.cooldownInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.CooldownInsightFactory.create(presetContextProvider, profileProvider));

    this.cadenceInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.cadence.CadenceInsightFactory.create(presetContextProvider, handlerProvider, settingsProvider));

    this.strideInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.cadence.StrideInsightFactory.create(presetContextProvider, profileProvider, handlerProvider));

    this.intervalInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.IntervalInsightFactory.create(presetContextProvider, workoutProvider));

    this.recoveryInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.RecoveryInsightFactory.create(presetContextProvider, profileProvider));

    // The three heart-rate insights are not wrapped in DoubleCheck, unlike most preset insights.
    // PresetInsights receives their bare factories.
    this.heartRateHighInsightProvider = com.torlelia.vi.training.insight.tracker.preset.run.heartrate.HeartRateHighInsightFactory.create(presetContextProvider);

    this.heartRateLowInsightProvider = com.torlelia.vi.training.insight.tracker.preset.run.heartrate.HeartRateLowInsightFactory.create(presetContextProvider);

    this.heartRateSteadyInsightProvider = com.torlelia.vi.training.insight.tracker.preset.run.heartrate.HeartRateSteadyInsightFactory.create(presetContextProvider);

    this.paceFastInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.pace.PaceFastInsightFactory.create(presetContextProvider, handlerProvider));

    this.paceSlowInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.pace.PaceSlowInsightFactory.create(presetContextProvider, handlerProvider));

    this.paceSteadyInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.pace.PaceSteadyInsightFactory.create(presetContextProvider, handlerProvider));

    // The two comparison insights are also passed on unwrapped, so this component caches neither.
    this.lastWorkoutComparisonInsightProvider = com.torlelia.vi.training.insight.tracker.preset.run.comparison.LastWorkoutComparisonInsightFactory.create(presetContextProvider, handlerProvider, settingsProvider);

    this.averageComparisonInsightProvider = com.torlelia.vi.training.insight.tracker.preset.run.comparison.AverageComparisonInsightFactory.create(presetContextProvider, handlerProvider);

    this.milestone1kmInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone1kmInsightFactory.create(presetContextProvider));

    this.milestone1miInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone1miInsightFactory.create(presetContextProvider));

    this.milestone3kmInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone3kmInsightFactory.create(presetContextProvider));

    this.milestone5kmInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.Milestone5kmInsightFactory.create(presetContextProvider));

    this.milestone5miInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.Milestone5miInsightFactory.create(presetContextProvider));

    this.milestone10kmInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.Milestone10kmInsightFactory.create(presetContextProvider));

    this.milestone10miInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.Milestone10miInsightFactory.create(presetContextProvider));

    this.milestone15kmInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone15kmInsightFactory.create(presetContextProvider));

    this.milestoneHalfMarathonInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.MilestoneHalfMarathonInsightFactory.create(presetContextProvider));

    this.milestone20miInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone20miInsightFactory.create(presetContextProvider));

    this.milestone30kmInsightProvider = DoubleCheck.provider(Milestone30kmInsightFactory.create(presetContextProvider));

    this.milestoneMarathonInsightProvider = DoubleCheck.provider(MilestoneMarathonInsightFactory.create(presetContextProvider));

    this.milestone25kmInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone25kmInsightFactory.create(presetContextProvider));

    this.milestone20kmInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.milestone.distance.Milestone20kmInsightFactory.create(presetContextProvider));

    this.milestone50kmInsightProvider = DoubleCheck.provider(Milestone50kmInsightFactory.create(presetContextProvider));

    this.milestone100kmInsightProvider = DoubleCheck.provider(Milestone100kmInsightFactory.create(presetContextProvider));

    this.personalBestPaceInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.records.PersonalBestPaceInsightFactory.create(presetContextProvider, handlerProvider));

    // This must precede the four record insights that take it. It reads storage, preset workout
    // info, handler and settings, not the preset context.
    this.recordsLookupProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.records.RecordsLookupFactory.create(trainingStorageProvider, presetWorkoutInfoProvider, handlerProvider, settingsProvider));

    this.fastestKmInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.records.FastestKmInsightFactory.create(presetContextProvider, recordsLookupProvider, toxicBusProvider));

    this.longestRunInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.records.LongestRunInsightFactory.create(presetContextProvider, recordsLookupProvider, toxicBusProvider));

    this.fastestMileInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.records.FastestMileInsightFactory.create(presetContextProvider, recordsLookupProvider, toxicBusProvider));

    this.longestDurationInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.records.LongestDurationInsightFactory.create(presetContextProvider, recordsLookupProvider, toxicBusProvider));

    this.effortEasyInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.effort.EffortEasyInsightFactory.create(presetContextProvider, handlerProvider));

    this.effortModerateInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.effort.EffortModerateInsightFactory.create(presetContextProvider, handlerProvider));

    this.effortHardInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.effort.EffortHardInsightFactory.create(presetContextProvider, handlerProvider));

    this.effortMaxInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.effort.EffortMaxInsightFactory.create(presetContextProvider, handlerProvider));

    this.effortRiseInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.effort.EffortRiseInsightFactory.create(presetContextProvider, handlerProvider));

    this.effortDropInsightProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.run.effort.EffortDropInsightFactory.create(presetContextProvider, handlerProvider));

    // This takes the 46 insight providers above as positional arguments. A new insight needs a
    // field, an assignment above this line and a matching argument here.
    this.presetInsightsProvider = DoubleCheck.provider(com.torlelia.vi.training.insight.tracker.preset.PresetInsightsFactory.create(milestoneTrackerProvider, sessionStartInsightProvider, sessionEndInsightProvider, splitInsightProvider, warmupInsightProvider, calorieInsightProvider, cooldownInsightProvider, cadenceInsightProvider, strideInsightProvider, intervalInsightProvider, recoveryInsightProvider, heartRateHighInsightProvider, heartRateLowInsightProvider, heartRateSteadyInsightProvider, paceFastInsightProvider,
        paceSlowInsightProvider, paceSteadyInsightProvider, lastWorkoutComparisonInsightProvider, averageComparisonInsightProvider, milestone1kmInsightProvider, milestone1miInsightProvider, milestone3kmInsightProvider, milestone5kmInsightProvider, milestone5miInsightProvider, milestone10kmInsightProvider, milestone10miInsightProvider, milestone15kmInsightProvider, milestoneHalfMarathonInsightProvider, milestone20miInsightProvider, milestone30kmInsightProvider, milestoneMarathonInsightProvider, milestone25kmInsightProvider, milestone20kmInsightProvider, milestone50kmInsightProvider, milestone100kmInsightProvider, personalBestPaceInsightProvider, fastestKmInsightProvider, longestRunInsightProvider, fastestMileInsightProvider, longestDurationInsightProvider, effortEasyInsightProvider,
        effortModerateInsightProvider, effortHardInsightProvider, effortMaxInsightProvider, effortRiseInsightProvider, effortDropInsightProvider));

    this.workoutFrequencyHandlerProvider = DoubleCheck.provider(com.torlelia.vi.training.triggers.WorkoutFrequencyHandlerFactory.create(trainingStorageProvider, coachingStateProvider, settingsProvider, toxicBusProvider, handlerProvider));

    this.optinHandlerProvider = DoubleCheck.provider(com.torlelia.vi.training.triggers.OptinHandlerFactory.create(coachingStateProvider, settingsProvider, toxicBusProvider, handlerProvider));

    this.strideRateCoachingTriggerProvider = DoubleCheck.provider(com.torlelia.vi.training.triggers.StrideRateCoachingTriggerFactory.create(coachingStateProvider, settingsProvider, workoutProgressTrackerProvider, toxicBusProvider, handlerProvider));

    this.heartRateZoneTriggerProvider = DoubleCheck.provider(com.torlelia.vi.training.coaching.triggers.HeartRateZoneTriggerFactory.create(coachingStateProvider, settingsProvider, toxicBusProvider, handlerProvider));

    this.speedZoneTriggerProvider = DoubleCheck.provider(com.torlelia.vi.training.coaching.triggers.SpeedZoneTriggerFactory.create(coachingStateProvider, settingsProvider, toxicBusProvider, handlerProvider));

    this.speedTargetHandlerProvider = DoubleCheck.provider(com.torlelia.vi.training.triggers.SpeedTargetHandlerFactory.create(coachingStateProvider, toxicBusProvider));

  }

  private void initialize2(final TrainingModule trainingModuleParam) {

    this.speedCheckPrepHandlerProvider = DoubleCheck.provider(com.torlelia.vi.training.triggers.SpeedCheckPrepHandlerFactory.create(coachingStateProvider, toxicBusProvider, trainingStorageProvider, handlerProvider));

    this.raceRankHandlerProvider = DoubleCheck.provider(com.torlelia.vi.training.triggers.RaceRankHandlerFactory.create(coachingStateProvider, workoutProgressTrackerProvider));

    // Not wrapped in DoubleCheck. Both the effort and the pace zone triggers take this provider,
    // and this component does not make them share one formatter.
    this.zoneMessageFormatterProvider = com.torlelia.vi.training.triggers.ZoneMessageFormatterFactory.create(settingsProvider, handlerProvider);

    this.effortZoneTriggerProvider = DoubleCheck.provider(com.torlelia.vi.training.coaching.triggers.EffortZoneTriggerFactory.create(coachingStateProvider, zoneMessageFormatterProvider, toxicBusProvider, handlerProvider));

    // Unlike the effort zone trigger above, this one is not memoized. CoachingTriggers receives
    // the bare factory.
    this.paceZoneTriggerProvider = com.torlelia.vi.training.coaching.triggers.PaceZoneTriggerFactory.create(coachingStateProvider, zoneMessageFormatterProvider, toxicBusProvider, handlerProvider);

    this.routeProgressTriggerProvider = DoubleCheck.provider(com.torlelia.vi.training.coaching.triggers.RouteProgressTriggerFactory.create(coachingStateProvider, workoutProvider, settingsProvider, trainingStorageProvider, com.torlelia.vi.training.notifications.AnnouncementQueueFactory.getInstance(), toxicBusProvider));

    // The first six handler providers come from initialize and the other five from this method.
    // All eleven must be assigned before this line.
    this.coachingTriggersProvider = DoubleCheck.provider(com.torlelia.vi.training.coaching.CoachingTriggersFactory.create(workoutFrequencyHandlerProvider, optinHandlerProvider, strideRateCoachingTriggerProvider, heartRateZoneTriggerProvider, speedZoneTriggerProvider, speedTargetHandlerProvider, speedCheckPrepHandlerProvider, raceRankHandlerProvider, effortZoneTriggerProvider, paceZoneTriggerProvider, routeProgressTriggerProvider));

    this.hardwareEventValidatorProvider = DoubleCheck.provider(com.torlelia.vi.training.events.validation.HardwareEventValidatorFactory.create(toxicBusProvider, handlerProvider));

    this.sensorMonitorProvider = DoubleCheck.provider(com.torlelia.vi.training.coaching.SensorMonitorFactory.create(hardwareEventValidatorProvider, engineDefinitionsProvider, settingsProvider, workoutProvider, toxicBusProvider, handlerProvider));

    // The order is validator, then monitor, then source, because each factory takes the one before
    // it.
    this.sensorSourceProvider = DoubleCheck.provider(com.torlelia.vi.training.sensors.SensorSourceFactory.create(sensorMonitorProvider));

    // This is assigned last because it reads insightRegistry and presetInsights from initialize,
    // plus coachingTriggers and sensorSource from just above.
    this.workoutRecorderProvider = DoubleCheck.provider(com.torlelia.vi.training.WorkoutRecorderFactory.create(insightRegistryProvider, presetInsightsProvider, coachingTriggersProvider, sensorSourceProvider));

  }

  /**
   * This fills the fields of a controller created elsewhere. It does not create one.
   */
  @Override
  public void inject(com.torlelia.vi.training.WorkoutController controller) {
    injectWorkoutController(controller);
  }

  /**
   * The first call builds the recorder and every memoized insight, trigger and sensor object it
   * reaches. Later calls return that same recorder.
   */
  @Override
  public com.torlelia.vi.training.WorkoutRecorder getExecutorProvider() {
    return workoutRecorderProvider.get();
  }

  /**
   * Each get() builds its object on first use, so the first inject() can build the stats engine,
   * trackers and loggers. Memoized objects are the same ones the recorder graph later receives.
   */
  private com.torlelia.vi.training.WorkoutController injectWorkoutController(com.torlelia.vi.training.WorkoutController instance) {
    com.torlelia.vi.training.WorkoutController_MembersInjector.injectSettings(instance, settingsProvider.get());
    com.torlelia.vi.training.WorkoutController_MembersInjector.injectWorkout(instance, workoutProvider.get());
    com.torlelia.vi.training.WorkoutController_MembersInjector.injectTrainingStorage(instance, trainingStorageProvider.get());
    com.torlelia.vi.training.WorkoutController_MembersInjector.injectProfile(instance, profileProvider.get());
    com.torlelia.vi.training.WorkoutController_MembersInjector.injectStatsEngine(instance, statsEngineProvider.get());
    com.torlelia.vi.training.WorkoutController_MembersInjector.injectActiveTimer(instance, activeTimeTrackerProvider.get());
    com.torlelia.vi.training.WorkoutController_MembersInjector.injectClock(instance, clockProvider.get());
    com.torlelia.vi.training.WorkoutController_MembersInjector.injectSummaryTracker(instance, workoutSummaryTrackerProvider.get());
    com.torlelia.vi.training.WorkoutController_MembersInjector.injectHistoryTracker(instance, workoutHistoryTrackerProvider.get());
    com.torlelia.vi.training.WorkoutController_MembersInjector.injectEnergyAccumulator(instance, energyAccumulatorProvider.get());
    com.torlelia.vi.training.WorkoutController_MembersInjector.injectProgressTracker(instance, workoutProgressTrackerProvider.get());
    com.torlelia.vi.training.WorkoutController_MembersInjector.injectCoachingState(instance, coachingStateProvider.get());
    com.torlelia.vi.training.WorkoutController_MembersInjector.injectSnapshotLogger(instance, snapshotLoggerProvider.get());
    com.torlelia.vi.training.WorkoutController_MembersInjector.injectToxicBus(instance, toxicBusProvider.get());
    com.torlelia.vi.training.WorkoutController_MembersInjector.injectNotifier(instance, workoutNotifierProvider.get());
    com.torlelia.vi.training.WorkoutController_MembersInjector.injectHandler(instance, handlerProvider.get());
    // This passes the provider itself rather than calling get(), so the controller decides when a
    // log reader is built. The provider is not wrapped in DoubleCheck, so this component keeps no
    // instance of it.
    com.torlelia.vi.training.WorkoutController_MembersInjector.injectLogReader(instance, workoutLogReaderProvider);
    return instance;
  }

  /**
   * The module is the only required input, and every module-backed provider is built from it.
   */
  public static final class Builder {
    private TrainingModule trainingModule;

    private Builder() {
    }

    public Builder trainingModule(TrainingModule trainingModule) {
      // A null module fails here with NullPointerException, before build() is reached.
      this.trainingModule = Preconditions.checkNotNull(trainingModule);
      return this;
    }

    public TrainingComponent build() {
      // This throws IllegalStateException when trainingModule() was never called. Calling build()
      // again on the same builder gives a second component with its own memoized objects, with
      // both components sharing the one module.
      Preconditions.checkBuilderRequirement(trainingModule, TrainingModule.class);
      return new TrainingComponentImpl(trainingModule);
    }
  }
}
