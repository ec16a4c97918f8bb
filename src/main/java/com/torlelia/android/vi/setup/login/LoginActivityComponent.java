/*
 * Wires the objects a LoginActivity needs. The builder collects a LoginViewBinder and an
 * AppComponent, the private constructor fills every provider field once in initialize, and inject
 * later pulls a view model and a view binding from those providers into the activity.
 * Activity-bound values, the login view model, its binding and the FacebookLoginFlow are wrapped
 * with DoubleCheck, so each is created on first use and then shared for the component's life.
 * Values from the app component are fetched through small provider classes on each request. The
 * interface getters forward to the AppComponent, and all but getBluetoothAdapter reject null
 * results.
 */
package com.torlelia.android.vi.setup.login;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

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

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.binding.LoginActivityBinding;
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
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.setup.facebook.FacebookLoginFlow;
import com.torlelia.android.vi.setup.facebook.SetupFlowFactory;
import com.torlelia.android.vi.setup.login.LoginActivity.LoginInjector;
import com.torlelia.android.vi.setup.login.LoginActivity.LoginViewBinder;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.util.InstanceProvider;
import com.torlelia.android.vi.util.SafeEventBus;
import com.torlelia.android.vi.util.SafeEventBusFactory;
import com.torlelia.android.vi.util.UserHelperFactory;
import com.torlelia.android.vi.util.WorkoutHelperFactory;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Implements LoginInjector, so the same object both injects a LoginActivity and hands out the
 * app-wide objects that interface exposes.
 */
public final class LoginActivityComponent implements LoginInjector {
  /**
   * Kept after initialize so the forwarding getters can query the app component at call time.
   */
  private final AppComponent appComponent;

  /**
   * This and the other provider fields are set only in initialize, which the private constructor
   * runs, so all of them are non-null by the time the builder returns a component.
   */
  private Provider<Activity> activityProvider;

  private Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;

  private Provider<Context> contextProvider;

  /**
   * Cached and shared by getLayoutInflater and the login binding factory, so both use one
   * inflater.
   */
  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;

  /**
   * Yields the AnalyticsManager that appComponent.getBaseConfig returns, through DeviceProvider.
   */
  private Provider<AnalyticsManager> deviceProvider;

  /**
   * Yields the ApiClient from the app component through ClientProvider; both the Facebook login
   * flow and the view model factory receive it.
   */
  private Provider<ApiClient> clientProvider;

  private Provider<Realm> realmProvider;

  private Provider<OnboardingManager> setupFlowProvider;

  /**
   * Yields the Guava EventBus from getThreadGate; both the FacebookLoginFlow and the SafeEventBus
   * are built from this provider.
   */
  private Provider<com.google.common.eventbus.EventBus> optionalProvider;

  /**
   * Yields AppPreferences from getSettingsProvider, through ServiceProvider.
   */
  private Provider<AppPreferences> dataProvider;

  /**
   * Cached, so one FacebookLoginFlow exists per component; within this class only the login view
   * model factory receives it.
   */
  private Provider<FacebookLoginFlow> setupRepositoryProvider;

  /**
   * Not wrapped in DoubleCheck, so this component keeps no SafeEventBus of its own; whether
   * instances are reused depends on SafeEventBusFactory.
   */
  private Provider<SafeEventBus> workerProvider;

  private Provider<Handler> handlerProvider;

  /**
   * Cached with DoubleCheck, so every inject on this component hands out the same LoginViewModel.
   */
  private Provider<LoginViewModel> presenterProvider;

  /**
   * Cached binding; because DoubleCheck is lazy, inflation happens on the first inject, not when
   * the component is built.
   */
  private Provider<LoginActivityBinding> viewProvider;

  /**
   * Private, so only the builder can create a component, and only after its checks; the app
   * component is saved before initialize runs.
   */
  private LoginActivityComponent(LoginViewBinder viewBinderParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(viewBinderParam, appComponentParam);
  }

  public static LoginActivityComponentBuilder builder() {
    return new LoginActivityComponentBuilder();
  }

  /**
   * Order matters: each factory receives the provider objects held in the fields at that moment,
   * so moving a line that reads a field above the line that assigns it would pass null into the
   * factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final LoginViewBinder viewBinderParam,
      final AppComponent appComponentParam) {
    // The five activity-bound providers all come from the same LoginViewBinder and are cached, so
    // each activity, context, inflater and fragment manager is fetched at most once per component.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(viewBinderParam));
    this.appCompatActivityProvider =
        DoubleCheck.provider(AppCompatActivityFactory.create(viewBinderParam));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(viewBinderParam));
    this.layoutInflaterProvider =
        DoubleCheck.provider(LayoutInflaterFactory.create(viewBinderParam));
    this.fragmentManagerProvider =
        DoubleCheck.provider(FragmentManagerFactory.create(viewBinderParam));
    // These six wrap the app component without caching, so every get asks the app component again
    // and any sharing is up to it.
    this.deviceProvider = new DeviceProvider(appComponentParam);
    this.clientProvider = new ClientProvider(appComponentParam);
    this.realmProvider = new RealmProvider(appComponentParam);
    this.setupFlowProvider = new SetupFlowProvider(appComponentParam);
    this.optionalProvider = new OptionalProvider(appComponentParam);
    this.dataProvider = new ServiceProvider(appComponentParam);
    // Arguments are positional: context, API client, analytics, event bus, preferences, the
    // UserHelperFactory and WorkoutHelperFactory instances, then realm; all of these fields must
    // already be set.
    this.setupRepositoryProvider =
        DoubleCheck.provider(
            SetupFlowFactory.create(
                contextProvider,
                clientProvider,
                deviceProvider,
                optionalProvider,
                dataProvider,
                UserHelperFactory.getInstance(),
                WorkoutHelperFactory.getInstance(),
                realmProvider));
    this.workerProvider = SafeEventBusFactory.create(optionalProvider);
    this.handlerProvider = new HandlerProvider(appComponentParam);
    // Arguments follow LoginPresenterProvider.create's order: activity, analytics, API client,
    // user helper, realm, workout helper, onboarding, Facebook flow, input validator, event bus,
    // handler; InstanceProvider.getInstance fills the InputValidator slot.
    this.presenterProvider =
        DoubleCheck.provider(
            LoginPresenterProvider.create(
                activityProvider,
                deviceProvider,
                clientProvider,
                UserHelperFactory.getInstance(),
                realmProvider,
                WorkoutHelperFactory.getInstance(),
                setupFlowProvider,
                setupRepositoryProvider,
                InstanceProvider.getInstance(),
                workerProvider,
                handlerProvider));
    // The binding is inflated by the view binder with the cached inflater, so both are shared for
    // the component's life.
    this.viewProvider =
        DoubleCheck.provider(LoginViewFactory.create(viewBinderParam, layoutInflaterProvider));
  }

  /**
   * Served from the cached provider, so repeated calls return one AppCompatActivity per component.
   */
  @Override
  public androidx.appcompat.app.AppCompatActivity getActivity() {
    return appCompatActivityProvider.get();
  }

  /**
   * Returns the same cached inflater that the login binding is inflated with.
   */
  @Override
  public LayoutInflater getLayoutInflater() {
    return layoutInflaterProvider.get();
  }

  /**
   * From here on, each getter forwards to the app component on every call and passes the result
   * through checkNotNull, which throws a NullPointerException with the shown message on null;
   * nothing is cached in this component.
   */
  @Override
  public AppSettings getSessionStore() {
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
   * The only forwarder here without checkNotNull, so a null adapter from the app component reaches
   * the caller unchanged and callers must handle null.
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

  @Override
  public RxBleClient getBleClient() {
    return checkNotNull(appComponent.getBleClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ObjectMapper getObjectMapper() {
    return checkNotNull(appComponent.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Realm getRealm() {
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

  /**
   * Performs field injection on the given activity; its presenter and binding fields are
   * overwritten each time inject runs.
   */
  @Override
  public void inject(LoginActivity target) {
    injectLoginActivity(target);
  }

  /**
   * Sets the presenter first, then the binding. Because both providers are cached, a second
   * LoginActivity injected by the same component receives the same view model and binding objects.
   * The returned instance is ignored by inject.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivityInjector.injectPresenter(instance, presenterProvider.get());
    LoginActivityInjector.injectViewModel(instance, viewProvider.get());
    return instance;
  }

  /**
   * Collects the two inputs; each setter rejects null at once with a NullPointerException, and
   * setters may be called in any order or repeated, with the last value kept.
   */
  public static final class LoginActivityComponentBuilder {
    private LoginViewBinder viewBinder;

    private AppComponent appComponent;

    private LoginActivityComponentBuilder() {
    }

    public LoginActivityComponentBuilder viewBinder(LoginViewBinder viewBinder) {
      this.viewBinder = checkNotNull(viewBinder);
      return this;
    }

    public LoginActivityComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either input was never set, then creates a new component on
     * each call, so two builds share no DoubleCheck-cached objects.
     */
    public LoginInjector build() {
      checkBuilderRequirement(viewBinder, LoginViewBinder.class);
      checkBuilderRequirement(appComponent, AppComponent.class);
      return new LoginActivityComponent(viewBinder, appComponent);
    }
  }

  /**
   * Each nested provider below adapts one app-component getter to the Provider interface, calling
   * it afresh on every get and rejecting null with the same message the forwarders use.
   */
  private static class ServiceProvider implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    ServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs clientProvider.
   */
  private static class ClientProvider implements Provider<ApiClient> {
    private final AppComponent appComponent;

    ClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiClient get() {
      return checkNotNull(appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs handlerProvider; the Handler reaches the view model as its last constructor argument.
   */
  private static class HandlerProvider implements Provider<Handler> {
    private final AppComponent appComponent;

    HandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Handler get() {
      return checkNotNull(appComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs deviceProvider, taking the AnalyticsManager from getBaseConfig.
   */
  private static class DeviceProvider implements Provider<AnalyticsManager> {
    private final AppComponent appComponent;

    DeviceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsManager get() {
      return checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs setupFlowProvider, taking the OnboardingManager from getSetupState.
   */
  private static class SetupFlowProvider implements Provider<OnboardingManager> {
    private final AppComponent appComponent;

    SetupFlowProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OnboardingManager get() {
      return checkNotNull(appComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs realmProvider, which is uncached, so the FacebookLoginFlow and the view model each
   * receive whatever getRealm returns when they are built.
   */
  private static class RealmProvider implements Provider<Realm> {
    private final AppComponent appComponent;

    RealmProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Realm get() {
      return checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs optionalProvider, taking the EventBus from getThreadGate.
   */
  private static class OptionalProvider implements Provider<com.google.common.eventbus.EventBus> {
    private final AppComponent appComponent;

    OptionalProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.common.eventbus.EventBus get() {
      return checkNotNull(appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
