/*
 * Builds the object graph for the browse-workouts screen. A Builder collects a
 * BrowseWorkoutsModule and an AppComponent, and the constructor wires a chain of providers in
 * initialize. Providers that come from the module are wrapped in DoubleCheck, so each of their
 * values is made once per component. The nested Provider classes instead ask the AppComponent
 * again on every get. The accessor methods hand AppComponent objects through with a null check,
 * and inject gives the activity its layout binding and its BrowseWorkoutsViewModel.
 */
package com.torlelia.android.vi.home.browse;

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
import com.google.common.eventbus.EventBus;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.binding.BrowseWorkoutsActivityBinding;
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
import com.torlelia.android.vi.home.ContextHelperFactory;
import com.torlelia.android.vi.home.FilterSectionFactory;
import com.torlelia.android.vi.home.HomeNavigator;
import com.torlelia.android.vi.home.WorkoutCardViewDataMapper;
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
import com.torlelia.android.vi.util.UserHelperFactory;
import com.torlelia.android.vi.util.HandlerFactory;
import com.torlelia.android.vi.util.UserConfigHelper;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Dagger component for the browse-workouts screen; app-wide dependencies are taken from the app component.
 */
public final class DaggerBrowseWorkoutsComponent implements BrowseWorkoutsActivity.BrowseWorkoutsComponent {
  /**
   * Backs the pass-through accessors; initialize receives the same object as a parameter and gives
   * it to the nested providers.
   */
  private final AppComponent appComponent;

  /**
   * This and the next four providers come from the module and are cached through DoubleCheck, so
   * every get on one component returns the same instance.
   */
  private Provider<Activity> activityProvider;

  private Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;

  private Provider<Context> contextProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;

  /**
   * Holds the BrowseWorkoutsActivityBinding. It is built from the module and
   * layoutInflaterProvider, cached, and injected into the activity before the view model.
   */
  private Provider<BrowseWorkoutsActivityBinding> presenterProvider;

  /**
   * This provider and the four fields after it read the app component on every get, with no
   * caching in this component; a null result throws NullPointerException.
   */
  private Provider<AppPreferences> dataProvider;

  private Provider<Handler> handlerProvider;

  private Provider<ApiClient> clientProvider;

  private Provider<Realm> realmProvider;

  private Provider<EventBus> schedulerProvider;

  /**
   * Not wrapped in DoubleCheck, so this component keeps no instance of its own. Each get goes
   * straight to the provider made by HandlerFactory.create.
   */
  private Provider<UserConfigHelper> requestFactory;

  private Provider<HomeNavigator> repositoryProvider;

  private Provider<WorkoutFilters> filterProvider;

  /**
   * Supplies the UnitFormatter from the app component; its only consumer here is
   * viewModelProvider.
   */
  private Provider<UnitFormatter> bluetoothProvider;

  private Provider<WorkoutCardViewDataMapper> viewModelProvider;

  private Provider<AnalyticsManager> profileProvider;

  /**
   * Module-provided and cached; one of the six inputs to browsePresenterProvider.
   */
  private Provider<ActivityType[]> activityTypesProvider;

  private Provider<String> stringProvider;

  /**
   * Cached view model, so every inject on the same component receives the same
   * BrowseWorkoutsViewModel instance.
   */
  private Provider<BrowseWorkoutsViewModel> browsePresenterProvider;

  /**
   * Cached provider built from the module and activityProvider.
   */
  private Provider<BrowseWorkoutsActivity> browseActivityProvider;

  /**
   * Private; Builder.build is the only caller, and it runs only after both arguments have passed
   * its checks.
   */
  private DaggerBrowseWorkoutsComponent(BrowseWorkoutsActivity.BrowseWorkoutsModule activityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    // Runs after appComponent is stored, though initialize itself uses only the parameter it is
    // given.
    initialize(activityModuleParam, appComponentParam);

  }

  /**
   * Entry point: set both the module and the app component on the returned Builder, then call
   * build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. Each factory receives the provider object that a field holds at the
   * moment of the call, and an unassigned field is still null. For example, requestFactory needs
   * handlerProvider through schedulerProvider plus contextProvider, and repositoryProvider needs
   * requestFactory. Moving a line above the fields it reads would pass null into that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final BrowseWorkoutsActivity.BrowseWorkoutsModule activityModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck.provider calls the wrapped factory on the first get, stores the result, and
    // returns that stored object on later gets.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(activityModuleParam));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(activityModuleParam));
    this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(activityModuleParam));
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(activityModuleParam));
    // Reads layoutInflaterProvider, so it must come after that field is set.
    this.presenterProvider = DoubleCheck.provider(BrowseLayoutFactory.create(activityModuleParam, layoutInflaterProvider));
    // Plain wrappers with no caching; every get calls the matching AppComponent getter again.
    this.dataProvider = new DataProvider(appComponentParam);
    this.handlerProvider = new HandlerProvider(appComponentParam);
    this.clientProvider = new ClientProvider(appComponentParam);
    this.realmProvider = new RealmProvider(appComponentParam);
    this.schedulerProvider = new RxSchedulerProvider(appComponentParam);
    // Seven inputs: the five app-component providers above, the shared UserHelperFactory instance
    // and the cached context provider.
    this.requestFactory = HandlerFactory.create(handlerProvider, clientProvider, dataProvider, realmProvider, schedulerProvider, UserHelperFactory.getInstance(), contextProvider);
    // The first get resolves activityProvider, then dataProvider and requestFactory, and caches
    // the result for the component's lifetime.
    this.repositoryProvider = DoubleCheck.provider(FilterSectionFactory.create(activityProvider, dataProvider, requestFactory));
    this.filterProvider = new FilterProvider(appComponentParam);
    this.bluetoothProvider = new ViewModelProvider(appComponentParam);
    // Left uncached; it combines the UnitFormatter provider with the cached context.
    this.viewModelProvider = ContextHelperFactory.create(bluetoothProvider, contextProvider);
    this.profileProvider = new ProfileProvider(appComponentParam);
    this.activityTypesProvider = DoubleCheck.provider(BrowseActivityTypesFactory.create(activityModuleParam));
    this.stringProvider = DoubleCheck.provider(BrowseTitleFactory.create(activityModuleParam));
    // The first get runs BrowseWorkoutsFactory with all six providers, and that is where
    // repositoryProvider and the others are first resolved. A second inject on the same component
    // gets the stored view model without running the factory again.
    this.browsePresenterProvider = DoubleCheck.provider(BrowseWorkoutsFactory.create(repositoryProvider, filterProvider, viewModelProvider, profileProvider, activityTypesProvider, stringProvider));
    this.browseActivityProvider = DoubleCheck.provider(BrowseWorkoutsActivityFactory.create(activityModuleParam, activityProvider));
  }

  /**
   * Served by the module-backed cached provider rather than the app component, so no null check
   * applies here.
   */
  @Override
  public androidx.appcompat.app.AppCompatActivity getActivity() {
    return appCompatActivityProvider.get();
  }

  /**
   * The same cached inflater that BrowseLayoutFactory received in initialize.
   */
  @Override
  public LayoutInflater getLayoutInflater() {
    return layoutInflaterProvider.get();
  }

  /**
   * Like most accessors below, it forwards to the app component and throws NullPointerException
   * with this message if the result is null, so a null shows up at the call site.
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

  /**
   * The same app-component getter that ClientProvider calls for requestFactory.
   */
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

  /**
   * The same source that ViewModelProvider wraps for viewModelProvider.
   */
  @Override
  public UnitFormatter getUnitsProvider() {
    return Preconditions.checkNotNull(appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return Preconditions.checkNotNull(appComponent.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The same getter that DataProvider uses for dataProvider.
   */
  @Override
  public AppPreferences getSettingsProvider() {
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

  /**
   * The same getter that HandlerProvider uses.
   */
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
   * Among the accessors that forward to the app component, this is the only one without a null
   * check, so callers must be ready for null.
   */
  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    return appComponent.getBluetoothAdapter();
  }

  /**
   * The same AnalyticsManager source that ProfileProvider wraps for the view model.
   */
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
   * The same EventBus that RxSchedulerProvider supplies to requestFactory.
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

  /**
   * The same getter that RealmProvider uses.
   */
  @Override
  public Realm getRealm() {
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

  /**
   * The same getter that FilterProvider uses for the view model's filter input.
   */
  @Override
  public WorkoutFilters getHomeFilter() {
    return Preconditions.checkNotNull(appComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return Preconditions.checkNotNull(appComponent.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Public injection entry point; it delegates so the activity passes through a single place.
   */
  @Override
  public void inject(BrowseWorkoutsActivity browseWorkoutsActivity) {
    injectActivity(browseWorkoutsActivity);
  }

  /**
   * Returns the same instance it was given. Both values come from cached providers, so injecting
   * two activities with one component would share the binding and the view model.
   */
  private BrowseWorkoutsActivity injectActivity(BrowseWorkoutsActivity instance) {
    // The binding is requested and injected first. BrowseWorkoutsInjector.inject is chosen by
    // argument type, so each call sets a different member.
    BrowseWorkoutsInjector.inject(instance, presenterProvider.get());
    // This get builds the whole view-model chain the first time: the repository, the filters, the
    // card mapper, analytics, the activity types and the title string.
    BrowseWorkoutsInjector.inject(instance, browsePresenterProvider.get());
    return instance;
  }

  /**
   * Collects both required inputs. Each setter rejects null at once, and build checks that neither
   * setter was skipped.
   */
  public static final class Builder {
    private BrowseWorkoutsActivity.BrowseWorkoutsModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException here instead of during build.
     */
    public Builder activityModule(BrowseWorkoutsActivity.BrowseWorkoutsModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Stored for the component's accessors and for every app-backed provider.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class if a setter
     * was never called. Each call to build makes a new component with its own DoubleCheck caches.
     */
    public BrowseWorkoutsActivity.BrowseWorkoutsComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, BrowseWorkoutsActivity.BrowseWorkoutsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBrowseWorkoutsComponent(activityModule, appComponent);
    }
  }

  /**
   * Adapts the app component's getBaseConfig to a Provider so BrowseWorkoutsFactory can take it.
   * get calls the app component each time, with no caching.
   */
  private static class ProfileProvider implements Provider<AnalyticsManager> {
    private final AppComponent appComponent;

    ProfileProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsManager get() {
      return getProfileValue();
    }

    /**
     * Throws NullPointerException if the app component returns null.
     */
    public AnalyticsManager getProfileValue() {
      return Preconditions.checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps getUnitsProvider so ContextHelperFactory can take a Provider. Each get reads the app
   * component again.
   */
  private static class ViewModelProvider implements Provider<UnitFormatter> {
    private final AppComponent appComponent;

    ViewModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UnitFormatter get() {
      return getViewModel();
    }

    public UnitFormatter getViewModel() {
      return Preconditions.checkNotNull(appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps getHomeFilter for the view model factory, with no caching in this class.
   */
  private static class FilterProvider implements Provider<WorkoutFilters> {
    private final AppComponent appComponent;

    FilterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WorkoutFilters get() {
      return getFilter();
    }

    public WorkoutFilters getFilter() {
      return Preconditions.checkNotNull(appComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps getThreadGate. The resulting EventBus provider is the last app-backed input to
   * requestFactory.
   */
  private static class RxSchedulerProvider implements Provider<EventBus> {
    private final AppComponent appComponent;

    RxSchedulerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EventBus get() {
      return getScheduler();
    }

    public EventBus getScheduler() {
      return Preconditions.checkNotNull(appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps getRealm. Each get asks the app component, so whether it returns the same Realm depends
   * on the app component.
   */
  private static class RealmProvider implements Provider<Realm> {
    private final AppComponent appComponent;

    RealmProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Realm get() {
      return getRealm();
    }

    public Realm getRealm() {
      return Preconditions.checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps getApiClient for requestFactory. It is rechecked for null on every get.
   */
  private static class ClientProvider implements Provider<ApiClient> {
    private final AppComponent appComponent;

    ClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiClient get() {
      return getClient();
    }

    public ApiClient getClient() {
      return Preconditions.checkNotNull(appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps getHandler for requestFactory, with a null check on each get.
   */
  private static class HandlerProvider implements Provider<Handler> {
    private final AppComponent appComponent;

    HandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Handler get() {
      return getHandler();
    }

    public Handler getHandler() {
      return Preconditions.checkNotNull(appComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps getSettingsProvider. It feeds both requestFactory and repositoryProvider, so both see
   * the same app-component source.
   */
  private static class DataProvider implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    DataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return getData();
    }

    public AppPreferences getData() {
      return Preconditions.checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
