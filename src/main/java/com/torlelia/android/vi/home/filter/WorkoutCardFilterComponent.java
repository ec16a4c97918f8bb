/*
 * Dagger component that wires the workout card filter screen: it builds activity-scoped objects
 * from WorkoutCardFilterActivity.ActivityModule and draws everything else from an AppComponent. A
 * Builder must receive both before build, and the constructor runs initialize once to assemble the
 * provider graph. Providers for activity-level objects and the view model are memoized, so each
 * component hands out one instance of each, while app-level values are fetched again from the
 * AppComponent on every request. inject fills the activity's binding, view model and filters, and
 * the many accessor methods forward to AppComponent, almost all of them rejecting null results.
 */
package com.torlelia.android.vi.home.filter;

import static dagger.internal.DoubleCheck.provider;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.binding.ActivityWorkoutCardFilterBinding;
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

import io.realm.Realm;
import javax.inject.Provider;

public final class WorkoutCardFilterComponent implements WorkoutCardFilterActivity.Component {
  /**
   * Parent component used by the accessor methods and injectActivity; initialize receives the same
   * object separately as a parameter.
   */
  private final AppComponent appComponent;

  /**
   * The provider fields are assigned only in initialize, which the constructor calls, so they are
   * set before any instance method can be called.
   */
  private Provider<Activity> activityProvider;

  private Provider<AppCompatActivity> appCompatActivityProvider;

  private Provider<Context> contextProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<FragmentManager> fragmentManagerProvider;

  /**
   * Memoized binding provider; injecting the same activity twice through this component gives it
   * the same binding object.
   */
  private Provider<ActivityWorkoutCardFilterBinding> viewProvider;

  private Provider<AppPreferences> deviceViewModelProvider;

  private Provider<UnitFormatter> trainingViewModelProvider;

  /**
   * Realm adapter feeding only the view model factory; it is resolved once, when the memoized view
   * model is first built.
   */
  private Provider<Realm> realmProvider;

  /**
   * Feeds the view model; injectActivity fetches the activity's filters separately.
   */
  private Provider<WorkoutFilters> filterProvider;

  private Provider<AnalyticsManager> analyticsProvider;

  /**
   * Memoized, so the view model is built once per component and every later get returns that same
   * instance.
   */
  private Provider<WorkoutCardFilterViewModel> viewModelProvider;

  private Provider<WorkoutCardFilterActivity> activityInstanceProvider;

  /**
   * Private; instances come only from Builder.build, which has already checked both arguments for
   * null.
   */
  private WorkoutCardFilterComponent(
      WorkoutCardFilterActivity.ActivityModule activityModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, appComponentParam);
  }

  /**
   * Returns a new, empty Builder on each call; builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call captures the current value of the provider fields
   * it is given. So layoutInflaterProvider must be set before viewProvider, the five adapters
   * before viewModelProvider, and activityProvider before activityInstanceProvider; reversing any
   * pair would capture null and fail on the first get.
   */
  private void initialize(final WorkoutCardFilterActivity.ActivityModule activityModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck.provider wraps each module factory so the underlying factory runs at most once
    // and later calls return the cached value.
    this.activityProvider = provider(ActivityFactory.create(activityModuleParam));
    this.appCompatActivityProvider = provider(AppCompatActivityFactory.create(activityModuleParam));
    this.contextProvider = provider(ContextFactory.create(activityModuleParam));
    this.layoutInflaterProvider = provider(LayoutInflaterFactory.create(activityModuleParam));
    this.fragmentManagerProvider = provider(FragmentManagerFactory.create(activityModuleParam));
    // The binding is inflated lazily, on the first get, using the memoized LayoutInflater.
    this.viewProvider = provider(ActivityModule_ProvideViewHolderFactory.create(activityModuleParam, layoutInflaterProvider));
    // These five adapters are left unwrapped: every get goes back to AppComponent, and a null
    // result is rejected with a NullPointerException.
    this.deviceViewModelProvider = new DeviceFactory(appComponentParam);
    this.trainingViewModelProvider = new TrainingFactory(appComponentParam);
    this.realmProvider = new RealmFactory(appComponentParam);
    this.filterProvider = new HomeFilterFactory(appComponentParam);
    this.analyticsProvider = new AnalyticsFactory(appComponentParam);
    // Wrapped so ViewModelFactory runs only once; the five adapters are resolved at that moment,
    // so the view model keeps whatever the parent returned on the first request.
    this.viewModelProvider = provider(ViewModelFactory.create(deviceViewModelProvider, trainingViewModelProvider, realmProvider, filterProvider, analyticsProvider));
    // Also memoized, so castActivity runs once, on the Activity that activityProvider cached.
    this.activityInstanceProvider = provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam, activityProvider));
  }

  /**
   * Served from the memoized module provider, so repeated calls return the same activity.
   */
  @Override
  public AppCompatActivity getActivity() {
    return appCompatActivityProvider.get();
  }

  /**
   * Memoized per component; it is also the inflater handed to inflateBinding, so callers and the
   * binding share one inflater object.
   */
  @Override
  public LayoutInflater getLayoutInflater() {
    return layoutInflaterProvider.get();
  }

  /**
   * This and the following accessors forward to AppComponent and throw a NullPointerException with
   * the shown message if it returns null. Nothing is cached here, so each call reflects the
   * parent's current answer.
   */
  @Override
  public AppSettings getSessionStore() {
    return checkNotNull(appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViConfig getFilterStore() {
    return checkNotNull(appComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each accessor calls the AppComponent method of the same name, so the pairing is by method name
   * and not by return type.
   */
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

  /**
   * Same AppComponent call that TrainingFactory makes for the view model's UnitFormatter.
   */
  @Override
  public UnitFormatter getUnitsProvider() {
    return checkNotNull(appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return checkNotNull(appComponent.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same AppComponent call that DeviceFactory makes for the view model's AppPreferences.
   */
  @Override
  public AppPreferences getSettingsProvider() {
    return checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver getContentResolver() {
    return checkNotNull(appComponent.getContentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocalBroadcastManager getLocalBroadcastManager() {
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
  public NotificationManagerCompat getNotificationManager() {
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
   * The one accessor without a null check: whatever AppComponent returns, null included, is passed
   * through.
   */
  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    return appComponent.getBluetoothAdapter();
  }

  /**
   * Same AppComponent call that AnalyticsFactory makes for the view model's AnalyticsManager.
   */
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

  /**
   * Unlike realmProvider, which feeds the view model once, this asks AppComponent for a Realm on
   * each call.
   */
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

  /**
   * Reads from AppComponent directly, the same source that HomeFilterFactory and injectActivity
   * use.
   */
  @Override
  public WorkoutFilters getHomeFilter() {
    return checkNotNull(appComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return checkNotNull(appComponent.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Fills the target's fields through injectActivity; the returned instance is discarded because
   * the target is changed in place.
   */
  @Override
  public void inject(WorkoutCardFilterActivity target) {
    injectActivity(target);
  }

  /**
   * Resolving viewProvider inflates the binding on the first call. Resolving viewModelProvider
   * builds the view model, fetching preferences, formatter, Realm, filters and analytics from
   * AppComponent on the first call. Later injections reuse both objects.
   */
  private WorkoutCardFilterActivity injectActivity(WorkoutCardFilterActivity instance) {
    WorkoutCardFilterInjector.injectViewModelHolder(instance, viewProvider.get());
    WorkoutCardFilterInjector.injectViewModel(instance, viewModelProvider.get());
    // The filters are taken straight from AppComponent.getHomeFilter, the call filterProvider also
    // makes, with the same null check; whether the activity and the view model share one object
    // depends on the parent.
    WorkoutCardFilterInjector.injectFilter(instance, checkNotNull(appComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Provider adapter that fetches AnalyticsManager from AppComponent.getBaseConfig on every get,
   * rejecting null.
   */
  private static class AnalyticsFactory implements Provider<AnalyticsManager> {
    private final AppComponent appComponent;

    AnalyticsFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsManager get() {
      return analyticsManager();
    }

    public AnalyticsManager analyticsManager() {
      return checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter over AppComponent.getHomeFilter, with no caching and null rejected.
   */
  private static class HomeFilterFactory implements Provider<WorkoutFilters> {
    private final AppComponent appComponent;

    HomeFilterFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WorkoutFilters get() {
      return workoutFilters();
    }

    public WorkoutFilters workoutFilters() {
      return checkNotNull(appComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter over AppComponent.getRealm, queried anew on each get; a null Realm raises a
   * NullPointerException.
   */
  private static class RealmFactory implements Provider<Realm> {
    private final AppComponent appComponent;

    RealmFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Realm get() {
      return realm();
    }

    public Realm realm() {
      return checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter that answers AppPreferences requests with AppComponent.getSettingsProvider on each
   * get, rejecting null.
   */
  private static class DeviceFactory implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    DeviceFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return appPreferences();
    }

    public AppPreferences appPreferences() {
      return checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter that answers UnitFormatter requests with AppComponent.getUnitsProvider on each get,
   * rejecting null.
   */
  private static class TrainingFactory implements Provider<UnitFormatter> {
    private final AppComponent appComponent;

    TrainingFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UnitFormatter get() {
      return unitFormatter();
    }

    public UnitFormatter unitFormatter() {
      return checkNotNull(appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two required inputs. The setters reject null at once with a NullPointerException,
   * and calling a setter again before build replaces the earlier value.
   */
  public static final class Builder {
    private WorkoutCardFilterActivity.ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Required; the module supplies the activity, inflater, binding and cast-activity providers.
     */
    public Builder activityModule(WorkoutCardFilterActivity.ActivityModule activityModule) {
      this.activityModule = checkNotNull(activityModule);
      return this;
    }

    /**
     * Required; supplies every app-level value, including the view model's five inputs and the
     * activity's filters.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails with an IllegalStateException naming the missing type if either setter was never
     * called. Otherwise it returns a fresh component whose initialize has already wired all
     * providers; two builds yield separate memoized instances.
     */
    public WorkoutCardFilterActivity.Component build() {
      checkBuilderRequirement(activityModule, WorkoutCardFilterActivity.ActivityModule.class);
      checkBuilderRequirement(appComponent, AppComponent.class);
      return new WorkoutCardFilterComponent(activityModule, appComponent);
    }
  }
}
