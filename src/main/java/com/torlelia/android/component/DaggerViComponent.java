/*
 * Builds and holds the app-wide dependency graph behind ViComponent. Builder collects the three
 * modules, and build() checks each one before calling the private constructor, which stores them
 * and runs initialize(). initialize() assigns one Provider field per binding, passing
 * already-assigned providers into each factory's create call, and the interface getters return
 * get() on the matching field. The provider fields are the component's shared state: many bindings
 * receive the same provider object, so a memoized instance is shared by all of them. Four
 * dependency cycles are closed with DelegateFactory placeholders, and each one gets its delegate
 * before initialize() returns, so all four are filled by the time build() hands the component out.
 */
package com.torlelia.android.component;

import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The app-wide graph. Every binding is built on first use and then kept for the life of the
 * component (DoubleCheck), except the Context, each Realm (callers close the instance they get)
 * and each Handler (callers clear their own handler's messages). Modules: SystemServices,
 * AppModule2 and AppModule; the rest are the tree's factories.
 */
public final class DaggerViComponent implements ViComponent {
  /**
   * Each scoped field holds a DoubleCheck once initialize() has run. DoubleCheck calls the wrapped
   * factory on the first get() under a lock and returns that same object on every later get(),
   * from any thread.
   */
  private Provider<android.media.AudioManager> audioManagerProvider;
  private Provider<android.location.LocationManager> locationManagerProvider;
  private Provider<android.net.ConnectivityManager> connectivityManagerProvider;
  /**
   * Left unscoped, so every get() goes back to ProvideContextFactory with systemServices. Most
   * factories receive this provider rather than a Context, and the BleDeviceManager lambda reads
   * it once, when that manager is first built.
   */
  private Provider<android.content.Context> contextProvider;
  private Provider<android.os.PowerManager> powerManagerProvider;
  private Provider<androidx.core.app.NotificationManagerCompat> notificationManagerCompatProvider;
  /**
   * Memoized, so every Handler obtained through handlerProvider is built from the same Looper
   * object.
   */
  private Provider<android.os.Looper> looperProvider;
  /**
   * Unscoped: each get() calls ProvideHandlerFactory again instead of reusing an earlier result,
   * so consumers that each call get() do not receive one shared Handler object from this field.
   */
  private Provider<android.os.Handler> handlerProvider;
  private Provider<android.content.pm.PackageManager> packageManagerProvider;
  private Provider<android.view.inputmethod.InputMethodManager> inputMethodManagerProvider;
  private Provider<android.bluetooth.BluetoothManager> bluetoothManagerProvider;
  private Provider<android.bluetooth.BluetoothAdapter> bluetoothAdapterProvider;
  private Provider<com.segment.analytics.Analytics> analyticsProvider;
  private Provider<com.torlelia.android.vi.util.WorkoutHelper> workoutHelperProvider;
  /**
   * Built by a lambda in initialize() rather than a generated factory. Many sensor features,
   * metrics, rules and both ASR controllers receive this one provider, so they all share the
   * single manager it memoizes.
   */
  private Provider<com.torlelia.android.vi.device.BleDeviceManager> bleDeviceManagerProvider;
  /**
   * The graph's EventBus, produced by StopwatchFactory from appModule. safeEventBusProvider wraps
   * this same provider, and getThreadGate returns its instance.
   */
  private Provider<com.google.common.eventbus.EventBus> eventBusProvider;
  private Provider<com.torlelia.android.vi.device.sensor.ProximityHandler> proximityHandlerProvider;
  /**
   * Memoized so that every Realm handed out by realmProvider is opened from one RealmConfiguration
   * object.
   */
  private Provider<io.realm.RealmConfiguration> realmConfigurationProvider;
  /**
   * Unscoped: each get() asks RealmProvider for a Realm again. Scoped consumers receive this
   * provider object itself, so when they obtain a Realm is decided inside their own factories.
   */
  private Provider<io.realm.Realm> realmProvider;
  private Provider<com.torlelia.android.vi.training.VerbosityManager.VerbosityDecreaseOptinQuestion> verbosityDecreaseOptinQuestionProvider;
  private Provider<com.torlelia.android.vi.training.VerbosityManager.ZeroVerbosityOptinQuestion> zeroVerbosityOptinQuestionProvider;
  /**
   * Its factory takes proximityHandlerProvider and both opt-in question providers. VerbosityRule,
   * AnalyticsManager, AsrController (asr2) and DialogManager2 all receive this provider and so
   * share one manager.
   */
  private Provider<com.torlelia.android.vi.training.VerbosityManager> verbosityManagerProvider;
  private Provider<android.content.res.AssetManager> assetManagerProvider;
  private Provider<com.fasterxml.jackson.databind.ObjectMapper> objectMapperProvider;
  private Provider<android.content.SharedPreferences> sharedPreferencesProvider;
  private Provider<com.torlelia.android.vi.prompts.ContextHelper> contextHelperProvider;
  private Provider<com.torlelia.android.vi.prompts.PromptVariationsRepository> promptVariationsRepositoryProvider;
  /**
   * Built by ProvideAssetStoreFactory from the asset manager, ObjectMapper, SharedPreferences,
   * ContextHelper and the prompt variations repository. getFilterStore returns it, and
   * AsrResultSelector, PromptFactory, EventValidator and WorkoutController are among the bindings
   * that take it.
   */
  private Provider<com.torlelia.android.vi.config.ViConfig> viConfigProvider;
  private Provider<io.branch.referral.Branch> branchProvider;
  /**
   * Declared as AnalyticsManager and built by ActivityViewModelFactory from ten providers,
   * including the unscoped context, realm and handler ones. getBaseConfig returns it.
   */
  private Provider<com.torlelia.android.vi.di.AnalyticsManager> analyticsManagerProvider;
  private Provider<com.torlelia.android.vi.util.UserHelper> userHelperProvider;
  private Provider<com.torlelia.android.vi.audio.AudioFocusManager> audioFocusManagerProvider;
  private Provider<com.torlelia.android.vi.audio.FocusedPlayerFactory> focusedPlayerFactoryProvider;
  /**
   * Built from promptQueueProvider while that is still an unfilled DelegateFactory. Both sound
   * player factories take this listener and the queue takes both factories, which is why the queue
   * needs a placeholder.
   */
  private Provider<com.torlelia.android.vi.audio.AudioPlayer.Listener> listenerProvider;
  private Provider<com.torlelia.android.vi.audio.SoundPlayerFactory> soundPlayerFactoryProvider;
  private Provider<com.torlelia.android.vi.audio.SoundPlayerFactory2> soundPlayerFactory2Provider;
  /**
   * Created by a no-argument lambda. OtaController and ViAppController both receive this provider,
   * and getDeviceFacade returns the same tracker.
   */
  private Provider<com.torlelia.android.vi.device.ContextVisibilityTracker> contextVisibilityTrackerProvider;
  private Provider<com.torlelia.android.vi.device.sensor.HeartRateFeature> heartRateFeatureProvider;
  private Provider<com.torlelia.android.vi.device.sensor.CadenceFeature> cadenceFeatureProvider;
  private Provider<com.torlelia.android.vi.device.sensor.BarometerFeature> barometerFeatureProvider;
  private Provider<com.torlelia.android.vi.preferences.AppPreferences> appPreferencesProvider;
  private Provider<com.torlelia.vi.training.threading.NamedExecutorFactory> namedExecutorFactoryProvider;
  private Provider<com.torlelia.android.vi.device.sensor.RawDataHandler> rawDataHandlerProvider;
  private Provider<com.torlelia.android.vi.client.HttpLogger> httpLoggerProvider;
  private Provider<com.torlelia.android.vi.client.ApiClientBuilder> apiClientBuilderProvider;
  private Provider<okhttp3.OkHttpClient> okHttpClientProvider;
  /**
   * Holds a Retrofit.Builder, unlike builder2Provider, which holds a BillingClient.Builder.
   * retrofitProvider and PromptFileUpdater both receive this provider, so they share one memoized
   * Builder object.
   */
  private Provider<retrofit2.Retrofit.Builder> builderProvider;
  private Provider<retrofit2.Retrofit> retrofitProvider;
  private Provider<com.torlelia.android.vi.client.api.FileDownloadService> fileDownloadServiceProvider;
  private Provider<com.torlelia.android.vi.client.api.ContentService> contentServiceProvider;
  private Provider<com.torlelia.android.vi.client.api.FirmwareService> firmwareServiceProvider;
  private Provider<com.torlelia.android.vi.client.api.WorkoutService2> workoutService2Provider;
  private Provider<com.torlelia.android.vi.client.api.UserService> userServiceProvider;
  private Provider<com.torlelia.android.vi.client.api.StravaService> stravaServiceProvider;
  private Provider<com.torlelia.android.vi.client.api.AppVersionService> appVersionServiceProvider;
  private Provider<com.torlelia.android.vi.client.api.SubscriptionService> subscriptionServiceProvider;
  private Provider<com.torlelia.android.vi.client.api.ApiMarker> apiMarkerProvider;
  private Provider<com.torlelia.android.vi.client.api.TrainingPlanService> trainingPlanServiceProvider;
  private Provider<com.torlelia.android.vi.client.api.ReferralRewardService> referralRewardServiceProvider;
  private Provider<com.torlelia.android.vi.client.api.RaceService> raceServiceProvider;
  private Provider<com.torlelia.android.vi.client.api.ReferralTrackingService> referralTrackingServiceProvider;
  private Provider<com.torlelia.android.vi.settings.device.SignOutManager> signOutManagerProvider;
  /**
   * initialize() first stores an empty DelegateFactory here and fills it only after
   * signOutManagerProvider exists, because SignOutManager takes the client's provider and the
   * client takes SignOutManager's.
   */
  private Provider<com.torlelia.android.vi.client.ApiClient> apiClientProvider;
  private Provider<com.torlelia.android.vi.device.sensor.OtaController> otaControllerProvider;
  private Provider<com.torlelia.android.vi.device.sensor.DeviceInfoFeature> deviceInfoFeatureProvider;
  private Provider<com.torlelia.android.vi.device.sensor.ViAppController> viAppControllerProvider;
  private Provider<com.torlelia.android.vi.training.storage.WorkoutStorageFactory> workoutStorageFactoryProvider;
  private Provider<com.torlelia.android.vi.training.storage.PromptHistoryStorageFactory> promptHistoryStorageFactoryProvider;
  private Provider<com.torlelia.android.vi.training.storage.AchievementStorageFactory> achievementStorageFactoryProvider;
  private Provider<com.torlelia.android.vi.training.storage.WorkoutAchievementStorageFactory> workoutAchievementStorageFactoryProvider;
  private Provider<com.torlelia.android.vi.training.storage.KitFitStorageFactory> kitFitStorageFactoryProvider;
  private Provider<com.torlelia.android.vi.training.storage.TrainerConfigStorage> trainerConfigStorageProvider;
  private Provider<com.torlelia.android.vi.fit.GoogleFitWriter> googleFitWriterProvider;
  private Provider<com.torlelia.android.vi.fit.GoogleFitHelperFactory> googleFitHelperFactoryProvider;
  private Provider<com.torlelia.android.vi.training.storage.RealmTrainingStorage> realmTrainingStorageProvider;
  /**
   * Wraps realmTrainingStorageProvider for TrainerSessionFactory. The chain from WorkoutController
   * through this field back to workoutControllerProvider is one of the reasons the controller
   * needs a DelegateFactory.
   */
  private Provider<com.torlelia.android.vi.training.storage.RealmTrainingStorageProvider> realmTrainingStorageProviderProvider;
  private Provider<com.torlelia.android.vi.training.HandlerNotifier> handlerNotifierProvider;
  private Provider<com.torlelia.android.vi.log.LogAdapter> logAdapterProvider;
  private Provider<com.torlelia.android.vi.training.TrainerSessionFactory> trainerSessionFactoryProvider;
  private Provider<com.torlelia.android.vi.training.tracking.TrackPointBuffer> trackPointBufferProvider;
  private Provider<com.torlelia.android.vi.training.tracking.WorkoutDataUpdaterFactory> workoutDataUpdaterFactoryProvider;
  private Provider<android.hardware.SensorManager> sensorManagerProvider;
  private Provider<com.torlelia.android.vi.device.sensor.StepSensorListener> stepSensorListenerProvider;
  private Provider<com.torlelia.android.vi.device.ServiceFactory> serviceFactoryProvider;
  private Provider<com.torlelia.android.vi.device.DeviceHelperFactory> deviceHelperFactoryProvider;
  /**
   * Holds a DelegateFactory. It is assigned before the many bindings that take it and filled near
   * the end of initialize(), because WorkoutController depends, through
   * trainerSessionFactoryProvider and workoutDataUpdaterFactoryProvider, on bindings that
   * themselves take this provider.
   */
  private Provider<com.torlelia.android.vi.training.WorkoutController> workoutControllerProvider;
  private Provider<com.torlelia.android.vi.util.TrainingEventDispatcher> trainingEventDispatcherProvider;
  /**
   * Another DelegateFactory. listenerProvider needs the queue, the two sound player factories need
   * the listener, and the queue needs both factories.
   */
  private Provider<com.torlelia.android.vi.asr2.PromptQueue> promptQueueProvider;
  private Provider<com.torlelia.android.vi.namefile.NameFileHelper> nameFileHelperProvider;
  private Provider<com.torlelia.android.vi.setup.NameManager> nameManagerProvider;
  private Provider<com.torlelia.android.vi.setup.OnboardingManager> onboardingManagerProvider;
  private Provider<com.android.billingclient.api.BillingClient.Builder> builder2Provider;
  private Provider<com.torlelia.android.vi.billing.BillingLibraryWrapper> billingLibraryWrapperProvider;
  /**
   * Comes from an InstanceFactory singleton. SubscriptionManager is the only binding in
   * initialize() that receives it.
   */
  private Provider<com.torlelia.android.vi.y.compat.ConfigStore> configStoreProvider;
  private Provider<com.torlelia.android.vi.util.ReferralHelper> referralHelperProvider;
  private Provider<com.torlelia.android.vi.billing.SubscriptionManager> subscriptionManagerProvider;
  private Provider<com.polidea.rxandroidble2.RxBleClient> rxBleClientProvider;
  /**
   * Built by a lambda that calls get() on the api client, context helper and shared preferences
   * providers only when the updater is first requested. All three are memoized, so the updater
   * shares their instances.
   */
  private Provider<com.torlelia.android.vi.prompts.ConfigFilesUpdater> configFilesUpdaterProvider;
  private Provider<com.torlelia.android.vi.prompts.ContextStore> contextStoreProvider;
  private Provider<com.torlelia.android.vi.prompts.PromptFileUpdater> promptFileUpdaterProvider;
  private Provider<android.support.v4.media.session.MediaSessionCompat> mediaSessionCompatProvider;
  private Provider<com.torlelia.android.vi.music.AudioSessionFactory> audioSessionFactoryProvider;
  private Provider<com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase> inRunMusicUseCaseProvider;
  private Provider<com.torlelia.android.vi.units.UnitFormatter> unitFormatterProvider;
  private Provider<com.torlelia.android.vi.home.filter.WorkoutFilters> workoutFiltersProvider;
  private Provider<com.torlelia.android.vi.device.sensor.AsrAnswer> asrAnswerProvider;
  /**
   * Two distinct AsrController types live in this graph. This one, from device.sensor, is built
   * from bleDeviceManagerProvider alone. asrController2Provider, from asr2, takes this one among
   * its sixteen inputs.
   */
  private Provider<com.torlelia.android.vi.device.sensor.AsrController> asrControllerProvider;
  private Provider<com.torlelia.android.vi.device.sensor.GyroFeature> gyroFeatureProvider;
  private Provider<com.torlelia.android.vi.device.sensor.DeviceConfigFeature> deviceConfigFeatureProvider;
  private Provider<com.torlelia.android.vi.device.sensor.BatteryFeature> batteryFeatureProvider;
  private Provider<com.torlelia.android.vi.events.EventValidator> eventValidatorProvider;
  private Provider<com.torlelia.android.vi.factories.ActionTriggerRegistry> actionTriggerRegistryProvider;
  private Provider<com.torlelia.android.vi.prompts.PromptAudioValidator> promptAudioValidatorProvider;
  /**
   * PromptFactory is the first input of nearly every metric, card and rule factory. Its own
   * factory takes workoutControllerProvider while that is still an unfilled DelegateFactory.
   */
  private Provider<com.torlelia.android.vi.core.PromptFactory> promptFactoryProvider;
  // Raw: the receiver type is package-private in asr2.
  @SuppressWarnings("rawtypes")
  private Provider headsetStateReceiverProvider;
  /**
   * Comes from appModule2. BluetoothAsrController is the only binding that receives it.
   */
  private Provider<android.content.IntentFilter> intentFilterProvider;
  /**
   * DelegateFactory: HeadsetStateReceiver is built from this controller's provider, and the
   * controller is built from the receiver's provider.
   */
  private Provider<com.torlelia.android.vi.asr2.BluetoothAsrController> bluetoothAsrControllerProvider;
  private Provider<com.torlelia.android.vi.audio2.WavFileWriteTaskFactory> wavFileWriteTaskFactoryProvider;
  private Provider<com.torlelia.android.vi.audio2.AudioRecorder> audioRecorderProvider;
  private Provider<com.torlelia.android.vi.asr2.AsrResultSelector> asrResultSelectorProvider;
  /**
   * The asr2 controller, which draws on audio focus, recording, the prompt queue, the BLE manager
   * and both verbosity and proximity handling. DialogManager2 receives it.
   */
  private Provider<com.torlelia.android.vi.asr2.AsrController> asrController2Provider;
  private Provider<com.torlelia.android.vi.asr2.DialogManager2> dialogManager2Provider;
  private Provider<com.torlelia.android.vi.events.UxEventHandler> uxEventHandlerProvider;
  private Provider<com.torlelia.android.vi.events.MetronomeHandler> metronomeHandlerProvider;
  private Provider<com.torlelia.android.vi.events.BeaconFeedbackHandler> beaconFeedbackHandlerProvider;
  private Provider<com.torlelia.android.vi.di2.UserService.UserServiceCreator> userServiceCreatorProvider;
  private Provider<com.torlelia.android.vi.di2.UserWatcher> userWatcherProvider;
  private Provider<com.torlelia.android.vi.setup.common.step.SetupStep> setupStepProvider;
  private Provider<android.telephony.TelephonyManager> telephonyManagerProvider;
  private Provider<com.torlelia.android.vi.phone.PhoneStateReceiver> phoneStateReceiverProvider;
  private Provider<android.location.Geocoder> geocoderProvider;
  /**
   * Wraps the same memoized EventBus through appModule. UserAddressWatcher is the only binding
   * here that receives it.
   */
  private Provider<com.torlelia.android.vi.util.SafeEventBus> safeEventBusProvider;
  private Provider<com.torlelia.android.vi.tasks.UserAddressWatcher> userAddressWatcherProvider;
  private Provider<com.torlelia.android.vi.training.location.LocationEngine> locationEngineProvider;
  private Provider<com.torlelia.android.vi.metrics.CurrentStepRateSummarizer> currentStepRateSummarizerProvider;
  private Provider<com.torlelia.android.vi.metrics.CurrentStepRateNumSummarizer> currentStepRateNumSummarizerProvider;
  private Provider<com.torlelia.android.vi.metrics.StepRateUserTarget> stepRateUserTargetProvider;
  private Provider<com.torlelia.android.vi.metrics.StepRateUserTargetNum> stepRateUserTargetNumProvider;
  private Provider<com.torlelia.android.vi.metrics.StepRateDiffCurrentFromTarget> stepRateDiffCurrentFromTargetProvider;
  private Provider<com.torlelia.android.vi.metrics.StepRateDiffCurrentFromTargetNum> stepRateDiffCurrentFromTargetNumProvider;
  private Provider<com.torlelia.android.vi.metrics.StepRateWindow> stepRateWindowProvider;
  private Provider<com.torlelia.android.vi.metrics.StepRateAvgSummarizer> stepRateAvgSummarizerProvider;
  private Provider<com.torlelia.android.vi.metrics.CaloriesTotalSummarizer> caloriesTotalSummarizerProvider;
  private Provider<com.torlelia.android.vi.metrics.RemainingCaloriesSummarizer> remainingCaloriesSummarizerProvider;
  private Provider<com.torlelia.android.vi.metrics.DistanceTotalMetric> distanceTotalMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.HeartRateCurrentMetric> heartRateCurrentMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.HeartRateCurrentNumMetric> heartRateCurrentNumMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.AverageHeartRateCue> averageHeartRateCueProvider;
  private Provider<com.torlelia.android.vi.metrics.PaceCurrentCard> paceCurrentCardProvider;
  private Provider<com.torlelia.android.vi.metrics.CurrentCadenceMetric> currentCadenceMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.PowerCurrentCard> powerCurrentCardProvider;
  private Provider<com.torlelia.android.vi.metrics.CurrentEffortZoneCue> currentEffortZoneCueProvider;
  private Provider<com.torlelia.android.vi.metrics.AveragePaceMetric> averagePaceMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.AveragePowerCard> averagePowerCardProvider;
  private Provider<com.torlelia.android.vi.metrics.AvgSpeedSummarizer> avgSpeedSummarizerProvider;
  private Provider<com.torlelia.android.vi.metrics.HighestWeeklyDistance> highestWeeklyDistanceProvider;
  private Provider<com.torlelia.android.vi.metrics.HighestWeeklyDistanceDiff> highestWeeklyDistanceDiffProvider;
  private Provider<com.torlelia.android.vi.metrics.DistanceImprovementPeriodMetric> distanceImprovementPeriodMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.DistanceImprovementDiff> distanceImprovementDiffProvider;
  private Provider<com.torlelia.android.vi.metrics.DistanceImprovementAMetric> distanceImprovementAMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.DistanceImprovementBMetric> distanceImprovementBMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.DistanceImprovementPercentMetric> distanceImprovementPercentMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.MilestoneCard> milestoneCardProvider;
  private Provider<com.torlelia.android.vi.metrics.NameCard> nameCardProvider;
  private Provider<com.torlelia.android.vi.metrics.DistanceDiffCard> distanceDiffCardProvider;
  private Provider<com.torlelia.android.vi.metrics.MaxDistanceCard> maxDistanceCardProvider;
  private Provider<com.torlelia.android.vi.metrics.CaloriesDiffCard> caloriesDiffCardProvider;
  private Provider<com.torlelia.android.vi.metrics.MaxCaloriesCard> maxCaloriesCardProvider;
  private Provider<com.torlelia.android.vi.metrics.CurrentSpeedSummarizer> currentSpeedSummarizerProvider;
  private Provider<com.torlelia.android.vi.metrics.TotalTime> totalTimeProvider;
  private Provider<com.torlelia.android.vi.metrics.UserNameMetric> userNameMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.FixedNumberMetric> fixedNumberMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.NumberAnswerMetric> numberAnswerMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.CooldownLength> cooldownLengthProvider;
  private Provider<com.torlelia.android.vi.metrics.VerticalClimbTotal> verticalClimbTotalProvider;
  private Provider<com.torlelia.android.vi.metrics.ClockTimeCurrentCard> clockTimeCurrentCardProvider;
  private Provider<com.torlelia.android.vi.metrics.RemainingVolumeTimeCard> remainingVolumeTimeCardProvider;
  private Provider<com.torlelia.android.vi.metrics.RemainingVolumeDistanceCard> remainingVolumeDistanceCardProvider;
  private Provider<com.torlelia.android.vi.metrics.TargetVolumeTimeCard> targetVolumeTimeCardProvider;
  private Provider<com.torlelia.android.vi.metrics.TargetVolumeDistanceCard> targetVolumeDistanceCardProvider;
  private Provider<com.torlelia.android.vi.metrics.LastRunPace120PercentMetric> lastRunPace120PercentMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.Pace120PercentMetric> pace120PercentMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.AvgDistanceLast5> avgDistanceLast5Provider;
  private Provider<com.torlelia.android.vi.metrics.PrimaryGoalSummarizer> primaryGoalSummarizerProvider;
  private Provider<com.torlelia.vi.training.h.SpeedAverager> speedAveragerProvider;
  private Provider<com.torlelia.android.vi.metrics.PaceSlowDownCard> paceSlowDownCardProvider;
  private Provider<com.torlelia.android.vi.metrics.DistanceTotalNoUnitMetric> distanceTotalNoUnitMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.WeekCalorieImprovementACard> weekCalorieImprovementACardProvider;
  private Provider<com.torlelia.android.vi.metrics.WeekCalorieImprovementBCard> weekCalorieImprovementBCardProvider;
  private Provider<com.torlelia.android.vi.metrics.WeekCalorieImprovementDiffCard> weekCalorieImprovementDiffCardProvider;
  private Provider<com.torlelia.android.vi.metrics.TargetVolumeTimeSingular> targetVolumeTimeSingularProvider;
  private Provider<com.torlelia.android.vi.metrics.StepRateShort> stepRateShortProvider;
  private Provider<com.torlelia.android.vi.metrics.TimeToBreakSummarizer> timeToBreakSummarizerProvider;
  private Provider<com.torlelia.android.vi.metrics.DaysSinceLastRun> daysSinceLastRunProvider;
  private Provider<com.torlelia.android.vi.metrics.FullAnswerNumberMetric> fullAnswerNumberMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.SetupKitFitSummarizer> setupKitFitSummarizerProvider;
  private Provider<com.torlelia.android.vi.metrics.HalfDistanceFurtherCue> halfDistanceFurtherCueProvider;
  private Provider<com.torlelia.android.vi.metrics.NameTimeCard> nameTimeCardProvider;
  private Provider<com.torlelia.android.vi.metrics.TargetVolumeDistanceSingularCard> targetVolumeDistanceSingularCardProvider;
  private Provider<com.torlelia.android.vi.metrics.TimeTogether> timeTogetherProvider;
  private Provider<com.torlelia.android.vi.metrics.TotalTimeMin> totalTimeMinProvider;
  private Provider<com.torlelia.android.vi.metrics.DistanceWeeklyDiffMetric> distanceWeeklyDiffMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.DistanceWeeklyAMetric> distanceWeeklyAMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.DistanceWeeklyBMetric> distanceWeeklyBMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.DistanceWeeklyPeriodMetric> distanceWeeklyPeriodMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.TargetMinHeartRateNumMetric> targetMinHeartRateNumMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.TargetMinHeartRateMetric> targetMinHeartRateMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.HeartRateUserTargetMaxMetric> heartRateUserTargetMaxMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.TargetMaxHeartRateMetric> targetMaxHeartRateMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.HeartRateBpmRangeCue> heartRateBpmRangeCueProvider;
  private Provider<com.torlelia.android.vi.metrics.HeartRateBpmToRangeMetric> heartRateBpmToRangeMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.CaloriesTotalCard> caloriesTotalCardProvider;
  private Provider<com.torlelia.android.vi.metrics.CurrentSpeedNumSummarizer> currentSpeedNumSummarizerProvider;
  private Provider<com.torlelia.android.vi.metrics.HeartRateTimeInTargetRangeMetric> heartRateTimeInTargetRangeMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.HeartRateTimeInTargetRangeNumMetric> heartRateTimeInTargetRangeNumMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.HeartRateMinutesShortOfTargetMetric> heartRateMinutesShortOfTargetMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.HeartRateMinutesShortOfIdealMetric> heartRateMinutesShortOfIdealMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.HeartRateMinutesShortOfTargetNumMetric> heartRateMinutesShortOfTargetNumMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.HeartRateMinutesShortOfIdealNumMetric> heartRateMinutesShortOfIdealNumMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.WorkoutFrequencyCard> workoutFrequencyCardProvider;
  private Provider<com.torlelia.android.vi.metrics.WorkoutFrequencySimpleCard> workoutFrequencySimpleCardProvider;
  private Provider<com.torlelia.android.vi.metrics2.CaloriesTotalMetric> caloriesTotalMetricProvider;
  /**
   * The metrics2 package reuses several class names from metrics. Fields with a 2 suffix, or names
   * that differ only by package as here, hold the metrics2 type.
   */
  private Provider<com.torlelia.android.vi.metrics2.DistanceTotalNoUnitMetric> distanceTotalNoUnitMetric2Provider;
  private Provider<com.torlelia.android.vi.metrics2.DistanceTotalMetric> distanceTotalMetric2Provider;
  private Provider<com.torlelia.android.vi.metrics2.HeartRateCurrentMetric> heartRateCurrentMetric2Provider;
  private Provider<com.torlelia.android.vi.metrics2.PaceCurrentMetric> paceCurrentMetricProvider;
  private Provider<com.torlelia.android.vi.metrics2.PowerCurrentMetric> powerCurrentMetricProvider;
  private Provider<com.torlelia.android.vi.metrics2.SpeedCurrentMetric> speedCurrentMetricProvider;
  private Provider<com.torlelia.android.vi.metrics2.StepRateCurrentMetric> stepRateCurrentMetricProvider;
  private Provider<com.torlelia.android.vi.metrics2.VerticalClimbTotalMetric> verticalClimbTotalMetricProvider;
  private Provider<com.torlelia.android.vi.metrics2.RemainingVolumeDistanceMetric> remainingVolumeDistanceMetricProvider;
  private Provider<com.torlelia.android.vi.metrics2.RemainingVolumeTimeMessage> remainingVolumeTimeMessageProvider;
  private Provider<com.torlelia.android.vi.metrics.DiffCurrentToEffortZonePace> diffCurrentToEffortZonePaceProvider;
  private Provider<com.torlelia.android.vi.metrics.DiffCurrentToEffortZoneSpeed> diffCurrentToEffortZoneSpeedProvider;
  private Provider<com.torlelia.android.vi.metrics.EffortZonePaceCue> effortZonePaceCueProvider;
  private Provider<com.torlelia.android.vi.metrics.EffortZoneSpeedCue> effortZoneSpeedCueProvider;
  private Provider<com.torlelia.android.vi.metrics.CaloriesBurnedAllTimeMetric> caloriesBurnedAllTimeMetricProvider;
  private Provider<com.torlelia.android.vi.metrics.RaceRunnerCountPrompt> raceRunnerCountPromptProvider;
  /**
   * Aggregates the metric, card and summarizer providers into one ServiceGraph, which AppSettings
   * takes.
   */
  private Provider<com.torlelia.android.vi.core.ServiceGraph> serviceGraphProvider;
  private Provider<com.torlelia.vi.training.util.TrainingMetrics> trainingMetricsProvider;
  private Provider<com.torlelia.android.vi.prompts.core.statistics.WorkoutProgressTrainer> workoutProgressTrainerProvider;
  private Provider<com.torlelia.android.vi.core.Session> sessionProvider;
  private Provider<com.torlelia.android.vi.injection.factories.DateRangeEndRule> dateRangeEndRuleProvider;
  private Provider<com.torlelia.android.vi.injection.factories.MaxOccurrencesRule> maxOccurrencesRuleProvider;
  private Provider<com.torlelia.android.vi.injection.factories.PromptIdRule> promptIdRuleProvider;
  private Provider<com.torlelia.android.vi.injection.factories.LocationRule> locationRuleProvider;
  private Provider<com.torlelia.android.vi.injection.factories.DayOfWeekRule> dayOfWeekRuleProvider;
  private Provider<com.torlelia.android.vi.injection.factories.TimeRangeEndRule> timeRangeEndRuleProvider;
  private Provider<com.torlelia.android.vi.injection.factories.IndoorRule> indoorRuleProvider;
  private Provider<com.torlelia.android.vi.injection.factories.FlowIdRule> flowIdRuleProvider;
  private Provider<com.torlelia.android.vi.injection.factories.WorkoutDependencyRule> workoutDependencyRuleProvider;
  private Provider<com.torlelia.android.vi.injection.factories.HardwareTypeRule> hardwareTypeRuleProvider;
  /**
   * Built from the prompt rule providers. AppSettings takes it.
   */
  private Provider<com.torlelia.android.vi.core.ComponentSet> componentSetProvider;
  /**
   * Built from appModule2 and the memoized EventValidator. Every validator provider below receives
   * this registry provider, and EventPipeline receives the validators.
   */
  private Provider<com.torlelia.android.vi.event.validation.EventValidator.ValidatorRegistry> validatorRegistryProvider;
  private Provider<com.torlelia.android.vi.event.validation.WalkingValidator> walkingValidatorProvider;
  private Provider<com.torlelia.android.vi.event.validation.CyclingValidator> cyclingValidatorProvider;
  private Provider<com.torlelia.android.vi.event.validation.IndoorValidator> indoorValidatorProvider;
  private Provider<com.torlelia.android.vi.event.validation.CalibrationFlagValidator> calibrationFlagValidatorProvider;
  private Provider<com.torlelia.android.vi.event.validation.EventEnableAdministratorValidator> eventEnableAdministratorValidatorProvider;
  private Provider<com.torlelia.android.vi.event.validation.EventEnabledValidator> eventEnabledValidatorProvider;
  private Provider<com.torlelia.android.vi.event.validation.HillCoachingValidator> hillCoachingValidatorProvider;
  private Provider<com.torlelia.android.vi.event.validation.MaxEventOccurrenceFrequencyValidator> maxEventOccurrenceFrequencyValidatorProvider;
  private Provider<com.torlelia.android.vi.event.validation.MaxOccurrencesPerWorkoutValidator> maxOccurrencesPerWorkoutValidatorProvider;
  private Provider<com.torlelia.android.vi.event.validation.MaxOccurrencesTotalValidator> maxOccurrencesTotalValidatorProvider;
  private Provider<com.torlelia.android.vi.event.validation.MinimalTimePastFromLastEventValidator> minimalTimePastFromLastEventValidatorProvider;
  private Provider<com.torlelia.android.vi.event.validation.MinTimeFromWorkoutStartValidator> minTimeFromWorkoutStartValidatorProvider;
  private Provider<com.torlelia.android.vi.event.validation.RelevantStageValidator> relevantStageValidatorProvider;
  private Provider<com.torlelia.android.vi.event.validation.StepRateCoachingValidator> stepRateCoachingValidatorProvider;
  /**
   * Combines the fourteen validator providers, and AppSettings takes it.
   */
  private Provider<com.torlelia.android.vi.events.EventPipeline> eventPipelineProvider;
  private Provider<com.torlelia.android.vi.music.action.ChangeMusicStationActionTrigger> changeMusicStationActionTriggerProvider;
  private Provider<com.torlelia.android.vi.music.action.ChangeMusicStationActionBinder> changeMusicStationActionBinderProvider;
  /**
   * Assigned last, because its factory takes twenty-eight providers spanning devices, events,
   * prompts and sessions. getSessionStore returns it.
   */
  private Provider<com.torlelia.android.component.AppSettings> appSettingsProvider;
  private Provider<com.torlelia.android.vi.training.tracking.WatcherLocationListenerFactory> watcherLocationListenerFactoryProvider;
  private Provider<com.torlelia.android.vi.training.tracking.LocationWatcher> locationWatcherProvider;
  private Provider<android.app.NotificationManager> notificationManagerProvider;
  private Provider<com.torlelia.android.vi.notification.StatusChannel> statusChannelProvider;
  private Provider<com.torlelia.android.vi.strava.StravaManager> stravaManagerProvider;
  private Provider<com.torlelia.android.vi.models.data.converters.WorkoutCardConverter> workoutCardConverterProvider;
  private Provider<com.torlelia.android.vi.models.data.converters.TrainingPlanConverter> trainingPlanConverterProvider;
  private Provider<com.torlelia.android.vi.feedback.FeedbackEmailer> feedbackEmailerProvider;
  private Provider<android.content.ContentResolver> contentResolverProvider;
  private Provider<androidx.localbroadcastmanager.content.LocalBroadcastManager> localBroadcastManagerProvider;
  private Provider<com.torlelia.android.vi.prompts.core.rules.ClockRule> clockRuleProvider;
  private Provider<com.torlelia.android.vi.prompts.core.rules.WorkoutRule> workoutRuleProvider;
  private Provider<com.torlelia.android.vi.prompts.core.rules.SequenceRule> sequenceRuleProvider;
  private Provider<com.torlelia.android.vi.prompts.core.rules.PreviousPromptRule> previousPromptRuleProvider;
  private Provider<com.torlelia.android.vi.prompts.core.rules.HistoryRule> historyRuleProvider;
  private Provider<com.torlelia.android.vi.prompts.core.rules.UserRule> userRuleProvider;
  private Provider<com.torlelia.android.vi.prompts.core.rules.WorkoutStateRule> workoutStateRuleProvider;
  private Provider<com.torlelia.android.vi.prompts.core.rules.VerbosityRule> verbosityRuleProvider;
  private Provider<com.torlelia.android.vi.prompts.core.rules.TimeOfDayRule> timeOfDayRuleProvider;

  /**
   * Passed to the create calls of the Context, Looper, system-manager, asset and SharedPreferences
   * factories during initialize(). Nothing else in this class reads it.
   */
  private final SystemServices systemServices;

  /**
   * Passed to the factories for analytics, ViConfig, Branch, UnitFormatter, the intent filter, the
   * phone state receiver, the validator registry and the audio listener. It is read only in
   * initialize().
   */
  private final AppModule2 appModule2;

  /**
   * Passed to the EventBus, Realm, ObjectMapper, HTTP, Retrofit and API service, billing builder
   * and BLE client factories. It is read only in initialize().
   */
  private final AppModule appModule;

  /**
   * Builder.build() has already rejected null modules. The fields must be stored before
   * initialize() runs, because initialize() reads them in its first assignments.
   */
  private DaggerViComponent(SystemServices systemServices, AppModule2 appModule2, AppModule appModule) {
    this.systemServices = systemServices;
    this.appModule2 = appModule2;
    this.appModule = appModule;
    // Runs once per component. After it returns, every provider field is assigned, including the
    // four DelegateFactory ones, so the getters can be called.
    initialize();
  }

  /**
   * Each call returns a fresh Builder with no modules set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order: each factory keeps the provider objects it is
   * given here, so a provider must be assigned before it is handed on. Bindings that depend on
   * each other go through a DelegateFactory that is set once the other side exists.
   */
  @SuppressWarnings("unchecked")
  private void initialize() {
    // The system-service providers come first, since each depends only on systemServices and, for
    // some, the Context provider, and nothing they need is assigned later.
    this.audioManagerProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideAudioManagerFactory.create(systemServices));
    this.locationManagerProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideLocationManagerFactory.create(systemServices));
    this.connectivityManagerProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideConnectivityManagerFactory.create(systemServices));
    // Without a DoubleCheck, consumers that call get() repeatedly reach ProvideContextFactory each
    // time.
    this.contextProvider = com.torlelia.android.component.ProvideContextFactory.create(systemServices);
    this.powerManagerProvider = DoubleCheck.provider(com.torlelia.android.component.ProvidePowerManagerFactory.create(systemServices, contextProvider));
    this.notificationManagerCompatProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideNotificationCompatManagerFactory.create(systemServices, contextProvider));
    this.looperProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideLooperFactory.create(systemServices));
    // The Looper is memoized but the Handler is not. For example, two get() calls on this field
    // make two ProvideHandlerFactory calls, and both receive the same Looper object.
    this.handlerProvider = com.torlelia.android.component.ProvideHandlerFactory.create(systemServices, looperProvider);
    this.packageManagerProvider = DoubleCheck.provider(com.torlelia.android.component.ProvidePackageManagerFactory.create(systemServices, contextProvider));
    this.inputMethodManagerProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideInputMethodManagerFactory.create(systemServices, contextProvider));
    this.bluetoothManagerProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideBluetoothManagerFactory.create(systemServices));
    // The adapter depends on the memoized BluetoothManager, so the first get() on the adapter
    // creates both. FeedbackEmailer and BluetoothAsrController later receive this adapter
    // provider.
    this.bluetoothAdapterProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideBluetoothAdapterFactory.create(systemServices, bluetoothManagerProvider));
    this.analyticsProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideAnalyticsFactory.create(appModule2, contextProvider));
    // Factories obtained through getInstance() take no providers, so their position only has to
    // come before their consumers. Here that means WorkoutHelper precedes AnalyticsManager and the
    // later rules.
    this.workoutHelperProvider = DoubleCheck.provider(com.torlelia.android.vi.util.WorkoutHelperFactory.getInstance());
    // The lambda runs on the first get() only and calls contextProvider.get() at that moment. It
    // must be assigned before ProximityHandler, whose factory receives this field's current value.
    this.bleDeviceManagerProvider = DoubleCheck.provider(() -> new BleDeviceManager(contextProvider.get()));
    // Assigned early because many later factories take the EventBus provider. A factory given a
    // field that has not yet been assigned would receive null.
    this.eventBusProvider = DoubleCheck.provider(com.torlelia.android.component.StopwatchFactory.create(appModule));
    this.proximityHandlerProvider = DoubleCheck.provider(com.torlelia.android.vi.device.sensor.ProximityHandlerFactory.create(bleDeviceManagerProvider, eventBusProvider));
    this.realmConfigurationProvider = DoubleCheck.provider(com.torlelia.android.component.RealmConfigProvider.create(appModule));
    // Only the configuration is memoized. This factory receives the memoized configuration
    // provider, so every Realm it yields is opened from one configuration object.
    this.realmProvider = com.torlelia.android.component.RealmProvider.create(appModule, realmConfigurationProvider);
    // The two opt-in question providers are assigned before VerbosityManager because its factory
    // receives them as arguments. Both receive the unscoped realm provider.
    this.verbosityDecreaseOptinQuestionProvider = DoubleCheck.provider(com.torlelia.android.vi.training.DecreaseOptinQuestionFactory.create(eventBusProvider, realmProvider));
    this.zeroVerbosityOptinQuestionProvider = DoubleCheck.provider(com.torlelia.android.vi.training.ZeroOptinQuestionFactory.create(eventBusProvider, realmProvider));
    // VerbosityManager also receives proximityHandlerProvider, whose BLE and EventBus inputs were
    // assigned just above.
    this.verbosityManagerProvider = DoubleCheck.provider(com.torlelia.android.vi.training.VerbosityManagerFactory.create(proximityHandlerProvider, eventBusProvider, verbosityDecreaseOptinQuestionProvider, zeroVerbosityOptinQuestionProvider, realmProvider));
    this.assetManagerProvider = DoubleCheck.provider(com.torlelia.android.component.AssetManagerProvider.create(systemServices));
    this.objectMapperProvider = DoubleCheck.provider(com.torlelia.android.component.ObjectMapperProvider.create(appModule));
    this.sharedPreferencesProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideSharedPreferencesFactory.create(systemServices));
    this.contextHelperProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.ServiceContextFactory.create(contextProvider));
    this.promptVariationsRepositoryProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.RealmStoreFactory.create(realmProvider));
    // ViConfig depends on five providers, all assigned in the lines just before it. Through
    // promptVariationsRepositoryProvider it also depends on the unscoped realm provider.
    this.viConfigProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideAssetStoreFactory.create(appModule2, assetManagerProvider, objectMapperProvider, sharedPreferencesProvider, contextHelperProvider, promptVariationsRepositoryProvider));
    this.branchProvider = DoubleCheck.provider(com.torlelia.android.component.BranchProvider.create(appModule2, contextProvider));
    // AnalyticsManager is created from ten providers. It needs verbosityManagerProvider,
    // viConfigProvider and branchProvider, so it must follow all three.
    this.analyticsManagerProvider = DoubleCheck.provider(com.torlelia.android.vi.di.ActivityViewModelFactory.create(contextProvider, analyticsProvider, workoutHelperProvider, verbosityManagerProvider, bleDeviceManagerProvider, viConfigProvider, realmProvider, branchProvider, handlerProvider, eventBusProvider));
    this.userHelperProvider = DoubleCheck.provider(com.torlelia.android.vi.util.UserHelperFactory.getInstance());
    // AudioFocusManager receives the unscoped handler provider alongside the memoized
    // AudioManager. FocusedPlayerFactory then wraps the focus manager.
    this.audioFocusManagerProvider = DoubleCheck.provider(com.torlelia.android.vi.audio.AudioFocusManagerFactoryProvider.create(audioManagerProvider, handlerProvider));
    this.focusedPlayerFactoryProvider = DoubleCheck.provider(com.torlelia.android.vi.audio.FocusedPlayerFactoryProvider.create(audioFocusManagerProvider));
    this.contextVisibilityTrackerProvider = DoubleCheck.provider(() -> new ContextVisibilityTracker());
    // The sensor features that follow each take the BLE manager provider, and some also take the
    // EventBus provider. WorkoutController, ViAppController and AppSettings later receive them.
    this.heartRateFeatureProvider = DoubleCheck.provider(com.torlelia.android.vi.device.sensor.HeartRateFeatureFactory.of(bleDeviceManagerProvider, eventBusProvider));
    this.cadenceFeatureProvider = DoubleCheck.provider(com.torlelia.android.vi.device.sensor.DeviceFeatureFactory.of(bleDeviceManagerProvider));
    this.barometerFeatureProvider = DoubleCheck.provider(com.torlelia.android.vi.device.sensor.BarometerFactory.create(bleDeviceManagerProvider));
    this.appPreferencesProvider = DoubleCheck.provider(com.torlelia.android.vi.preferences.AppPreferencesFactory.create(sharedPreferencesProvider, contextProvider));
    // NamedExecutorFactory takes no inputs. RawDataHandler, WorkoutDataUpdaterFactory and
    // UserAddressWatcher receive it.
    this.namedExecutorFactoryProvider = DoubleCheck.provider(com.torlelia.vi.training.threading.NamedExecutorFactoryProvider.create());
    // RawDataHandler needs AppPreferences and the executor factory, so it follows both.
    // ViAppController later takes it.
    this.rawDataHandlerProvider = DoubleCheck.provider(com.torlelia.android.vi.device.sensor.RawDataHandler_Factory.create(bleDeviceManagerProvider, appPreferencesProvider, contextProvider, eventBusProvider, namedExecutorFactoryProvider, realmProvider));
    this.httpLoggerProvider = DoubleCheck.provider(com.torlelia.android.vi.client.ApiServiceFactory.getInstance());
    this.apiClientBuilderProvider = DoubleCheck.provider(com.torlelia.android.vi.client.ApiClientBuilderFactory.create(appPreferencesProvider, httpLoggerProvider));
    // The HTTP chain runs from AppPreferences and HttpLogger to ApiClientBuilder, then
    // OkHttpClient, then Retrofit, which also takes the ObjectMapper and the Retrofit.Builder.
    // Each link is memoized.
    this.okHttpClientProvider = DoubleCheck.provider(com.torlelia.android.component.OkHttpClientProvider.create(appModule, apiClientBuilderProvider));
    this.builderProvider = DoubleCheck.provider(com.torlelia.android.component.RetrofitBuilderProvider.create(appModule));
    // Every API service factory below receives this one provider, so all the services are created
    // from the same Retrofit instance.
    this.retrofitProvider = DoubleCheck.provider(com.torlelia.android.component.RetrofitProvider.create(appModule, objectMapperProvider, okHttpClientProvider, builderProvider));
    // Each API service comes from a factory given appModule and the shared Retrofit. The factory
    // class names do not always match the service types they yield, so go by the declared field
    // type.
    this.fileDownloadServiceProvider = DoubleCheck.provider(com.torlelia.android.component.AuthServiceFactory.create(appModule, retrofitProvider));
    this.contentServiceProvider = DoubleCheck.provider(com.torlelia.android.component.UserServiceFactory.create(appModule, retrofitProvider));
    this.firmwareServiceProvider = DoubleCheck.provider(com.torlelia.android.component.SyncServiceFactory.create(appModule, retrofitProvider));
    this.workoutService2Provider = DoubleCheck.provider(com.torlelia.android.component.WorkoutService2Provider.create(appModule, retrofitProvider));
    this.userServiceProvider = DoubleCheck.provider(com.torlelia.android.component.UserServiceProvider.create(appModule, retrofitProvider));
    this.stravaServiceProvider = DoubleCheck.provider(com.torlelia.android.component.StravaServiceProvider.create(appModule, retrofitProvider));
    this.appVersionServiceProvider = DoubleCheck.provider(com.torlelia.android.component.AppVersionServiceProvider.create(appModule, retrofitProvider));
    this.subscriptionServiceProvider = DoubleCheck.provider(com.torlelia.android.component.SubscriptionServiceProvider.create(appModule, retrofitProvider));
    this.apiMarkerProvider = DoubleCheck.provider(com.torlelia.android.component.ApiMarkerProvider.create(appModule, retrofitProvider));
    this.trainingPlanServiceProvider = DoubleCheck.provider(com.torlelia.android.component.TrainingPlanServiceProvider.create(appModule, retrofitProvider));
    this.referralRewardServiceProvider = DoubleCheck.provider(com.torlelia.android.component.ReferralRewardServiceProvider.create(appModule, retrofitProvider));
    this.raceServiceProvider = DoubleCheck.provider(com.torlelia.android.component.RaceServiceProvider.create(appModule, retrofitProvider));
    this.referralTrackingServiceProvider = DoubleCheck.provider(com.torlelia.android.component.ReferralTrackingServiceProvider.create(appModule, retrofitProvider));
    // DeviceInfoFeature needs analyticsManagerProvider, so it must come after that binding.
    this.deviceInfoFeatureProvider = DoubleCheck.provider(com.torlelia.android.vi.device.sensor.DeviceInfoFeatureFactory.of(bleDeviceManagerProvider, eventBusProvider, analyticsManagerProvider));
    // These five storage factories, together with trainerConfigStorageProvider, all feed
    // RealmTrainingStorage.
    this.workoutStorageFactoryProvider = DoubleCheck.provider(com.torlelia.android.vi.training.storage.SingletonFactory.getInstance());
    this.promptHistoryStorageFactoryProvider = DoubleCheck.provider(com.torlelia.android.vi.training.storage.PromptHistoryStorageFactoryProvider.getInstance());
    this.achievementStorageFactoryProvider = DoubleCheck.provider(com.torlelia.android.vi.training.storage.AchievementStorageFactoryProvider.getInstance());
    this.workoutAchievementStorageFactoryProvider = DoubleCheck.provider(com.torlelia.android.vi.training.storage.WorkoutAchievementStorageFactoryProvider.getInstance());
    this.kitFitStorageFactoryProvider = DoubleCheck.provider(com.torlelia.android.vi.training.storage.KitFitStorageFactoryProvider.getInstance());
    this.googleFitWriterProvider = DoubleCheck.provider(com.torlelia.android.vi.fit.SessionRequestBuilderProvider.create(contextProvider));
    // GoogleFitHelperFactory takes the realm provider and the memoized GoogleFitWriter from the
    // line above.
    this.googleFitHelperFactoryProvider = DoubleCheck.provider(com.torlelia.android.vi.fit.GoogleFitHelperFactoryProvider.create(realmProvider, googleFitWriterProvider));
    // HandlerNotifier is memoized but receives the unscoped handler provider.
    // TrainerSessionFactory takes it together with LogAdapter.
    this.handlerNotifierProvider = DoubleCheck.provider(com.torlelia.android.vi.training.HandlerNotifierFactory.create(handlerProvider));
    this.logAdapterProvider = DoubleCheck.provider(com.torlelia.android.vi.log.LogAdapterFactory.create());
    this.trackPointBufferProvider = DoubleCheck.provider(com.torlelia.android.vi.training.tracking.TrackPointBufferProvider.getInstance());
    this.sensorManagerProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideSensorManagerFactory.create(systemServices));
    // StepSensorListener depends on the SensorManager above it. ServiceFactory and
    // DeviceHelperFactory both receive the listener, the EventBus and AppPreferences, and
    // WorkoutController later takes both of those factories and the SensorManager itself.
    this.stepSensorListenerProvider = DoubleCheck.provider(com.torlelia.android.vi.device.sensor.MotionSensorFactory.create(sensorManagerProvider));
    this.serviceFactoryProvider = DoubleCheck.provider(com.torlelia.android.vi.device.ServiceFactoryProvider.create(eventBusProvider, appPreferencesProvider, stepSensorListenerProvider));
    this.deviceHelperFactoryProvider = DoubleCheck.provider(com.torlelia.android.vi.device.DeviceHelperFactory_Factory.create(eventBusProvider, appPreferencesProvider, stepSensorListenerProvider));
    // TrainingEventDispatcher combines the EventBus with AnalyticsManager. EventValidator,
    // PromptQueue and UxEventHandler receive it.
    this.trainingEventDispatcherProvider = DoubleCheck.provider(com.torlelia.android.vi.util.EventBusInjectedFactory.create(eventBusProvider, analyticsManagerProvider));
    this.builder2Provider = DoubleCheck.provider(com.torlelia.android.component.BillingClientFactory.create(appModule, contextProvider));
    // BillingLibraryWrapper takes the BillingClient.Builder and the unscoped handler.
    // SubscriptionManager takes the wrapper later, once apiClientProvider has been filled.
    this.billingLibraryWrapperProvider = DoubleCheck.provider(com.torlelia.android.vi.billing.BillingManagerFactory.create(builder2Provider, handlerProvider));
    this.configStoreProvider = DoubleCheck.provider(com.torlelia.android.vi.y.compat.InstanceFactory.getInstance());
    this.referralHelperProvider = DoubleCheck.provider(com.torlelia.android.vi.util.SingletonFactory.create());
    // Built from appModule. No binding in initialize() takes it, so getBleClient is its only
    // reader.
    this.rxBleClientProvider = DoubleCheck.provider(com.torlelia.android.component.BleClientProvider.create(appModule));
    this.contextStoreProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.ContextFactory.create(contextProvider));
    // PromptFileUpdater takes nine providers, including the ApiClientBuilder and the
    // Retrofit.Builder but not Retrofit itself.
    this.promptFileUpdaterProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.ApiClientFactory.create(contextProvider, contextStoreProvider, objectMapperProvider, realmProvider, userHelperProvider, viConfigProvider, promptVariationsRepositoryProvider, apiClientBuilderProvider, builderProvider));
    this.mediaSessionCompatProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideMediaSessionFactory.create(systemServices, contextProvider));
    // UnitFormatter comes from ProvideStorageFactory with appModule2, the Context and the realm
    // provider. Most metric factories below receive it.
    this.unitFormatterProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideStorageFactory.create(appModule2, contextProvider, realmProvider));
    // WorkoutFilters depend on the formatter just above. getHomeFilter returns them.
    this.workoutFiltersProvider = DoubleCheck.provider(com.torlelia.android.vi.home.filter.FilterFactory.create(realmProvider, unitFormatterProvider));
    // AsrAnswer, GyroFeature, DeviceConfigFeature and BatteryFeature are read only by AppSettings
    // and, for DeviceConfigFeature, by getDeviceSession.
    this.asrAnswerProvider = DoubleCheck.provider(com.torlelia.android.vi.device.sensor.AsrAnswerFactory.create(bleDeviceManagerProvider));
    this.asrControllerProvider = DoubleCheck.provider(com.torlelia.android.vi.device.sensor.AsrControllerFactory.create(bleDeviceManagerProvider));
    this.gyroFeatureProvider = DoubleCheck.provider(com.torlelia.android.vi.device.sensor.GyroFeatureFactory.of(bleDeviceManagerProvider));
    this.deviceConfigFeatureProvider = DoubleCheck.provider(com.torlelia.android.vi.device.sensor.DeviceConfigFeatureFactory.of(bleDeviceManagerProvider));
    this.batteryFeatureProvider = DoubleCheck.provider(com.torlelia.android.vi.device.sensor.BatteryFeatureFactory.create(bleDeviceManagerProvider, eventBusProvider));
    // ActionTriggerRegistry is shared by PromptFactory and ChangeMusicStationActionTrigger.
    this.actionTriggerRegistryProvider = DoubleCheck.provider(com.torlelia.android.vi.factories.ClickListenerProvider.getInstance());
    this.promptAudioValidatorProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.PromptAudioValidatorFactory.create(contextProvider, assetManagerProvider));
    this.intentFilterProvider = DoubleCheck.provider(com.torlelia.android.component.IntentFilterProvider.create(appModule2));
    // WavFileWriteTaskFactory takes no inputs. AudioRecorder receives it after the controller
    // placeholder exists.
    this.wavFileWriteTaskFactoryProvider = DoubleCheck.provider(com.torlelia.android.vi.audio2.WavFileWriteTaskFactoryProvider.create());
    // AsrResultSelector depends only on ViConfig, which is why it can sit here, well before the
    // asr2 controller that receives it.
    this.asrResultSelectorProvider = DoubleCheck.provider(com.torlelia.android.vi.asr2.AsrResultSelectorFactory.create(viConfigProvider));
    this.userServiceCreatorProvider = DoubleCheck.provider(com.torlelia.android.vi.di2.UserServiceCreatorProvider.create());
    // UserWatcher receives the unscoped context, realm and handler providers together with the
    // UserServiceCreator just above and the EventBus.
    this.userWatcherProvider = DoubleCheck.provider(com.torlelia.android.vi.di2.UserWatcherFactory.create(contextProvider, realmProvider, userServiceCreatorProvider, handlerProvider, eventBusProvider));
    this.setupStepProvider = DoubleCheck.provider(com.torlelia.android.vi.setup.common.step.StoreFactory.create(contextProvider, eventBusProvider));
    this.telephonyManagerProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideTelephonyManagerFactory.create(systemServices));
    // PhoneStateReceiver is built through appModule2 from the TelephonyManager above it, the
    // unscoped handler and the EventBus.
    this.phoneStateReceiverProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideTelephonyFactory.create(appModule2, telephonyManagerProvider, handlerProvider, eventBusProvider));
    this.geocoderProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideGeocoderFactory.create(systemServices));
    this.safeEventBusProvider = DoubleCheck.provider(com.torlelia.android.component.SafeEventBusProvider.create(appModule, eventBusProvider));
    // UserAddressWatcher receives the SafeEventBus rather than the raw EventBus, plus the
    // Geocoder, LocationManager, executor factory, realm and Context.
    this.userAddressWatcherProvider = DoubleCheck.provider(com.torlelia.android.vi.tasks.LocationTrackerFactory.create(namedExecutorFactoryProvider, geocoderProvider, locationManagerProvider, realmProvider, contextProvider, safeEventBusProvider));
    this.speedAveragerProvider = DoubleCheck.provider(com.torlelia.vi.training.h.SpeedAveragerProvider.getInstance());
    this.trainingMetricsProvider = DoubleCheck.provider(com.torlelia.vi.training.util.TrainingMetricsFactory.create());
    this.changeMusicStationActionTriggerProvider = DoubleCheck.provider(com.torlelia.android.vi.music.action.SpeechStateHolderFactory.create(actionTriggerRegistryProvider, eventBusProvider));
    // The binder wraps the trigger from the line above. AppSettings receives only the binder.
    this.changeMusicStationActionBinderProvider = DoubleCheck.provider(com.torlelia.android.vi.music.action.QuestionResponseActionFactory.create(changeMusicStationActionTriggerProvider));
    this.watcherLocationListenerFactoryProvider = DoubleCheck.provider(com.torlelia.android.vi.training.tracking.LocationListenerFactoryProvider.getInstance());
    // LocationWatcher takes the LocationManager, the listener factory, the EventBus and the
    // unscoped handler. getTrainingCoordinator returns it.
    this.locationWatcherProvider = DoubleCheck.provider(com.torlelia.android.vi.training.tracking.LocationWatcherProvider.newInstance(locationManagerProvider, watcherLocationListenerFactoryProvider, eventBusProvider, handlerProvider));
    this.notificationManagerProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideNotificationManagerFactory.create(systemServices, contextProvider));
    // StatusChannel uses the platform NotificationManager, not the compat manager held in
    // notificationManagerCompatProvider.
    this.statusChannelProvider = DoubleCheck.provider(com.torlelia.android.vi.notification.StatusChannelFactory.create(notificationManagerProvider));
    this.workoutCardConverterProvider = DoubleCheck.provider(com.torlelia.android.vi.models.data.converters.WorkoutCardConverter_Factory.create());
    this.trainingPlanConverterProvider = DoubleCheck.provider(com.torlelia.android.vi.models.data.converters.TrainingPlanConverter_Factory.create());
    // FeedbackEmailer takes ViConfig, AppPreferences, the Bluetooth adapter and the realm
    // provider.
    this.feedbackEmailerProvider = DoubleCheck.provider(com.torlelia.android.vi.feedback.FeedbackEmailerFactory.create(viConfigProvider, appPreferencesProvider, bluetoothAdapterProvider, realmProvider));
    this.contentResolverProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideContentResolverFactory.create(systemServices));
    this.localBroadcastManagerProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideLocalBroadcastManagerFactory.create(systemServices));
    // From here on, bindings receive workoutControllerProvider while it is an empty
    // DelegateFactory. A get() on it before setDelegate throws IllegalStateException, and
    // initialize() itself calls no get(), so handing it around here is allowed.
    this.workoutControllerProvider = new DelegateFactory<>();
    // WorkoutDataUpdaterFactory takes the controller placeholder, and the controller factory later
    // takes this provider, forming one of the cycles the placeholder closes.
    this.workoutDataUpdaterFactoryProvider = DoubleCheck.provider(com.torlelia.android.vi.training.tracking.WorkoutDataUpdaterFactoryProvider.newInstance(workoutControllerProvider, trackPointBufferProvider, handlerProvider, namedExecutorFactoryProvider, userHelperProvider, eventBusProvider, realmProvider));
    // TrainerConfigStorage also takes the placeholder. It then feeds RealmTrainingStorage on the
    // next line.
    this.trainerConfigStorageProvider = DoubleCheck.provider(com.torlelia.android.vi.training.storage.TrainerConfigStorageFactory.newInstance(viConfigProvider, bleDeviceManagerProvider, workoutControllerProvider, appPreferencesProvider));
    // RealmTrainingStorage takes eleven providers. The controller placeholder among them is how
    // TrainerSessionFactory, and through it WorkoutController, ends up depending on the controller
    // itself.
    this.realmTrainingStorageProvider = DoubleCheck.provider(com.torlelia.android.vi.training.storage.RealmTrainingStorageFactory.create(workoutStorageFactoryProvider, promptHistoryStorageFactoryProvider, achievementStorageFactoryProvider, workoutAchievementStorageFactoryProvider, kitFitStorageFactoryProvider, trainerConfigStorageProvider, workoutControllerProvider, realmProvider, googleFitHelperFactoryProvider, contextProvider, userHelperProvider));
    this.realmTrainingStorageProviderProvider = DoubleCheck.provider(com.torlelia.android.vi.training.storage.RealmTrainingStorageProviderFactory.of(realmTrainingStorageProvider));
    // TrainerSessionFactory sits on the controller cycle through its storage provider.
    // WorkoutController receives it when the placeholder is filled.
    this.trainerSessionFactoryProvider = DoubleCheck.provider(com.torlelia.android.vi.training.TrainerSessionFactoryProvider.create(realmTrainingStorageProviderProvider, handlerNotifierProvider, logAdapterProvider));
    // EventValidator takes the controller placeholder and TrainingEventDispatcher.
    // validatorRegistryProvider is later built from it.
    this.eventValidatorProvider = DoubleCheck.provider(com.torlelia.android.vi.events.EventValidatorFactory.create(viConfigProvider, eventBusProvider, workoutControllerProvider, trainingEventDispatcherProvider, realmProvider));
    // PromptFactory takes six providers: ViConfig, the controller placeholder,
    // ActionTriggerRegistry, the realm provider, PromptAudioValidator and LogAdapter.
    this.promptFactoryProvider = DoubleCheck.provider(com.torlelia.android.vi.core.PromptFactoryFactory.create(viConfigProvider, workoutControllerProvider, actionTriggerRegistryProvider, realmProvider, promptAudioValidatorProvider, logAdapterProvider));
    // The metrics from here on all share the memoized PromptFactory. Those that also take the
    // controller receive the placeholder, which is filled before build() returns and so before any
    // getter can request them.
    this.caloriesTotalCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.CaloriesTotalCardFactory.create(promptFactoryProvider, workoutControllerProvider));
    // AudioRecorder takes the controller placeholder. The asr2 AsrController receives it later.
    this.audioRecorderProvider = DoubleCheck.provider(com.torlelia.android.vi.audio2.AudioRecorderFactory.create(contextProvider, wavFileWriteTaskFactoryProvider, workoutControllerProvider, appPreferencesProvider, eventBusProvider));
    // LocationEngine reaches AppSettings, which receives it directly.
    this.locationEngineProvider = DoubleCheck.provider(com.torlelia.android.vi.training.location.LocationEngineFactory.create(eventBusProvider, appPreferencesProvider, workoutControllerProvider, workoutHelperProvider));
    // CurrentStepRateSummarizer and the next summarizer also take the BLE manager provider, unlike
    // most metrics, which take only the prompt factory, the controller and the formatter.
    this.currentStepRateSummarizerProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.CurrentStepRateSummarizerFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider, bleDeviceManagerProvider));
    this.currentStepRateNumSummarizerProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.ItemFactory.of(promptFactoryProvider, workoutControllerProvider, bleDeviceManagerProvider));
    this.stepRateUserTargetProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.StepRateUserTargetFactory.of(promptFactoryProvider, unitFormatterProvider));
    this.stepRateUserTargetNumProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.StepRateUserTargetNumFactory.of(promptFactoryProvider));
    this.stepRateDiffCurrentFromTargetProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.StepRateDiffCurrentFromTargetFactory.of(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.stepRateDiffCurrentFromTargetNumProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.StepRateDiffCurrentFromTargetNumFactory.of(promptFactoryProvider, workoutControllerProvider));
    this.stepRateWindowProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.StepRateWindowFactory.of(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.stepRateAvgSummarizerProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.StepRateAvgSummarizerFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    // caloriesTotalSummarizerProvider is produced by TargetLabelFactory. In this block the factory
    // name and the field's type can differ, so trust the declared field type.
    this.caloriesTotalSummarizerProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.TargetLabelFactory.of(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.remainingCaloriesSummarizerProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.RemainingCaloriesSummarizerFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.distanceTotalMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.DistanceTotalFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.heartRateCurrentMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.HeartRateCurrentMetricFactory.of(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.heartRateCurrentNumMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.HeartRateCurrentNumMetricFactory.of(promptFactoryProvider, workoutControllerProvider));
    this.averageHeartRateCueProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.AverageHeartRateCueFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.paceCurrentCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.PaceCurrentCardFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    // currentCadenceMetricProvider is produced by HeartRateCueFactory, and its declared type is
    // CurrentCadenceMetric.
    this.currentCadenceMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.HeartRateCueFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.powerCurrentCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.PowerCurrentCardFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    // This factory takes the controller first and the prompt factory second, unlike its
    // neighbours. Each create call fixes its own parameter order, so the arguments must follow
    // that factory's signature.
    this.currentEffortZoneCueProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.CurrentEffortZoneCueFactory.create(workoutControllerProvider, promptFactoryProvider, realmProvider));
    this.averagePaceMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.AveragePaceMetricFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.averagePowerCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.AveragePowerCardFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.avgSpeedSummarizerProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.AvgSpeedSummarizerFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    // The history-based metrics from here take no controller, only PromptFactory and
    // UnitFormatter.
    this.highestWeeklyDistanceProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.HighestWeeklyDistanceFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.highestWeeklyDistanceDiffProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.HighestWeeklyDistanceDiffFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.distanceImprovementPeriodMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.DistanceImprovementPeriodFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.distanceImprovementDiffProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.DistanceImprovementDiffFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.distanceImprovementAMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.DistanceImprovementAFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.distanceImprovementBMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.DistanceImprovementBFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.distanceImprovementPercentMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.DistanceImprovementPercentFactory.create(promptFactoryProvider));
    this.milestoneCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.MilestoneCardFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.nameCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.NameCardFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.distanceDiffCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.DistanceDiffCardFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.maxDistanceCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.MaxDistanceCardFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.caloriesDiffCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.CaloriesDiffCardFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.maxCaloriesCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.MaxCaloriesCardFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.currentSpeedSummarizerProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.CurrentSpeedSummarizerFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.totalTimeProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.TotalTimeFactory.of(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.userNameMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.UserNameMetricFactory.create(contextProvider, promptFactoryProvider));
    this.fixedNumberMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.FixedNumberMetricFactory.create(promptFactoryProvider));
    this.numberAnswerMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.NumberAnswerMetricFactory.create(promptFactoryProvider));
    this.cooldownLengthProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.CooldownLengthFactory.create(promptFactoryProvider, unitFormatterProvider));
    // verticalClimbTotalProvider is produced by RemainingVolumeDistanceSourceFactory.
    this.verticalClimbTotalProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.RemainingVolumeDistanceSourceFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.clockTimeCurrentCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.ClockTimeCurrentCardFactory.create(promptFactoryProvider));
    this.remainingVolumeTimeCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.RemainingVolumeTimeCardFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.remainingVolumeDistanceCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.RemainingVolumeDistanceCardFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.targetVolumeTimeCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.TargetVolumeTimeCardFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.targetVolumeDistanceCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.TargetVolumeDistanceCardFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    // lastRunPace120PercentMetricProvider is produced by RealmCardSetFactory and, like the next
    // metric, reads through the unscoped realm provider.
    this.lastRunPace120PercentMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.RealmCardSetFactory.create(promptFactoryProvider, realmProvider, unitFormatterProvider));
    this.pace120PercentMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.Pace120PercentMetricFactory.create(promptFactoryProvider, realmProvider, unitFormatterProvider));
    this.avgDistanceLast5Provider = DoubleCheck.provider(com.torlelia.android.vi.metrics.AvgDistanceLast5Factory.create(promptFactoryProvider, unitFormatterProvider));
    this.primaryGoalSummarizerProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.PrimaryGoalSummarizerFactory.create(promptFactoryProvider, realmProvider));
    // PaceSlowDownCard takes the SpeedAverager assigned earlier, in place of the controller.
    this.paceSlowDownCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.PaceSlowDownCardFactory.create(promptFactoryProvider, speedAveragerProvider, unitFormatterProvider));
    this.distanceTotalNoUnitMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.DistanceTotalNoUnitFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.weekCalorieImprovementACardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.WeekCalorieImprovementACardFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.weekCalorieImprovementBCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.WeekCalorieImprovementBCardFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.weekCalorieImprovementDiffCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.WeekCalorieImprovementDiffCardFactory.create(promptFactoryProvider));
    this.targetVolumeTimeSingularProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.TargetVolumeTimeSingularFactory.of(promptFactoryProvider, workoutControllerProvider));
    this.stepRateShortProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.StepRateShortFactory.of(promptFactoryProvider, workoutControllerProvider));
    this.timeToBreakSummarizerProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.TimeToBreakSummarizerFactory.create(promptFactoryProvider));
    this.daysSinceLastRunProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.DaysSinceLastRunFactory.create(promptFactoryProvider, realmProvider));
    this.fullAnswerNumberMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.FullAnswerNumberMetricFactory.create(promptFactoryProvider));
    this.setupKitFitSummarizerProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.SetupKitFitSummarizerFactory.create(promptFactoryProvider));
    this.halfDistanceFurtherCueProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.HalfDistanceFurtherCueFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.nameTimeCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.NameTimeCardFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.targetVolumeDistanceSingularCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.TargetVolumeDistanceSingularCardFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.timeTogetherProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.TimeTogetherFactory.of(promptFactoryProvider));
    this.totalTimeMinProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.TotalTimeMinFactory.of(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.distanceWeeklyDiffMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.DistanceWeeklyDiffFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.distanceWeeklyAMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.DistanceWeeklyAFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.distanceWeeklyBMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.DistanceWeeklyBFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.distanceWeeklyPeriodMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.DistanceWeeklyPeriodFactory.create(promptFactoryProvider, unitFormatterProvider));
    this.targetMinHeartRateNumMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.TargetMinHeartRateNumMetricFactory.create(promptFactoryProvider, workoutControllerProvider));
    this.targetMinHeartRateMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.TargetMinHeartRateMetricFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.heartRateUserTargetMaxMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.HeartRateUserTargetMaxMetricFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.targetMaxHeartRateMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.TargetMaxHeartRateMetricFactory.create(promptFactoryProvider, workoutControllerProvider));
    this.heartRateBpmRangeCueProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.HeartRateBpmRangeCueFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.heartRateBpmToRangeMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.HeartRateBpmToRangeMetricFactory.of(promptFactoryProvider, workoutControllerProvider));
    this.currentSpeedNumSummarizerProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.CurrentSpeedNumSummarizerFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.heartRateTimeInTargetRangeMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.HeartRateTimeInTargetRangeMetricFactory.of(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.heartRateTimeInTargetRangeNumMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.HeartRateTimeInTargetRangeNumMetricFactory.of(promptFactoryProvider, workoutControllerProvider));
    this.heartRateMinutesShortOfTargetMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.HeartRateMinutesShortOfTargetMetricFactory.of(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.heartRateMinutesShortOfIdealMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.HeartRateMinutesShortOfIdealMetricFactory.of(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.heartRateMinutesShortOfTargetNumMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.HeartRateMinutesShortOfTargetNumMetricFactory.of(promptFactoryProvider, workoutControllerProvider));
    this.heartRateMinutesShortOfIdealNumMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.HeartRateMinutesShortOfIdealNumMetricFactory.of(promptFactoryProvider, workoutControllerProvider));
    this.workoutFrequencyCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.WorkoutFrequencyCardFactory.create(promptFactoryProvider, realmProvider));
    this.workoutFrequencySimpleCardProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.WorkoutFrequencySimpleCardFactory.create(promptFactoryProvider, realmProvider));
    // The metrics2 variants take the same three inputs as their metrics counterparts, except
    // StepRateCurrent, which also takes the BLE manager provider.
    this.caloriesTotalMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics2.CaloriesTotalFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.distanceTotalNoUnitMetric2Provider = DoubleCheck.provider(com.torlelia.android.vi.metrics2.DistanceTotalNoUnitFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.distanceTotalMetric2Provider = DoubleCheck.provider(com.torlelia.android.vi.metrics2.DistanceTotalFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.heartRateCurrentMetric2Provider = DoubleCheck.provider(com.torlelia.android.vi.metrics2.HeartRateCurrentFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.paceCurrentMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics2.PaceCurrentFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.powerCurrentMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics2.PowerCurrentFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.speedCurrentMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics2.SpeedCurrentFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.stepRateCurrentMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics2.StepRateCurrentFactory.create(promptFactoryProvider, workoutControllerProvider, bleDeviceManagerProvider, unitFormatterProvider));
    this.verticalClimbTotalMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics2.VerticalClimbTotalFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    // remainingVolumeDistanceMetricProvider is produced by StatsProviderFactory.
    this.remainingVolumeDistanceMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics2.StatsProviderFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    this.remainingVolumeTimeMessageProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics2.RemainingVolumeTimeMessageFactory.create(promptFactoryProvider, workoutControllerProvider, unitFormatterProvider));
    // Both effort-zone difference metrics take five providers: the prompt factory, the realm
    // provider, the controller placeholder, UserHelper and the formatter.
    this.diffCurrentToEffortZonePaceProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.DiffCurrentToEffortZonePaceFactory.create(promptFactoryProvider, realmProvider, workoutControllerProvider, userHelperProvider, unitFormatterProvider));
    this.diffCurrentToEffortZoneSpeedProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.DiffCurrentToEffortZoneSpeedFactory.create(promptFactoryProvider, realmProvider, workoutControllerProvider, userHelperProvider, unitFormatterProvider));
    this.effortZonePaceCueProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.EffortZonePaceCueFactory.create(promptFactoryProvider, realmProvider, userHelperProvider, unitFormatterProvider));
    this.effortZoneSpeedCueProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.EffortZoneSpeedCueFactory.create(promptFactoryProvider, realmProvider, userHelperProvider, unitFormatterProvider));
    // caloriesBurnedAllTimeMetricProvider is produced by GoalCardFactory and also takes
    // WorkoutHelper.
    this.caloriesBurnedAllTimeMetricProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.GoalCardFactory.create(promptFactoryProvider, workoutHelperProvider, realmProvider, unitFormatterProvider));
    // raceRunnerCountPromptProvider is produced by LabelFactory.
    this.raceRunnerCountPromptProvider = DoubleCheck.provider(com.torlelia.android.vi.metrics.LabelFactory.of(promptFactoryProvider, workoutControllerProvider));
    // Must come after every metric provider it receives. A field that is still unassigned at this
    // point would be passed in as null.
    this.serviceGraphProvider = DoubleCheck.provider(com.torlelia.android.vi.core.AggregateFactory.create(currentStepRateSummarizerProvider, currentStepRateNumSummarizerProvider, stepRateUserTargetProvider, stepRateUserTargetNumProvider, stepRateDiffCurrentFromTargetProvider, stepRateDiffCurrentFromTargetNumProvider, stepRateWindowProvider, stepRateAvgSummarizerProvider, caloriesTotalSummarizerProvider, remainingCaloriesSummarizerProvider, distanceTotalMetricProvider, heartRateCurrentMetricProvider, heartRateCurrentNumMetricProvider, averageHeartRateCueProvider, paceCurrentCardProvider, currentCadenceMetricProvider, powerCurrentCardProvider, currentEffortZoneCueProvider, averagePaceMetricProvider, averagePowerCardProvider, avgSpeedSummarizerProvider, highestWeeklyDistanceProvider, highestWeeklyDistanceDiffProvider, distanceImprovementPeriodMetricProvider, distanceImprovementDiffProvider, distanceImprovementAMetricProvider, distanceImprovementBMetricProvider, distanceImprovementPercentMetricProvider, milestoneCardProvider, nameCardProvider, distanceDiffCardProvider, maxDistanceCardProvider, caloriesDiffCardProvider, maxCaloriesCardProvider, currentSpeedSummarizerProvider, totalTimeProvider, userNameMetricProvider, fixedNumberMetricProvider, numberAnswerMetricProvider, cooldownLengthProvider, verticalClimbTotalProvider, clockTimeCurrentCardProvider, remainingVolumeTimeCardProvider, remainingVolumeDistanceCardProvider, targetVolumeTimeCardProvider, targetVolumeDistanceCardProvider, lastRunPace120PercentMetricProvider, pace120PercentMetricProvider, avgDistanceLast5Provider, primaryGoalSummarizerProvider, paceSlowDownCardProvider, distanceTotalNoUnitMetricProvider, weekCalorieImprovementACardProvider, weekCalorieImprovementBCardProvider, weekCalorieImprovementDiffCardProvider, targetVolumeTimeSingularProvider, stepRateShortProvider, timeToBreakSummarizerProvider, daysSinceLastRunProvider, fullAnswerNumberMetricProvider, setupKitFitSummarizerProvider, halfDistanceFurtherCueProvider, nameTimeCardProvider, targetVolumeDistanceSingularCardProvider, timeTogetherProvider, totalTimeMinProvider, distanceWeeklyDiffMetricProvider, distanceWeeklyAMetricProvider, distanceWeeklyBMetricProvider, distanceWeeklyPeriodMetricProvider, targetMinHeartRateNumMetricProvider, targetMinHeartRateMetricProvider, heartRateUserTargetMaxMetricProvider, targetMaxHeartRateMetricProvider, heartRateBpmRangeCueProvider, heartRateBpmToRangeMetricProvider, caloriesTotalCardProvider, currentSpeedNumSummarizerProvider, heartRateTimeInTargetRangeMetricProvider, heartRateTimeInTargetRangeNumMetricProvider, heartRateMinutesShortOfTargetMetricProvider, heartRateMinutesShortOfIdealMetricProvider, heartRateMinutesShortOfTargetNumMetricProvider, heartRateMinutesShortOfIdealNumMetricProvider, workoutFrequencyCardProvider, workoutFrequencySimpleCardProvider, caloriesTotalMetricProvider, distanceTotalNoUnitMetric2Provider, distanceTotalMetric2Provider, heartRateCurrentMetric2Provider, paceCurrentMetricProvider, powerCurrentMetricProvider, speedCurrentMetricProvider, stepRateCurrentMetricProvider, verticalClimbTotalMetricProvider, remainingVolumeDistanceMetricProvider, remainingVolumeTimeMessageProvider, diffCurrentToEffortZonePaceProvider, diffCurrentToEffortZoneSpeedProvider, effortZonePaceCueProvider, effortZoneSpeedCueProvider, caloriesBurnedAllTimeMetricProvider, raceRunnerCountPromptProvider));
    this.dateRangeEndRuleProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.core.rules.DateRangeEndRuleFactory.create(promptFactoryProvider));
    // MaxOccurrencesRule, PromptIdRule, LocationRule and IndoorRule come from factories in
    // coach.prompts.rules, while the other rules come from prompts.core.rules.
    this.maxOccurrencesRuleProvider = DoubleCheck.provider(com.torlelia.android.vi.coach.prompts.rules.MaxOccurrencesRuleFactory.create(promptFactoryProvider, eventBusProvider));
    this.promptIdRuleProvider = DoubleCheck.provider(com.torlelia.android.vi.coach.prompts.rules.PromptIdRuleFactory.create(promptFactoryProvider));
    this.locationRuleProvider = DoubleCheck.provider(com.torlelia.android.vi.coach.prompts.rules.LocationRuleFactory.create(promptFactoryProvider));
    this.dayOfWeekRuleProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.core.rules.DayOfWeekRuleFactory.create(promptFactoryProvider));
    this.timeRangeEndRuleProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.core.rules.TimeRangeEndRuleFactory.create(promptFactoryProvider));
    this.indoorRuleProvider = DoubleCheck.provider(com.torlelia.android.vi.coach.prompts.rules.IndoorRuleFactory.create(workoutControllerProvider, promptFactoryProvider));
    this.flowIdRuleProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.core.rules.FlowIdRuleFactory.create(workoutControllerProvider, promptFactoryProvider));
    this.workoutDependencyRuleProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.core.rules.WorkoutDependencyRuleFactory.create(workoutControllerProvider, realmProvider, promptFactoryProvider));
    this.hardwareTypeRuleProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.core.rules.HardwareTypeRuleFactory.create(promptFactoryProvider, workoutControllerProvider, bleDeviceManagerProvider));
    // The registry depends on the memoized EventValidator. Each validator below receives this
    // registry provider, and some also receive the controller placeholder.
    this.validatorRegistryProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideEntryFactory.create(appModule2, eventValidatorProvider));
    this.walkingValidatorProvider = DoubleCheck.provider(com.torlelia.android.vi.event.validation.WalkingValidatorFactory.create(validatorRegistryProvider, workoutControllerProvider));
    this.cyclingValidatorProvider = DoubleCheck.provider(com.torlelia.android.vi.event.validation.CyclingValidatorFactory.create(validatorRegistryProvider, workoutControllerProvider));
    this.indoorValidatorProvider = DoubleCheck.provider(com.torlelia.android.vi.event.validation.IndoorValidatorFactory.create(validatorRegistryProvider, workoutControllerProvider));
    this.calibrationFlagValidatorProvider = DoubleCheck.provider(com.torlelia.android.vi.event.validation.CalibrationFlagValidatorFactory.create(validatorRegistryProvider));
    this.eventEnableAdministratorValidatorProvider = DoubleCheck.provider(com.torlelia.android.vi.event.validation.EventEnableAdministratorValidatorFactory.create(validatorRegistryProvider));
    this.eventEnabledValidatorProvider = DoubleCheck.provider(com.torlelia.android.vi.event.validation.EventEnabledValidatorFactory.create(validatorRegistryProvider));
    this.hillCoachingValidatorProvider = DoubleCheck.provider(com.torlelia.android.vi.event.validation.HillCoachingValidatorFactory.create(validatorRegistryProvider, workoutControllerProvider));
    this.maxEventOccurrenceFrequencyValidatorProvider = DoubleCheck.provider(com.torlelia.android.vi.event.validation.MaxEventOccurrenceFrequencyValidatorFactory.create(validatorRegistryProvider, workoutControllerProvider));
    this.maxOccurrencesPerWorkoutValidatorProvider = DoubleCheck.provider(com.torlelia.android.vi.event.validation.MaxOccurrencesPerWorkoutValidatorFactory.create(validatorRegistryProvider));
    this.maxOccurrencesTotalValidatorProvider = DoubleCheck.provider(com.torlelia.android.vi.event.validation.MaxOccurrencesTotalValidatorFactory.create(validatorRegistryProvider));
    this.minimalTimePastFromLastEventValidatorProvider = DoubleCheck.provider(com.torlelia.android.vi.event.validation.MinimalTimePastFromLastEventValidatorFactory.create(validatorRegistryProvider));
    this.minTimeFromWorkoutStartValidatorProvider = DoubleCheck.provider(com.torlelia.android.vi.event.validation.MinTimeFromWorkoutStartValidatorFactory.create(validatorRegistryProvider, workoutControllerProvider));
    this.relevantStageValidatorProvider = DoubleCheck.provider(com.torlelia.android.vi.event.validation.RelevantStageValidatorFactory.create(validatorRegistryProvider, workoutControllerProvider));
    this.stepRateCoachingValidatorProvider = DoubleCheck.provider(com.torlelia.android.vi.event.validation.StepRateCoachingValidatorFactory.create(validatorRegistryProvider, workoutControllerProvider));
    // EventPipeline receives all fourteen validator providers, so it must follow the last of them.
    this.eventPipelineProvider = DoubleCheck.provider(com.torlelia.android.vi.events.EventPipelineFactory.create(walkingValidatorProvider, cyclingValidatorProvider, indoorValidatorProvider, calibrationFlagValidatorProvider, eventEnableAdministratorValidatorProvider, eventEnabledValidatorProvider, hillCoachingValidatorProvider, maxEventOccurrenceFrequencyValidatorProvider, maxOccurrencesPerWorkoutValidatorProvider, maxOccurrencesTotalValidatorProvider, minimalTimePastFromLastEventValidatorProvider, minTimeFromWorkoutStartValidatorProvider, relevantStageValidatorProvider, stepRateCoachingValidatorProvider));
    // These rules are used only by ComponentSet, so their order relative to the validators does
    // not matter. They only have to precede componentSetProvider.
    this.clockRuleProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.core.rules.ClockRuleFactory.create(promptFactoryProvider, workoutControllerProvider));
    this.workoutRuleProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.core.rules.WorkoutRuleFactory.create(workoutControllerProvider, promptFactoryProvider));
    this.sequenceRuleProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.core.rules.SequenceRuleFactory.create(promptFactoryProvider));
    this.previousPromptRuleProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.core.rules.PreviousPromptRuleFactory.create(workoutControllerProvider, promptFactoryProvider));
    // HistoryRule takes WorkoutHelper, the realm provider, the prompt factory and the EventBus.
    this.historyRuleProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.core.rules.HistoryRuleFactory.create(workoutHelperProvider, realmProvider, promptFactoryProvider, eventBusProvider));
    this.userRuleProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.core.rules.UserRuleFactory.create(promptFactoryProvider));
    this.workoutStateRuleProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.core.rules.WorkoutStateRuleFactory.create(workoutControllerProvider, promptFactoryProvider));
    // VerbosityRule receives the same memoized VerbosityManager as the ASR and dialog bindings.
    this.verbosityRuleProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.core.rules.VerbosityRuleFactory.create(verbosityManagerProvider, promptFactoryProvider));
    this.timeOfDayRuleProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.core.rules.TimeOfDayRuleFactory.create(promptFactoryProvider, eventBusProvider));
    // ComponentSet receives the rule providers from both rule blocks above. AppSettings takes it.
    this.componentSetProvider = DoubleCheck.provider(com.torlelia.android.vi.core.ComponentSetProvider.create(clockRuleProvider, dateRangeEndRuleProvider, maxOccurrencesRuleProvider, promptIdRuleProvider, locationRuleProvider, workoutRuleProvider, dayOfWeekRuleProvider, sequenceRuleProvider, timeRangeEndRuleProvider, previousPromptRuleProvider, promptIdRuleProvider, historyRuleProvider, indoorRuleProvider, maxOccurrencesRuleProvider, flowIdRuleProvider, dayOfWeekRuleProvider, userRuleProvider, workoutDependencyRuleProvider, hardwareTypeRuleProvider, workoutStateRuleProvider, verbosityRuleProvider, hardwareTypeRuleProvider, timeOfDayRuleProvider));
    // This is the second placeholder. The ApiClient factory takes signOutManagerProvider, and
    // SignOutManager takes the client's provider.
    this.apiClientProvider = new DelegateFactory<>();
    // SignOutManager is built around the empty placeholder. Requesting the client from
    // SignOutManager before the next line runs would throw.
    this.signOutManagerProvider = DoubleCheck.provider(com.torlelia.android.vi.settings.device.DeviceSetupViewModelFactory.create(contextProvider, appPreferencesProvider, apiClientProvider, realmProvider, eventBusProvider));
    // setDelegate may be called only once per DelegateFactory; a second call throws
    // IllegalStateException. The delegate is memoized, so getApiClient and every consumer share
    // one client built from nineteen providers.
    DelegateFactory.setDelegate(this.apiClientProvider, DoubleCheck.provider(com.torlelia.android.vi.client.ClientModuleFactory.create(contextProvider, retrofitProvider, okHttpClientProvider, fileDownloadServiceProvider, contentServiceProvider, firmwareServiceProvider, workoutService2Provider, userServiceProvider, stravaServiceProvider, appVersionServiceProvider, subscriptionServiceProvider, apiMarkerProvider, trainingPlanServiceProvider, referralRewardServiceProvider, raceServiceProvider, referralTrackingServiceProvider, handlerProvider, appPreferencesProvider, signOutManagerProvider)));
    // OtaController receives apiClientProvider, so it comes after that placeholder is filled.
    // ViAppController takes it next.
    this.otaControllerProvider = DoubleCheck.provider(com.torlelia.android.vi.device.sensor.FeatureSetFactory.of(contextProvider, bleDeviceManagerProvider, apiClientProvider, analyticsManagerProvider, appPreferencesProvider, eventBusProvider, contextVisibilityTrackerProvider, userHelperProvider, realmProvider));
    // ViAppController takes seventeen providers, including OtaController and apiClientProvider. It
    // must be assigned before WorkoutController, which receives it.
    this.viAppControllerProvider = DoubleCheck.provider(com.torlelia.android.vi.device.sensor.ServiceBundleFactory.create(bleDeviceManagerProvider, contextVisibilityTrackerProvider, heartRateFeatureProvider, cadenceFeatureProvider, proximityHandlerProvider, barometerFeatureProvider, rawDataHandlerProvider, otaControllerProvider, deviceInfoFeatureProvider, analyticsManagerProvider, realmProvider, eventBusProvider, apiClientProvider, contextProvider, appPreferencesProvider, workoutHelperProvider, handlerProvider));
    this.nameFileHelperProvider = DoubleCheck.provider(com.torlelia.android.vi.namefile.SessionManagerFactory.create(contextProvider, apiClientProvider));
    // NameManager needs NameFileHelper from the line above and the now-filled api client provider.
    this.nameManagerProvider = DoubleCheck.provider(com.torlelia.android.vi.setup.SetupPresenterFactory.create(apiClientProvider, nameFileHelperProvider, userHelperProvider, realmProvider));
    // SubscriptionManager combines BillingLibraryWrapper, the api client, AppPreferences,
    // ConfigStore, the realm provider and ReferralHelper.
    this.subscriptionManagerProvider = DoubleCheck.provider(com.torlelia.android.vi.billing.BillingPresenterFactory.create(billingLibraryWrapperProvider, apiClientProvider, appPreferencesProvider, configStoreProvider, realmProvider, referralHelperProvider));
    // The lambda reads apiClientProvider only when the updater is first requested, and by then its
    // delegate has long been set.
    this.configFilesUpdaterProvider = DoubleCheck.provider(() -> new ConfigFilesUpdater(apiClientProvider.get(), contextHelperProvider.get(), sharedPreferencesProvider.get()));
    this.stravaManagerProvider = DoubleCheck.provider(com.torlelia.android.vi.strava.StravaManagerFactory.create(apiClientProvider, analyticsManagerProvider));
    // Filled only now because WorkoutController takes viAppControllerProvider, which needs
    // OtaController and the ApiClient, all assigned just above. It also takes
    // trainerSessionFactoryProvider and workoutDataUpdaterFactoryProvider, whose inputs hold this
    // same placeholder.
    DelegateFactory.setDelegate(this.workoutControllerProvider, DoubleCheck.provider(com.torlelia.android.vi.training.WorkoutControllerFactory.create(contextProvider, bleDeviceManagerProvider, viAppControllerProvider, trainerSessionFactoryProvider, workoutDataUpdaterFactoryProvider, cadenceFeatureProvider, barometerFeatureProvider, serviceFactoryProvider, deviceHelperFactoryProvider, powerManagerProvider, sensorManagerProvider, userHelperProvider, workoutHelperProvider, viConfigProvider, eventBusProvider, realmProvider, appPreferencesProvider, promptVariationsRepositoryProvider)));
    // This is the third placeholder, for the prompt queue cycle through the audio listener and the
    // sound player factories.
    this.promptQueueProvider = new DelegateFactory<>();
    // The listener is built through appModule2 around the empty queue placeholder.
    this.listenerProvider = DoubleCheck.provider(com.torlelia.android.component.ProvideSettingsFactory.create(appModule2, promptQueueProvider));
    // The first sound player factory also takes the unscoped handler provider. The second one, on
    // the next line, does not.
    this.soundPlayerFactoryProvider = DoubleCheck.provider(com.torlelia.android.vi.audio.SoundPlayerFactoryProvider.create(contextProvider, assetManagerProvider, focusedPlayerFactoryProvider, listenerProvider, handlerProvider));
    this.soundPlayerFactory2Provider = DoubleCheck.provider(com.torlelia.android.vi.audio.SoundPlayerFactoryProvider2.create(contextProvider, assetManagerProvider, focusedPlayerFactoryProvider, listenerProvider));
    // PromptQueue takes both sound player factories and the already-filled controller provider.
    // Filling the placeholder here lets every later binding receive a working queue provider.
    DelegateFactory.setDelegate(this.promptQueueProvider, DoubleCheck.provider(com.torlelia.android.vi.asr2.PromptQueueFactory.create(contextProvider, soundPlayerFactoryProvider, soundPlayerFactory2Provider, workoutControllerProvider, trainingEventDispatcherProvider, handlerProvider, eventBusProvider, realmProvider)));
    // OnboardingManager needs the queue and NameManager, so it follows both.
    this.onboardingManagerProvider = DoubleCheck.provider(com.torlelia.android.vi.setup.ChatBotNavigatorFactory.create(userHelperProvider, realmProvider, analyticsManagerProvider, eventBusProvider, promptQueueProvider, appPreferencesProvider, nameManagerProvider));
    // AudioSessionFactory takes the queue and the MediaSessionCompat. InRunMusicUseCase, on the
    // next line, is built from it.
    this.audioSessionFactoryProvider = DoubleCheck.provider(com.torlelia.android.vi.music.AudioSessionFactoryProvider.create(contextProvider, analyticsManagerProvider, audioManagerProvider, promptQueueProvider, mediaSessionCompatProvider));
    this.inRunMusicUseCaseProvider = DoubleCheck.provider(com.torlelia.android.vi.training.inrun.music.InRunDialog_Factory.create(audioSessionFactoryProvider, eventBusProvider));
    // MetronomeHandler and BeaconFeedbackHandler both depend on the queue and reach AppSettings.
    this.metronomeHandlerProvider = DoubleCheck.provider(com.torlelia.android.vi.events.MetronomeHandlerFactory.create(contextProvider, promptQueueProvider, eventBusProvider, handlerProvider));
    this.beaconFeedbackHandlerProvider = DoubleCheck.provider(com.torlelia.android.vi.events.BeaconFeedbackHandlerFactory.create(promptQueueProvider, eventBusProvider, analyticsManagerProvider));
    // This is the fourth placeholder, for the Bluetooth ASR controller and the headset receiver
    // that need each other.
    this.bluetoothAsrControllerProvider = new DelegateFactory<>();
    // The receiver is built around the placeholder. Its field is a raw Provider, so passing it to
    // the controller factory on the next line is an unchecked conversion, covered by the method's
    // suppression.
    this.headsetStateReceiverProvider = DoubleCheck.provider(com.torlelia.android.vi.asr2.HeadsetStateReceiverFactory.create(bluetoothAsrControllerProvider));
    // The controller takes the Context, the Bluetooth adapter, the AudioManager, the headset
    // receiver and the intent filter.
    DelegateFactory.setDelegate(this.bluetoothAsrControllerProvider, DoubleCheck.provider(com.torlelia.android.vi.asr2.BluetoothAsrControllerFactory.create(contextProvider, bluetoothAdapterProvider, audioManagerProvider, headsetStateReceiverProvider, intentFilterProvider)));
    // The asr2 controller takes sixteen providers, including the filled Bluetooth ASR controller,
    // the AudioRecorder and the device.sensor AsrController. It must follow all of them.
    this.asrController2Provider = DoubleCheck.provider(com.torlelia.android.vi.asr2.AsrControllerFactory.create(contextProvider, bluetoothAsrControllerProvider, audioFocusManagerProvider, audioManagerProvider, promptQueueProvider, bleDeviceManagerProvider, audioRecorderProvider, asrResultSelectorProvider, asrControllerProvider, proximityHandlerProvider, verbosityManagerProvider, appPreferencesProvider, handlerProvider, eventBusProvider, realmProvider, analyticsManagerProvider));
    // DialogManager2 wraps the asr2 controller, the queue and the device.sensor AsrController.
    this.dialogManager2Provider = DoubleCheck.provider(com.torlelia.android.vi.asr2.DialogManagerFactory.create(asrController2Provider, promptQueueProvider, asrControllerProvider, bleDeviceManagerProvider, verbosityManagerProvider, eventBusProvider, handlerProvider));
    // UxEventHandler takes DialogManager2, so it cannot be assigned any earlier.
    this.uxEventHandlerProvider = DoubleCheck.provider(com.torlelia.android.vi.events.UxEventHandlerFactory.create(viConfigProvider, promptFactoryProvider, dialogManager2Provider, trainingEventDispatcherProvider, eventBusProvider));
    // WorkoutProgressTrainer takes seven providers, among them UxEventHandler and TrainingMetrics.
    // Session, on the next line, wraps it.
    this.workoutProgressTrainerProvider = DoubleCheck.provider(com.torlelia.android.vi.prompts.core.statistics.WorkoutProgressTrainerFactory.create(realmProvider, uxEventHandlerProvider, promptFactoryProvider, workoutControllerProvider, userHelperProvider, workoutHelperProvider, trainingMetricsProvider));
    this.sessionProvider = DoubleCheck.provider(com.torlelia.android.vi.core.SessionProvider.create(workoutProgressTrainerProvider));
    // Every one of its twenty-eight inputs is assigned above it.
    this.appSettingsProvider = DoubleCheck.provider(com.torlelia.android.component.ViServiceFactory.create(viConfigProvider, asrAnswerProvider, asrControllerProvider, barometerFeatureProvider, cadenceFeatureProvider, gyroFeatureProvider, heartRateFeatureProvider, viAppControllerProvider, proximityHandlerProvider, deviceConfigFeatureProvider, otaControllerProvider, deviceInfoFeatureProvider, batteryFeatureProvider, eventValidatorProvider, uxEventHandlerProvider, metronomeHandlerProvider, beaconFeedbackHandlerProvider, userWatcherProvider, setupStepProvider, phoneStateReceiverProvider, userAddressWatcherProvider, subscriptionManagerProvider, locationEngineProvider, serviceGraphProvider, sessionProvider, componentSetProvider, eventPipelineProvider, changeMusicStationActionBinderProvider));
  }

  /**
   * The first caller, whether this getter or a binding such as AudioFocusManager, creates the
   * instance; every later call returns that same AudioManager.
   */
  @Override
  public android.media.AudioManager getAudioManager() {
    return audioManagerProvider.get();
  }

  /**
   * LocationWatcher and UserAddressWatcher receive this same LocationManager.
   */
  @Override
  public android.location.LocationManager getLocationManager() {
    return locationManagerProvider.get();
  }

  /**
   * No binding in initialize() takes this provider, so this getter is its only reader.
   */
  @Override
  public android.net.ConnectivityManager getConnectivityManager() {
    return connectivityManagerProvider.get();
  }

  /**
   * WorkoutController receives this same PowerManager.
   */
  @Override
  public android.os.PowerManager getPowerManager() {
    return powerManagerProvider.get();
  }

  /**
   * This is the compat manager. Only this getter reads it, and StatusChannel uses the platform
   * NotificationManager instead.
   */
  @Override
  public androidx.core.app.NotificationManagerCompat getNotificationManager() {
    return notificationManagerCompatProvider.get();
  }

  /**
   * The provider is unscoped, so each call reaches ProvideHandlerFactory again. Both calls in a
   * pair use the same memoized Looper.
   */
  @Override
  public android.os.Handler getHandler() {
    return handlerProvider.get();
  }

  /**
   * Only this getter reads the package manager provider.
   */
  @Override
  public android.content.pm.PackageManager getPackageManager() {
    return packageManagerProvider.get();
  }

  /**
   * Only this getter reads the input method manager provider.
   */
  @Override
  public android.view.inputmethod.InputMethodManager getInputMethodManager() {
    return inputMethodManagerProvider.get();
  }

  /**
   * The first call also creates the BluetoothManager the adapter is built from.
   */
  @Override
  public android.bluetooth.BluetoothAdapter getBluetoothAdapter() {
    return bluetoothAdapterProvider.get();
  }

  /**
   * Returns the AnalyticsManager. Its first call can build all ten of its inputs, VerbosityManager
   * and ViConfig among them.
   */
  @Override
  public com.torlelia.android.vi.di.AnalyticsManager getBaseConfig() {
    return analyticsManagerProvider.get();
  }

  /**
   * The same Analytics instance that AnalyticsManager was given.
   */
  @Override
  public com.segment.analytics.Analytics getAnalytics() {
    return analyticsProvider.get();
  }

  /**
   * Returns the OnboardingManager. Its first call pulls in the filled PromptQueue and NameManager.
   */
  @Override
  public com.torlelia.android.vi.setup.OnboardingManager getSetupState() {
    return onboardingManagerProvider.get();
  }

  /**
   * Returns the NameManager, which is also shared with OnboardingManager.
   */
  @Override
  public com.torlelia.android.vi.setup.NameManager getSetupHelper() {
    return nameManagerProvider.get();
  }

  /**
   * Returns the SubscriptionManager that the billing wrapper and the api client feed.
   */
  @Override
  public com.torlelia.android.vi.billing.SubscriptionManager getUserState() {
    return subscriptionManagerProvider.get();
  }

  /**
   * Returns the EventBus, the same object SafeEventBus wraps.
   */
  @Override
  public com.google.common.eventbus.EventBus getThreadGate() {
    return eventBusProvider.get();
  }

  /**
   * Only this getter reads the BLE client provider.
   */
  @Override
  public com.polidea.rxandroidble2.RxBleClient getBleClient() {
    return rxBleClientProvider.get();
  }

  /**
   * The same ObjectMapper that Retrofit, ViConfig and PromptFileUpdater receive.
   */
  @Override
  public com.fasterxml.jackson.databind.ObjectMapper getObjectMapper() {
    return objectMapperProvider.get();
  }

  /**
   * Each call asks RealmProvider again, with the same memoized configuration, instead of returning
   * a kept Realm.
   */
  @Override
  public io.realm.Realm getRealm() {
    return realmProvider.get();
  }

  /**
   * The first call runs the lambda, which creates the ApiClient, ContextHelper and
   * SharedPreferences if they do not exist yet.
   */
  @Override
  public com.torlelia.android.vi.prompts.ConfigFilesUpdater getConfigFilesUpdater() {
    return configFilesUpdaterProvider.get();
  }

  /**
   * Returns the PromptFileUpdater. Its first call can create ViConfig and the HTTP client builder.
   */
  @Override
  public com.torlelia.android.vi.prompts.PromptFileUpdater getPromptFileUpdater() {
    return promptFileUpdaterProvider.get();
  }

  /**
   * Returns the InRunMusicUseCase, built on AudioSessionFactory and so on the prompt queue.
   */
  @Override
  public com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase getInRunController() {
    return inRunMusicUseCaseProvider.get();
  }

  /**
   * Returns the WorkoutFilters, which share the memoized UnitFormatter.
   */
  @Override
  public com.torlelia.android.vi.home.filter.WorkoutFilters getHomeFilter() {
    return workoutFiltersProvider.get();
  }

  /**
   * Returns the same SignOutManager that the ApiClient was built with.
   */
  @Override
  public com.torlelia.android.vi.settings.device.SignOutManager getSettingsDelegate() {
    return signOutManagerProvider.get();
  }

  /**
   * Returns AppSettings. Its first call can build most of the graph, since its twenty-eight inputs
   * reach nearly every binding.
   */
  @Override
  public com.torlelia.android.component.AppSettings getSessionStore() {
    return appSettingsProvider.get();
  }

  /**
   * Returns the memoized ViConfig.
   */
  @Override
  public com.torlelia.android.vi.config.ViConfig getFilterStore() {
    return viConfigProvider.get();
  }

  /**
   * Returns the LocationWatcher.
   */
  @Override
  public com.torlelia.android.vi.training.tracking.LocationWatcher getTrainingCoordinator() {
    return locationWatcherProvider.get();
  }

  /**
   * Returns the StatusChannel.
   */
  @Override
  public com.torlelia.android.vi.notification.StatusChannel getRouter() {
    return statusChannelProvider.get();
  }

  /**
   * Returns the ViAppController, which is also the one WorkoutController received.
   */
  @Override
  public com.torlelia.android.vi.device.sensor.ViAppController getDeviceBridge() {
    return viAppControllerProvider.get();
  }

  /**
   * Returns the OtaController.
   */
  @Override
  public com.torlelia.android.vi.device.sensor.OtaController getDeviceScanner() {
    return otaControllerProvider.get();
  }

  /**
   * Returns the ProximityHandler shared with VerbosityManager and the asr2 controller.
   */
  @Override
  public com.torlelia.android.vi.device.sensor.ProximityHandler getDeviceMonitor() {
    return proximityHandlerProvider.get();
  }

  /**
   * Returns the DeviceConfigFeature, otherwise read only by AppSettings.
   */
  @Override
  public com.torlelia.android.vi.device.sensor.DeviceConfigFeature getDeviceSession() {
    return deviceConfigFeatureProvider.get();
  }

  /**
   * Returns DialogManager2.
   */
  @Override
  public com.torlelia.android.vi.asr2.DialogManager2 getDeviceWorker() {
    return dialogManager2Provider.get();
  }

  /**
   * The call goes through the DelegateFactory to the memoized PromptQueue.
   */
  @Override
  public com.torlelia.android.vi.asr2.PromptQueue getDeviceConnector() {
    return promptQueueProvider.get();
  }

  /**
   * Returns the BleDeviceManager made by the lambda on its first request.
   */
  @Override
  public com.torlelia.android.vi.device.BleDeviceManager getDeviceManager() {
    return bleDeviceManagerProvider.get();
  }

  /**
   * Returns the VerbosityManager.
   */
  @Override
  public com.torlelia.android.vi.training.VerbosityManager getTrainingRepository() {
    return verbosityManagerProvider.get();
  }

  /**
   * Returns the AudioFocusManager.
   */
  @Override
  public com.torlelia.android.vi.audio.AudioFocusManager getConfigRepository() {
    return audioFocusManagerProvider.get();
  }

  /**
   * The call goes through the DelegateFactory to the memoized client.
   */
  @Override
  public com.torlelia.android.vi.client.ApiClient getApiClient() {
    return apiClientProvider.get();
  }

  /**
   * Returns the StravaManager.
   */
  @Override
  public com.torlelia.android.vi.strava.StravaManager getCacheStore() {
    return stravaManagerProvider.get();
  }

  /**
   * The call goes through the DelegateFactory, whose delegate was set during initialize(), to the
   * one WorkoutController.
   */
  @Override
  public com.torlelia.android.vi.training.WorkoutController getTrainingStore() {
    return workoutControllerProvider.get();
  }

  /**
   * Returns the ContextVisibilityTracker.
   */
  @Override
  public com.torlelia.android.vi.device.ContextVisibilityTracker getDeviceFacade() {
    return contextVisibilityTrackerProvider.get();
  }

  /**
   * Only this getter reads the WorkoutCardConverter provider.
   */
  @Override
  public com.torlelia.android.vi.models.data.converters.WorkoutCardConverter getWorkoutCardConverter() {
    return workoutCardConverterProvider.get();
  }

  /**
   * Only this getter reads the TrainingPlanConverter provider.
   */
  @Override
  public com.torlelia.android.vi.models.data.converters.TrainingPlanConverter getTrainingPlanConverter() {
    return trainingPlanConverterProvider.get();
  }

  /**
   * Returns the UnitFormatter that the metric factories received.
   */
  @Override
  public com.torlelia.android.vi.units.UnitFormatter getUnitsProvider() {
    return unitFormatterProvider.get();
  }

  /**
   * Returns the FeedbackEmailer.
   */
  @Override
  public com.torlelia.android.vi.feedback.FeedbackEmailer getNotificationStore() {
    return feedbackEmailerProvider.get();
  }

  /**
   * Returns the AppPreferences shared by the HTTP, device and workout bindings.
   */
  @Override
  public com.torlelia.android.vi.preferences.AppPreferences getSettingsProvider() {
    return appPreferencesProvider.get();
  }

  /**
   * Only this getter reads the content resolver provider.
   */
  @Override
  public android.content.ContentResolver getContentResolver() {
    return contentResolverProvider.get();
  }

  /**
   * Only this getter reads the local broadcast manager provider.
   */
  @Override
  public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
    return localBroadcastManagerProvider.get();
  }

  /**
   * The same AssetManager that ViConfig, PromptAudioValidator and the sound player factories
   * receive.
   */
  @Override
  public android.content.res.AssetManager getAssetManager() {
    return assetManagerProvider.get();
  }

  /**
   * All three modules are required.
   */
  public static final class Builder {
    /**
     * Stays null until systemServices(...) is called, and build() rejects a Builder on which it is
     * still null.
     */
    private SystemServices systemServices;

    /**
     * Stays null until appModule2(...) is called.
     */
    private AppModule2 appModule2;

    /**
     * Stays null until appModule(...) is called.
     */
    private AppModule appModule;

    /**
     * Private, so a Builder can only come from DaggerViComponent.builder().
     */
    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException for a null argument, so the error shows at the call
     * site. Calling the setter again replaces the earlier module.
     */
    public Builder systemServices(SystemServices systemServices) {
      this.systemServices = Preconditions.checkNotNull(systemServices);
      return this;
    }

    /**
     * The same null check and replacement rule apply as for systemServices.
     */
    public Builder appModule2(AppModule2 appModule2) {
      this.appModule2 = Preconditions.checkNotNull(appModule2);
      return this;
    }

    /**
     * The same null check and replacement rule apply as for the other two setters.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Checks the modules in a fixed order and throws IllegalStateException for the first one not
     * set. For example, a Builder given only systemServices fails on AppModule2.
     */
    public ViComponent build() {
      Preconditions.checkBuilderRequirement(systemServices, SystemServices.class);
      Preconditions.checkBuilderRequirement(appModule2, AppModule2.class);
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Each call builds a new component that runs initialize() again. Components from one Builder
      // share its module objects but none of their memoized instances.
      return new DaggerViComponent(systemServices, appModule2, appModule);
    }
  }
}
