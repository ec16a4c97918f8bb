/*
 * Builds and holds the object graph for the fitness goal screen. A Builder collects a module and
 * an application-wide component, and the private constructor runs initialize once to create the
 * providers. inject() then writes a presenter and a data binding into the activity. The module's
 * objects, the presenter and the binding are wrapped in DoubleCheck, so each is created at most
 * once per component instance, while the analytics and onboarding objects are read from the
 * application component on each get(). Most component methods forward to the application component
 * and throw when it returns null; getBluetoothAdapter passes its value through unchecked.
 */
package com.torlelia.android.vi.setup.goal;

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
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.setup.goal.FitnessGoalActivity.FitnessGoalComponent;
import com.torlelia.android.vi.setup.goal.FitnessGoalActivity.FitnessGoalModule;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.binding.FitnessGoalActivityBinding;
import com.torlelia.android.vi.common.inject.ActivityFactory;
import com.torlelia.android.vi.common.inject.AppCompatActivityFactory;
import com.torlelia.android.vi.common.inject.ContextFactory;
import com.torlelia.android.vi.common.inject.FragmentManagerFactory;
import com.torlelia.android.vi.common.inject.LayoutInflaterFactory;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.results.factory.ResultFactoryProvider;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.realm.Realm;
import javax.inject.Provider;

public final class DaggerFitnessGoalComponent implements FitnessGoalComponent {
  /**
   * Cached source of the module's Activity and the one handed to the presenter factory.
   * getActivity() reads the separate appCompatActivityProvider instead, so the two come from
   * different module factory calls.
   */
  private Provider<Activity> activityProvider;

  /**
   * Cached AppCompatActivity from the module, created on the first getActivity() call and returned
   * unchanged afterwards.
   */
  private Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;

  private Provider<Context> contextProvider;

  /**
   * Shared by getLayoutInflater() and the binding factory. Because it is cached, the binding is
   * inflated with the same inflater instance that callers of getLayoutInflater() receive.
   */
  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<FragmentManager> fragmentManagerProvider;

  /**
   * Not cached: each get() asks the application component for its AnalyticsManager again and
   * throws NullPointerException if that is null. Only the presenter factory reads it, and since
   * the presenter is cached it is asked once per component.
   */
  private Provider<AnalyticsManager> serviceProvider;

  /**
   * Behaves like serviceProvider, but for the OnboardingManager returned by getSetupState().
   */
  private Provider<OnboardingManager> setupProvider;

  /**
   * Holds the single FitnessGoalSetup that inject() places in the activity.
   */
  private Provider<FitnessGoalSetup> presenterProvider;

  /**
   * Cached binding provider, so repeated inject() calls on one component hand the activity the
   * same inflated binding instead of inflating the layout again.
   */
  private Provider<FitnessGoalActivityBinding> bindingProvider;

  /**
   * Backing component for every forwarding getter and for the two nested providers. The Builder
   * requires it, so it is never null here.
   */
  private final AppComponent applicationComponent;

  /**
   * Reached only through Builder.build(), after both arguments were checked non-null. All
   * providers are created here eagerly, yet nothing they wrap is built until its first get().
   */
  private DaggerFitnessGoalComponent(FitnessGoalModule fitnessGoalModuleParam,
      AppComponent applicationComponentParam) {
    // Stored for the forwarding getters, which read it on every call rather than caching the
    // results.
    this.applicationComponent = applicationComponentParam;
    initialize(fitnessGoalModuleParam, applicationComponentParam);
  }

  /**
   * Starting point for building the component; see Builder for the required setters.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory stores the provider references it is given at create time. So
   * activityProvider, serviceProvider and setupProvider must be assigned before presenterProvider,
   * and layoutInflaterProvider before bindingProvider. Reordering these lines would hand a factory
   * a null provider, which throws NullPointerException on its first get().
   */
  private void initialize(final FitnessGoalModule fitnessGoalModuleParam,
      final AppComponent applicationComponentParam) {
    // Each module-backed object is wrapped in DoubleCheck, so the module's provide method runs at
    // most once for this component however many times get() is called.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(fitnessGoalModuleParam));
    this.appCompatActivityProvider =
        DoubleCheck.provider(AppCompatActivityFactory.create(fitnessGoalModuleParam));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(fitnessGoalModuleParam));
    this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(fitnessGoalModuleParam));
    this.fragmentManagerProvider =
        DoubleCheck.provider(FragmentManagerFactory.create(fitnessGoalModuleParam));
    // Plain providers with no cache wrapper; they adapt two application component getters to the
    // Provider type the presenter factory expects.
    this.serviceProvider = new ServiceProvider(applicationComponentParam);
    this.setupProvider = new SetupProvider(applicationComponentParam);
    // Cached, so the presenter is built once per component. The activity, analytics and onboarding
    // objects it captured stay fixed after the first get(). ResultFactoryProvider.create() is
    // passed without a caching wrapper.
    this.presenterProvider =
        DoubleCheck.provider(FitnessGoalPresenterFactory.create(activityProvider, serviceProvider,
            setupProvider, ResultFactoryProvider.create()));
    // The module inflates the binding lazily on the first get(), using the cached inflater, so
    // nothing is inflated until inject() runs.
    this.bindingProvider =
        DoubleCheck.provider(FitnessGoalBindingFactory.create(fitnessGoalModuleParam, layoutInflaterProvider));
  }

  /**
   * Served by the AppCompatActivity provider, not by activityProvider, which only the presenter
   * uses.
   */
  @Override
  public androidx.appcompat.app.AppCompatActivity getActivity() {
    return appCompatActivityProvider.get();
  }

  @Override
  public LayoutInflater getLayoutInflater() {
    return layoutInflaterProvider.get();
  }

  /**
   * Like the getters that follow, this forwards to the application component.
   * Preconditions.checkNotNull throws NullPointerException with this message if the result is
   * null, so callers never receive null from it.
   */
  @Override
  public AppSettings getSessionStore() {
    return Preconditions.checkNotNull(
        applicationComponent.getSessionStore(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViConfig getFilterStore() {
    return Preconditions.checkNotNull(
        applicationComponent.getFilterStore(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationWatcher getTrainingCoordinator() {
    return Preconditions.checkNotNull(
        applicationComponent.getTrainingCoordinator(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatusChannel getRouter() {
    return Preconditions.checkNotNull(
        applicationComponent.getRouter(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViAppController getDeviceBridge() {
    return Preconditions.checkNotNull(
        applicationComponent.getDeviceBridge(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OtaController getDeviceScanner() {
    return Preconditions.checkNotNull(
        applicationComponent.getDeviceScanner(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProximityHandler getDeviceMonitor() {
    return Preconditions.checkNotNull(
        applicationComponent.getDeviceMonitor(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceConfigFeature getDeviceSession() {
    return Preconditions.checkNotNull(
        applicationComponent.getDeviceSession(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DialogManager2 getDeviceWorker() {
    return Preconditions.checkNotNull(
        applicationComponent.getDeviceWorker(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptQueue getDeviceConnector() {
    return Preconditions.checkNotNull(
        applicationComponent.getDeviceConnector(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BleDeviceManager getDeviceManager() {
    return Preconditions.checkNotNull(
        applicationComponent.getDeviceManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VerbosityManager getTrainingRepository() {
    return Preconditions.checkNotNull(
        applicationComponent.getTrainingRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioFocusManager getConfigRepository() {
    return Preconditions.checkNotNull(
        applicationComponent.getConfigRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApiClient getApiClient() {
    return Preconditions.checkNotNull(
        applicationComponent.getApiClient(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StravaManager getCacheStore() {
    return Preconditions.checkNotNull(
        applicationComponent.getCacheStore(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutController getTrainingStore() {
    return Preconditions.checkNotNull(
        applicationComponent.getTrainingStore(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContextVisibilityTracker getDeviceFacade() {
    return Preconditions.checkNotNull(
        applicationComponent.getDeviceFacade(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutCardConverter getWorkoutCardConverter() {
    return Preconditions.checkNotNull(
        applicationComponent.getWorkoutCardConverter(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrainingPlanConverter getTrainingPlanConverter() {
    return Preconditions.checkNotNull(
        applicationComponent.getTrainingPlanConverter(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UnitFormatter getUnitsProvider() {
    return Preconditions.checkNotNull(
        applicationComponent.getUnitsProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return Preconditions.checkNotNull(
        applicationComponent.getNotificationStore(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppPreferences getSettingsProvider() {
    return Preconditions.checkNotNull(
        applicationComponent.getSettingsProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver getContentResolver() {
    return Preconditions.checkNotNull(
        applicationComponent.getContentResolver(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
    return Preconditions.checkNotNull(
        applicationComponent.getLocalBroadcastManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AssetManager getAssetManager() {
    return Preconditions.checkNotNull(
        applicationComponent.getAssetManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioManager getAudioManager() {
    return Preconditions.checkNotNull(
        applicationComponent.getAudioManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager getLocationManager() {
    return Preconditions.checkNotNull(
        applicationComponent.getLocationManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return Preconditions.checkNotNull(
        applicationComponent.getConnectivityManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PowerManager getPowerManager() {
    return Preconditions.checkNotNull(
        applicationComponent.getPowerManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotificationManagerCompat getNotificationManager() {
    return Preconditions.checkNotNull(
        applicationComponent.getNotificationManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Handler getHandler() {
    return Preconditions.checkNotNull(
        applicationComponent.getHandler(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageManager getPackageManager() {
    return Preconditions.checkNotNull(
        applicationComponent.getPackageManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    return Preconditions.checkNotNull(
        applicationComponent.getInputMethodManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Unlike the other forwarding getters there is no null check here. Whatever the application
   * component returns, null included, reaches the caller, so code using it has to handle null.
   */
  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    return applicationComponent.getBluetoothAdapter();
  }

  /**
   * Returns the same object the presenter receives through serviceProvider's type. Both read
   * getBaseConfig() on the application component, and this class caches neither.
   */
  @Override
  public AnalyticsManager getBaseConfig() {
    return Preconditions.checkNotNull(
        applicationComponent.getBaseConfig(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Analytics getAnalytics() {
    return Preconditions.checkNotNull(
        applicationComponent.getAnalytics(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same source as setupProvider: getSetupState() is called afresh on each use, and this class
   * caches nothing for it.
   */
  @Override
  public OnboardingManager getSetupState() {
    return Preconditions.checkNotNull(
        applicationComponent.getSetupState(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NameManager getSetupHelper() {
    return Preconditions.checkNotNull(
        applicationComponent.getSetupHelper(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SubscriptionManager getUserState() {
    return Preconditions.checkNotNull(
        applicationComponent.getUserState(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public com.google.common.eventbus.EventBus getThreadGate() {
    return Preconditions.checkNotNull(
        applicationComponent.getThreadGate(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxBleClient getBleClient() {
    return Preconditions.checkNotNull(
        applicationComponent.getBleClient(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ObjectMapper getObjectMapper() {
    return Preconditions.checkNotNull(
        applicationComponent.getObjectMapper(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Realm getRealm() {
    return Preconditions.checkNotNull(
        applicationComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigFilesUpdater getConfigFilesUpdater() {
    return Preconditions.checkNotNull(
        applicationComponent.getConfigFilesUpdater(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptFileUpdater getPromptFileUpdater() {
    return Preconditions.checkNotNull(
        applicationComponent.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InRunMusicUseCase getInRunController() {
    return Preconditions.checkNotNull(
        applicationComponent.getInRunController(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutFilters getHomeFilter() {
    return Preconditions.checkNotNull(
        applicationComponent.getHomeFilter(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return Preconditions.checkNotNull(
        applicationComponent.getSettingsDelegate(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Delegates to injectActivity and drops its return value, since the instance is modified in
   * place.
   */
  @Override
  public void inject(FitnessGoalActivity instance) {
    injectActivity(instance);
  }

  /**
   * Sets the presenter first, then the binding. The first call creates the presenter, which pulls
   * in the activity, analytics, onboarding and result factory objects, and it also inflates the
   * binding; later calls on the same component reuse both. Until this runs, the activity's
   * presenter and binding fields stay null, so its createPresenter and createBinding return null.
   */
  private FitnessGoalActivity injectActivity(FitnessGoalActivity instance) {
    FitnessGoalInjector.injectPresenter(instance, presenterProvider.get());
    FitnessGoalInjector.injectBinding(instance, bindingProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. Each setter rejects null with NullPointerException right
   * away, and calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private FitnessGoalModule fitnessGoalModule;

    private AppComponent applicationComponent;

    private Builder() {}

    public Builder setModule(FitnessGoalModule module) {
      this.fitnessGoalModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setApplicationComponent(AppComponent appComponent) {
      this.applicationComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was never called. Every call creates a new
     * component with its own cached presenter, binding and module objects; only the application
     * component is shared.
     */
    public FitnessGoalComponent build() {
      Preconditions.checkBuilderRequirement(fitnessGoalModule, FitnessGoalModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new DaggerFitnessGoalComponent(fitnessGoalModule, applicationComponent);
    }
  }

  /**
   * Static, so it keeps a reference only to the application component and not to the outer
   * component. Each get() re-reads getBaseConfig() and rejects null.
   */
  private static class ServiceProvider implements Provider<AnalyticsManager> {
    private final AppComponent applicationComponent;

    ServiceProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsManager get() {
      return Preconditions.checkNotNull(
          applicationComponent.getBaseConfig(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Counterpart of ServiceProvider for the OnboardingManager returned by getSetupState(); it does
   * no caching either.
   */
  private static class SetupProvider implements Provider<OnboardingManager> {
    private final AppComponent applicationComponent;

    SetupProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OnboardingManager get() {
      return Preconditions.checkNotNull(
          applicationComponent.getSetupState(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
