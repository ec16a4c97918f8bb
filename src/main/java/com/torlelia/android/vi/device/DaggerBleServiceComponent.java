/*
 * Wires BleService to its dependencies by combining a BleService.ServiceModule with a parent
 * AppComponent. The builder requires both before build, and the constructor then creates four
 * memoized providers in dependency order, the last three each built on an earlier one. inject
 * fills a BleService with values from both sources through BleServiceInjector. The many getters
 * pass AppComponent values straight through and reject null for every one except the Bluetooth
 * adapter.
 */
package com.torlelia.android.vi.device;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import android.app.Service;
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

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.common.inject.ServiceFactory;
import com.torlelia.android.vi.config.ViConfig;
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
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class DaggerBleServiceComponent implements BleService.BleServiceInjector {
  /**
   * Parent component that every getter and most injected values come from; it is queried on each
   * call, and nothing from it is cached here.
   */
  private final AppComponent appComponent;

  /**
   * Kept for IntentFilterFactory.provideFilter, which inject calls each time instead of caching
   * the filter.
   */
  private final BleService.ServiceModule serviceModule;

  /**
   * Each provider field is wrapped in DoubleCheck, so its first get builds the instance and later
   * calls on this component return that same object.
   */
  private Provider<Service> serviceProvider;

  private Provider<BleService> bleServiceProvider;

  private Provider<BleService.AclReceiver> aclReceiverProvider;

  private Provider<BleService.LocalBinder> localBinderProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked that both
   * arguments are set.
   */
  private DaggerBleServiceComponent(BleService.ServiceModule serviceModuleParam, AppComponent appComponent) {
    this.appComponent = appComponent;
    this.serviceModule = serviceModuleParam;
    initialize(serviceModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: serviceProvider feeds bleServiceProvider, which feeds the receiver and binder
   * providers, so moving a line above the one that assigns its input would pass a null provider
   * into the factory.
   */
  private void initialize(final BleService.ServiceModule serviceModuleParam, AppComponent appComponent) {
    this.serviceProvider = DoubleCheck.provider(ServiceFactory.create(serviceModuleParam));
    this.bleServiceProvider = DoubleCheck.provider(BleServiceFactory.create(serviceModuleParam, serviceProvider));
    // The receiver and binder providers share one memoized BleService, so both work with the same
    // instance.
    this.aclReceiverProvider = DoubleCheck.provider(BleConnectionFactory.create(bleServiceProvider));
    this.localBinderProvider = DoubleCheck.provider(BleScannerFactory.create(bleServiceProvider));
  }

  @Override
  public AppSettings getSessionStore() {
    // Like every getter here except getBluetoothAdapter, this forwards to appComponent and throws
    // NullPointerException with this message when it returns null, so a missing binding fails at
    // the call site rather than later.
    return checkNotNull(appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViConfig getFilterStore() {
    return checkNotNull(appComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationWatcher getTrainingCoordinator() {
    return checkNotNull(appComponent.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatusChannel getRouter() {
    return checkNotNull(appComponent.getRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViAppController getDeviceBridge() {
    return checkNotNull(appComponent.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OtaController getDeviceScanner() {
    return checkNotNull(appComponent.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProximityHandler getDeviceMonitor() {
    return checkNotNull(appComponent.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceConfigFeature getDeviceSession() {
    return checkNotNull(appComponent.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DialogManager2 getDeviceWorker() {
    return checkNotNull(appComponent.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptQueue getDeviceConnector() {
    return checkNotNull(appComponent.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BleDeviceManager getDeviceManager() {
    // The returned manager comes from appComponent; this component holds no BleDeviceManager
    // binding of its own.
    return checkNotNull(appComponent.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VerbosityManager getTrainingRepository() {
    return checkNotNull(appComponent.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioFocusManager getConfigRepository() {
    return checkNotNull(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApiClient getApiClient() {
    return checkNotNull(appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StravaManager getCacheStore() {
    return checkNotNull(appComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutController getTrainingStore() {
    return checkNotNull(appComponent.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContextVisibilityTracker getDeviceFacade() {
    return checkNotNull(appComponent.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutCardConverter getWorkoutCardConverter() {
    return checkNotNull(appComponent.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrainingPlanConverter getTrainingPlanConverter() {
    return checkNotNull(appComponent.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UnitFormatter getUnitsProvider() {
    return checkNotNull(appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return checkNotNull(appComponent.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppPreferences getSettingsProvider() {
    // The same source supplies the settings that inject places into BleService.
    return checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver getContentResolver() {
    return checkNotNull(appComponent.getContentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
    return checkNotNull(appComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AssetManager getAssetManager() {
    return checkNotNull(appComponent.getAssetManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioManager getAudioManager() {
    return checkNotNull(appComponent.getAudioManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager getLocationManager() {
    return checkNotNull(appComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return checkNotNull(appComponent.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PowerManager getPowerManager() {
    return checkNotNull(appComponent.getPowerManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.core.app.NotificationManagerCompat getNotificationManager() {
    return checkNotNull(appComponent.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * inject also hands a Handler from this source to BleService; each call asks appComponent again,
   * so whether both receive one shared instance depends on how appComponent provides it.
   */
  @Override
  public Handler getHandler() {
    return checkNotNull(appComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageManager getPackageManager() {
    return checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    return checkNotNull(appComponent.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The only getter without a null check, so a null from appComponent is passed through, and
   * inject hands the same unchecked value to BleService.
   */
  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    return appComponent.getBluetoothAdapter();
  }

  @Override
  public AnalyticsManager getBaseConfig() {
    return checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Analytics getAnalytics() {
    return checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OnboardingManager getSetupState() {
    return checkNotNull(appComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NameManager getSetupHelper() {
    return checkNotNull(appComponent.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SubscriptionManager getUserState() {
    return checkNotNull(appComponent.getUserState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public com.google.common.eventbus.EventBus getThreadGate() {
    return checkNotNull(appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * inject also draws from this source to set the client on BleService.
   */
  @Override
  public com.polidea.rxandroidble2.RxBleClient getBleClient() {
    return checkNotNull(appComponent.getBleClient(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * inject also draws from this source to set the mapper on BleService.
   */
  @Override
  public ObjectMapper getObjectMapper() {
    return checkNotNull(appComponent.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public io.realm.Realm getRealm() {
    // Returned exactly as appComponent gives it; this component does not open or close the
    // instance.
    return checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigFilesUpdater getConfigFilesUpdater() {
    return checkNotNull(appComponent.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptFileUpdater getPromptFileUpdater() {
    return checkNotNull(appComponent.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InRunMusicUseCase getInRunController() {
    return checkNotNull(appComponent.getInRunController(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutFilters getHomeFilter() {
    return checkNotNull(appComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return checkNotNull(appComponent.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(BleService target) {
    // The target is filled in place; the returned reference from injectBleService is discarded
    // because it is the same object.
    injectBleService(target);
  }

  private BleService injectBleService(BleService instance) {
    // Client, settings, handler and mapper are null-checked as they are set, the adapter is not,
    // and callback and scanner come from memoized providers, so repeated injections through one
    // component share those two objects.
    BleServiceInjector.injectClient(instance, checkNotNull(appComponent.getBleClient(), "Cannot return null from a non-@Nullable component method"));
    BleServiceInjector.injectCallback(instance, aclReceiverProvider.get());
    BleServiceInjector.injectSettings(instance, checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method"));
    BleServiceInjector.injectHandler(instance, checkNotNull(appComponent.getHandler(), "Cannot return null from a non-@Nullable component method"));
    BleServiceInjector.injectMapper(instance, checkNotNull(appComponent.getObjectMapper(), "Cannot return null from a non-@Nullable component method"));
    BleServiceInjector.injectScanner(instance, localBinderProvider.get());
    BleServiceInjector.injectAdapter(instance, appComponent.getBluetoothAdapter());
    // A fresh filter is built from serviceModule on every injection.
    BleServiceInjector.injectFilter(instance, IntentFilterFactory.provideFilter(serviceModule));
    return instance;
  }

  /**
   * Collects the two required inputs; each setter rejects null at once and returns the builder for
   * chaining.
   */
  public static final class Builder {
    private BleService.ServiceModule serviceModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder serviceModule(BleService.ServiceModule serviceModule) {
      this.serviceModule = checkNotNull(serviceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    public BleService.BleServiceInjector build() {
      // Throws, naming the missing class, if either setter was never called, so a half-configured
      // component cannot be built.
      checkBuilderRequirement(serviceModule, BleService.ServiceModule.class);
      checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBleServiceComponent(serviceModule, appComponent);
    }
  }
}
