/*
 * Implements the OTA service component by delegating to one AppComponent. Nearly every accessor
 * forwards to the same-named AppComponent method and wraps the result in
 * Preconditions.checkNotNull, so a null fails with a NullPointerException when the accessor is
 * called, not when the component is built. The builder takes the AppComponent once, and
 * inject(OtaService) fills the service's notification channel and tracker fields through
 * OtaServiceMembersInjector. Nothing is cached here: every call goes back to the AppComponent.
 */
package com.torlelia.android.vi.ota;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.PowerManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Preconditions;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.eventbus.EventBus;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import io.realm.Realm;

/**
 * OtaServiceComponent extends AppComponent, so this concrete class must implement every abstract
 * AppComponent method. That is why it repeats the whole accessor list alongside inject.
 */
public final class DaggerOtaComponent implements OtaService.OtaServiceComponent {
  /**
   * The single upstream source for all accessors and for the values injected into OtaService. The
   * builder sets it once and rejects null.
   */
  private final AppComponent appComponent;

  /**
   * Private so that instances come only from the builder, which has already checked the argument.
   */
  private DaggerOtaComponent(AppComponent appComponentBuilder) {
    this.appComponent = appComponentBuilder;
  }

  /**
   * Start here; appComponent must be supplied before build.
   */
  public static DaggerOtaComponent.DaggerOtaComponentBuilder builder() {
    return new DaggerOtaComponent.DaggerOtaComponentBuilder();
  }

  @Override
  public AppSettings getSessionStore() {
    // This message is what the NullPointerException carries if AppComponent returns null; the same
    // pattern repeats in the checked accessors below.
    return Preconditions.checkNotNull(
        appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each call reaches AppComponent anew, so the returned object has whatever lifetime AppComponent
   * gives it.
   */
  @Override
  public ViConfig getFilterStore() {
    return Preconditions.checkNotNull(
        appComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationWatcher getTrainingCoordinator() {
    return Preconditions.checkNotNull(
        appComponent.getTrainingCoordinator(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * injectMembers calls this same AppComponent method to fill OtaService's notification channel
   * field.
   */
  @Override
  public StatusChannel getRouter() {
    return Preconditions.checkNotNull(
        appComponent.getRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViAppController getDeviceBridge() {
    return Preconditions.checkNotNull(
        appComponent.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OtaController getDeviceScanner() {
    return Preconditions.checkNotNull(
        appComponent.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProximityHandler getDeviceMonitor() {
    return Preconditions.checkNotNull(
        appComponent.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceConfigFeature getDeviceSession() {
    return Preconditions.checkNotNull(
        appComponent.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DialogManager2 getDeviceWorker() {
    return Preconditions.checkNotNull(
        appComponent.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptQueue getDeviceConnector() {
    return Preconditions.checkNotNull(
        appComponent.getDeviceConnector(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BleDeviceManager getDeviceManager() {
    return Preconditions.checkNotNull(
        appComponent.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VerbosityManager getTrainingRepository() {
    return Preconditions.checkNotNull(
        appComponent.getTrainingRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioFocusManager getConfigRepository() {
    return Preconditions.checkNotNull(
        appComponent.getConfigRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApiClient getApiClient() {
    return Preconditions.checkNotNull(
        appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StravaManager getCacheStore() {
    return Preconditions.checkNotNull(
        appComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutController getTrainingStore() {
    return Preconditions.checkNotNull(
        appComponent.getTrainingStore(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * injectMembers uses this same AppComponent accessor for OtaService's tracker field, which the
   * service then registers with as a listener.
   */
  @Override
  public ContextVisibilityTracker getDeviceFacade() {
    return Preconditions.checkNotNull(
        appComponent.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutCardConverter getWorkoutCardConverter() {
    return Preconditions.checkNotNull(
        appComponent.getWorkoutCardConverter(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrainingPlanConverter getTrainingPlanConverter() {
    return Preconditions.checkNotNull(
        appComponent.getTrainingPlanConverter(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UnitFormatter getUnitsProvider() {
    return Preconditions.checkNotNull(
        appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Hands out the FeedbackEmailer that AppComponent supplies, under the name the interface uses.
   */
  @Override
  public FeedbackEmailer getNotificationStore() {
    return Preconditions.checkNotNull(
        appComponent.getNotificationStore(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppPreferences getSettingsProvider() {
    return Preconditions.checkNotNull(
        appComponent.getSettingsProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver getContentResolver() {
    return Preconditions.checkNotNull(
        appComponent.getContentResolver(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
    return Preconditions.checkNotNull(
        appComponent.getLocalBroadcastManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AssetManager getAssetManager() {
    return Preconditions.checkNotNull(
        appComponent.getAssetManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioManager getAudioManager() {
    return Preconditions.checkNotNull(
        appComponent.getAudioManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager getLocationManager() {
    return Preconditions.checkNotNull(
        appComponent.getLocationManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return Preconditions.checkNotNull(
        appComponent.getConnectivityManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PowerManager getPowerManager() {
    return Preconditions.checkNotNull(
        appComponent.getPowerManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotificationManagerCompat getNotificationManager() {
    return Preconditions.checkNotNull(
        appComponent.getNotificationManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Handler getHandler() {
    return Preconditions.checkNotNull(
        appComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageManager getPackageManager() {
    return Preconditions.checkNotNull(
        appComponent.getPackageManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    return Preconditions.checkNotNull(
        appComponent.getInputMethodManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The only accessor without a null check: whatever AppComponent returns, including null, goes
   * straight to the caller, so callers must cope with a missing adapter.
   */
  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    return appComponent.getBluetoothAdapter();
  }

  @Override
  public AnalyticsManager getBaseConfig() {
    return Preconditions.checkNotNull(
        appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Analytics getAnalytics() {
    return Preconditions.checkNotNull(
        appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OnboardingManager getSetupState() {
    return Preconditions.checkNotNull(
        appComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NameManager getSetupHelper() {
    return Preconditions.checkNotNull(
        appComponent.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SubscriptionManager getUserState() {
    return Preconditions.checkNotNull(
        appComponent.getUserState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public EventBus getThreadGate() {
    return Preconditions.checkNotNull(
        appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxBleClient getBleClient() {
    return Preconditions.checkNotNull(
        appComponent.getBleClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ObjectMapper getObjectMapper() {
    return Preconditions.checkNotNull(
        appComponent.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * This component keeps no reference to the Realm; every call returns whatever AppComponent gives
   * at that time.
   */
  @Override
  public Realm getRealm() {
    return Preconditions.checkNotNull(
        appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigFilesUpdater getConfigFilesUpdater() {
    return Preconditions.checkNotNull(
        appComponent.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptFileUpdater getPromptFileUpdater() {
    return Preconditions.checkNotNull(
        appComponent.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InRunMusicUseCase getInRunController() {
    return Preconditions.checkNotNull(
        appComponent.getInRunController(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutFilters getHomeFilter() {
    return Preconditions.checkNotNull(
        appComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return Preconditions.checkNotNull(
        appComponent.getSettingsDelegate(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * OtaService.onCreate calls this before it touches notificationChannels or serviceTracker; the
   * instance returned by injectMembers is not needed here.
   */
  @Override
  public void inject(OtaService notificationService) {
    injectMembers(notificationService);
  }

  /**
   * Sets the notification channel first and the tracker second. Both values are null-checked
   * beforehand, so a missing dependency fails inside inject rather than later in onCreate or
   * showNotification.
   */
  private OtaService injectMembers(OtaService instance) {
    OtaServiceMembersInjector.setNotificationChannels(
        instance,
        Preconditions.checkNotNull(
            appComponent.getRouter(), "Cannot return null from a non-@Nullable component method"));
    OtaServiceMembersInjector.setServiceTracker(
        instance,
        Preconditions.checkNotNull(
            appComponent.getDeviceFacade(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Builder with one required input; appComponent may be called more than once before build, and
   * the last value wins.
   */
  public static final class DaggerOtaComponentBuilder {
    private AppComponent appComponentBuilder;

    private DaggerOtaComponentBuilder() {}

    /**
     * A null argument is rejected at once with a NullPointerException, so the field is either
     * unset or non-null.
     */
    public DaggerOtaComponentBuilder appComponent(
        AppComponent appComponent) {
      this.appComponentBuilder = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws if appComponent was never called; otherwise each build returns a new component
     * wrapping the same AppComponent.
     */
    public OtaService.OtaServiceComponent build() {
      Preconditions.checkBuilderRequirement(appComponentBuilder, AppComponent.class);
      return new DaggerOtaComponent(appComponentBuilder);
    }
  }
}
