/*
 * Builds a WorkoutService.WorkoutComponent that forwards dependency requests to a wrapped
 * AppComponent and fills in a WorkoutService. Builder.setComponent stores the AppComponent,
 * build() checks it and constructs the component; each getter then forwards to the AppComponent
 * method of the same name. inject(WorkoutService) runs injectWorkoutService, which pulls values
 * from the AppComponent, null-checks them and writes them through WorkoutServiceInjector's static
 * setters. Apart from the AppComponent reference the component keeps no state, so nothing is
 * cached and every request reaches the AppComponent again.
 */
package com.torlelia.android.vi.training.inrun;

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

import com.fasterxml.jackson.databind.ObjectMapper;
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
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import io.realm.Realm;

/**
 * Each override is matched to AppComponent by method name, not by returned type: getFilterStore
 * yields a ViConfig and getRouter a StatusChannel, so renaming a method on one side means renaming
 * it on the other.
 */
public final class WorkoutServiceComponent implements WorkoutService.WorkoutComponent {
  /**
   * The only field, set once by the constructor and read by every getter, by dependencies() and by
   * injectWorkoutService.
   */
  private final AppComponent component;

  /**
   * Private, so instances come only from Builder.build, which has already checked that the
   * AppComponent is present.
   */
  private WorkoutServiceComponent(AppComponent appComponent) {
    this.component = appComponent;
  }

  /**
   * Hands out a new Builder on every call; builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new NotificationBroadcastReceiver on every call from the training store, power
   * manager and event bus; Java evaluates these arguments left to right, so a null training store
   * throws before getPowerManager or getThreadGate is even asked.
   */
  private WorkoutService.NotificationBroadcastReceiver dependencies() {
    return new WorkoutService.NotificationBroadcastReceiver(dagger.internal.Preconditions.checkNotNull(component.getTrainingStore(),
        "Cannot return null from a non-@Nullable component method"), dagger.internal.Preconditions.checkNotNull(
        component.getPowerManager(), "Cannot return null from a non-@Nullable component method"), dagger.internal.Preconditions
        .checkNotNull(component.getThreadGate(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Every getter below except getBluetoothAdapter passes the AppComponent's value through dagger.internal.Preconditions.a
   * with the same non-null message before returning it.
   */
  @Override
  public AppSettings getSessionStore() {
    // Nothing is stored here, so each call reaches the AppComponent again and returns whatever
    // instance it supplies at that moment.
    return dagger.internal.Preconditions.checkNotNull(component.getSessionStore(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViConfig getFilterStore() {
    return dagger.internal.Preconditions.checkNotNull(component.getFilterStore(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationWatcher getTrainingCoordinator() {
    return dagger.internal.Preconditions.checkNotNull(component.getTrainingCoordinator(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatusChannel getRouter() {
    // The same AppComponent method also feeds injectAnalytics, which stores its StatusChannel in
    // WorkoutService's notificationChannelManager.
    return dagger.internal.Preconditions.checkNotNull(component.getRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViAppController getDeviceBridge() {
    return dagger.internal.Preconditions.checkNotNull(component.getDeviceBridge(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OtaController getDeviceScanner() {
    return dagger.internal.Preconditions.checkNotNull(component.getDeviceScanner(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProximityHandler getDeviceMonitor() {
    return dagger.internal.Preconditions.checkNotNull(component.getDeviceMonitor(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceConfigFeature getDeviceSession() {
    return dagger.internal.Preconditions.checkNotNull(component.getDeviceSession(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DialogManager2 getDeviceWorker() {
    return dagger.internal.Preconditions.checkNotNull(component.getDeviceWorker(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptQueue getDeviceConnector() {
    return dagger.internal.Preconditions.checkNotNull(component.getDeviceConnector(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BleDeviceManager getDeviceManager() {
    return dagger.internal.Preconditions.checkNotNull(component.getDeviceManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VerbosityManager getTrainingRepository() {
    return dagger.internal.Preconditions.checkNotNull(component.getTrainingRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioFocusManager getConfigRepository() {
    return dagger.internal.Preconditions.checkNotNull(component.getConfigRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApiClient getApiClient() {
    return dagger.internal.Preconditions.checkNotNull(component.getApiClient(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StravaManager getCacheStore() {
    return dagger.internal.Preconditions.checkNotNull(component.getCacheStore(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutController getTrainingStore() {
    // Besides this getter, the training store is requested twice per injection: once for
    // injectTrainingState and once inside dependencies() for the receiver.
    return dagger.internal.Preconditions.checkNotNull(component.getTrainingStore(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContextVisibilityTracker getDeviceFacade() {
    // The same AppComponent method feeds injectDeviceStore, which stores the tracker as
    // WorkoutService's foregroundDetector.
    return dagger.internal.Preconditions.checkNotNull(component.getDeviceFacade(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutCardConverter getWorkoutCardConverter() {
    return dagger.internal.Preconditions.checkNotNull(component.getWorkoutCardConverter(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrainingPlanConverter getTrainingPlanConverter() {
    return dagger.internal.Preconditions.checkNotNull(component.getTrainingPlanConverter(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UnitFormatter getUnitsProvider() {
    // The same AppComponent method also feeds injectUnitsEngine during injection.
    return dagger.internal.Preconditions.checkNotNull(component.getUnitsProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return dagger.internal.Preconditions.checkNotNull(component.getNotificationStore(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppPreferences getSettingsProvider() {
    return dagger.internal.Preconditions.checkNotNull(component.getSettingsProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver getContentResolver() {
    return dagger.internal.Preconditions.checkNotNull(component.getContentResolver(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
    return dagger.internal.Preconditions.checkNotNull(component.getLocalBroadcastManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AssetManager getAssetManager() {
    return dagger.internal.Preconditions.checkNotNull(component.getAssetManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioManager getAudioManager() {
    return dagger.internal.Preconditions.checkNotNull(component.getAudioManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager getLocationManager() {
    return dagger.internal.Preconditions.checkNotNull(component.getLocationManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return dagger.internal.Preconditions.checkNotNull(component.getConnectivityManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PowerManager getPowerManager() {
    // Requested by this getter, by dependencies() and by injectPowerManager, so a single injection
    // asks the AppComponent for it twice.
    return dagger.internal.Preconditions.checkNotNull(component.getPowerManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotificationManagerCompat getNotificationManager() {
    // The same AppComponent method feeds injectFragmentManager, which stores the result in
    // WorkoutService's notificationManager.
    return dagger.internal.Preconditions.checkNotNull(component.getNotificationManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Handler getHandler() {
    // Also requested during injection and stored as WorkoutService's mainThreadHandler by
    // injectHandler.
    return dagger.internal.Preconditions.checkNotNull(component.getHandler(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageManager getPackageManager() {
    return dagger.internal.Preconditions.checkNotNull(component.getPackageManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    return dagger.internal.Preconditions.checkNotNull(component.getInputMethodManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    // A null adapter from the AppComponent is returned as is, so callers of this getter must
    // handle null themselves.
    return component.getBluetoothAdapter();
  }

  @Override
  public AnalyticsManager getBaseConfig() {
    return dagger.internal.Preconditions.checkNotNull(component.getBaseConfig(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Analytics getAnalytics() {
    return dagger.internal.Preconditions.checkNotNull(component.getAnalytics(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OnboardingManager getSetupState() {
    return dagger.internal.Preconditions.checkNotNull(component.getSetupState(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NameManager getSetupHelper() {
    return dagger.internal.Preconditions.checkNotNull(component.getSetupHelper(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SubscriptionManager getUserState() {
    return dagger.internal.Preconditions.checkNotNull(component.getUserState(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public com.google.common.eventbus.EventBus getThreadGate() {
    // Returns Guava's EventBus under this name; the same AppComponent method feeds both the
    // receiver built in dependencies() and injectEventBus.
    return dagger.internal.Preconditions.checkNotNull(component.getThreadGate(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxBleClient getBleClient() {
    return dagger.internal.Preconditions.checkNotNull(component.getBleClient(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ObjectMapper getObjectMapper() {
    return dagger.internal.Preconditions.checkNotNull(component.getObjectMapper(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Realm getRealm() {
    // injectWorkoutService calls the AppComponent's getRealm itself rather than going through this
    // getter.
    return dagger.internal.Preconditions.checkNotNull(component.getRealm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigFilesUpdater getConfigFilesUpdater() {
    return dagger.internal.Preconditions.checkNotNull(component.getConfigFilesUpdater(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptFileUpdater getPromptFileUpdater() {
    return dagger.internal.Preconditions.checkNotNull(component.getPromptFileUpdater(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InRunMusicUseCase getInRunController() {
    // The same AppComponent method feeds injectInRunMusicUseCase, which stores the use case in
    // WorkoutService.
    return dagger.internal.Preconditions.checkNotNull(component.getInRunController(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutFilters getHomeFilter() {
    return dagger.internal.Preconditions.checkNotNull(component.getHomeFilter(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return dagger.internal.Preconditions.checkNotNull(component.getSettingsDelegate(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Fills the given service in place; the instance returned by injectWorkoutService is the same
   * object and is dropped.
   */
  @Override
  public void inject(WorkoutService service) {
    injectWorkoutService(service);
  }

  /**
   * Each AppComponent value is checked just before its setter runs, and setters run in statement
   * order, so a null from, say, getRouter throws after workoutController,
   * notificationBroadcastReceiver and notificationManager are already set, leaving the service
   * partly injected. Calling inject again on the same service overwrites every field.
   */
  private WorkoutService injectWorkoutService(WorkoutService instance) {
    // The training store is checked and assigned first; dependencies() then requests it again for
    // the receiver.
    WorkoutServiceInjector.injectTrainingState(instance, dagger.internal.Preconditions.checkNotNull(component.getTrainingStore(),
        "Cannot return null from a non-@Nullable component method"));
    // dependencies() builds a new receiver here, so each injection gives the service its own
    // receiver.
    WorkoutServiceInjector.injectConnection(instance, dependencies());
    // The setter named injectFragmentManager writes the notificationManager field; setter names
    // follow WorkoutServiceInjector, not the fields they fill.
    WorkoutServiceInjector.injectFragmentManager(instance, dagger.internal.Preconditions.checkNotNull(component.getNotificationManager(),
        "Cannot return null from a non-@Nullable component method"));
    WorkoutServiceInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNull(component.getRouter(),
        "Cannot return null from a non-@Nullable component method"));
    WorkoutServiceInjector.injectPowerManager(instance, dagger.internal.Preconditions.checkNotNull(component.getPowerManager(),
        "Cannot return null from a non-@Nullable component method"));
    WorkoutServiceInjector.injectUnitsEngine(instance, dagger.internal.Preconditions.checkNotNull(component.getUnitsProvider(),
        "Cannot return null from a non-@Nullable component method"));
    // WorkoutHelper and UserHelper are created with new rather than taken from the AppComponent,
    // so every injected service gets its own pair and no null check applies.
    WorkoutServiceInjector.injectClock(instance, new WorkoutHelper());
    WorkoutServiceInjector.injectTimer(instance, new UserHelper());
    WorkoutServiceInjector.injectDeviceStore(instance, dagger.internal.Preconditions.checkNotNull(component.getDeviceFacade(),
        "Cannot return null from a non-@Nullable component method"));
    WorkoutServiceInjector.injectHandler(instance, dagger.internal.Preconditions.checkNotNull(component.getHandler(),
        "Cannot return null from a non-@Nullable component method"));
    // The event bus is requested from the AppComponent again here, separately from the request
    // made inside dependencies().
    WorkoutServiceInjector.injectEventBus(instance, dagger.internal.Preconditions.checkNotNull(component.getThreadGate(),
        "Cannot return null from a non-@Nullable component method"));
    WorkoutServiceInjector.injectRealm(instance, dagger.internal.Preconditions.checkNotNull(component.getRealm(),
        "Cannot return null from a non-@Nullable component method"));
    // Last assignment; once it finishes, all thirteen setters have run, each with a non-null
    // value.
    WorkoutServiceInjector.injectInRunMusicUseCase(instance, dagger.internal.Preconditions.checkNotNull(component.getInRunController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the AppComponent before build; it is the component's only input.
   */
  public static final class Builder {
    private AppComponent component;

    /**
     * Private, so a Builder comes only from WorkoutServiceComponent.builder().
     */
    private Builder() {
    }

    /**
     * Passes the argument through dagger.internal.Preconditions.a before storing it. A second call replaces the stored
     * component.
     */
    public Builder setComponent(AppComponent appComponent) {
      this.component = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks the stored component together with AppComponent.class via dagger.internal.Preconditions.a before
     * constructing. Without a prior setComponent that check runs on null. Each build returns a new
     * WorkoutServiceComponent.
     */
    public WorkoutService.WorkoutComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(component, AppComponent.class);
      // The builder keeps its reference after build, so further builds produce components over the
      // same AppComponent.
      return new WorkoutServiceComponent(component);
    }
  }
}
