/*
 * Builds and serves the object graph for CustomizeWorkoutActivity as a Dagger component that sits
 * on top of an AppComponent. ComponentBuilder collects an ActivityBinder and the AppComponent, and
 * the constructor runs initialize, which wires the Provider fields in dependency order. inject
 * then gives the activity two objects pulled from that graph. Thirteen providers are wrapped in
 * DoubleCheck and build their value once per component; the rest add no caching of their own,
 * including the nested classes that adapt AppComponent getters to Provider. Apart from getActivity
 * and getLayoutInflater, the public getters forward to AppComponent, and all but
 * getBluetoothAdapter reject a null result.
 */
package com.torlelia.android.vi.preworkout.customize;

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
import com.torlelia.android.vi.binding.CustomizePickerDialogBinding;
import com.torlelia.android.vi.binding.CustomizeWorkoutActivityBinding;
import com.torlelia.android.vi.binding.PaywallDialogBinding;
import com.torlelia.android.vi.binding.PoorGpsDialogBinding;
import com.torlelia.android.vi.binding.TreadmillDialogBinding;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.common.inject.ActivityFactory;
import com.torlelia.android.vi.common.inject.AppCompatActivityFactory;
import com.torlelia.android.vi.common.inject.ContextFactory;
import com.torlelia.android.vi.common.inject.FragmentManagerFactory;
import com.torlelia.android.vi.common.inject.LayoutInflaterFactory;
import com.torlelia.android.vi.common.inject.LifecycleOwnerFactory;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.device.BluetoothConnectionCheckerFactory;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.BluetoothConnectionChecker;
import com.torlelia.android.vi.device.ConnectionHelperFactory;
import com.torlelia.android.vi.device.ConnectionHelperFactory_Factory;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.device.SensorStateTracker;
import com.torlelia.android.vi.device.SensorStateTrackerFactory;
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.home.DevicePairingFactory;
import com.torlelia.android.vi.home.DialogManager;
import com.torlelia.android.vi.home.DialogManagerFactory;
import com.torlelia.android.vi.home.EarphonePermissionHandler;
import com.torlelia.android.vi.home.PaywallDialogBindingFactory;
import com.torlelia.android.vi.home.ItemPresenterFactory;
import com.torlelia.android.vi.home.ItemPresenterFactoryCreator;
import com.torlelia.android.vi.home.PaywallDialogInflater;
import com.torlelia.android.vi.home.RouterFactory;
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.home.location.GpsHelper;
import com.torlelia.android.vi.home.location.GpsHelperFactory;
import com.torlelia.android.vi.home.location.LocationHelperFactory;
import com.torlelia.android.vi.home.location.LocationHelperFactoryProvider;
import com.torlelia.android.vi.home.location.LocationServiceFactory;
import com.torlelia.android.vi.home.location.LocationServiceFactoryProvider;
import com.torlelia.android.vi.location.LocationPermissionHelper;
import com.torlelia.android.vi.location.LocationPermissionHelperFactory;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.paywall.PaywallDialogFactory;
import com.torlelia.android.vi.paywall.PaywallDialogFactoryProvider;
import com.torlelia.android.vi.paywall.PaywallPresenterFactory;
import com.torlelia.android.vi.paywall.PaywallPresenterFactoryProvider;
import com.torlelia.android.vi.paywall.PaywallUseCase;
import com.torlelia.android.vi.paywall.PaywallUseCaseProvider;
import com.torlelia.android.vi.preworkout.DialogBindingInflater;
import com.torlelia.android.vi.preworkout.PreworkoutBindingProvider;
import com.torlelia.android.vi.preworkout.PreworkoutViewProvider;
import com.torlelia.android.vi.preworkout.WorkoutInitManager;
import com.torlelia.android.vi.preworkout.WorkoutInitManagerProvider;
import com.torlelia.android.vi.preworkout.WorkoutStartButtonViewModelFactory;
import com.torlelia.android.vi.preworkout.WorkoutStartButtonViewModelFactoryProvider;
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
import com.torlelia.android.vi.util.UserHelperFactory;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Implements the activity's component interface, so any code holding a
 * CustomizeWorkoutActivity.ActivityComponent reaches these getters and inject without seeing the
 * Provider wiring.
 */
public final class CustomizeWorkoutComponent implements CustomizeWorkoutActivity.ActivityComponent {
  /**
   * The parent graph, set once in the constructor. Every getter from getSessionStore onward reads
   * it, as does each nested provider class that initialize creates.
   */
  private final AppComponent component;

  /**
   * Every Provider field from here down is assigned exactly once, in initialize, and none is
   * final. A later line in initialize reads a field only after an earlier line has set it.
   */
  private Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;

  private Provider<Activity> activityProvider;

  private Provider<Context> contextProvider;

  private Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  /**
   * Wrapped in DoubleCheck. injectActivity hands its single cached value to
   * CustomizeWorkoutInjector.injectPresenter.
   */
  private Provider<CustomizeWorkoutActivityBinding> presenterProvider;

  /**
   * Built last in initialize from the ActivityBinder and activityProvider, and cached by
   * DoubleCheck.
   */
  private Provider<CustomizeWorkoutActivity> customizeActivityProvider;

  /**
   * Backed by the nested ViewModelProvider, which reads AppComponent.getUnitsProvider on every
   * get(). Its only consumer is customizePresenterProvider.
   */
  private Provider<UnitFormatter> viewModelProvider;

  /**
   * Backed by NavigatorProvider. It is the most widely shared input in initialize, passed to eight
   * create calls that run from the workout customizer through the paywall and GPS helpers to both
   * presenters.
   */
  private Provider<AppPreferences> navigatorProvider;

  private Provider<androidx.lifecycle.LifecycleOwner> lifecycleProvider;

  private Provider<DialogManager> dialogManagerProvider;

  private Provider<AnalyticsManager> analyticsProvider;

  /**
   * Not cached here. It is built from context, navigator and lifecycle providers, and only
   * customizeProvider consumes it.
   */
  private Provider<CustomizeDialogFactory> workoutCustomizerProvider;

  private Provider<CustomizePickerDialogBinding> userSettingsProvider;

  private Provider<CustomizeWorkoutFactory> customizeProvider;

  /**
   * Wrapped in DoubleCheck. Its value is the second object injectActivity passes to the activity,
   * and building it pulls in most of the graph through customizeProvider and preWorkoutProvider.
   */
  private Provider<WorkoutCustomizer> customizePresenterProvider;

  private Provider<LocationManager> locationManagerProvider;

  private Provider<LocationPermissionHelper> storageProvider;

  private Provider<Handler> handlerProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<ConnectionHelperFactory> deviceManagerProvider;

  /**
   * Cached, so the activity, the connection helper factory and every consumer of homeViewProvider
   * see one checker per component.
   */
  private Provider<BluetoothConnectionChecker> deviceConnectionProvider;

  private Provider<com.google.common.eventbus.EventBus> schedulerProvider;

  private Provider<EarphonePermissionHandler> homeViewProvider;

  private Provider<LocationWatcher> trainingRepositoryProvider;

  private Provider<LocationHelperFactory> gpsProvider;

  private Provider<PoorGpsDialogBinding> dataProvider;

  private Provider<LocationServiceFactory> locationTracker;

  private Provider<GpsHelper> gpsHelperProvider;

  private Provider<SubscriptionManager> preferencesProvider;

  private Provider<PaywallDialogBinding> sessionProvider;

  private Provider<PaywallPresenterFactory> paywallProvider;

  private Provider<PaywallDialogFactory> paywallChecker;

  /**
   * Cached. It combines the activity, the subscription and preference providers, the paywall
   * dialog factory, the dialog manager and analytics, and it is consumed by
   * workoutInitManagerProvider.
   */
  private Provider<PaywallUseCase> paywallUseCaseProvider;

  private Provider<PromptFileUpdater> userProvider;

  private Provider<BleDeviceManager> deviceProvider;

  private Provider<SensorStateTracker> deviceSessionProvider;

  private Provider<ApiClient> clientProvider;

  private Provider<TreadmillDialogBinding> apiProvider;

  private Provider<ItemPresenterFactory> homeProvider;

  private Provider<Realm> realmProvider;

  private Provider<InRunMusicUseCase> inRunProvider;

  /**
   * Cached. It takes eighteen arguments, and preWorkoutProvider receives this cached wrapper, so
   * every view-model factory it feeds shares one WorkoutInitManager per component.
   */
  private Provider<WorkoutInitManager> workoutInitManagerProvider;

  private Provider<WorkoutStartButtonViewModelFactory> preWorkoutProvider;

  private Provider<PromptQueue> promptQueueProvider;

  private Provider<AudioManager> audioManagerProvider;

  /**
   * Private, so the only way to construct the component is ComponentBuilder.build. That method has
   * already checked activityModuleParam and componentParam for null and supplied defaults for the
   * two inflater modules.
   */
  private CustomizeWorkoutComponent(CustomizeWorkoutActivity.ActivityBinder activityModuleParam, PaywallDialogInflater homeModuleParam, DialogBindingInflater preWorkoutModuleParam, AppComponent componentParam) {
    this.component = componentParam;
    // component is stored before initialize runs. The nested providers receive componentParam
    // directly, so they do not depend on this order.
    initialize(activityModuleParam, homeModuleParam, preWorkoutModuleParam, componentParam);
  }

  /**
   * Each call returns a fresh, empty builder. Nothing is shared between builders.
   */
  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * Assigns the Provider fields in the order their dependencies allow. Each create call receives
   * the current value of the fields it names, so moving a line above the line that sets one of its
   * inputs would pass null. For example, deviceConnectionProvider reads deviceManagerProvider,
   * which reads handlerProvider and bluetoothAdapterProvider.
   */
  private void initialize(final CustomizeWorkoutActivity.ActivityBinder activityModuleParam, final PaywallDialogInflater homeModuleParam, final DialogBindingInflater preWorkoutModuleParam, final AppComponent componentParam) {
    // These five values all come from the ActivityBinder. Wrapping each in DoubleCheck means the
    // module is asked for it once per component and the same object is returned afterwards.
    this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    this.appCompatActivityProvider = dagger.internal.DoubleCheck.provider(AppCompatActivityFactory.create(activityModuleParam));
    this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(activityModuleParam));
    this.layoutInflaterProvider = dagger.internal.DoubleCheck.provider(LayoutInflaterFactory.create(activityModuleParam));
    this.fragmentManagerProvider = dagger.internal.DoubleCheck.provider(FragmentManagerFactory.create(activityModuleParam));
    // presenterProvider and userSettingsProvider are built from the same module and inflater. Only
    // presenterProvider is wrapped in dagger.internal.DoubleCheck.a, so keep each wrap as it stands when editing
    // either line.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(CustomizeLayoutFactory.create(activityModuleParam, layoutInflaterProvider));
    // Not wrapped, so every get() goes back to AppComponent.getUnitsProvider with no caching at
    // this level.
    this.viewModelProvider = new ViewModelProvider(componentParam);
    this.navigatorProvider = new NavigatorProvider(componentParam);
    // The cached lifecycle owner feeds the dialog manager on the next line, the customize dialog
    // factory and the start-button view-model factory.
    this.lifecycleProvider = dagger.internal.DoubleCheck.provider(LifecycleOwnerFactory.create(activityModuleParam));
    // Cached, so the paywall use case, WorkoutInitManager and the customize presenter all share
    // one DialogManager per component.
    this.dialogManagerProvider = dagger.internal.DoubleCheck.provider(DialogManagerFactory.create(lifecycleProvider));
    this.analyticsProvider = new AnalyticsProvider(componentParam);
    this.workoutCustomizerProvider = CustomizeDialogFactoryProvider.create(contextProvider, navigatorProvider, lifecycleProvider);
    this.userSettingsProvider = CustomizeBindingFactory.create(activityModuleParam, layoutInflaterProvider);
    // Combines the customize dialog factory with the picker-dialog binding provider. Both are
    // uncached, so whatever caching exists comes from the factory code itself.
    this.customizeProvider = CustomizeWorkoutFactoryProvider.create(contextProvider, workoutCustomizerProvider, userSettingsProvider);
    this.locationManagerProvider = new LocationManagerProvider(componentParam);
    // storageProvider is built from the location manager and preferences, and its only consumer is
    // homeViewProvider two steps later.
    this.storageProvider = LocationPermissionHelperFactory.create(locationManagerProvider, navigatorProvider);
    this.handlerProvider = new HandlerProvider(componentParam);
    // Each get() asks AppComponent again, and the result may be null (see getBluetoothAdapter
    // below).
    this.bluetoothAdapterProvider = new BluetoothAdapterProvider(componentParam);
    this.deviceManagerProvider = ConnectionHelperFactory_Factory.create(contextProvider, handlerProvider, bluetoothAdapterProvider);
    // Needs activityProvider from the top of initialize and deviceManagerProvider from the line
    // above. It must stay after both.
    this.deviceConnectionProvider = dagger.internal.DoubleCheck.provider(BluetoothConnectionCheckerFactory.create(activityProvider, deviceManagerProvider));
    this.schedulerProvider = new SchedulersProvider(componentParam);
    // Builds on storageProvider, deviceConnectionProvider and schedulerProvider, so it must follow
    // all three.
    this.homeViewProvider = DevicePairingFactory.create(storageProvider, deviceConnectionProvider, schedulerProvider);
    this.trainingRepositoryProvider = new TrainingSessionProvider(componentParam);
    this.gpsProvider = LocationHelperFactoryProvider.create(navigatorProvider);
    this.dataProvider = PreworkoutBindingProvider.create(preWorkoutModuleParam, layoutInflaterProvider);
    // locationTracker combines the context, gpsProvider and the poor-GPS dialog binding from the
    // DialogBindingInflater. gpsHelperProvider on the next line consumes it.
    this.locationTracker = LocationServiceFactoryProvider.create(contextProvider, gpsProvider, dataProvider);
    this.gpsHelperProvider = GpsHelperFactory.create(locationTracker, navigatorProvider, schedulerProvider, appCompatActivityProvider);
    this.preferencesProvider = new PreferenceStoreProvider(componentParam);
    this.sessionProvider = PaywallDialogBindingFactory.create(homeModuleParam, layoutInflaterProvider);
    this.paywallProvider = PaywallPresenterFactoryProvider.create(navigatorProvider, preferencesProvider, analyticsProvider);
    // paywallChecker pairs the paywall dialog binding from sessionProvider with the presenter
    // factory from paywallProvider. Both must be set before the use case line that follows.
    this.paywallChecker = PaywallDialogFactoryProvider.create(sessionProvider, paywallProvider);
    // The paywall use case is cached because WorkoutInitManager holds it. Its six inputs are all
    // assigned above this line.
    this.paywallUseCaseProvider = dagger.internal.DoubleCheck.provider(PaywallUseCaseProvider.create(appCompatActivityProvider, preferencesProvider, navigatorProvider, paywallChecker, dialogManagerProvider, analyticsProvider));
    this.userProvider = new UserSessionProvider(componentParam);
    this.deviceProvider = new DeviceConnectionProvider(componentParam);
    this.deviceSessionProvider = SensorStateTrackerFactory.create(schedulerProvider, deviceProvider);
    this.clientProvider = new ClientProvider(componentParam);
    this.apiProvider = PreworkoutViewProvider.create(preWorkoutModuleParam, layoutInflaterProvider);
    // RouterFactory.getInstance() passes a shared factory object directly, not a field of this
    // component. It is combined with the treadmill dialog binding from apiProvider.
    this.homeProvider = ItemPresenterFactoryCreator.create(contextProvider, RouterFactory.getInstance(), apiProvider);
    this.realmProvider = new RealmProvider(componentParam);
    this.inRunProvider = new InRunTrainerProvider(componentParam);
    // Almost the whole graph converges here, so this line must stay after every provider it lists.
    // UserHelperFactory.getInstance() is passed directly, like RouterFactory above.
    this.workoutInitManagerProvider = dagger.internal.DoubleCheck.provider(WorkoutInitManagerProvider.create(appCompatActivityProvider, homeViewProvider, navigatorProvider, trainingRepositoryProvider, gpsHelperProvider, paywallUseCaseProvider, preferencesProvider, userProvider, deviceSessionProvider, dialogManagerProvider, clientProvider, UserHelperFactory.getInstance(), homeProvider, handlerProvider, realmProvider, analyticsProvider, inRunProvider, schedulerProvider));
    // Receives the cached workoutInitManagerProvider, so each view-model factory built from this
    // provider talks to the same WorkoutInitManager.
    this.preWorkoutProvider = WorkoutStartButtonViewModelFactoryProvider.create(contextProvider, lifecycleProvider, workoutInitManagerProvider, schedulerProvider, analyticsProvider);
    this.promptQueueProvider = new InfoProvider(componentParam);
    this.audioManagerProvider = new AudioManagerProvider(componentParam);
    // The customize presenter is assembled from eleven inputs, including customizeProvider and
    // preWorkoutProvider. It is cached, so every call to injectActivity on this component delivers
    // the same instance.
    this.customizePresenterProvider = dagger.internal.DoubleCheck.provider(CustomizeWorkoutPresenterFactory.create(activityProvider, viewModelProvider, navigatorProvider, dialogManagerProvider, analyticsProvider, customizeProvider, preWorkoutProvider, promptQueueProvider, UserHelperFactory.getInstance(), audioManagerProvider, realmProvider));
    this.customizeActivityProvider = dagger.internal.DoubleCheck.provider(CustomizeWorkoutActivityFactory.create(activityModuleParam, activityProvider));
  }

  @Override
  public androidx.appcompat.app.AppCompatActivity getActivity() {
    // Returns the AppCompatActivity cached in initialize, so repeated calls on one component give
    // the same instance.
    return appCompatActivityProvider.get();
  }

  @Override
  public LayoutInflater getLayoutInflater() {
    // Comes from the ActivityBinder through a DoubleCheck provider. presenterProvider and the
    // dialog binding providers use the same inflater.
    return layoutInflaterProvider.get();
  }

  @Override
  public AppSettings getSessionStore() {
    // Each call asks AppComponent again, with no caching here. checkNotNull throws a
    // NullPointerException carrying the given message if AppComponent returns null. The getters
    // below follow the same pattern.
    return dagger.internal.Preconditions.checkNotNull(component.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViConfig getFilterStore() {
    return dagger.internal.Preconditions.checkNotNull(component.getFilterStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationWatcher getTrainingCoordinator() {
    return dagger.internal.Preconditions.checkNotNull(component.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatusChannel getRouter() {
    return dagger.internal.Preconditions.checkNotNull(component.getRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViAppController getDeviceBridge() {
    return dagger.internal.Preconditions.checkNotNull(component.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OtaController getDeviceScanner() {
    return dagger.internal.Preconditions.checkNotNull(component.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProximityHandler getDeviceMonitor() {
    return dagger.internal.Preconditions.checkNotNull(component.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceConfigFeature getDeviceSession() {
    return dagger.internal.Preconditions.checkNotNull(component.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DialogManager2 getDeviceWorker() {
    return dagger.internal.Preconditions.checkNotNull(component.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptQueue getDeviceConnector() {
    // Reads the same AppComponent method as InfoProvider, so this getter and promptQueueProvider
    // return whatever AppComponent hands out for getDeviceConnector.
    return dagger.internal.Preconditions.checkNotNull(component.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BleDeviceManager getDeviceManager() {
    return dagger.internal.Preconditions.checkNotNull(component.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VerbosityManager getTrainingRepository() {
    return dagger.internal.Preconditions.checkNotNull(component.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioFocusManager getConfigRepository() {
    return dagger.internal.Preconditions.checkNotNull(component.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApiClient getApiClient() {
    return dagger.internal.Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StravaManager getCacheStore() {
    return dagger.internal.Preconditions.checkNotNull(component.getCacheStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutController getTrainingStore() {
    return dagger.internal.Preconditions.checkNotNull(component.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContextVisibilityTracker getDeviceFacade() {
    return dagger.internal.Preconditions.checkNotNull(component.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutCardConverter getWorkoutCardConverter() {
    return dagger.internal.Preconditions.checkNotNull(component.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrainingPlanConverter getTrainingPlanConverter() {
    return dagger.internal.Preconditions.checkNotNull(component.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UnitFormatter getUnitsProvider() {
    return dagger.internal.Preconditions.checkNotNull(component.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return dagger.internal.Preconditions.checkNotNull(component.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppPreferences getSettingsProvider() {
    // Reads the same AppComponent method as NavigatorProvider, which backs navigatorProvider
    // inside this graph.
    return dagger.internal.Preconditions.checkNotNull(component.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver getContentResolver() {
    return dagger.internal.Preconditions.checkNotNull(component.getContentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
    return dagger.internal.Preconditions.checkNotNull(component.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AssetManager getAssetManager() {
    return dagger.internal.Preconditions.checkNotNull(component.getAssetManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioManager getAudioManager() {
    return dagger.internal.Preconditions.checkNotNull(component.getAudioManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager getLocationManager() {
    return dagger.internal.Preconditions.checkNotNull(component.getLocationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return dagger.internal.Preconditions.checkNotNull(component.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PowerManager getPowerManager() {
    return dagger.internal.Preconditions.checkNotNull(component.getPowerManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.core.app.NotificationManagerCompat getNotificationManager() {
    return dagger.internal.Preconditions.checkNotNull(component.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Handler getHandler() {
    return dagger.internal.Preconditions.checkNotNull(component.getHandler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageManager getPackageManager() {
    return dagger.internal.Preconditions.checkNotNull(component.getPackageManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    return dagger.internal.Preconditions.checkNotNull(component.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Unlike every other forwarding getter, this result is not passed through dagger.internal.Preconditions.a. Whatever
   * AppComponent returns, null included, reaches the caller unchanged.
   */
  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    return component.getBluetoothAdapter();
  }

  @Override
  public AnalyticsManager getBaseConfig() {
    // Reads the same AppComponent method as AnalyticsProvider, which backs analyticsProvider.
    return dagger.internal.Preconditions.checkNotNull(component.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Analytics getAnalytics() {
    return dagger.internal.Preconditions.checkNotNull(component.getAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OnboardingManager getSetupState() {
    return dagger.internal.Preconditions.checkNotNull(component.getSetupState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NameManager getSetupHelper() {
    return dagger.internal.Preconditions.checkNotNull(component.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SubscriptionManager getUserState() {
    // Reads the same AppComponent method as PreferenceStoreProvider, which feeds the paywall chain
    // and WorkoutInitManager.
    return dagger.internal.Preconditions.checkNotNull(component.getUserState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public com.google.common.eventbus.EventBus getThreadGate() {
    return dagger.internal.Preconditions.checkNotNull(component.getThreadGate(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxBleClient getBleClient() {
    return dagger.internal.Preconditions.checkNotNull(component.getBleClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ObjectMapper getObjectMapper() {
    return dagger.internal.Preconditions.checkNotNull(component.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Realm getRealm() {
    return dagger.internal.Preconditions.checkNotNull(component.getRealm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigFilesUpdater getConfigFilesUpdater() {
    return dagger.internal.Preconditions.checkNotNull(component.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptFileUpdater getPromptFileUpdater() {
    return dagger.internal.Preconditions.checkNotNull(component.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InRunMusicUseCase getInRunController() {
    return dagger.internal.Preconditions.checkNotNull(component.getInRunController(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutFilters getHomeFilter() {
    return dagger.internal.Preconditions.checkNotNull(component.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return dagger.internal.Preconditions.checkNotNull(component.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(CustomizeWorkoutActivity activity) {
    // Delegates to injectActivity and drops the instance it returns.
    injectActivity(activity);
  }

  /**
   * The first call on a component makes the two cached providers build their objects, which in
   * turn builds the providers they depend on. Later calls, even for another activity instance,
   * receive the same two cached objects.
   */
  private CustomizeWorkoutActivity injectActivity(CustomizeWorkoutActivity instance) {
    // presenterProvider must yield a value built from the ActivityBinder and the cached layout
    // inflater. It is fetched before the presenter on the next line, so it is ready when
    // injectViewState runs.
    CustomizeWorkoutInjector.injectPresenter(instance, presenterProvider.get());
    // This get() triggers the longest chain: customizeProvider, then preWorkoutProvider,
    // WorkoutInitManager and the paywall and GPS helpers, all resolved from this component's
    // fields.
    CustomizeWorkoutInjector.injectViewState(instance, customizePresenterProvider.get());
    return instance;
  }

  /**
   * Holds the four inputs for the component. activityModule and appComponent are required, while
   * homeModule and preWorkoutModule fall back to defaults in build.
   */
  public static final class ComponentBuilder {
    private CustomizeWorkoutActivity.ActivityBinder activityModule;

    /**
     * No method in this builder assigns this field, so build always creates a new
     * PaywallDialogInflater. preWorkoutModule below behaves the same way.
     */
    private PaywallDialogInflater homeModule;

    private DialogBindingInflater preWorkoutModule;

    private AppComponent appComponent;

    private ComponentBuilder() {
    }

    /**
     * The argument goes through dagger.internal.Preconditions.a before it is stored. The builder is returned so calls can
     * be chained.
     */
    public ComponentBuilder activityModule(CustomizeWorkoutActivity.ActivityBinder activityModule) {
      // A second call replaces the earlier module. Passing null throws a NullPointerException
      // right away instead of at build time.
      this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Returns the builder for chaining. A null argument throws a NullPointerException immediately,
     * and a second call replaces the stored component.
     */
    public ComponentBuilder component(AppComponent component) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * activityModule and appComponent are passed to dagger.internal.Preconditions.a together with their classes before
     * anything is built.
     */
    public CustomizeWorkoutActivity.ActivityComponent build() {
      // If activityModule is missing, checkBuilderRequirement throws an IllegalStateException
      // naming ActivityBinder. When both required inputs are missing, that is the error reported,
      // because this check runs before the appComponent check.
      dagger.internal.Preconditions.checkBuilderRequirement(activityModule, CustomizeWorkoutActivity.ActivityBinder.class);
      // A missing inflater module is not an error. A default instance is created here, so the
      // constructor always receives non-null modules.
      if (homeModule == null) {
        this.homeModule = new PaywallDialogInflater();
      }
      if (preWorkoutModule == null) {
        this.preWorkoutModule = new DialogBindingInflater();
      }
      // Runs after the defaults are filled in. A missing AppComponent throws an
      // IllegalStateException naming AppComponent, and nothing has been built yet.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each call to build creates a new component with its own set of cached providers, even when
      // called twice on the same builder.
      return new CustomizeWorkoutComponent(activityModule, homeModule, preWorkoutModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.getBaseConfig to Provider. Each get() calls AppComponent again with a null
   * check, and its consumers are the paywall presenter factory, the paywall use case,
   * WorkoutInitManager, the start-button factory and the customize presenter.
   */
  private static class AnalyticsProvider implements Provider<AnalyticsManager> {
    private final AppComponent component;

    AnalyticsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AnalyticsManager get() {
      return getAnalytics();
    }

    public AnalyticsManager getAnalytics() {
      return dagger.internal.Preconditions.checkNotNull(component.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads AppComponent.getAudioManager on every get(). Its only consumer is the customize
   * presenter.
   */
  private static class AudioManagerProvider implements Provider<AudioManager> {
    private final AppComponent component;

    AudioManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AudioManager get() {
      return getAudioManager();
    }

    public AudioManager getAudioManager() {
      return dagger.internal.Preconditions.checkNotNull(component.getAudioManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unlike the sibling adapters, this one applies no null check. The adapter instance is shared
   * through bluetoothAdapterProvider with the connection helper factory.
   */
  private static class BluetoothAdapterProvider implements Provider<BluetoothAdapter> {
    private final AppComponent component;

    BluetoothAdapterProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public BluetoothAdapter get() {
      return getBluetoothAdapter();
    }

    /**
     * Passes AppComponent's adapter through without dagger.internal.Preconditions.a, so deviceManagerProvider can receive
     * null from here.
     */
    public BluetoothAdapter getBluetoothAdapter() {
      return component.getBluetoothAdapter();
    }
  }

  /**
   * Reads AppComponent.getApiClient on every get(), with a null check. Its only consumer is
   * WorkoutInitManager.
   */
  private static class ClientProvider implements Provider<ApiClient> {
    private final AppComponent component;

    ClientProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ApiClient get() {
      return getClient();
    }

    public ApiClient getClient() {
      return dagger.internal.Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads AppComponent.getDeviceManager on every get(). It is combined with schedulerProvider to
   * build the sensor state tracker.
   */
  private static class DeviceConnectionProvider implements Provider<BleDeviceManager> {
    private final AppComponent component;

    DeviceConnectionProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public BleDeviceManager get() {
      return getDeviceConnection();
    }

    public BleDeviceManager getDeviceConnection() {
      return dagger.internal.Preconditions.checkNotNull(component.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads AppComponent.getHandler on every get(). It feeds the connection helper factory and
   * WorkoutInitManager.
   */
  private static class HandlerProvider implements Provider<Handler> {
    private final AppComponent component;

    HandlerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Handler get() {
      return getHandler();
    }

    public Handler getHandler() {
      return dagger.internal.Preconditions.checkNotNull(component.getHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads AppComponent.getInRunController on every get(), with a null check. Its only consumer is
   * WorkoutInitManager.
   */
  private static class InRunTrainerProvider implements Provider<InRunMusicUseCase> {
    private final AppComponent component;

    InRunTrainerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public InRunMusicUseCase get() {
      return getInRunTrainer();
    }

    public InRunMusicUseCase getInRunTrainer() {
      return dagger.internal.Preconditions.checkNotNull(component.getInRunController(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads AppComponent.getDeviceConnector, which returns PromptQueue, on every get(). It backs
   * promptQueueProvider for the customize presenter.
   */
  private static class InfoProvider implements Provider<PromptQueue> {
    private final AppComponent component;

    InfoProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public PromptQueue get() {
      return getInfo();
    }

    public PromptQueue getInfo() {
      return dagger.internal.Preconditions.checkNotNull(component.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads AppComponent.getLocationManager on every get(). Its only consumer is the location
   * permission helper factory.
   */
  private static class LocationManagerProvider implements Provider<LocationManager> {
    private final AppComponent component;

    LocationManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public LocationManager get() {
      return getLocationManager();
    }

    public LocationManager getLocationManager() {
      return dagger.internal.Preconditions.checkNotNull(component.getLocationManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads AppComponent.getSettingsProvider on every get(). Because navigatorProvider is not
   * cached, each of its eight consumers triggers a fresh call when it asks for the value.
   */
  private static class NavigatorProvider implements Provider<AppPreferences> {
    private final AppComponent component;

    NavigatorProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppPreferences get() {
      return getNavigator();
    }

    public AppPreferences getNavigator() {
      return dagger.internal.Preconditions.checkNotNull(component.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads AppComponent.getUserState on every get(). It feeds the paywall presenter factory, the
   * paywall use case and WorkoutInitManager.
   */
  private static class PreferenceStoreProvider implements Provider<SubscriptionManager> {
    private final AppComponent component;

    PreferenceStoreProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SubscriptionManager get() {
      return getPreferenceStore();
    }

    public SubscriptionManager getPreferenceStore() {
      return dagger.internal.Preconditions.checkNotNull(component.getUserState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads AppComponent.getRealm on every get(), with a null check. It feeds WorkoutInitManager and
   * the customize presenter.
   */
  private static class RealmProvider implements Provider<Realm> {
    private final AppComponent component;

    RealmProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Realm get() {
      return getRealm();
    }

    public Realm getRealm() {
      return dagger.internal.Preconditions.checkNotNull(component.getRealm(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads AppComponent.getThreadGate on every get(). It backs schedulerProvider, which five create
   * calls in initialize consume.
   */
  private static class SchedulersProvider implements Provider<com.google.common.eventbus.EventBus> {
    private final AppComponent component;

    SchedulersProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public com.google.common.eventbus.EventBus get() {
      return getSchedulers();
    }

    public com.google.common.eventbus.EventBus getSchedulers() {
      return dagger.internal.Preconditions.checkNotNull(component.getThreadGate(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads AppComponent.getTrainingCoordinator, which returns LocationWatcher, on every get(). Its
   * only consumer is WorkoutInitManager.
   */
  private static class TrainingSessionProvider implements Provider<LocationWatcher> {
    private final AppComponent component;

    TrainingSessionProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public LocationWatcher get() {
      return getTrainingSession();
    }

    public LocationWatcher getTrainingSession() {
      return dagger.internal.Preconditions.checkNotNull(component.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads AppComponent.getPromptFileUpdater on every get(). It backs userProvider, which only
   * WorkoutInitManager receives.
   */
  private static class UserSessionProvider implements Provider<PromptFileUpdater> {
    private final AppComponent component;

    UserSessionProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public PromptFileUpdater get() {
      return getUserSession();
    }

    public PromptFileUpdater getUserSession() {
      return dagger.internal.Preconditions.checkNotNull(component.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads AppComponent.getUnitsProvider on every get(), with a null check. It backs
   * viewModelProvider for the customize presenter.
   */
  private static class ViewModelProvider implements Provider<UnitFormatter> {
    private final AppComponent component;

    ViewModelProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public UnitFormatter get() {
      return getViewModel();
    }

    public UnitFormatter getViewModel() {
      return dagger.internal.Preconditions.checkNotNull(component.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
