/*
 * Builds the dependency graph for the first-run fitness level activity from two inputs: a module
 * that wraps the activity and the application-wide component. Builder.build checks that both were
 * supplied, and the constructor's initialize step then wires the providers. The module-backed,
 * presenter and binding providers are cached per component instance, while the five adapter
 * classes at the bottom call the app component on every request. inject pulls the presenter and
 * then the binding and writes them into the activity through the injector class. The other public
 * getters hand out app component objects, checked for null, or the cached activity and inflater.
 */
package com.torlelia.android.vi.setup.firstrun;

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
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.binding.CuratedFirstRunFitnessLevelBinding;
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
import com.torlelia.android.vi.setup.firstrun.CuratedFirstRunFitnessLevelActivity.FitnessLevelComponent;
import com.torlelia.android.vi.setup.firstrun.CuratedFirstRunFitnessLevelActivity.FitnessLevelModule;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.util.UserHelperFactory;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.realm.Realm;
import javax.inject.Provider;

/**
 * Every instance holds its own cached providers, so a second component built for the same activity
 * creates a second presenter and binding.
 */
public final class DaggerFitnessLevelComponent implements FitnessLevelComponent {
  /**
   * These five module-backed providers are wrapped in DoubleCheck in initialize, so each returns
   * one cached object per component after its first get().
   */
  private Provider<Activity> activityProvider;

  private Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;

  private Provider<Context> contextProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<FragmentManager> fragmentManagerProvider;

  /**
   * These five are plain adapters over the app component; they cache nothing, and any reuse of
   * their objects depends on the app component.
   */
  private Provider<OnboardingManager> setupManagerProvider;

  private Provider<AnalyticsManager> analyticsProvider;

  private Provider<AppPreferences> dataStoreProvider;

  private Provider<ApiClient> clientProvider;

  private Provider<Realm> realmProvider;

  /**
   * Cached: the first get() builds the view model, and every later call on this component returns
   * that same instance.
   */
  private Provider<CuratedFirstRunFitnessLevelViewModel> presenterProvider;

  /**
   * Cached like the presenter, so inflation happens once, on the first get().
   */
  private Provider<CuratedFirstRunFitnessLevelBinding> bindingProvider;

  /**
   * Used by the pass-through getters; the adapter classes each keep their own reference to the
   * same object.
   */
  private final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * module or app component.
   */
  private DaggerFitnessLevelComponent(FitnessLevelModule fitnessLevelModule,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(fitnessLevelModule,appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The suppression covers the raw Provider cast applied to the user helper provider when the
   * presenter provider is built.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FitnessLevelModule fitnessLevelModule,
      final AppComponent appComponentParam) {
    // DoubleCheck defers each module factory until the first get() and then returns that first
    // result on every call.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(fitnessLevelModule));
    this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(fitnessLevelModule));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(fitnessLevelModule));
    this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(fitnessLevelModule));
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(fitnessLevelModule));
    // Each adapter forwards to one app component getter, with a null check, on every get().
    this.setupManagerProvider = new SetupManagerProvider(appComponentParam);
    this.analyticsProvider = new AnalyticsProvider(appComponentParam);
    this.dataStoreProvider = new DataStoreProvider(appComponentParam);
    this.clientProvider = new ClientProvider(appComponentParam);
    this.realmProvider = new RealmProvider(appComponentParam);
    // Must come after the six providers it takes have been assigned, because create stores the
    // references as passed; built earlier, it would hold nulls and fail on get(). The user helper
    // provider comes from a static factory instance, cast to a raw Provider.
    this.presenterProvider = DoubleCheck.provider(FitnessLevelPresenterProvider.create(activityProvider, setupManagerProvider, analyticsProvider, dataStoreProvider, clientProvider, realmProvider, (Provider) UserHelperFactory.getInstance()));
    // Holds the layout inflater provider instead of an inflater, so no inflation happens until
    // injection asks for the binding.
    this.bindingProvider = DoubleCheck.provider(FitnessLevelBindingProvider.create(fitnessLevelModule, layoutInflaterProvider));
  }

  @Override
  public androidx.appcompat.app.AppCompatActivity getActivity() {
    // Uses its own cached provider, separate from the plain Activity provider given to the
    // presenter, so the module is asked once for each type.
    return appCompatActivityProvider.get();
  }

  @Override
  public LayoutInflater getLayoutInflater() {
    // Returns the same cached inflater that the binding provider uses for inflation.
    return layoutInflaterProvider.get();
  }

  /**
   * From here on, each getter returns the app component's object directly and caches nothing. If
   * the app component returns null, it throws NullPointerException with this message.
   */
  @Override
  public AppSettings getSessionStore() {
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
    // Like the others, it fails as soon as it is called, not later when the null would be used.
    return Preconditions.checkNotNull(appComponent.getRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViAppController getDeviceBridge() {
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
    // Reads the same app component method that clientProvider uses for the view model's ApiClient.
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
    // Reads the same app component method that dataStoreProvider uses for the view model's
    // AppPreferences.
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

  /**
   * Unlike the surrounding getters, it returns the app component's value with no null check, so a
   * null passes straight through to the caller.
   */
  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    return appComponent.getBluetoothAdapter();
  }

  @Override
  public AnalyticsManager getBaseConfig() {
    // Reads the same app component method that analyticsProvider uses for the view model's
    // AnalyticsManager.
    return Preconditions.checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Analytics getAnalytics() {
    return Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OnboardingManager getSetupState() {
    // Reads the same app component method that setupManagerProvider uses for the view model's
    // OnboardingManager.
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

  @Override
  public com.google.common.eventbus.EventBus getThreadGate() {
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
    // Reads the same app component method that realmProvider uses. Whether calls share one Realm
    // is decided by the app component, not here.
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
  public void inject(CuratedFirstRunFitnessLevelActivity activity) {
    // Drops the instance that injectActivity returns, since the fields are already set on the
    // caller's object.
    injectActivity(activity);
  }

  /**
   * Presenter first, then binding. The first call creates the view model, pulling the activity,
   * four app component objects and the user helper, and then inflates the layout. A repeat inject
   * on the same component writes the same two cached objects again.
   */
  private CuratedFirstRunFitnessLevelActivity injectActivity(
      CuratedFirstRunFitnessLevelActivity instance) {
    CuratedFirstRunFitnessLevelActivityInjector.setPresenter(instance, presenterProvider.get());
    CuratedFirstRunFitnessLevelActivityInjector.setBinding(instance, bindingProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs fluently; the setters may be called in either order before
   * build.
   */
  public static final class Builder {
    private FitnessLevelModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder module(FitnessLevelModule module) {
      // A null argument is rejected here with NullPointerException instead of being stored.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the class if either setter was never called, so a
     * half-configured component is never constructed.
     */
    public FitnessLevelComponent build() {
      Preconditions.checkBuilderRequirement(module, FitnessLevelModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFitnessLevelComponent(module, appComponent);
    }
  }

  /**
   * Wraps the app component's getBaseConfig as a Provider so the presenter factory can take it;
   * each get() calls the getter again and checks it for null.
   */
  private static class AnalyticsProvider implements Provider<AnalyticsManager> {
    private final AppComponent appComponent;

    AnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsManager get() {
      return Preconditions.checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern over getApiClient.
   */
  private static class ClientProvider implements Provider<ApiClient> {
    private final AppComponent appComponent;

    ClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiClient get() {
      return Preconditions.checkNotNull(appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern over getSettingsProvider, supplying the view model's AppPreferences.
   */
  private static class DataStoreProvider implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    DataStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern over getRealm; the Realm instance returned is whatever the app component
   * gives on that call.
   */
  private static class RealmProvider implements Provider<Realm> {
    private final AppComponent appComponent;

    RealmProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Realm get() {
      return Preconditions.checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern over getSetupState, supplying the view model's OnboardingManager.
   */
  private static class SetupManagerProvider implements Provider<OnboardingManager> {
    private final AppComponent appComponent;

    SetupManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OnboardingManager get() {
      return Preconditions.checkNotNull(appComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
