/*
 * Implements UserService.ServiceComponent by wiring javax.inject Providers. App-level objects are
 * fetched from the wrapped AppComponent on each get, while the ten task providers and the context
 * and sync-handler providers are wrapped in Dagger's DoubleCheck, so each yields one instance per
 * component. The constructor runs initialize, which assigns the provider fields in dependency
 * order. getTasks then pulls all ten task providers into an ImmutableSet, and inject hands the
 * realm provider and the app handler to a UserService. Every overridden getter except
 * getBluetoothAdapter forwards to the app component with a null check. The Builder requires both
 * the module and the app component before it constructs anything.
 */
package com.torlelia.android.vi.di2;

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
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.ImmutableSet;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.di2.UserService.ServiceComponent;
import com.torlelia.android.vi.di2.UserService.ServiceModule;
import com.torlelia.android.vi.tasks.DataSyncTaskFactory;
import com.torlelia.android.vi.tasks.GoogleFitListenerFactory;
import com.torlelia.android.vi.tasks.GoogleFitMonitor;
import com.torlelia.android.vi.tasks.InitialPromptDownloadTask;
import com.torlelia.android.vi.tasks.ServerSyncTaskFactory;
import com.torlelia.android.vi.tasks.UnitsTask;
import com.torlelia.android.vi.tasks.UserSyncTask;
import com.torlelia.android.vi.tasks.WorkoutCardTaskFactory;
import com.torlelia.android.vi.tasks.WorkoutCardsTask;
import com.torlelia.android.vi.tasks.WorkoutUploadTaskFactory;
import com.torlelia.android.vi.startup.StartupSubtasksFactory;
import com.torlelia.android.vi.startup.StartupSubtasksFactory_Factory;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.fit.GoogleFitHelperFactory;
import com.torlelia.android.vi.fit.GoogleFitHelperFactoryProvider;
import com.torlelia.android.vi.fit.GoogleFitWriter;
import com.torlelia.android.vi.fit.SessionRequestBuilderProvider;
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
import com.torlelia.android.vi.util.SafeEventBus;
import com.torlelia.android.vi.util.SafeEventBusFactory;
import com.torlelia.android.vi.util.UserConfigHelper;
import com.torlelia.android.vi.util.UserHelperFactory;
import com.torlelia.android.vi.util.WorkoutHelperFactory;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import java.util.Set;

import javax.inject.Provider;

public final class UserServiceComponent implements UserService.ServiceComponent {
  /**
   * The app-wide component that every delegating getter and inner provider reads, at call time
   * rather than once at build.
   */
  private final AppComponent appComponent;

  private Provider<PromptFileUpdater> promptFileUpdaterProvider;

  /**
   * Returns the app component's handler; it is distinct from syncHandlerProvider, which is built
   * from the module.
   */
  private Provider<Handler> handlerProvider;

  /**
   * Not memoized: each get calls appComponent.getRealm() again, with no caching in this class.
   */
  private Provider<Realm> realmProvider;

  /**
   * Returns the app component's Guava EventBus from getThreadGate; eventBusProvider is layered on
   * top of it.
   */
  private Provider<com.google.common.eventbus.EventBus> optionalProvider;

  private Provider<SafeEventBus> eventBusProvider;

  private Provider<WorkoutCardConverter> workoutCardConverterProvider;

  /**
   * Not DoubleCheck-wrapped, so any reuse of the task it returns depends on
   * WorkoutCardTaskFactory.
   */
  private Provider<WorkoutCardsTask> workoutCardsTaskProvider;

  private Provider<AppPreferences> preferencesProvider;

  private Provider<AnalyticsManager> analyticsProvider;

  private Provider<InitialPromptDownloadTask> initialPromptDownloadTaskProvider;

  private Provider<Context> contextProvider;

  private Provider<ApiClient> apiClientProvider;

  private Provider<StartupSubtasksFactory> startupSubtasksFactoryProvider;

  /**
   * First of the ten ServiceTask providers. Each one is DoubleCheck-wrapped, so repeated gets
   * return the task created by the first get.
   */
  private Provider<ServiceTask> contextRealmHandlerTaskProvider;

  private Provider<ServiceTask> realmApiTaskProvider;

  /**
   * Memoized and built from the module, and separate from handlerProvider.
   */
  private Provider<Handler> syncHandlerProvider;

  /**
   * Feeds only realmAlarmTaskProvider.
   */
  private Provider<UserSyncTask.UserChangeListener> userChangeListenerProvider;

  private Provider<ServiceTask> realmAlarmTaskProvider;

  private Provider<UserConfigHelper> userConfigHelperProvider;

  private Provider<ServiceTask> settingsApiTaskProvider;

  private Provider<GoogleFitWriter> googleFitWriterProvider;

  private Provider<GoogleFitHelperFactory> googleFitHelperFactoryProvider;

  private Provider<GoogleFitMonitor.GoogleFitListener> googleFitListenerProvider;

  private Provider<ServiceTask> realmSessionApiTaskProvider;

  private Provider<ServiceTask> sessionSyncTaskProvider;

  private Provider<ServiceTask> clientContextTaskProvider;

  private Provider<UnitFormatter> unitFormatterProvider;

  private Provider<UnitsTask.UnitsChangeListener> unitsChangeListenerProvider;

  private Provider<ServiceTask> profileTaskProvider;

  private Provider<SubscriptionManager> subscriptionManagerProvider;

  private Provider<ServiceTask> handlerDeviceTaskProvider;

  private Provider<NameManager> nameManagerProvider;

  private Provider<ServiceTask> realmUserStoreTaskProvider;

  /**
   * Only Builder.build calls this. Both arguments have already been null-checked there.
   */
  private UserServiceComponent(ServiceModule serviceModuleParam, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(serviceModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Java passes a field's current value as the argument, so each provider must be assigned before
   * the line that passes it on. If, for example, optionalProvider were assigned below
   * eventBusProvider, SafeEventBusFactory would receive null.
   */
  private void initialize(final ServiceModule serviceModuleParam,
      final AppComponent appComponent) {
    // Plain adapters over appComponent with no caching here.
    this.realmProvider = new RealmProvider(appComponent);
    // DoubleCheck memoizes: the first get computes the context and later gets return that same
    // object.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(serviceModuleParam));
    this.preferencesProvider = new DeviceProvider(appComponent);
    this.analyticsProvider = new AnalyticsProvider(appComponent);
    this.handlerProvider = new HandlerProvider(appComponent);
    this.apiClientProvider = new ClientProvider(appComponent);
    this.optionalProvider = new OptionalProvider(appComponent);
    this.eventBusProvider = SafeEventBusFactory.create(optionalProvider);
    this.workoutCardConverterProvider = new WorkoutCardConverterProvider(appComponent);
    // The workout cards task and the prompt download task built next both take eventBusProvider,
    // so it must exist by this point.
    this.workoutCardsTaskProvider = WorkoutCardTaskFactory.create(handlerProvider, realmProvider, apiClientProvider, eventBusProvider, workoutCardConverterProvider);
    this.promptFileUpdaterProvider = new RepositoryProvider(appComponent);
    this.initialPromptDownloadTaskProvider = DataSyncTaskFactory.create(realmProvider, promptFileUpdaterProvider, eventBusProvider);
    // The startup subtasks factory combines the preferences, analytics, workout-cards and
    // prompt-download providers; in this class only the startup task provider uses it.
    this.startupSubtasksFactoryProvider = StartupSubtasksFactory_Factory.create(preferencesProvider, analyticsProvider, workoutCardsTaskProvider, initialPromptDownloadTaskProvider);
    // UserHelperFactory.getInstance() is passed as a provider directly, here and in most of the
    // task factories below.
    this.contextRealmHandlerTaskProvider = DoubleCheck.provider(ContextRealmHandlerFactory.create(serviceModuleParam, contextProvider, realmProvider, startupSubtasksFactoryProvider, UserHelperFactory.getInstance(), apiClientProvider, handlerProvider));
    this.realmApiTaskProvider = DoubleCheck.provider(RealmApiFactory.create(serviceModuleParam, realmProvider));
    // This unqualified HandlerFactory is a different class from the fully qualified
    // com.torlelia.android.vi.util.HandlerFactory used for userConfigHelperProvider.
    this.syncHandlerProvider = DoubleCheck.provider(HandlerFactory.create(serviceModuleParam));
    // This listener gets syncHandlerProvider, not handlerProvider, as its handler source.
    this.userChangeListenerProvider = ServerSyncTaskFactory.create(apiClientProvider, analyticsProvider, preferencesProvider, UserHelperFactory.getInstance(), syncHandlerProvider, realmProvider);
    this.realmAlarmTaskProvider = DoubleCheck.provider(RealmAlarmFactory.create(serviceModuleParam, realmProvider, userChangeListenerProvider, UserHelperFactory.getInstance()));
    this.userConfigHelperProvider = com.torlelia.android.vi.util.HandlerFactory.create(handlerProvider, apiClientProvider, preferencesProvider, realmProvider, optionalProvider, UserHelperFactory.getInstance(), contextProvider);
    this.settingsApiTaskProvider = DoubleCheck.provider(SettingsApiFactory.create(serviceModuleParam, userConfigHelperProvider));
    // These three providers form a chain: the writer takes the context, the helper factory takes
    // the realm and the writer, and the listener takes the context, the helper factory and the
    // sync handler.
    this.googleFitWriterProvider = SessionRequestBuilderProvider.create(contextProvider);
    // Not memoized; both googleFitListenerProvider and sessionSyncTaskProvider receive this same
    // provider.
    this.googleFitHelperFactoryProvider = GoogleFitHelperFactoryProvider.create(realmProvider, googleFitWriterProvider);
    this.googleFitListenerProvider = GoogleFitListenerFactory.create(contextProvider, googleFitHelperFactoryProvider, syncHandlerProvider);
    this.realmSessionApiTaskProvider = DoubleCheck.provider(RealmSessionApiFactory.create(serviceModuleParam, realmProvider, googleFitListenerProvider));
    this.sessionSyncTaskProvider = DoubleCheck.provider(SessionSyncFactory.create(serviceModuleParam, realmProvider, apiClientProvider, contextProvider, preferencesProvider, WorkoutHelperFactory.getInstance(), UserHelperFactory.getInstance(), optionalProvider, googleFitHelperFactoryProvider));
    this.clientContextTaskProvider = DoubleCheck.provider(ClientContextApiFactory.create(serviceModuleParam, apiClientProvider, contextProvider, optionalProvider, preferencesProvider));
    this.unitFormatterProvider = new ProfileProvider(appComponent);
    this.unitsChangeListenerProvider = WorkoutUploadTaskFactory.create(unitFormatterProvider, UserHelperFactory.getInstance(), realmProvider);
    this.profileTaskProvider = DoubleCheck.provider(RealmProfileFactory.create(serviceModuleParam, realmProvider, unitsChangeListenerProvider, UserHelperFactory.getInstance()));
    this.subscriptionManagerProvider = new ResultProvider(appComponent);
    // The device task receives handlerProvider, the app handler, not the sync handler.
    this.handlerDeviceTaskProvider = DoubleCheck.provider(HandlerDeviceFactory.create(serviceModuleParam, handlerProvider, eventBusProvider, subscriptionManagerProvider));
    this.nameManagerProvider = new SetupProvider(appComponent);
    // Last assignment. Every DoubleCheck-wrapped task provider that getTasks reads is in place
    // once this line has run.
    this.realmUserStoreTaskProvider = DoubleCheck.provider(RealmUserStoreFactory.create(serviceModuleParam, realmProvider, UserHelperFactory.getInstance(), nameManagerProvider));
  }

  @Override
  public AppSettings getSessionStore() {
    // Dagger's checkNotNull throws NullPointerException with this message when the app component
    // returns null, so callers never get null from this getter. The other getters below follow the
    // same pattern.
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
    return Preconditions.checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver getContentResolver() {
    return Preconditions.checkNotNull(appComponent.getContentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocalBroadcastManager getLocalBroadcastManager() {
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
    // The same app-level handler that handlerProvider returns and that injectUserService passes to
    // a UserService.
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
    // Unlike the other getters, this returns the app component's value without a null check, so it
    // can be null.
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
    // The same source that realmProvider calls on each get.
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
  public void inject(UserService userService) {
    // Delegates to injectUserService and ignores the instance it returns.
    injectUserService(userService);
  }

  @Override
  public Set<ServiceTask> getTasks() {
    // Each call builds a new set, but the providers are memoized, so every call yields the same
    // ten instances. ImmutableSet keeps argument order, so destroyTasks stops them in this order,
    // beginning with the startup-context task. ImmutableSet.of also drops elements equal to an
    // earlier one, so two equal tasks would appear once and get one stop call.
    return ImmutableSet.<ServiceTask>of(contextRealmHandlerTaskProvider.get(), realmApiTaskProvider.get(), realmAlarmTaskProvider.get(), settingsApiTaskProvider.get(), realmSessionApiTaskProvider.get(), sessionSyncTaskProvider.get(), clientContextTaskProvider.get(), profileTaskProvider.get(), handlerDeviceTaskProvider.get(), realmUserStoreTaskProvider.get());
  }

  private UserService injectUserService(UserService instance) {
    // The instance receives this component's non-memoized realmProvider and the app component's
    // handler through EventModuleInjector. The sync handler is not injected here.
    EventModuleInjector.setRealmProvider(instance, realmProvider);
    EventModuleInjector.setHandler(instance, Preconditions.checkNotNull(appComponent.getHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both setters reject null right away, and build refuses to run until both values are set.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private ServiceModule serviceModuleParam;

    private Builder() {
    }

    public Builder serviceModule(ServiceModule serviceModuleParam) {
      // Throws NullPointerException for a null module at the call, rather than later in build.
      this.serviceModuleParam = Preconditions.checkNotNull(serviceModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ServiceComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class when its
      // setter was never called.
      Preconditions.checkBuilderRequirement(serviceModuleParam, ServiceModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build creates a new component with new memoized providers, so tasks from separate
      // builds are distinct objects.
      return new UserServiceComponent(serviceModuleParam, appComponent);
    }
  }

  /**
   * Calls appComponent.getUnitsProvider on every get, with no caching. It feeds
   * unitsChangeListenerProvider.
   */
  private static class ProfileProvider implements Provider<UnitFormatter> {
    private final AppComponent appComponent;

    ProfileProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UnitFormatter get() {
      return Preconditions.checkNotNull(appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns appComponent.getSettingsProvider on each get and serves as preferencesProvider.
   */
  private static class DeviceProvider implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    DeviceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns appComponent.getSetupHelper on each get; the user-store task receives it through
   * nameManagerProvider.
   */
  private static class SetupProvider implements Provider<NameManager> {
    private final AppComponent appComponent;

    SetupProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NameManager get() {
      return Preconditions.checkNotNull(appComponent.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns appComponent.getThreadGate on each get; SafeEventBusFactory wraps it.
   */
  private static class OptionalProvider implements Provider<com.google.common.eventbus.EventBus> {
    private final AppComponent appComponent;

    OptionalProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.common.eventbus.EventBus get() {
      return Preconditions.checkNotNull(appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns appComponent.getBaseConfig on each get, for the startup subtasks and the user change
   * listener.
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
   * Returns appComponent.getHandler on each get, so every consumer of handlerProvider shares the
   * app handler.
   */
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

  /**
   * Returns appComponent.getUserState on each get, for the device task.
   */
  private static class ResultProvider implements Provider<SubscriptionManager> {
    private final AppComponent appComponent;

    ResultProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SubscriptionManager get() {
      return Preconditions.checkNotNull(appComponent.getUserState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns appComponent.getWorkoutCardConverter on each get, for the workout cards task.
   */
  private static class WorkoutCardConverterProvider implements Provider<WorkoutCardConverter> {
    private final AppComponent appComponent;

    WorkoutCardConverterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WorkoutCardConverter get() {
      return Preconditions.checkNotNull(appComponent.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Asks appComponent.getRealm again on every get, and throws NullPointerException if that returns
   * null.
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
   * Returns appComponent.getApiClient on each get; most task factories here take it.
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
   * Returns appComponent.getPromptFileUpdater on each get, for the prompt download task.
   */
  private static class RepositoryProvider implements Provider<PromptFileUpdater> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PromptFileUpdater get() {
      return Preconditions.checkNotNull(appComponent.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
