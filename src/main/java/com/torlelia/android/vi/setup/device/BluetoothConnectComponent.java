/*
 * Wires the object graph for BluetoothConnectActivity by combining activity-level bindings from an
 * ActivityModule with app-wide objects from an AppComponent. Callers go through builder(), set
 * both inputs, then call build(). The constructor immediately runs initialize, which creates every
 * provider in dependency order and caches most activity-level ones with DoubleCheck, so each
 * component instance yields one object per cached binding. The long run of getters exposes
 * app-wide objects by forwarding to the AppComponent, and inject() finishes the cycle by pushing
 * the cached binding and view model into the activity.
 */
package com.torlelia.android.vi.setup.device;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.binding.BluetoothConnectBinding;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.common.inject.AppCompatActivityFactory;
import com.torlelia.android.vi.common.inject.ContextFactory;
import com.torlelia.android.vi.common.inject.FragmentManagerFactory;
import com.torlelia.android.vi.common.inject.ActivityFactory;
import com.torlelia.android.vi.common.inject.LayoutInflaterFactory;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.ConnectionHelperFactory;
import com.torlelia.android.vi.device.ConnectionHelperFactory_Factory;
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
import com.torlelia.android.vi.setup.device.BluetoothConnectActivity.ActivityComponent;
import com.torlelia.android.vi.setup.device.BluetoothConnectActivity.ActivityModule;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.access.config.HardwareType;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.realm.Realm;

import javax.inject.Provider;

public final class BluetoothConnectComponent implements ActivityComponent {
  /**
   * These provider fields are assigned once in initialize and then read by the getters and by
   * injectMembers. They cannot be final because Java only lets final fields be set in a
   * constructor or initializer, not in a helper method such as initialize.
   */
  private Provider<Activity> activityProvider;

  private Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;

  private Provider<Context> contextProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;

  private Provider<BluetoothConnectBinding> bindingProvider;

  private Provider<AnalyticsManager> analyticsModuleProvider;

  private Provider<HardwareType> hardwareTypeProvider;

  private Provider<Handler> handlerProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  /**
   * Holds the provider for the ConnectionHelperFactory that is handed to the view model; unlike
   * most activity-level providers, it is not wrapped by DoubleCheck.
   */
  private Provider<ConnectionHelperFactory> deviceManagerProvider;

  /**
   * Provider of the BluetoothConnectViewModel injected into the activity; because it is cached,
   * repeated inject calls on one component hand out the same view model.
   */
  private Provider<BluetoothConnectViewModel> deviceProvider;

  private Provider<BluetoothConnectActivity> bluetoothConnectActivityProvider;

  /**
   * Kept for the delegating getters, which query the app component on every call rather than
   * storing what it returns.
   */
  private final AppComponent componentModule;

  /**
   * Private, so the only way in is Builder.build, which has already verified that both arguments
   * are non-null.
   */
  private BluetoothConnectComponent(ActivityModule activityModule, AppComponent componentModule) {
    this.componentModule = componentModule;
    initialize(activityModule, componentModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. BindingFactory, DeviceFactory and DoubleCheck keep the provider references
   * they are given, so each field must be assigned before it is passed to a later factory. Passing
   * a field that is still null would leave a null provider inside, and the failure would only
   * surface as a NullPointerException on the first get().
   */
  private void initialize(final ActivityModule activityModule, final AppComponent componentModule) {
    // Uses the common.inject ActivityFactory named in the imports, which takes only the module.
    // The same-package ActivityFactory, with its different signature, is reached by its full name
    // further down, because the single-type import shadows it.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModule));
    this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(activityModule));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(activityModule));
    this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(activityModule));
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(activityModule));
    // Receives the already-cached inflater provider, so the binding and getLayoutInflater share
    // one LayoutInflater.
    this.bindingProvider = DoubleCheck.provider(BindingFactory.create(activityModule, layoutInflaterProvider));
    // Left uncached: each get() goes back to the app component through ModuleProviderFactory.
    this.analyticsModuleProvider = new ModuleProviderFactory(componentModule);
    this.hardwareTypeProvider = DoubleCheck.provider(HardwareTypeFactory.create(activityModule));
    // The Handler and Bluetooth adapter providers are also uncached pass-throughs to the app
    // component; the adapter provider forwards a null value without checking it.
    this.handlerProvider = new HandlerFactory(componentModule);
    this.bluetoothAdapterProvider = new BluetoothAdapterFactory(componentModule);
    // Not wrapped in DoubleCheck. Within this component it is read only by DeviceFactory, and that
    // factory sits behind the cached deviceProvider, so along that path it is asked at most once.
    this.deviceManagerProvider = ConnectionHelperFactory_Factory.create(contextProvider, handlerProvider, bluetoothAdapterProvider);
    // Built after all four of its inputs exist. Caching it means every inject() call on this
    // component receives the same view model.
    this.deviceProvider = DoubleCheck.provider(DeviceFactory.create(activityProvider, analyticsModuleProvider, hardwareTypeProvider, deviceManagerProvider));
    // Refers to the same-package ActivityFactory by its full name because the import names the
    // common.inject class. It receives the cached activityProvider, so the module sees the same
    // Activity the view model does.
    this.bluetoothConnectActivityProvider = DoubleCheck.provider(com.torlelia.android.vi.setup.device.ActivityFactory.create(activityModule, activityProvider));
  }

  /**
   * Served from the cached provider, so repeated calls return the same AppCompatActivity for this
   * component.
   */
  @Override
  public androidx.appcompat.app.AppCompatActivity getActivity() {
    return appCompatActivityProvider.get();
  }

  /**
   * Returns the same cached inflater that the binding provider uses.
   */
  @Override
  public LayoutInflater getLayoutInflater() {
    return layoutInflaterProvider.get();
  }

  /**
   * From here on, each getter forwards to the app component on every call and stores nothing. It
   * throws NullPointerException with the message shown if the app component returns null.
   * getBluetoothAdapter is the only getter without that check.
   */
  @Override
  public AppSettings getSessionStore() {
    return Preconditions.checkNotNull(componentModule.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViConfig getFilterStore() {
    return Preconditions.checkNotNull(componentModule.getFilterStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationWatcher getTrainingCoordinator(
      ) {
    return Preconditions.checkNotNull(componentModule.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatusChannel getRouter() {
    return Preconditions.checkNotNull(componentModule.getRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViAppController getDeviceBridge() {
    return Preconditions.checkNotNull(componentModule.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OtaController getDeviceScanner() {
    return Preconditions.checkNotNull(componentModule.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProximityHandler getDeviceMonitor() {
    return Preconditions.checkNotNull(componentModule.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceConfigFeature getDeviceSession() {
    return Preconditions.checkNotNull(componentModule.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DialogManager2 getDeviceWorker() {
    return Preconditions.checkNotNull(componentModule.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptQueue getDeviceConnector() {
    return Preconditions.checkNotNull(componentModule.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BleDeviceManager getDeviceManager() {
    return Preconditions.checkNotNull(componentModule.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VerbosityManager getTrainingRepository(
      ) {
    return Preconditions.checkNotNull(componentModule.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioFocusManager getConfigRepository() {
    return Preconditions.checkNotNull(componentModule.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApiClient getApiClient() {
    return Preconditions.checkNotNull(componentModule.getApiClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StravaManager getCacheStore() {
    return Preconditions.checkNotNull(componentModule.getCacheStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutController getTrainingStore() {
    return Preconditions.checkNotNull(componentModule.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContextVisibilityTracker getDeviceFacade() {
    return Preconditions.checkNotNull(componentModule.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutCardConverter getWorkoutCardConverter() {
    return Preconditions.checkNotNull(componentModule.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrainingPlanConverter getTrainingPlanConverter() {
    return Preconditions.checkNotNull(componentModule.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UnitFormatter getUnitsProvider() {
    return Preconditions.checkNotNull(componentModule.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return Preconditions.checkNotNull(componentModule.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppPreferences getSettingsProvider() {
    return Preconditions.checkNotNull(componentModule.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver getContentResolver() {
    return Preconditions.checkNotNull(componentModule.getContentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager(
      ) {
    return Preconditions.checkNotNull(componentModule.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AssetManager getAssetManager() {
    return Preconditions.checkNotNull(componentModule.getAssetManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioManager getAudioManager() {
    return Preconditions.checkNotNull(componentModule.getAudioManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager getLocationManager() {
    return Preconditions.checkNotNull(componentModule.getLocationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager getConnectivityManager(
      ) {
    return Preconditions.checkNotNull(componentModule.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PowerManager getPowerManager() {
    return Preconditions.checkNotNull(componentModule.getPowerManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotificationManagerCompat getNotificationManager(
      ) {
    return Preconditions.checkNotNull(componentModule.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Reaches the same app component method that HandlerFactory uses for the connection helper, so
   * both see whatever Handler the app component hands out.
   */
  @Override
  public Handler getHandler() {
    return Preconditions.checkNotNull(componentModule.getHandler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageManager getPackageManager() {
    return Preconditions.checkNotNull(componentModule.getPackageManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager getInputMethodManager(
      ) {
    return Preconditions.checkNotNull(componentModule.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the app component's value as is, so callers must handle a null adapter;
   * BluetoothAdapterFactory passes it on unchecked in the same way.
   */
  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    return componentModule.getBluetoothAdapter();
  }

  /**
   * Same source that ModuleProviderFactory uses to give the view model its AnalyticsManager.
   */
  @Override
  public AnalyticsManager getBaseConfig() {
    return Preconditions.checkNotNull(componentModule.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Analytics getAnalytics() {
    return Preconditions.checkNotNull(componentModule.getAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OnboardingManager getSetupState() {
    return Preconditions.checkNotNull(componentModule.getSetupState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NameManager getSetupHelper() {
    return Preconditions.checkNotNull(componentModule.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SubscriptionManager getUserState() {
    return Preconditions.checkNotNull(componentModule.getUserState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public com.google.common.eventbus.EventBus getThreadGate() {
    return Preconditions.checkNotNull(componentModule.getThreadGate(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxBleClient getBleClient() {
    return Preconditions.checkNotNull(componentModule.getBleClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ObjectMapper getObjectMapper() {
    return Preconditions.checkNotNull(componentModule.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Not cached, so each call gets whatever Realm the app component supplies at that moment.
   */
  @Override
  public Realm getRealm() {
    return Preconditions.checkNotNull(componentModule.getRealm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigFilesUpdater getConfigFilesUpdater() {
    return Preconditions.checkNotNull(componentModule.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptFileUpdater getPromptFileUpdater() {
    return Preconditions.checkNotNull(componentModule.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InRunMusicUseCase getInRunController() {
    return Preconditions.checkNotNull(componentModule.getInRunController(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutFilters getHomeFilter() {
    return Preconditions.checkNotNull(componentModule.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return Preconditions.checkNotNull(componentModule.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Call this once the activity exists. It sets the binding first and then the view model, both
   * taken from cached providers, so injecting twice with one component reuses the same objects.
   */
  @Override
  public void inject(BluetoothConnectActivity activity) {
    injectMembers(activity);
  }

  /**
   * Returns the instance only for chaining; inject ignores the return value.
   */
  private BluetoothConnectActivity injectMembers(BluetoothConnectActivity instance) {
    BluetoothConnectInjector.injectBinding(instance, bindingProvider.get());
    BluetoothConnectInjector.injectPresenter(instance, deviceProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. Both setters reject null at once, and build() rejects an
   * input that was never set.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws NullPointerException for a null module here instead of letting the failure wait until
     * build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Takes the AppComponent that backs every delegating getter and the three pass-through
     * providers.
     */
    public Builder appModule(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was never called.
     * Each successful call creates a new component with its own separately cached objects.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new BluetoothConnectComponent(activityModule, appComponent);
    }
  }

  /**
   * Adapts the app component's Handler getter to a Provider so it can feed the connection helper
   * factory; it queries the app component on each get().
   */
  private static class HandlerFactory implements Provider<Handler> {
    private final AppComponent componentModule;

    HandlerFactory(AppComponent componentModule) {
      this.componentModule = componentModule;
    }

    @Override
    public Handler get() {
      return Preconditions.checkNotNull(componentModule.getHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider view of the app component's Bluetooth adapter, forwarded without a null check, so a
   * null adapter is handed unchanged to whoever calls get().
   */
  private static class BluetoothAdapterFactory implements Provider<BluetoothAdapter> {
    private final AppComponent componentModule;

    BluetoothAdapterFactory(AppComponent componentModule) {
      this.componentModule = componentModule;
    }

    @Override
    public BluetoothAdapter get() {
      return componentModule.getBluetoothAdapter();
    }
  }

  /**
   * Supplies the view model's AnalyticsManager from the app component's getBaseConfig, with the
   * usual null check and no caching.
   */
  private static class ModuleProviderFactory implements Provider<AnalyticsManager> {
    private final AppComponent componentModule;

    ModuleProviderFactory(AppComponent componentModule) {
      this.componentModule = componentModule;
    }

    @Override
    public AnalyticsManager get() {
      return Preconditions.checkNotNull(componentModule.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
