/*
 * Builds and holds the object graph for the HrWizard screen. Objects tied to one HrWizardActivity
 * come from an HrWizardModule, and everything app-wide is fetched from an AppComponent. The
 * Builder needs both before build(), and the constructor then wires every provider in initialize,
 * creating each provider only after the ones it captures. Providers wrapped in DoubleCheck hand
 * out one instance per component, so every caller shares the same activity, binding, wizard state,
 * Intent and view model. Most other interface methods forward to the AppComponent on each call,
 * turning a null result into a NullPointerException.
 */
package com.torlelia.android.vi.hrwizard;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.eventbus.EventBus;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.binding.HrWizardActivityBinding;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.common.inject.ActivityFactory;
import com.torlelia.android.vi.common.inject.AppCompatActivityFactory;
import com.torlelia.android.vi.common.inject.ContextFactory;
import com.torlelia.android.vi.common.inject.FragmentManagerFactory;
import com.torlelia.android.vi.common.inject.LayoutInflaterFactory;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.BluetoothEnabler;
import com.torlelia.android.vi.device.BluetoothEnablerFactory;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.hrwizard.HrWizardActivity.HrWizardActivityHost;
import com.torlelia.android.vi.hrwizard.HrWizardActivity.HrWizardModule;
import com.torlelia.android.vi.hrwizard.state.WizardCallback;
import com.torlelia.android.vi.hrwizard.state.WizardState;
import com.torlelia.android.vi.location.LocationPermissionHelper;
import com.torlelia.android.vi.location.LocationPermissionHelperFactory;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * One instance serves one activity, because it is built from an HrWizardModule that was given that
 * activity and its Intent.
 */
public final class DaggerHrWizardComponent implements HrWizardActivityHost {
  /**
   * Kept for the pass-through methods and injectActivity, which query it on every call instead of
   * caching what it returns.
   */
  private final AppComponent appComponent;

  /**
   * Provider fields are filled once in initialize and never reassigned afterwards; those wrapped
   * in DoubleCheck keep their first get() result for the life of this component.
   */
  private Provider<AppCompatActivity> appCompatActivityProvider;

  private Provider<Activity> activityProvider;

  private Provider<Context> contextProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<FragmentManager> fragmentManagerProvider;

  private Provider<HrWizardActivityBinding> bindingProvider;

  /**
   * Fields backed by the nested adapter classes below call the AppComponent afresh on every get(),
   * so nothing from the application graph is stored here.
   */
  private Provider<PromptQueue> hrDeviceProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<Realm> realmProvider;

  private Provider<AppPreferences> sensorRepositoryProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  /**
   * Built from sensorServiceProvider and bluetoothAdapterProvider without DoubleCheck, so each
   * get() goes back to BluetoothEnablerFactory.
   */
  private Provider<BluetoothEnabler> deviceProvider;

  private Provider<EventBus> optionalProvider;

  /**
   * One WizardState per component: the module makes a new one per call, and DoubleCheck keeps the
   * first.
   */
  private Provider<WizardState> stateProvider;

  private Provider<Intent> intentProvider;

  private Provider<HrWizardViewModel> viewModelProvider;

  private Provider<WizardCallback> presenterProvider;

  /**
   * Built from locationManagerProvider and sensorRepositoryProvider, not cached, and in this class
   * passed only to BluetoothEnablerFactory.
   */
  private Provider<LocationPermissionHelper> sensorServiceProvider;

  /**
   * Private so that components come only from Builder.build(), which has already rejected a
   * missing module or AppComponent; initialize runs here, so no provider field is null once the
   * instance exists.
   */
  private DaggerHrWizardComponent(
      HrWizardModule hrWizardModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(hrWizardModuleParam, appComponentParam);
  }

  /**
   * Set both the module and the AppComponent on the returned Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a provider reference is captured at the moment it is handed to a factory, so
   * each field must be assigned before any line that passes it on. For example, moving the
   * bindingProvider line above the layoutInflaterProvider line would give HrWizardBindingProvider
   * a null provider, and the first binding request would throw NullPointerException.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final HrWizardModule hrWizardModuleParam, final AppComponent appComponentParam) {
    // DoubleCheck.provider stores the first get() result of the wrapped factory and returns it to
    // later callers, giving one activity, context, inflater and fragment manager per component.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(hrWizardModuleParam));
    this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(hrWizardModuleParam));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(hrWizardModuleParam));
    this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(hrWizardModuleParam));
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(hrWizardModuleParam));
    // Inflated with the component's single LayoutInflater and then kept, so getBinding(),
    // injectActivity and any other reader of this provider get one binding object.
    this.bindingProvider = DoubleCheck.provider(HrWizardBindingProvider.create(hrWizardModuleParam, layoutInflaterProvider));
    this.hrDeviceProvider = new HrDeviceProvider(appComponentParam);
    this.locationManagerProvider = new LocationManagerProvider(appComponentParam);
    // The Realm is fetched from the AppComponent on each get() and is not held by this component.
    this.realmProvider = new RealmProvider(appComponentParam);
    // Passed both to LocationPermissionHelperFactory and to the view model factory; each get()
    // calls getSettingsProvider() on the AppComponent.
    this.sensorRepositoryProvider = new SensorRepositoryProvider(appComponentParam);
    this.sensorServiceProvider = LocationPermissionHelperFactory.create(locationManagerProvider, sensorRepositoryProvider);
    // This provider can yield null, because BluetoothAdapterProvider skips the null check, and
    // BluetoothEnablerFactory receives it as is.
    this.bluetoothAdapterProvider = new BluetoothAdapterProvider(appComponentParam);
    this.deviceProvider = BluetoothEnablerFactory.create(sensorServiceProvider, bluetoothAdapterProvider);
    // The EventBus from getThreadGate(), fetched on each get(), goes only to the view model
    // factory.
    this.optionalProvider = new OptionalProvider(appComponentParam);
    // State and Intent come straight from the module and are cached, so the view model factory
    // receives the same cached stateProvider that getState() reads.
    this.stateProvider = DoubleCheck.provider(HrWizardStateProvider.create(hrWizardModuleParam));
    this.intentProvider = DoubleCheck.provider(HrWizardIntentProvider.create(hrWizardModuleParam));
    // Must follow all nine providers it captures. The view model is built on the first get() and
    // then cached, so getViewModel(), getPresenter() and injectActivity all share one instance.
    this.viewModelProvider = DoubleCheck.provider(HrWizardViewModelFactory.create(appCompatActivityProvider, hrDeviceProvider, bindingProvider, deviceProvider, optionalProvider, stateProvider, intentProvider, realmProvider, sensorRepositoryProvider));
    // Yields the view model object itself seen as a WizardCallback, because
    // HrWizardModule.asPresenter returns its argument unchanged.
    this.presenterProvider = DoubleCheck.provider(HrWizardPresenterProvider.create(hrWizardModuleParam, viewModelProvider));
  }

  @Override
  public AppCompatActivity getActivity() {
    return appCompatActivityProvider.get();
  }

  @Override
  public LayoutInflater getLayoutInflater() {
    return layoutInflaterProvider.get();
  }

  @Override
  public AppSettings getSessionStore() {
    // Like the pass-through methods that follow, this asks the AppComponent on every call and
    // throws NullPointerException with this message if the result is null.
    return Preconditions.checkNotNull(appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViConfig getFilterStore() {
    return Preconditions.checkNotNull(appComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationWatcher getTrainingCoordinator() {
    return Preconditions.checkNotNull(appComponent.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatusChannel getRouter() {
    return Preconditions.checkNotNull(appComponent.getRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViAppController getDeviceBridge() {
    // injectActivity reads this same AppComponent method to fill the activity's device field.
    return Preconditions.checkNotNull(appComponent.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OtaController getDeviceScanner() {
    return Preconditions.checkNotNull(appComponent.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProximityHandler getDeviceMonitor() {
    return Preconditions.checkNotNull(appComponent.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceConfigFeature getDeviceSession() {
    return Preconditions.checkNotNull(appComponent.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DialogManager2 getDeviceWorker() {
    return Preconditions.checkNotNull(appComponent.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptQueue getDeviceConnector() {
    // Same AppComponent call that HrDeviceProvider wraps to give the view model its PromptQueue.
    return Preconditions.checkNotNull(appComponent.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BleDeviceManager getDeviceManager() {
    return Preconditions.checkNotNull(appComponent.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VerbosityManager getTrainingRepository() {
    return Preconditions.checkNotNull(appComponent.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioFocusManager getConfigRepository() {
    return Preconditions.checkNotNull(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApiClient getApiClient() {
    return Preconditions.checkNotNull(appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StravaManager getCacheStore() {
    return Preconditions.checkNotNull(appComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutController getTrainingStore() {
    return Preconditions.checkNotNull(appComponent.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContextVisibilityTracker getDeviceFacade() {
    return Preconditions.checkNotNull(appComponent.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutCardConverter getWorkoutCardConverter() {
    return Preconditions.checkNotNull(appComponent.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrainingPlanConverter getTrainingPlanConverter() {
    return Preconditions.checkNotNull(appComponent.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UnitFormatter getUnitsProvider() {
    return Preconditions.checkNotNull(appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return Preconditions.checkNotNull(appComponent.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppPreferences getSettingsProvider() {
    // Same AppComponent call that SensorRepositoryProvider makes for the view model and
    // LocationPermissionHelper factories.
    return Preconditions.checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver getContentResolver() {
    return Preconditions.checkNotNull(appComponent.getContentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
    return Preconditions.checkNotNull(appComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AssetManager getAssetManager() {
    return Preconditions.checkNotNull(appComponent.getAssetManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioManager getAudioManager() {
    return Preconditions.checkNotNull(appComponent.getAudioManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager getLocationManager() {
    return Preconditions.checkNotNull(appComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return Preconditions.checkNotNull(appComponent.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PowerManager getPowerManager() {
    return Preconditions.checkNotNull(appComponent.getPowerManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotificationManagerCompat getNotificationManager() {
    return Preconditions.checkNotNull(appComponent.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Handler getHandler() {
    return Preconditions.checkNotNull(appComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageManager getPackageManager() {
    return Preconditions.checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    return Preconditions.checkNotNull(appComponent.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    // The adapter may be null, so it is passed on unchecked.
    return appComponent.getBluetoothAdapter();
  }

  @Override
  public AnalyticsManager getBaseConfig() {
    return Preconditions.checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Analytics getAnalytics() {
    return Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OnboardingManager getSetupState() {
    return Preconditions.checkNotNull(appComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NameManager getSetupHelper() {
    return Preconditions.checkNotNull(appComponent.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SubscriptionManager getUserState() {
    return Preconditions.checkNotNull(appComponent.getUserState(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Reads the same AppComponent method, getThreadGate(), that OptionalProvider uses to give the
   * view model its EventBus.
   */
  @Override
  public EventBus getThreadGate() {
    return Preconditions.checkNotNull(appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxBleClient getBleClient() {
    return Preconditions.checkNotNull(appComponent.getBleClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ObjectMapper getObjectMapper() {
    return Preconditions.checkNotNull(appComponent.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Realm getRealm() {
    // RealmProvider wraps this same call for the view model factory.
    return Preconditions.checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigFilesUpdater getConfigFilesUpdater() {
    return Preconditions.checkNotNull(appComponent.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptFileUpdater getPromptFileUpdater() {
    return Preconditions.checkNotNull(appComponent.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InRunMusicUseCase getInRunController() {
    return Preconditions.checkNotNull(appComponent.getInRunController(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutFilters getHomeFilter() {
    return Preconditions.checkNotNull(appComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return Preconditions.checkNotNull(appComponent.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(HrWizardActivity activity) {
    injectActivity(activity);
  }

  @Override
  public HrWizardViewModel getViewModel() {
    // The same cached instance that inject stores in the activity.
    return viewModelProvider.get();
  }

  @Override
  public WizardState getState() {
    // Cached WizardState; the first call creates it through HrWizardModule.createState.
    return stateProvider.get();
  }

  @Override
  public HrWizardActivityBinding getBinding() {
    // Cached binding; the first get() from any caller inflates it.
    return bindingProvider.get();
  }

  @Override
  public WizardCallback getPresenter() {
    // Returns the view model itself, typed as WizardCallback.
    return presenterProvider.get();
  }

  /**
   * Binding and view model come from cached providers, so injecting twice, or calling getBinding()
   * or getViewModel() later, yields the same objects as the ones set here.
   */
  private HrWizardActivity injectActivity(HrWizardActivity instance) {
    HrWizardInjector.setBinding(instance, bindingProvider.get());
    HrWizardInjector.setViewModel(instance, viewModelProvider.get());
    // Not cached: the device is fetched from the AppComponent on each injection, and a null result
    // throws NullPointerException before the field is set.
    HrWizardInjector.setDevice(instance, Preconditions.checkNotNull(appComponent.getDeviceBridge(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two required inputs. The setters may be called in any order, and each build()
   * makes a new component with its own cached objects.
   */
  public static final class Builder {
    private HrWizardModule hrWizardModuleParam;

    private AppComponent appComponentParam;

    private Builder() {
    }

    public Builder setModule(HrWizardModule hrWizardModuleParam) {
      // Rejects a null module at once with a NullPointerException, instead of waiting for build().
      this.hrWizardModuleParam = Preconditions.checkNotNull(hrWizardModuleParam);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponentParam) {
      this.appComponentParam = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    public HrWizardActivityHost build() {
      // Throws IllegalStateException if either setter was never called.
      Preconditions.checkBuilderRequirement(hrWizardModuleParam, HrWizardModule.class);
      Preconditions.checkBuilderRequirement(appComponentParam, AppComponent.class);
      return new DaggerHrWizardComponent(hrWizardModuleParam, appComponentParam);
    }
  }

  /**
   * Adapts appComponent.getDeviceConnector() to Provider<PromptQueue>; get() delegates to
   * getHrDevice, which asks the AppComponent each time.
   */
  private static class HrDeviceProvider implements Provider<PromptQueue> {
    private final AppComponent appComponent;

    HrDeviceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public PromptQueue getHrDevice() {
      return Preconditions.checkNotNull(
              appComponent.getDeviceConnector(),
              "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PromptQueue get() {
      return getHrDevice();
    }
  }

  /**
   * Adapts appComponent.getLocationManager() with a null check so that it can be passed to
   * LocationPermissionHelperFactory as a Provider.
   */
  private static class LocationManagerProvider implements Provider<LocationManager> {
    private final AppComponent appComponent;

    LocationManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public LocationManager getLocationManager() {
      return Preconditions.checkNotNull(
              appComponent.getLocationManager(),
              "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationManager get() {
      return getLocationManager();
    }
  }

  /**
   * Wraps appComponent.getRealm() with a null check for the view model factory.
   */
  private static class RealmProvider implements Provider<Realm> {
    private final AppComponent appComponent;

    RealmProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public Realm getRealm() {
      return Preconditions.checkNotNull(
              appComponent.getRealm(),
              "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Realm get() {
      return getRealm();
    }
  }

  /**
   * Provides AppPreferences by calling appComponent.getSettingsProvider() with a null check.
   */
  private static class SensorRepositoryProvider implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    SensorRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public AppPreferences getSensorRepository() {
      return Preconditions.checkNotNull(
              appComponent.getSettingsProvider(),
              "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AppPreferences get() {
      return getSensorRepository();
    }
  }

  /**
   * The only adapter here without a null check, so get() returns null whenever the AppComponent
   * does.
   */
  private static class BluetoothAdapterProvider implements Provider<BluetoothAdapter> {
    private final AppComponent appComponent;

    BluetoothAdapterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public BluetoothAdapter getBluetoothAdapter() {
      return appComponent.getBluetoothAdapter();
    }

    @Override
    public BluetoothAdapter get() {
      return getBluetoothAdapter();
    }
  }

  /**
   * Provides the EventBus returned by appComponent.getThreadGate(), null-checked, for the view
   * model factory.
   */
  private static class OptionalProvider implements Provider<EventBus> {
    private final AppComponent appComponent;

    OptionalProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public EventBus getOptional() {
      return Preconditions.checkNotNull(
              appComponent.getThreadGate(),
              "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public EventBus get() {
      return getOptional();
    }
  }
}
