/*
 * Builds and holds the object graph for the workout card detail screen. The Builder collects the
 * activity module and the app-wide AppComponent, the constructor wires every provider once in
 * initialize, and inject() then fills the activity's binding and view model from that graph.
 * Values tied to this screen are wrapped in DoubleCheck, so each is created at most once per
 * component. App-level objects are fetched from AppComponent through small pass-through Provider
 * classes on every get(). Providers must be wired in dependency order, because each factory keeps
 * the provider references it receives when it is created.
 */
package com.torlelia.android.vi.preworkout.carddetail;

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
import com.torlelia.android.vi.binding.PaywallDialogBinding;
import com.torlelia.android.vi.binding.PoorGpsDialogBinding;
import com.torlelia.android.vi.binding.TreadmillDialogBinding;
import com.torlelia.android.vi.binding.WorkoutCardDetailActivityBinding;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.common.inject.ActivityFactory;
import com.torlelia.android.vi.common.inject.AppCompatActivityFactory;
import com.torlelia.android.vi.common.inject.ContextFactory;
import com.torlelia.android.vi.common.inject.FragmentManagerFactory;
import com.torlelia.android.vi.common.inject.LayoutInflaterFactory;
import com.torlelia.android.vi.common.inject.LifecycleOwnerFactory;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.BluetoothConnectionChecker;
import com.torlelia.android.vi.device.BluetoothConnectionCheckerFactory;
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
import com.torlelia.android.vi.home.ContextHelperFactory;
import com.torlelia.android.vi.home.DevicePairingFactory;
import com.torlelia.android.vi.home.DialogManager;
import com.torlelia.android.vi.home.DialogManagerFactory;
import com.torlelia.android.vi.home.EarphonePermissionHandler;
import com.torlelia.android.vi.home.PaywallDialogBindingFactory;
import com.torlelia.android.vi.home.ItemPresenterFactory;
import com.torlelia.android.vi.home.ItemPresenterFactoryCreator;
import com.torlelia.android.vi.home.PaywallDialogInflater;
import com.torlelia.android.vi.home.RouterFactory;
import com.torlelia.android.vi.home.WorkoutCardViewDataMapper;
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.home.location.GpsHelper;
import com.torlelia.android.vi.home.location.GpsHelperFactory;
import com.torlelia.android.vi.home.location.LocationHelperFactory;
import com.torlelia.android.vi.home.location.LocationHelperFactoryProvider;
import com.torlelia.android.vi.home.location.LocationServiceFactory;
import com.torlelia.android.vi.home.location.LocationServiceFactoryProvider;
import com.torlelia.android.vi.location.LocationPermissionHelper;
import com.torlelia.android.vi.location.LocationPermissionHelperFactory;
import com.torlelia.android.vi.models.data.access.WorkoutCard;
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
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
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
 * Implements the activity's Component interface. Each instance caches its own activity, inflater,
 * binding and view model. If two activities were injected from one component, they would share
 * those cached objects.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerWorkoutCardDetailComponent implements WorkoutCardDetailActivity.Component {
  // Kept so the app-level getter overrides can forward to it on each call. The pass-through
  // providers receive the same object through initialize.
  private final AppComponent appComponent;

  // Cached Activity from the module. The Bluetooth connection checker, the view model factory and
  // the activity factory all receive this provider, so they see one instance.
  private Provider<Activity> activityInstance;

  // Cached AppCompatActivity. It is returned by getActivity() and passed to the GPS helper, the
  // paywall use case and the workout init manager.
  private Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;

  private Provider<Context> contextProvider;

  // One cached inflater feeds every binding this component inflates: the card layout, plus the
  // poor-GPS, paywall and treadmill dialog bindings. getLayoutInflater() exposes it too.
  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;

  // Memoized, so inject() and any later reader get the same inflated binding.
  private Provider<WorkoutCardDetailActivityBinding> cardLayoutProvider;

  private Provider<Realm> realmProvider;

  // Resolved through the module using the Realm provider. It is cached, so the view model factory
  // and any later get() share one card.
  private Provider<WorkoutCard> workoutCardProvider;

  private Provider<UnitFormatter> userCacheProvider;

  // Not wrapped in DoubleCheck, so nothing in this class caches it. It is built from the units
  // formatter supplied by userCacheProvider and the screen context.
  private Provider<WorkoutCardViewDataMapper> navigationProvider;

  private Provider<androidx.lifecycle.LifecycleOwner> lifecycleProvider;

  private Provider<LocationManager> locationManagerProvider;

  // Despite its name, this supplies AppPreferences from the app component. Six graph nodes take
  // it, including the GPS chain, the paywall chain and the workout init manager.
  private Provider<AppPreferences> bleRepositoryProvider;

  private Provider<LocationPermissionHelper> trackerProvider;

  private Provider<Handler> handlerProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private Provider<ConnectionHelperFactory> deviceSourceProvider;

  private Provider<BluetoothConnectionChecker> deviceProvider;

  // The app-wide EventBus, fetched on every get(). The pairing handler, the GPS helper, the sensor
  // tracker, the init manager and the start-button factory all receive it.
  private Provider<com.google.common.eventbus.EventBus> dispatcherProvider;

  private Provider<EarphonePermissionHandler> trainingProvider;

  private Provider<LocationWatcher> trainingRepositoryProvider;

  private Provider<LocationHelperFactory> locationProvider;

  private Provider<PoorGpsDialogBinding> planProvider;

  private Provider<LocationServiceFactory> locationTrackerProvider;

  private Provider<GpsHelper> gpsHelperProvider;

  private Provider<SubscriptionManager> accountStoreProvider;

  private Provider<PaywallDialogBinding> sessionProvider;

  private Provider<AnalyticsManager> preferencesProvider;

  private Provider<PaywallPresenterFactory> paywallRepositoryProvider;

  private Provider<PaywallDialogFactory> paywallGateProvider;

  // Cached DialogManager bound to this screen's lifecycle owner. The paywall use case and the
  // workout init manager receive the same instance.
  private Provider<DialogManager> dialogManagerProvider;

  private Provider<PaywallUseCase> paywallUseCaseProvider;

  private Provider<PromptFileUpdater> workoutStoreProvider;

  private Provider<BleDeviceManager> deviceManagerProvider;

  private Provider<SensorStateTracker> deviceSessionProvider;

  private Provider<ApiClient> apiClientProvider;

  private Provider<TreadmillDialogBinding> historyProvider;

  private Provider<ItemPresenterFactory> homeViewModelProvider;

  private Provider<InRunMusicUseCase> inRunTrackerProvider;

  // Cached, because the start-button view model factory and any repeated reads must share one
  // workout init manager.
  private Provider<WorkoutInitManager> workoutInitManagerProvider;

  private Provider<WorkoutStartButtonViewModelFactory> preworkoutPresenterProvider;

  private Provider<PromptQueue> settingsProvider;

  private Provider<AudioManager> audioManagerProvider;

  // The view model that inject() writes into the activity. It is cached, so one view model serves
  // the whole component.
  private Provider<WorkoutCardDetailViewModel> cardPresenterProvider;

  private Provider<WorkoutCardDetailActivity> activityProvider;

  // Private, so instances come only from Builder.build(). By then the module and the app component
  // have been checked for null.
  private DaggerWorkoutCardDetailComponent(WorkoutCardDetailActivity.ActivityModule workoutCardDetailModuleParam,
      PaywallDialogInflater paywallDialogInflaterParam,
      DialogBindingInflater preworkoutModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(workoutCardDetailModuleParam, paywallDialogInflaterParam, preworkoutModuleParam, appComponentParam);
  }

  // Start here: set the activity module and the app component, then call build().
  public static Builder builder() {
    return new Builder();
  }

  // Assigns every provider field in an order where each field is set before any factory that needs
  // it. Each create() call keeps the provider objects passed to it. If a field were read before
  // its own assignment, a null provider would be stored in its dependents, and their get() would
  // then fail.
  private void initialize(final WorkoutCardDetailActivity.ActivityModule workoutCardDetailModuleParam,
      final PaywallDialogInflater paywallDialogInflaterParam,
      final DialogBindingInflater preworkoutModuleParam, final AppComponent appComponentParam) {
    // Module-bound values go through DoubleCheck. The first get() asks the module, and every later
    // get() returns that same object.
    this.activityInstance = DoubleCheck.provider(ActivityFactory.create(workoutCardDetailModuleParam));
    this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(workoutCardDetailModuleParam));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(workoutCardDetailModuleParam));
    this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(workoutCardDetailModuleParam));
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(workoutCardDetailModuleParam));
    // Relies on the inflater provider assigned above. The binding is inflated on the first get()
    // and then reused.
    this.cardLayoutProvider = DoubleCheck.provider(CardLayoutFactory.create(workoutCardDetailModuleParam, layoutInflaterProvider));
    // App-level values are not cached here: RealmProvider asks the app component for a Realm on
    // every get().
    this.realmProvider = new RealmProvider(appComponentParam);
    this.workoutCardProvider = DoubleCheck.provider(WorkoutCardFactory.create(workoutCardDetailModuleParam, realmProvider));
    this.userCacheProvider = new UserCacheProvider(appComponentParam);
    // The user cache provider (the units formatter) and the cached screen context feed this
    // mapper. It is rebuilt by its factory rather than cached here.
    this.navigationProvider = ContextHelperFactory.create(userCacheProvider, contextProvider);
    this.lifecycleProvider = DoubleCheck.provider(LifecycleOwnerFactory.create(workoutCardDetailModuleParam));
    this.locationManagerProvider = new LocationManagerProvider(appComponentParam);
    this.bleRepositoryProvider = new BleRepositoryProvider(appComponentParam);
    // Combines the app's LocationManager and AppPreferences, both fetched per get() through
    // pass-through providers.
    this.trackerProvider = LocationPermissionHelperFactory.create(locationManagerProvider, bleRepositoryProvider);
    this.handlerProvider = new HandlerProvider(appComponentParam);
    this.bluetoothAdapterProvider = new BluetoothAdapterProvider(appComponentParam);
    // Takes the screen context, the app Handler and the BluetoothAdapter. The adapter arrives
    // without a null check, unlike the other app-level values in this graph.
    this.deviceSourceProvider = ConnectionHelperFactory_Factory.create(contextProvider, handlerProvider, bluetoothAdapterProvider);
    // Cached, so the screen shares one Bluetooth connection checker built from the Activity and
    // the connection helper above.
    this.deviceProvider = DoubleCheck.provider(BluetoothConnectionCheckerFactory.create(activityInstance, deviceSourceProvider));
    this.dispatcherProvider = new DispatcherProvider(appComponentParam);
    // Joins the location permission helper, the cached Bluetooth checker and the EventBus into the
    // earphone permission handler that the workout init manager uses.
    this.trainingProvider = DevicePairingFactory.create(trackerProvider, deviceProvider, dispatcherProvider);
    this.trainingRepositoryProvider = new TrainingRepositoryProvider(appComponentParam);
    this.locationProvider = LocationHelperFactoryProvider.create(bleRepositoryProvider);
    // The poor-GPS dialog binding comes from the preworkout module with the shared inflater. It
    // feeds the location service factory on the next step.
    this.planProvider = PreworkoutBindingProvider.create(preworkoutModuleParam, layoutInflaterProvider);
    this.locationTrackerProvider = LocationServiceFactoryProvider.create(contextProvider, locationProvider, planProvider);
    // The GPS helper is the end of a three-step chain. The location helper factory is built from
    // preferences, the location service factory adds the context and the poor-GPS binding, and
    // this step adds preferences, the EventBus and the activity.
    this.gpsHelperProvider = GpsHelperFactory.create(locationTrackerProvider, bleRepositoryProvider, dispatcherProvider, appCompatActivityProvider);
    this.accountStoreProvider = new AccountStoreProvider(appComponentParam);
    this.sessionProvider = PaywallDialogBindingFactory.create(paywallDialogInflaterParam, layoutInflaterProvider);
    this.preferencesProvider = new PreferencesProvider(appComponentParam);
    // The paywall chain starts here. The presenter factory uses preferences, the subscription
    // manager and the analytics manager. The next step pairs that factory with the inflated
    // paywall dialog binding.
    this.paywallRepositoryProvider = PaywallPresenterFactoryProvider.create(bleRepositoryProvider, accountStoreProvider, preferencesProvider);
    this.paywallGateProvider = PaywallDialogFactoryProvider.create(sessionProvider, paywallRepositoryProvider);
    this.dialogManagerProvider = DoubleCheck.provider(DialogManagerFactory.create(lifecycleProvider));
    // Cached paywall use case. It combines the activity, the subscription manager, preferences,
    // the paywall dialog factory, the shared DialogManager and the analytics manager.
    this.paywallUseCaseProvider = DoubleCheck.provider(PaywallUseCaseProvider.create(appCompatActivityProvider, accountStoreProvider, bleRepositoryProvider, paywallGateProvider, dialogManagerProvider, preferencesProvider));
    this.workoutStoreProvider = new WorkoutStoreProvider(appComponentParam);
    this.deviceManagerProvider = new ManagerProvider(appComponentParam);
    // The sensor state tracker is built from the EventBus and the app's BLE device manager.
    // Neither is cached here, so both are fetched from the app component whenever the tracker's
    // factory reads them.
    this.deviceSessionProvider = SensorStateTrackerFactory.create(dispatcherProvider, deviceManagerProvider);
    this.apiClientProvider = new ApiClientProvider(appComponentParam);
    this.historyProvider = PreworkoutViewProvider.create(preworkoutModuleParam, layoutInflaterProvider);
    // RouterFactory is used through its getInstance() instead of a stored field. The item
    // presenter factory also takes the context and the treadmill dialog binding built above.
    this.homeViewModelProvider = ItemPresenterFactoryCreator.create(contextProvider, RouterFactory.getInstance(), historyProvider);
    this.inRunTrackerProvider = new InRunTrackerProvider(appComponentParam);
    // Arguments are positional, so their order must match the eighteen parameters of
    // WorkoutInitManagerProvider.create. Swapping two providers of the same generic type would
    // still compile but wire the wrong values. UserHelperFactory, like RouterFactory, comes from
    // getInstance().
    this.workoutInitManagerProvider = DoubleCheck.provider(WorkoutInitManagerProvider.create(appCompatActivityProvider, trainingProvider, bleRepositoryProvider, trainingRepositoryProvider, gpsHelperProvider, paywallUseCaseProvider, accountStoreProvider, workoutStoreProvider, deviceSessionProvider, dialogManagerProvider, apiClientProvider, UserHelperFactory.getInstance(), homeViewModelProvider, handlerProvider, realmProvider, preferencesProvider, inRunTrackerProvider, dispatcherProvider));
    // Not cached here, but whatever it yields shares the one cached WorkoutInitManager, the
    // lifecycle owner and the context.
    this.preworkoutPresenterProvider = WorkoutStartButtonViewModelFactoryProvider.create(contextProvider, lifecycleProvider, workoutInitManagerProvider, dispatcherProvider, preferencesProvider);
    this.settingsProvider = new SettingsProvider(appComponentParam);
    this.audioManagerProvider = new AudioManagerProvider(appComponentParam);
    // Built last because it needs the card, the mapper and the start-button factory, plus the
    // prompt queue, the AudioManager and the analytics manager, all assigned earlier.
    this.cardPresenterProvider = DoubleCheck.provider(CardDetailPresenterFactory.create(activityInstance, realmProvider, workoutCardProvider, navigationProvider, preworkoutPresenterProvider, settingsProvider, audioManagerProvider, preferencesProvider));
    // Cached activity built from the module and the shared Activity provider.
    this.activityProvider = DoubleCheck.provider(WorkoutCardDetailActivityFactory.create(workoutCardDetailModuleParam, activityInstance));
  }

  // Returns the same cached AppCompatActivity that the graph's nodes receive.
  @Override
  public androidx.appcompat.app.AppCompatActivity getActivity() {
    return appCompatActivityProvider.get();
  }

  // The same cached inflater that produced the card layout and the dialog bindings.
  @Override
  public LayoutInflater getLayoutInflater() {
    return layoutInflaterProvider.get();
  }

  // Each app-level getter from here on forwards to AppComponent. A null result becomes a
  // NullPointerException with this message, so these checked methods never hand null to a caller.
  @Override
  public AppSettings getSessionStore() {
    return Preconditions.checkNotNull(appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViConfig getFilterStore() {
    return Preconditions.checkNotNull(appComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
  }

  // The graph reaches this LocationWatcher through TrainingRepositoryProvider, which calls the
  // same app component method per get().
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

  // Also feeds the view model: SettingsProvider supplies this PromptQueue through the same app
  // component method.
  @Override
  public PromptQueue getDeviceConnector() {
    return Preconditions.checkNotNull(appComponent.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
  }

  // ManagerProvider passes this BLE device manager to the sensor state tracker in the graph.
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

  // The workout init manager receives this ApiClient through ApiClientProvider.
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

  // Same source as UserCacheProvider, which supplies the units formatter to the card view data
  // mapper.
  @Override
  public UnitFormatter getUnitsProvider() {
    return Preconditions.checkNotNull(appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return Preconditions.checkNotNull(appComponent.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
  }

  // This AppPreferences is the value BleRepositoryProvider hands to six graph nodes.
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

  // The view model factory receives this AudioManager through AudioManagerProvider.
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
  public androidx.core.app.NotificationManagerCompat getNotificationManager() {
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

  // The only app-component getter without a null check. Whatever the app component returns, null
  // included, reaches the caller, and BluetoothAdapterProvider does the same for the graph.
  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    return appComponent.getBluetoothAdapter();
  }

  // The graph receives this analytics manager through PreferencesProvider.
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

  // The paywall chain and the init manager receive this subscription manager through
  // AccountStoreProvider.
  @Override
  public SubscriptionManager getUserState() {
    return Preconditions.checkNotNull(appComponent.getUserState(), "Cannot return null from a non-@Nullable component method");
  }

  // The EventBus that DispatcherProvider hands to the graph's nodes on every get().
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

  // RealmProvider uses this same method, so the card lookup, the init manager and the view model
  // each ask the app component for a Realm.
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
    // WorkoutStoreProvider forwards this prompt file updater to the workout init manager.
    return Preconditions.checkNotNull(appComponent.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InRunMusicUseCase getInRunController() {
    // The init manager takes this InRunMusicUseCase through InRunTrackerProvider.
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

  // The activity calls this to be filled in. Nothing is returned, so the activity reads its
  // binding and view model from its own fields afterwards.
  @Override
  public void inject(WorkoutCardDetailActivity activity) {
    injectActivity(activity);
  }

  // Sets the binding before the view model. Both come from cached providers, so a second injection
  // gets the same objects. The first cardPresenterProvider.get() is where the cached view model is
  // first created.
  private WorkoutCardDetailActivity injectActivity(WorkoutCardDetailActivity instance) {
    WorkoutCardDetailActivityInjector.setCardLayout(instance, cardLayoutProvider.get());
    WorkoutCardDetailActivityInjector.setCardPresenter(instance, cardPresenterProvider.get());
    return instance;
  }

  // Collects the two required inputs. The two inflater modules have no setters here, so build()
  // always creates default ones.
  public static final class Builder {
    private WorkoutCardDetailActivity.ActivityModule module;

    private PaywallDialogInflater homeModule;

    private DialogBindingInflater preworkoutModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module fails here with a NullPointerException. If this is never called, build() fails
     * instead.
     */
    public Builder setActivityModule(WorkoutCardDetailActivity.ActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks run in order. A missing activity module throws IllegalStateException naming
     * ActivityModule before the app component is checked, so with both missing only the module is
     * reported.
     */
    public WorkoutCardDetailActivity.Component build() {
      Preconditions.checkBuilderRequirement(module, WorkoutCardDetailActivity.ActivityModule.class);
      // Always true, since nothing else assigns homeModule, so a default PaywallDialogInflater is
      // used.
      if (homeModule == null) {
        this.homeModule = new PaywallDialogInflater();
      }
      // Likewise always true: a default DialogBindingInflater supplies the poor-GPS and treadmill
      // bindings.
      if (preworkoutModule == null) {
        this.preworkoutModule = new DialogBindingInflater();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerWorkoutCardDetailComponent(module, homeModule, preworkoutModule, appComponent);
    }
  }

  // Supplies the units formatter from getUnitsProvider(). Nothing is cached, so each get() repeats
  // the call and the null check.
  private static class UserCacheProvider implements Provider<UnitFormatter> {
    private final AppComponent appComponent;

    UserCacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UnitFormatter get() {
      return Preconditions.checkNotNull(appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Calls getRealm() on each get(). Because it is not wrapped in DoubleCheck, the card lookup, the
  // init manager and the view model may each receive whatever the app component returns at that
  // moment.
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

  private static class LocationManagerProvider implements Provider<LocationManager> {
    private final AppComponent appComponent;

    LocationManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocationManager get() {
      return Preconditions.checkNotNull(appComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Despite the name, it forwards getSettingsProvider() and yields AppPreferences, with the same
  // null check as the public getter.
  private static class BleRepositoryProvider implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    BleRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class HandlerProvider implements Provider<Handler> {
    private final AppComponent appComponent;

    HandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Handler get() {
      return Preconditions.checkNotNull(appComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // The only pass-through provider without a null check. The connection helper factory can receive
  // a null adapter if the app component returns one.
  private static class BluetoothAdapterProvider implements Provider<BluetoothAdapter> {
    private final AppComponent appComponent;

    BluetoothAdapterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BluetoothAdapter get() {
      return appComponent.getBluetoothAdapter();
    }
  }

  // Forwards getThreadGate(), the EventBus shared by several graph nodes. It is re-read on every
  // get().
  private static class DispatcherProvider implements Provider<com.google.common.eventbus.EventBus> {
    private final AppComponent appComponent;

    DispatcherProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.common.eventbus.EventBus get() {
      return Preconditions.checkNotNull(appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Forwards getTrainingCoordinator(), giving the init manager a LocationWatcher.
  private static class TrainingRepositoryProvider implements Provider<LocationWatcher> {
    private final AppComponent appComponent;

    TrainingRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocationWatcher get() {
      return Preconditions.checkNotNull(appComponent.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Forwards getUserState(), which yields the SubscriptionManager used by the paywall chain and
  // the init manager.
  private static class AccountStoreProvider implements Provider<SubscriptionManager> {
    private final AppComponent appComponent;

    AccountStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SubscriptionManager get() {
      return Preconditions.checkNotNull(appComponent.getUserState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Forwards getBaseConfig(), which yields the AnalyticsManager used by the paywall and
  // start-button nodes and by the view model.
  private static class PreferencesProvider implements Provider<AnalyticsManager> {
    private final AppComponent appComponent;

    PreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsManager get() {
      return Preconditions.checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Forwards getPromptFileUpdater() to the workout init manager.
  private static class WorkoutStoreProvider implements Provider<PromptFileUpdater> {
    private final AppComponent appComponent;

    WorkoutStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PromptFileUpdater get() {
      return Preconditions.checkNotNull(appComponent.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Forwards getDeviceManager() to the sensor state tracker.
  private static class ManagerProvider implements Provider<BleDeviceManager> {
    private final AppComponent appComponent;

    ManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BleDeviceManager get() {
      return Preconditions.checkNotNull(appComponent.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApiClientProvider implements Provider<ApiClient> {
    private final AppComponent appComponent;

    ApiClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiClient get() {
      return Preconditions.checkNotNull(appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Forwards getInRunController() to the workout init manager.
  private static class InRunTrackerProvider implements Provider<InRunMusicUseCase> {
    private final AppComponent appComponent;

    InRunTrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public InRunMusicUseCase get() {
      return Preconditions.checkNotNull(appComponent.getInRunController(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Forwards getDeviceConnector(), so the view model receives a PromptQueue.
  private static class SettingsProvider implements Provider<PromptQueue> {
    private final AppComponent appComponent;

    SettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PromptQueue get() {
      return Preconditions.checkNotNull(appComponent.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Forwards getAudioManager() to the view model factory, checking for null on each get().
  private static class AudioManagerProvider implements Provider<AudioManager> {
    private final AppComponent appComponent;

    AudioManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AudioManager get() {
      return Preconditions.checkNotNull(appComponent.getAudioManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
