/*
 * Wires the splash screen's object graph. The builder collects an activity-level
 * SplashBindingFactory and the app-wide AppComponent, and initialize() turns them into providers.
 * The context, activity, AppCompatActivity, inflater, binding, fragment manager and
 * SplashViewModel are wrapped in DoubleCheck, so each is created once per component. App-level
 * objects are read from AppComponent by small provider classes on every get(). inject() then
 * pushes the binding, view model, handler and preferences into a SplashActivity. Most other
 * methods re-export AppComponent values and throw a NullPointerException when one comes back null;
 * getBluetoothAdapter is the exception.
 */
package com.torlelia.android.vi.splash;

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
import com.torlelia.android.vi.binding.SplashActivityBinding;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.common.inject.ActivityFactory;
import com.torlelia.android.vi.common.inject.AppCompatActivityFactory;
import com.torlelia.android.vi.common.inject.ContextFactory;
import com.torlelia.android.vi.common.inject.FragmentManagerFactory;
import com.torlelia.android.vi.common.inject.LayoutInflaterFactory;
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
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.util.SingletonFactory;
import com.torlelia.android.vi.util.UserHelperFactory;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.realm.Realm;

public final class SplashActivityComponent implements SplashActivity.SplashComponent {
  /**
   * Asks AppComponent.getThreadGate() for the EventBus on every get(); its only consumer is the
   * view model factory.
   */
  private javax.inject.Provider<com.google.common.eventbus.EventBus> guavaObjectProvider;

  private javax.inject.Provider<Context> contextProvider;

  private javax.inject.Provider<Activity> activityProvider;

  /**
   * Cached through DoubleCheck, so getActivity() and the view model receive the same
   * AppCompatActivity.
   */
  private javax.inject.Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;

  private javax.inject.Provider<LayoutInflater> layoutInflaterProvider;

  /**
   * Holds the cached SplashActivityBinding, which inject() reads, so injecting twice from one
   * component reuses the binding inflated the first time.
   */
  private javax.inject.Provider<SplashActivityBinding> splashViewProvider;

  private javax.inject.Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;

  private javax.inject.Provider<Realm> realmProvider;

  /**
   * Backed by AppComponent.getSettingsProvider(), the same call inject() makes for the activity's
   * preferences.
   */
  private javax.inject.Provider<AppPreferences> sessionProvider;

  private javax.inject.Provider<ApiClient> clientProvider;

  private javax.inject.Provider<Handler> handlerProvider;

  private javax.inject.Provider<ConfigFilesUpdater> stateProvider;

  private javax.inject.Provider<OnboardingManager> setupProvider;

  private javax.inject.Provider<ViConfig> configProvider;

  /**
   * Cached, so the view model and its twelve dependencies are resolved once per component, on the
   * first get(), which inject() performs.
   */
  private javax.inject.Provider<SplashViewModel> presenterProvider;

  /**
   * Used directly by the pass-through getters and by inject(), and captured by each app-level
   * provider class in initialize().
   */
  private final AppComponent appModule;

  /**
   * Private, so components only come from ComponentBuilder.build(), which has already rejected a
   * missing module.
   */
  private SplashActivityComponent(SplashActivity.SplashBindingFactory splashBindingFactoryParam, AppComponent appModuleParam) {
    // Must run before initialize(), which builds its app-level providers from this field rather
    // than from its appComponent parameter; in the other order every one of them would capture
    // null.
    this.appModule = appModuleParam;
    initialize(splashBindingFactoryParam, appModuleParam);
  }

  /**
   * Both setters must be called before build(), or it throws.
   */
  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * Creates each provider before any provider that captures it: the inflater provider comes before
   * the binding factory, and every app-level provider comes before the view model factory. A field
   * still null when captured would only fail later, at get(). The DoubleCheck wrappers defer their
   * objects to the first get(), so building the component inflates nothing.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final SplashActivity.SplashBindingFactory splashBindingFactoryParam, AppComponent appComponent) {
    this.guavaObjectProvider = new GuavaObjectProvider(appModule);
    // DoubleCheck creates the value on the first get() and returns that same instance afterwards,
    // so the splash screen shares one context, activity, inflater, binding and fragment manager.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(splashBindingFactoryParam));
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(splashBindingFactoryParam));
    this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(splashBindingFactoryParam));
    this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(splashBindingFactoryParam));
    // Captures the cached inflater provider, so the binding is inflated with the same
    // LayoutInflater that getLayoutInflater() returns.
    this.splashViewProvider = DoubleCheck.provider(SplashViewFactory.create(splashBindingFactoryParam, layoutInflaterProvider));
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(splashBindingFactoryParam));
    // App-level providers are not cached here; each get() asks AppComponent again, so whether two
    // calls return the same object is left to AppComponent.
    this.realmProvider = new RealmProvider(appModule);
    this.sessionProvider = new UserSessionProvider(appModule);
    this.clientProvider = new ApiClientProvider(appModule);
    this.handlerProvider = new MainHandlerProvider(appModule);
    this.stateProvider = new StateStoreProvider(appModule);
    this.setupProvider = new SetupManagerProvider(appModule);
    this.configProvider = new ConfigManagerProvider(appModule);
    // UserHelperFactory.getInstance() and SingletonFactory.create() are passed inline rather than
    // kept as fields. PermissionListenerFactoryProvider.create() returns one shared provider that
    // makes a new PermissionListenerFactory per get(). Because of DoubleCheck, all twelve
    // arguments are resolved just once, when the view model is first requested.
    this.presenterProvider = DoubleCheck.provider(SplashPresenterFactory.create(appCompatActivityProvider, sessionProvider, clientProvider, UserHelperFactory.getInstance(), realmProvider, guavaObjectProvider, handlerProvider, stateProvider, setupProvider, configProvider, SingletonFactory.create(), PermissionListenerFactoryProvider.create()));
  }

  /**
   * Same cached instance the view model is built with.
   */
  @Override
  public androidx.appcompat.app.AppCompatActivity getActivity() {
    return appCompatActivityProvider.get();
  }

  /**
   * Same cached inflater used to inflate the splash binding.
   */
  @Override
  public LayoutInflater getLayoutInflater() {
    return layoutInflaterProvider.get();
  }

  /**
   * This getter and the pass-through getters that follow call AppComponent on every invocation and
   * run Preconditions.checkNotNull. A null from AppComponent therefore throws a
   * NullPointerException with this message at the call instead of reaching the caller.
   */
  @Override
  public AppSettings getSessionStore() {
    return Preconditions.checkNotNull(appModule.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * ConfigManagerProvider reads the same method for the view model, so both see whatever
   * AppComponent.getFilterStore() returns at the time of their call.
   */
  @Override
  public ViConfig getFilterStore() {
    return Preconditions.checkNotNull(appModule.getFilterStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationWatcher getTrainingCoordinator() {
    return Preconditions.checkNotNull(appModule.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatusChannel getRouter() {
    return Preconditions.checkNotNull(appModule.getRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViAppController getDeviceBridge() {
    return Preconditions.checkNotNull(appModule.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OtaController getDeviceScanner() {
    return Preconditions.checkNotNull(appModule.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProximityHandler getDeviceMonitor() {
    return Preconditions.checkNotNull(appModule.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceConfigFeature getDeviceSession() {
    return Preconditions.checkNotNull(appModule.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DialogManager2 getDeviceWorker() {
    return Preconditions.checkNotNull(appModule.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptQueue getDeviceConnector() {
    return Preconditions.checkNotNull(appModule.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BleDeviceManager getDeviceManager() {
    return Preconditions.checkNotNull(appModule.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VerbosityManager getTrainingRepository() {
    return Preconditions.checkNotNull(appModule.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioFocusManager getConfigRepository() {
    return Preconditions.checkNotNull(appModule.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same AppComponent call that ApiClientProvider makes for the view model.
   */
  @Override
  public ApiClient getApiClient() {
    return Preconditions.checkNotNull(appModule.getApiClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StravaManager getCacheStore() {
    return Preconditions.checkNotNull(appModule.getCacheStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutController getTrainingStore() {
    return Preconditions.checkNotNull(appModule.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContextVisibilityTracker getDeviceFacade() {
    return Preconditions.checkNotNull(appModule.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutCardConverter getWorkoutCardConverter() {
    return Preconditions.checkNotNull(appModule.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrainingPlanConverter getTrainingPlanConverter() {
    return Preconditions.checkNotNull(appModule.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UnitFormatter getUnitsProvider() {
    return Preconditions.checkNotNull(appModule.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return Preconditions.checkNotNull(appModule.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Shares its source with sessionProvider and with the preferences that inject() sets on the
   * activity.
   */
  @Override
  public AppPreferences getSettingsProvider() {
    return Preconditions.checkNotNull(appModule.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver getContentResolver() {
    return Preconditions.checkNotNull(appModule.getContentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
    return Preconditions.checkNotNull(appModule.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AssetManager getAssetManager() {
    return Preconditions.checkNotNull(appModule.getAssetManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioManager getAudioManager() {
    return Preconditions.checkNotNull(appModule.getAudioManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager getLocationManager() {
    return Preconditions.checkNotNull(appModule.getLocationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return Preconditions.checkNotNull(appModule.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PowerManager getPowerManager() {
    return Preconditions.checkNotNull(appModule.getPowerManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotificationManagerCompat getNotificationManager() {
    return Preconditions.checkNotNull(appModule.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Handler getHandler() {
    // inject() also reads this for the activity's handler, and MainHandlerProvider reads it for
    // the view model.
    return Preconditions.checkNotNull(appModule.getHandler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageManager getPackageManager() {
    return Preconditions.checkNotNull(appModule.getPackageManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    return Preconditions.checkNotNull(appModule.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
  }

  // The Bluetooth adapter may be absent on devices without Bluetooth, so it is not null-checked.
  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    return appModule.getBluetoothAdapter();
  }

  @Override
  public AnalyticsManager getBaseConfig() {
    return Preconditions.checkNotNull(appModule.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Analytics getAnalytics() {
    return Preconditions.checkNotNull(appModule.getAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same source as SetupManagerProvider.
   */
  @Override
  public OnboardingManager getSetupState() {
    return Preconditions.checkNotNull(appModule.getSetupState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NameManager getSetupHelper() {
    return Preconditions.checkNotNull(appModule.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SubscriptionManager getUserState() {
    return Preconditions.checkNotNull(appModule.getUserState(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same source as GuavaObjectProvider, which feeds the view model.
   */
  @Override
  public com.google.common.eventbus.EventBus getThreadGate() {
    return Preconditions.checkNotNull(appModule.getThreadGate(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxBleClient getBleClient() {
    return Preconditions.checkNotNull(appModule.getBleClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ObjectMapper getObjectMapper() {
    return Preconditions.checkNotNull(appModule.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Realm getRealm() {
    // Calls AppComponent each time, as RealmProvider does, so whether callers share one Realm is
    // up to AppComponent.
    return Preconditions.checkNotNull(appModule.getRealm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigFilesUpdater getConfigFilesUpdater() {
    // Same source as StateStoreProvider.
    return Preconditions.checkNotNull(appModule.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptFileUpdater getPromptFileUpdater() {
    return Preconditions.checkNotNull(appModule.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InRunMusicUseCase getInRunController() {
    return Preconditions.checkNotNull(appModule.getInRunController(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutFilters getHomeFilter() {
    return Preconditions.checkNotNull(appModule.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return Preconditions.checkNotNull(appModule.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Builds the app-wide session store now, which brings its singletons into existence.
   */
  @Override
  public AppSettings prepare() {
    // Makes exactly the call getSessionStore() makes, so the two are interchangeable and each goes
    // back to AppComponent.
    return Preconditions.checkNotNull(appModule.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each call re-runs all four setters. The binding and view model come from DoubleCheck caches,
   * so a repeat call sets the same instances, while the handler and preferences are fetched from
   * AppComponent again.
   */
  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // Getting the binding first inflates it before presenterProvider.get() builds the view model
    // and resolves its dependencies, so a failed inflation stops injection before any view model
    // exists.
    SplashActivityInjector.injectSplashView(instance, splashViewProvider.get());
    SplashActivityInjector.injectPresenter(instance, presenterProvider.get());
    // The handler and preferences skip handlerProvider and sessionProvider but call the same
    // AppComponent methods with the same null check.
    SplashActivityInjector.injectHandler(instance, Preconditions.checkNotNull(appModule.getHandler(), "Cannot return null from a non-@Nullable component method"));
    SplashActivityInjector.injectUserSession(instance, Preconditions.checkNotNull(appModule.getSettingsProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Setters reject null right away and build() rejects any setter that was never called, so no
   * component is constructed with a missing module.
   */
  public static final class ComponentBuilder {
    private SplashActivity.SplashBindingFactory splashBindingFactory;

    private AppComponent appComponent;

    private ComponentBuilder() {
    }

    public SplashActivity.SplashComponent build() {
      // checkBuilderRequirement throws, naming the missing type, when its setter was never called.
      Preconditions.checkBuilderRequirement(splashBindingFactory, SplashActivity.SplashBindingFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build() makes a new component with its own DoubleCheck caches, so two builds from one
      // builder share no binding or view model.
      return new SplashActivityComponent(splashBindingFactory, appComponent);
    }

    /**
     * Calling a setter again replaces the earlier value; build() uses the last one.
     */
    public ComponentBuilder setActivityModule(SplashActivity.SplashBindingFactory splashBindingFactory) {
      this.splashBindingFactory = Preconditions.checkNotNull(splashBindingFactory);
      return this;
    }

    public ComponentBuilder setAppModule(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This provider class and those below hold only the AppComponent and forward get() to one of its
   * methods with the component-method null check. They give the view model factory a Provider
   * without caching anything.
   */
  private static class UserSessionProvider implements javax.inject.Provider<AppPreferences> {
    private final AppComponent appModule;

    UserSessionProvider(AppComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public AppPreferences get() {
      AppPreferences provided = appModule.getSettingsProvider();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApiClientProvider implements javax.inject.Provider<ApiClient> {
    private final AppComponent appModule;

    ApiClientProvider(AppComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public ApiClient get() {
      ApiClient provided = appModule.getApiClient();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RealmProvider implements javax.inject.Provider<Realm> {
    private final AppComponent appModule;

    RealmProvider(AppComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public Realm get() {
      // Only the view model factory calls this, and DoubleCheck around the view model means it
      // runs once per component.
      Realm provided = appModule.getRealm();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MainHandlerProvider implements javax.inject.Provider<Handler> {
    private final AppComponent appModule;

    MainHandlerProvider(AppComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public Handler get() {
      // A null handler throws here when the view model is first requested, not when the component
      // is built, because nothing calls get() earlier.
      Handler provided = appModule.getHandler();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GuavaObjectProvider implements javax.inject.Provider<com.google.common.eventbus.EventBus> {
    private final AppComponent appModule;

    GuavaObjectProvider(AppComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public com.google.common.eventbus.EventBus get() {
      com.google.common.eventbus.EventBus provided = appModule.getThreadGate();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StateStoreProvider implements javax.inject.Provider<ConfigFilesUpdater> {
    private final AppComponent appModule;

    StateStoreProvider(AppComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public ConfigFilesUpdater get() {
      // As with the other providers, a null ConfigFilesUpdater surfaces only when the view model
      // is first created.
      ConfigFilesUpdater provided = appModule.getConfigFilesUpdater();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SetupManagerProvider implements javax.inject.Provider<OnboardingManager> {
    private final AppComponent appModule;

    SetupManagerProvider(AppComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public OnboardingManager get() {
      OnboardingManager provided = appModule.getSetupState();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigManagerProvider implements javax.inject.Provider<ViConfig> {
    private final AppComponent appModule;

    ConfigManagerProvider(AppComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public ViConfig get() {
      // Reads getFilterStore(), the same call the public getFilterStore() getter makes.
      ViConfig provided = appModule.getFilterStore();
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
    }
  }
}
