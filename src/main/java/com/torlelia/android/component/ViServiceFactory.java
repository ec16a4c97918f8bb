/*
 * Creates an AppSettings each time get is called, by resolving 28 injected providers and passing
 * their results positionally to the AppSettings constructor. The constructor and the static create
 * method only store the providers, so nothing is built until get runs. The field names do not
 * describe the objects their providers supply: each field is identified by its Provider's type
 * argument, for example sensorReader supplies GyroFeature and calorieCalculator supplies Session.
 * The parameter order in create, in the constructor and in get's argument list must match.
 */
package com.torlelia.android.component;

import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.core.ComponentSet;
import com.torlelia.android.vi.core.ServiceGraph;
import com.torlelia.android.vi.core.Session;
import com.torlelia.android.vi.device.sensor.AsrAnswer;
import com.torlelia.android.vi.device.sensor.AsrController;
import com.torlelia.android.vi.device.sensor.BarometerFeature;
import com.torlelia.android.vi.device.sensor.BatteryFeature;
import com.torlelia.android.vi.device.sensor.CadenceFeature;
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature;
import com.torlelia.android.vi.device.sensor.DeviceInfoFeature;
import com.torlelia.android.vi.device.sensor.GyroFeature;
import com.torlelia.android.vi.device.sensor.HeartRateFeature;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.music.action.ChangeMusicStationActionBinder;
import com.torlelia.android.vi.events.BeaconFeedbackHandler;
import com.torlelia.android.vi.events.EventPipeline;
import com.torlelia.android.vi.events.EventValidator;
import com.torlelia.android.vi.events.MetronomeHandler;
import com.torlelia.android.vi.events.UxEventHandler;
import com.torlelia.android.vi.phone.PhoneStateReceiver;
import com.torlelia.android.vi.setup.common.step.SetupStep;
import com.torlelia.android.vi.training.location.LocationEngine;
import com.torlelia.android.vi.di2.UserWatcher;
import com.torlelia.android.vi.tasks.UserAddressWatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the dependency-injection Factory for AppSettings; whether callers receive a new
 * AppSettings or a cached one depends on how this factory is wrapped elsewhere.
 */
public final class ViServiceFactory implements Factory<AppSettings> {
  /**
   * Supplies ViConfig, the first argument to AppSettings.
   */
  private final Provider<ViConfig> appConfig;

  /**
   * Supplies AsrAnswer, the second constructor argument, despite its name.
   */
  private final Provider<AsrAnswer> deviceRepository;

  /**
   * Supplies AsrController, third in the argument list.
   */
  private final Provider<AsrController> bleScanner;

  private final Provider<BarometerFeature> bleConnector;

  private final Provider<CadenceFeature> deviceSettings;

  private final Provider<GyroFeature> sensorReader;

  private final Provider<HeartRateFeature> dataStreamer;

  /**
   * Supplies ViAppController, eighth in the argument list.
   */
  private final Provider<ViAppController> deviceSession;

  private final Provider<ProximityHandler> firmwareUpdater;

  private final Provider<DeviceConfigFeature> signalProcessor;

  private final Provider<OtaController> calibrator;

  private final Provider<DeviceInfoFeature> packetBuffer;

  private final Provider<BatteryFeature> heartRateMonitor;

  /**
   * Supplies EventValidator, fourteenth in the argument list.
   */
  private final Provider<EventValidator> sessionRepository;

  private final Provider<UxEventHandler> sessionTracker;

  private final Provider<MetronomeHandler> recordingStore;

  private final Provider<BeaconFeedbackHandler> uploadQueue;

  private final Provider<UserWatcher> userProfile;

  /**
   * Supplies SetupStep, nineteenth in the argument list.
   */
  private final Provider<SetupStep> setupStep;

  private final Provider<PhoneStateReceiver> accountSession;

  private final Provider<UserAddressWatcher> apiClient;

  /**
   * Supplies SubscriptionManager, twenty-second in the argument list.
   */
  private final Provider<SubscriptionManager> syncManager;

  private final Provider<LocationEngine> trainingPlanner;

  /**
   * Supplies ServiceGraph, twenty-fourth in the argument list.
   */
  private final Provider<ServiceGraph> heartRateZones;

  private final Provider<Session> calorieCalculator;

  private final Provider<ComponentSet> zoneRepository;

  private final Provider<EventPipeline> statsRepository;

  /**
   * Supplies ChangeMusicStationActionBinder, the twenty-eighth and last argument.
   */
  private final Provider<ChangeMusicStationActionBinder> statsCalculator;

  /**
   * Stores the providers without calling them, so building the factory never creates any
   * dependency; the parameter order is the order that get passes results to AppSettings.
   */
  public ViServiceFactory(
      Provider<ViConfig> appConfig,
      Provider<AsrAnswer> deviceRepository,
      Provider<AsrController> bleScanner,
      Provider<BarometerFeature> bleConnector,
      Provider<CadenceFeature> deviceSettings,
      Provider<GyroFeature> sensorReader,
      Provider<HeartRateFeature> dataStreamer,
      Provider<ViAppController> deviceSession,
      Provider<ProximityHandler> firmwareUpdater,
      Provider<DeviceConfigFeature> signalProcessor,
      Provider<OtaController> calibrator,
      Provider<DeviceInfoFeature> packetBuffer,
      Provider<BatteryFeature> heartRateMonitor,
      Provider<EventValidator> sessionRepository,
      Provider<UxEventHandler> sessionTracker,
      Provider<MetronomeHandler> recordingStore,
      Provider<BeaconFeedbackHandler> uploadQueue,
      Provider<UserWatcher> userProfile,
      Provider<SetupStep> setupStep,
      Provider<PhoneStateReceiver> accountSession,
      Provider<UserAddressWatcher> apiClient,
      Provider<SubscriptionManager> syncManager,
      Provider<LocationEngine> trainingPlanner,
      Provider<ServiceGraph> heartRateZones,
      Provider<Session> calorieCalculator,
      Provider<ComponentSet> zoneRepository,
      Provider<EventPipeline> statsRepository,
      Provider<ChangeMusicStationActionBinder> statsCalculator) {
    this.appConfig = appConfig;
    this.deviceRepository = deviceRepository;
    this.bleScanner = bleScanner;
    this.bleConnector = bleConnector;
    this.deviceSettings = deviceSettings;
    this.sensorReader = sensorReader;
    this.dataStreamer = dataStreamer;
    this.deviceSession = deviceSession;
    this.firmwareUpdater = firmwareUpdater;
    this.signalProcessor = signalProcessor;
    this.calibrator = calibrator;
    this.packetBuffer = packetBuffer;
    this.heartRateMonitor = heartRateMonitor;
    this.sessionRepository = sessionRepository;
    this.sessionTracker = sessionTracker;
    this.recordingStore = recordingStore;
    this.uploadQueue = uploadQueue;
    this.userProfile = userProfile;
    this.setupStep = setupStep;
    this.accountSession = accountSession;
    this.apiClient = apiClient;
    this.syncManager = syncManager;
    this.trainingPlanner = trainingPlanner;
    this.heartRateZones = heartRateZones;
    this.calorieCalculator = calorieCalculator;
    this.zoneRepository = zoneRepository;
    this.statsRepository = statsRepository;
    this.statsCalculator = statsCalculator;
  }

  @Override
  public AppSettings get() {
    // Java evaluates the arguments left to right, so the providers run in declaration order. If,
    // for example, the sixth provider throws, the seven after it are never called and no
    // AppSettings is created.
    return new AppSettings(
        appConfig.get(),
        deviceRepository.get(),
        bleScanner.get(),
        bleConnector.get(),
        deviceSettings.get(),
        sensorReader.get(),
        dataStreamer.get(),
        deviceSession.get(),
        firmwareUpdater.get(),
        signalProcessor.get(),
        calibrator.get(),
        packetBuffer.get(),
        heartRateMonitor.get(),
        sessionRepository.get(),
        sessionTracker.get(),
        recordingStore.get(),
        uploadQueue.get(),
        userProfile.get(),
        setupStep.get(),
        accountSession.get(),
        apiClient.get(),
        syncManager.get(),
        trainingPlanner.get(),
        heartRateZones.get(),
        calorieCalculator.get(),
        zoneRepository.get(),
        statsRepository.get(),
        statsCalculator.get());
  }

  /**
   * Static entry point that mirrors the constructor's 28 parameters; adding a dependency means
   * adding it in the same position here, in the constructor, in the fields and in get.
   */
  public static ViServiceFactory create(
      Provider<ViConfig> appConfig,
      Provider<AsrAnswer> deviceRepository,
      Provider<AsrController> bleScanner,
      Provider<BarometerFeature> bleConnector,
      Provider<CadenceFeature> deviceSettings,
      Provider<GyroFeature> sensorReader,
      Provider<HeartRateFeature> dataStreamer,
      Provider<ViAppController> deviceSession,
      Provider<ProximityHandler> firmwareUpdater,
      Provider<DeviceConfigFeature> signalProcessor,
      Provider<OtaController> calibrator,
      Provider<DeviceInfoFeature> packetBuffer,
      Provider<BatteryFeature> heartRateMonitor,
      Provider<EventValidator> sessionRepository,
      Provider<UxEventHandler> sessionTracker,
      Provider<MetronomeHandler> recordingStore,
      Provider<BeaconFeedbackHandler> uploadQueue,
      Provider<UserWatcher> userProfile,
      Provider<SetupStep> setupStep,
      Provider<PhoneStateReceiver> accountSession,
      Provider<UserAddressWatcher> apiClient,
      Provider<SubscriptionManager> syncManager,
      Provider<LocationEngine> trainingPlanner,
      Provider<ServiceGraph> heartRateZones,
      Provider<Session> calorieCalculator,
      Provider<ComponentSet> zoneRepository,
      Provider<EventPipeline> statsRepository,
      Provider<ChangeMusicStationActionBinder> statsCalculator) {
    // Passes the providers through unchanged and in the same order.
    return new ViServiceFactory(
        appConfig,
        deviceRepository,
        bleScanner,
        bleConnector,
        deviceSettings,
        sensorReader,
        dataStreamer,
        deviceSession,
        firmwareUpdater,
        signalProcessor,
        calibrator,
        packetBuffer,
        heartRateMonitor,
        sessionRepository,
        sessionTracker,
        recordingStore,
        uploadQueue,
        userProfile,
        setupStep,
        accountSession,
        apiClient,
        syncManager,
        trainingPlanner,
        heartRateZones,
        calorieCalculator,
        zoneRepository,
        statsRepository,
        statsCalculator);
  }
}
