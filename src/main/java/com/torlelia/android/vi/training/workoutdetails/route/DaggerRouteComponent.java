/*
 * Assembles the dependency graph for RouteActivity from a RouteActivity.RouteModule and the
 * app-wide AppComponent. The Builder demands both; the private constructor then runs initialize,
 * which chains factories so that each activity-level object (activity, context, inflater, fragment
 * manager, workout, presenter, binding) is created at most once per component through DoubleCheck.
 * The long run of getters passes app-level objects straight through from AppComponent with a null
 * check, while inject fills RouteActivity's presenter and binding fields.
 */
package com.torlelia.android.vi.training.workoutdetails.route;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.binding.WorkoutRouteActivityBinding;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.common.inject.ActivityFactory;
import com.torlelia.android.vi.common.inject.AppCompatActivityFactory;
import com.torlelia.android.vi.common.inject.ContextFactory;
import com.torlelia.android.vi.common.inject.FragmentManagerFactory;
import com.torlelia.android.vi.common.inject.LayoutInflaterFactory;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.realm.Realm;
import javax.inject.Provider;

public final class DaggerRouteComponent implements RouteActivity.RouteComponent {
  /**
   * Activity-level providers, each assigned once in initialize and wrapped by DoubleCheck, so the
   * first get() creates the value and later calls return that same instance for the lifetime of
   * this component.
   */
  private Provider<Activity> activityProvider;

  private Provider<AppCompatActivity> appCompatActivityProvider;

  private Provider<Context> contextProvider;

  private Provider<LayoutInflater> inflaterProvider;

  private Provider<FragmentManager> fragmentManagerProvider;

  /**
   * Not wrapped in DoubleCheck: every get() asks AppComponent for a Realm again.
   */
  private Provider<Realm> realmProvider;

  /**
   * Cached, so the workout query runs once, on first demand, and later calls return the same
   * Workout object without querying again.
   */
  private Provider<Workout> workoutProvider;

  private Provider<RouteMapController> presenterProvider;

  private Provider<WorkoutRouteActivityBinding> bindingProvider;

  /**
   * Held so each pass-through getter can ask the app component on demand; RealmProvider keeps its
   * own reference to the same object.
   */
  private final AppComponent appModule;

  /**
   * Private, so the only way in is builder(), whose build() guarantees that both arguments are
   * non-null.
   */
  private DaggerRouteComponent(RouteActivity.RouteModule routeModuleParam,
      AppComponent appModuleParam) {
    this.appModule = appModuleParam;
    initialize(routeModuleParam, appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call captures the current value of the provider fields it is given,
   * so a provider must be assigned before any line that passes it on; moving realmProvider below
   * workoutProvider, for example, would give RouteWorkoutFactory a null provider that fails on its
   * first get().
   */
  private void initialize(final RouteActivity.RouteModule routeModuleParam,
      final AppComponent appModuleParam) {
    // These five depend only on the route module, so they can come first and in any order among
    // themselves.
    this.activityProvider =
        DoubleCheck.provider(ActivityFactory.create(routeModuleParam));
    this.appCompatActivityProvider =
        DoubleCheck.provider(AppCompatActivityFactory.create(routeModuleParam));
    this.contextProvider =
        DoubleCheck.provider(ContextFactory.create(routeModuleParam));
    this.inflaterProvider =
        DoubleCheck.provider(LayoutInflaterFactory.create(routeModuleParam));
    this.fragmentManagerProvider =
        DoubleCheck.provider(FragmentManagerFactory.create(routeModuleParam));
    this.realmProvider = new RealmProvider(appModuleParam);
    // Depends on realmProvider being set above; because of DoubleCheck, the Realm is fetched and
    // the query runs only the first time a Workout is requested.
    this.workoutProvider =
        DoubleCheck.provider(RouteWorkoutFactory.create(routeModuleParam, realmProvider));
    // Needs both the AppCompatActivity and the cached Workout, so both must already be assigned;
    // the presenter then shares the very activity instance that getActivity returns.
    this.presenterProvider =
        DoubleCheck.provider(RouteMapController_Factory.create(appCompatActivityProvider, workoutProvider));
    // Creating the binding also changes the activity window (see RouteModule.provideBinding);
    // caching keeps those window calls and the inflation from running more than once per
    // component.
    this.bindingProvider =
        DoubleCheck.provider(RouteBindingFactory.create(routeModuleParam, activityProvider, inflaterProvider));
  }

  @Override
  public AppCompatActivity getActivity() {
    // Returns the cached instance, the same one the presenter was built with.
    return appCompatActivityProvider.get();
  }

  @Override
  public LayoutInflater getLayoutInflater() {
    // The same cached inflater that the binding is inflated with.
    return inflaterProvider.get();
  }

  @Override
  public AppSettings getSessionStore() {
    // Pattern for the pass-through getters below: each call asks AppComponent anew, nothing is
    // cached here, and a null reply throws NullPointerException with the given message instead of
    // being returned.
    return Preconditions.checkNotNull(appModule.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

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

  @Override
  public AppPreferences getSettingsProvider() {
    return Preconditions.checkNotNull(appModule.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The Android framework services from here on follow the same pass-through rule, so any caching
   * or lifetime of these objects is decided by AppComponent, not by this component.
   */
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

  /**
   * The only app-level getter with no null check: whatever AppComponent returns, null included,
   * reaches the caller as is.
   */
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
    // Goes straight to AppComponent rather than through realmProvider; both paths call getRealm()
    // on every request.
    return Preconditions.checkNotNull(appModule.getRealm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigFilesUpdater getConfigFilesUpdater() {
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

  @Override
  public void inject(RouteActivity activity) {
    injectActivity(activity);
  }

  /**
   * presenterProvider.get() runs first, so everything the presenter needs is built before the
   * binding is inflated and the window is changed; a second inject call stores the same cached
   * objects again.
   */
  private RouteActivity injectActivity(RouteActivity instance) {
    RouteInjector.injectPresenter(instance, presenterProvider.get());
    RouteInjector.injectBinding(instance, bindingProvider.get());
    return instance;
  }

  /**
   * Collects both modules; each setter rejects null immediately with a NullPointerException, and
   * calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private RouteActivity.RouteModule routeModule;

    private AppComponent appModule;

    private Builder() {
    }

    public Builder setRouteModule(RouteActivity.RouteModule routeModule) {
      this.routeModule = Preconditions.checkNotNull(routeModule);
      return this;
    }

    public Builder setAppModule(AppComponent appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public RouteActivity.RouteComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when its setter was
      // never called, so a missing module fails at build time rather than at first use.
      Preconditions.checkBuilderRequirement(routeModule, RouteActivity.RouteModule.class);
      Preconditions.checkBuilderRequirement(appModule, AppComponent.class);
      return new DaggerRouteComponent(routeModule, appModule);
    }
  }

  /**
   * Adapts AppComponent.getRealm() into a Provider so factories can take it; it caches nothing, so
   * every get() calls into AppComponent, and a null Realm throws.
   */
  private static class RealmProvider implements Provider<Realm> {
    private final AppComponent appModule;

    RealmProvider(AppComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public Realm get() {
      return Preconditions.checkNotNull(appModule.getRealm(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
