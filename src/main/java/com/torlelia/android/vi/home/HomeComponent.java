/*
 * Wires the home screen's object graph for one HomeActivity from an activity module and an
 * app-wide AppComponent. The Builder checks both inputs, then the constructor runs initialize,
 * which assigns every provider field in dependency order without creating any object yet. inject
 * then fills the activity's binding and view model, and the view model's first request pulls in
 * the paywall, legal-rights, review, plan, referral and stats helpers. The interface getters
 * forward to AppComponent with a non-null check, and small nested classes turn AppComponent
 * getters into providers for the graph.
 */
package com.torlelia.android.vi.home;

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
import com.torlelia.android.vi.binding.AppReviewDialogBinding;
import com.torlelia.android.vi.binding.HomeActivityBinding;
import com.torlelia.android.vi.binding.LegalRightsDialogBinding;
import com.torlelia.android.vi.binding.PaywallDialogBinding;
import com.torlelia.android.vi.binding.PlanActionRequiredDialogBinding;
import com.torlelia.android.vi.binding.ReferralDialogBinding;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.common.inject.ActivityFactory;
import com.torlelia.android.vi.common.inject.AppCompatActivityFactory;
import com.torlelia.android.vi.common.inject.ContextFactory;
import com.torlelia.android.vi.common.inject.FragmentManagerFactory;
import com.torlelia.android.vi.common.inject.LayoutInflaterFactory;
import com.torlelia.android.vi.common.inject.LifecycleOwnerFactory;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.home.cache.CacheFactory;
import com.torlelia.android.vi.home.cache.CacheFactoryProvider;
import com.torlelia.android.vi.home.cache.AppReviewDialog;
import com.torlelia.android.vi.home.cache.CacheProviderFactory;
import com.torlelia.android.vi.home.factory.LegalRightsDialogFactory;
import com.torlelia.android.vi.home.factory.LegalRightsDialogFactoryFactory;
import com.torlelia.android.vi.home.factory.LegalRightsViewModelFactory;
import com.torlelia.android.vi.home.factory.LegalRightsViewModelFactoryFactory;
import com.torlelia.android.vi.home.factory.LegalRightsUseCase;
import com.torlelia.android.vi.home.factory.LegalRightsUseCaseFactory;
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.home.referrals.ReferralDialog;
import com.torlelia.android.vi.home.referrals.ReferralManagerFactory;
import com.torlelia.android.vi.home.referrals.ReferralPresenterFactory;
import com.torlelia.android.vi.home.referrals.ReferralPresenterFactoryProvider;
import com.torlelia.android.vi.home.referrals.ReferralRepository;
import com.torlelia.android.vi.home.referrals.ReferralRepositoryProvider;
import com.torlelia.android.vi.home.workout.WorkoutSession;
import com.torlelia.android.vi.home.workout.WorkoutViewModelFactory;
import com.torlelia.android.vi.home.workout.plan.PlanItemCreatorFactory;
import com.torlelia.android.vi.home.workout.plan.TrainingPlanRefresher;
import com.torlelia.android.vi.home.workout.plan.TrainingPlanViewModelFactory;
import com.torlelia.android.vi.home.workout.plan.WorkoutPlanFactory;
import com.torlelia.android.vi.home.workout.plan.WorkoutPlanFactoryProvider;
import com.torlelia.android.vi.home.workout.store.stats.DetailFactory;
import com.torlelia.android.vi.home.workout.store.stats.WorkoutStatsStore;
import com.torlelia.android.vi.home.workout.store.summary.SummaryFactory;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.paywall.PaywallDialogFactory;
import com.torlelia.android.vi.paywall.PaywallDialogFactoryProvider;
import com.torlelia.android.vi.paywall.PaywallPresenterFactory;
import com.torlelia.android.vi.paywall.PaywallPresenterFactoryProvider;
import com.torlelia.android.vi.paywall.PaywallUseCase;
import com.torlelia.android.vi.paywall.PaywallUseCaseProvider;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.setup.SetupStep;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.util.UserHelperFactory;
import com.torlelia.android.vi.util.WorkoutHelperFactory;
import com.torlelia.android.vi.util.UserConfigHelper;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.vi.training.WorkoutSession.Clock;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds one activity-scoped graph; each Builder.build call makes a new HomeComponent, so objects
 * cached in its DoubleCheck providers are shared only within that instance.
 */
public final class HomeComponent implements HomeActivity.ActivityComponent {
  /**
   * App-wide source that every bridge getter and nested adapter reads from; kept as a field
   * because those getters run long after initialize has finished.
   */
  private final AppComponent component;
  /**
   * Provider fields are assigned once, in initialize, and only read afterwards; those wrapped in
   * DoubleCheck return one instance for this component's lifetime, while unwrapped ones call their
   * factory again on every get().
   */
  private Provider<Activity> activityProvider;
  private Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;
  private Provider<Context> contextProvider;
  private Provider<LayoutInflater> layoutInflaterProvider;
  private Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;
  /**
   * Cached, so every inject call hands out the same binding, which is inflated with the cached
   * layoutInflaterProvider.
   */
  private Provider<HomeActivityBinding> homeActivityBindingProvider;
  private Provider<AnalyticsManager> analyticsManagerProvider;
  /**
   * Fed from AppComponent.getSettingsProvider through BleClientFactory and passed to many
   * factories below; it is not cached here.
   */
  private Provider<AppPreferences> appPreferencesProvider;
  private Provider<Handler> handlerProvider;
  private Provider<io.realm.Realm> realmProvider;
  private Provider<ApiClient> apiClientProvider;
  /**
   * EventBus read from AppComponent.getThreadGate through OptionalFactory; both the user config
   * helper and the home view model receive it.
   */
  private Provider<com.google.common.eventbus.EventBus> optionalProvider;
  private Provider<UserConfigHelper> userConfigHelperProvider;
  /**
   * Cached HomeNavigator built from the activity, the preferences and the user config helper.
   */
  private Provider<HomeNavigator> filterSectionProvider;
  private Provider<SubscriptionManager> subscriptionManagerProvider;
  private Provider<PaywallDialogBinding> paywallDialogBindingProvider;
  private Provider<PaywallPresenterFactory> paywallPresenterFactoryProvider;
  private Provider<PaywallDialogFactory> paywallDialogFactoryProvider;
  private Provider<androidx.lifecycle.LifecycleOwner> lifecycleOwnerProvider;
  /**
   * One DialogManager per component, shared by the paywall use case, the legal-rights use case and
   * the home view model, since all three receive this same cached provider.
   */
  private Provider<DialogManager> dialogManagerProvider;
  private Provider<PaywallUseCase> paywallUseCaseProvider;
  private Provider<SetupStep> setupStepProvider;
  private Provider<LegalRightsDialogBinding> legalRightsDialogBindingProvider;
  private Provider<LegalRightsViewModelFactory> legalRightsPresenterProvider;
  private Provider<LegalRightsDialogFactory> legalRightsDialogFactoryProvider;
  private Provider<LegalRightsUseCase> dashboardPresenterProvider;
  private Provider<FeedbackEmailer> feedbackEmailerProvider;
  private Provider<CacheFactory> cacheFactoryProvider;
  private Provider<AppReviewDialogBinding> appReviewDialogBindingProvider;
  /**
   * AppReviewDialog supplier, not cached: each get() goes through CacheProviderFactory with the
   * context, the cache factory and the review binding provider.
   */
  private Provider<AppReviewDialog> cacheProviderFactoryProvider;
  private Provider<TrainingPlanConverter> trainingPlanConverterProvider;
  private Provider<WorkoutCardConverter> workoutCardConverterProvider;
  /**
   * Clock from the activity module, cached so every training plan refresher built from this graph
   * sees the same instance.
   */
  private Provider<Clock> clockProvider;
  private Provider<TrainingPlanRefresher> trainingPlanRefresherProvider;
  private Provider<UnitFormatter> unitFormatterProvider;
  private Provider<WorkoutCardViewDataMapper> workoutCardViewDataMapperProvider;
  private Provider<WorkoutSession> workoutSessionProvider;
  private Provider<PlanActionRequiredDialogBinding> planActionRequiredDialogBindingProvider;
  private Provider<WorkoutPlanFactory> workoutPlanFactoryProvider;
  private Provider<CuratedFirstRunHelper> curatedFirstRunHelperProvider;
  private Provider<ReferralRepository> referralRepositoryProvider;
  private Provider<ReferralPresenterFactory> referralPresenterFactoryProvider;
  private Provider<ReferralDialogBinding> referralDialogBindingProvider;
  private Provider<ReferralDialog> referralDialogProvider;
  private Provider<Analytics> analyticsProvider;
  private Provider<SignOutManager> signOutManagerProvider;
  private Provider<WorkoutStatsStore> workoutStatsStoreProvider;
  /**
   * Cached home view model. Its first get() builds it through HomeViewModelFactory, and every
   * later get returns that same object.
   */
  private Provider<HomeViewModel> homeViewModelProvider;
  private Provider<HomeActivity> homeActivityProvider;

  /**
   * Sets the field before initialize so that the bridge getters and initialize see the same
   * AppComponent; initialize only creates providers, not the objects they supply.
   */
  private HomeComponent(final Builder builder, final AppComponent component) {
    this.component = component;
    initialize(builder, component);
  }

  /**
   * Entry point: set activityModule and appComponent, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call captures the current value of the provider fields it is given, so a provider
   * must be assigned before any line that passes it on. Moving a line above its inputs would leave
   * a factory holding null. The order below follows that rule, from the module-backed basics up to
   * the home view model, which is assigned last.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder, final AppComponent component) {
    // Activity, AppCompatActivity, Context, LayoutInflater and FragmentManager all come from the
    // activity module and are cached, so every consumer in this graph gets the same object.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(builder.activityModule));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.activityModule));
    this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(builder.activityModule));
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(builder.activityModule));
    // Needs layoutInflaterProvider, which is assigned above; cached so the binding is inflated
    // only once.
    this.homeActivityBindingProvider = DoubleCheck.provider(HomeActivityBindingFactory.create(builder.activityModule, this.layoutInflaterProvider));
    // This line and the five after it are adapters over AppComponent getters. None is cached here,
    // so each get() repeats the AppComponent call and its null check; for example,
    // appPreferencesProvider.get() calls component.getSettingsProvider() every time.
    this.analyticsManagerProvider = new ActivityPrefsFactory(component);
    this.appPreferencesProvider = new BleClientFactory(component);
    this.handlerProvider = new HandlerFactory(component);
    this.realmProvider = new RealmFactory(component);
    this.apiClientProvider = new ClientFactory(component);
    this.optionalProvider = new OptionalFactory(component);
    // Uncached: each get() goes through the factory again with the handler, API client,
    // preferences, realm, event bus, the shared UserHelperFactory instance and the context. In
    // this graph its only consumer is the cached filterSectionProvider.
    this.userConfigHelperProvider = com.torlelia.android.vi.util.HandlerFactory.create(handlerProvider, apiClientProvider, appPreferencesProvider, realmProvider, optionalProvider, UserHelperFactory.getInstance(), contextProvider);
    this.filterSectionProvider = DoubleCheck.provider(FilterSectionFactory.create(activityProvider, appPreferencesProvider, userConfigHelperProvider));
    this.subscriptionManagerProvider = new UserSessionFactory(component);
    // Inflated through builder.paywallDialogInflater, which build fills with a default when it is
    // unset. It is not cached, so each request from the paywall dialog factory asks for a binding
    // again.
    this.paywallDialogBindingProvider = PaywallDialogBindingFactory.create(builder.paywallDialogInflater, layoutInflaterProvider);
    this.paywallPresenterFactoryProvider = PaywallPresenterFactoryProvider.create(this.appPreferencesProvider, this.subscriptionManagerProvider, this.analyticsManagerProvider);
    // Combines the uncached binding and presenter-factory providers; the cached
    // paywallUseCaseProvider below is what keeps a single use case per component.
    this.paywallDialogFactoryProvider = PaywallDialogFactoryProvider.create(this.paywallDialogBindingProvider, this.paywallPresenterFactoryProvider);
    this.lifecycleOwnerProvider = DoubleCheck.provider(LifecycleOwnerFactory.create(builder.activityModule));
    // Depends on the cached lifecycle owner assigned on the previous line. DoubleCheck turns
    // DialogManagerFactory, which constructs a new manager on every get(), into one shared
    // DialogManager.
    this.dialogManagerProvider = DoubleCheck.provider(DialogManagerFactory.create(this.lifecycleOwnerProvider));
    // Cached paywall use case. It needs the activity, subscription manager, preferences, dialog
    // factory, dialog manager and analytics manager, so all of them must be assigned above this
    // line.
    this.paywallUseCaseProvider = DoubleCheck.provider(PaywallUseCaseProvider.create(appCompatActivityProvider, subscriptionManagerProvider, appPreferencesProvider, paywallDialogFactoryProvider, dialogManagerProvider, analyticsManagerProvider));
    // SetupStep from the activity module, cached.
    this.setupStepProvider = DoubleCheck.provider(HomeSetupFactory.create(builder.activityModule));
    // Legal-rights chain: the binding and the view-model factory feed the dialog factory, which
    // feeds the cached use case stored in dashboardPresenterProvider; the first three are
    // uncached.
    this.legalRightsDialogBindingProvider = LegalRightsDialogBindingFactory.create(builder.activityModule, this.layoutInflaterProvider);
    this.legalRightsPresenterProvider = LegalRightsViewModelFactoryFactory.create(this.contextProvider, this.appPreferencesProvider);
    this.legalRightsDialogFactoryProvider = LegalRightsDialogFactoryFactory.create(this.activityProvider, this.legalRightsDialogBindingProvider, this.legalRightsPresenterProvider);
    // Cached LegalRightsUseCase. Besides the dialog chain it takes the shared dialog manager, the
    // realm and the static WorkoutHelperFactory and UserHelperFactory instances.
    this.dashboardPresenterProvider = DoubleCheck.provider(LegalRightsUseCaseFactory.create(this.activityProvider, this.appPreferencesProvider, this.dialogManagerProvider, this.legalRightsDialogFactoryProvider, this.realmProvider, WorkoutHelperFactory.getInstance(), UserHelperFactory.getInstance()));
    // App review chain: FeatureFactory supplies FeedbackEmailer from
    // AppComponent.getNotificationStore, and CacheFactoryProvider combines it with the context,
    // preferences and analytics manager.
    this.feedbackEmailerProvider = new FeatureFactory(component);
    this.cacheFactoryProvider = CacheFactoryProvider.create(this.contextProvider, this.appPreferencesProvider, this.feedbackEmailerProvider, this.analyticsManagerProvider);
    // Review dialog binding is inflated through the module with the cached inflater, as
    // HomeLayoutInflaterFactory does on each get().
    this.appReviewDialogBindingProvider = HomeLayoutInflaterFactory.create(builder.activityModule, this.layoutInflaterProvider);
    this.cacheProviderFactoryProvider = CacheProviderFactory.create(this.contextProvider, this.cacheFactoryProvider, this.appReviewDialogBindingProvider);
    // Both converters come from AppComponent on every get; the refresher below uses them together
    // with the cached clock.
    this.trainingPlanConverterProvider = new TrainingPlanConverterFactory(component);
    this.workoutCardConverterProvider = new WorkoutCardConverterFactory(component);
    this.clockProvider = DoubleCheck.provider(HomeToolbarFactory.create(builder.activityModule));
    // Uncached training plan refresher: each get() goes through TrainingPlanViewModelFactory with
    // both converters, the shared clock, the API client and the realm.
    this.trainingPlanRefresherProvider = TrainingPlanViewModelFactory.create(trainingPlanConverterProvider, workoutCardConverterProvider, clockProvider, apiClientProvider, realmProvider);
    // UnitFormatter from AppComponent.getUnitsProvider feeds the workout card mapper together with
    // the context, and that mapper in turn feeds WorkoutSession.
    this.unitFormatterProvider = new DeviceConfigFactory(component);
    this.workoutCardViewDataMapperProvider = ContextHelperFactory.create(unitFormatterProvider, contextProvider);
    this.workoutSessionProvider = WorkoutViewModelFactory.create(workoutCardViewDataMapperProvider);
    // Plan-action dialog binding from the module, combined with the context and a
    // PlanItemCreatorFactory instance into the workout plan factory.
    this.planActionRequiredDialogBindingProvider = PlanActionRequiredDialogBindingFactory.create(builder.activityModule, layoutInflaterProvider);
    this.workoutPlanFactoryProvider = WorkoutPlanFactoryProvider.create(contextProvider, PlanItemCreatorFactory.create(), planActionRequiredDialogBindingProvider);
    // Cached first-run helper whose only input is the realm.
    this.curatedFirstRunHelperProvider = DoubleCheck.provider(AppStateFactory.create(realmProvider));
    // Referral chain: repository, then presenter factory with context, preferences and analytics,
    // then binding, all joined in ReferralManagerFactory to supply ReferralDialog; none of these
    // is cached.
    this.referralRepositoryProvider = ReferralRepositoryProvider.create(UserHelperFactory.getInstance(), realmProvider);
    this.referralPresenterFactoryProvider = ReferralPresenterFactoryProvider.create(contextProvider, appPreferencesProvider, analyticsManagerProvider, referralRepositoryProvider);
    this.referralDialogBindingProvider = ReferralDialogBindingFactory.create(builder.activityModule, layoutInflaterProvider);
    this.referralDialogProvider = ReferralManagerFactory.create(contextProvider, referralPresenterFactoryProvider, referralDialogBindingProvider);
    // Analytics and SignOutManager come from AppComponent through the nested adapters; the stats
    // store is built from a summary factory that takes no other inputs.
    this.analyticsProvider = new AnalyticsFactory(component);
    this.signOutManagerProvider = new SettingsFactory(component);
    this.workoutStatsStoreProvider = DetailFactory.create(SummaryFactory.create());
    // Assigned after every provider it takes, plus the shared UserHelperFactory and
    // WorkoutHelperFactory instances. It is cached, so inject receives one view model per
    // component.
    this.homeViewModelProvider = DoubleCheck.provider(HomeViewModelFactory.create(appCompatActivityProvider, analyticsManagerProvider, appPreferencesProvider, handlerProvider, realmProvider, UserHelperFactory.getInstance(), WorkoutHelperFactory.getInstance(), filterSectionProvider, paywallUseCaseProvider, setupStepProvider, dashboardPresenterProvider, cacheProviderFactoryProvider, dialogManagerProvider, trainingPlanRefresherProvider, workoutSessionProvider, workoutPlanFactoryProvider, curatedFirstRunHelperProvider, subscriptionManagerProvider, referralDialogProvider, analyticsProvider, signOutManagerProvider, optionalProvider, workoutStatsStoreProvider));
    this.homeActivityProvider = DoubleCheck.provider(HomeActivityFactory.create(builder.activityModule, appCompatActivityProvider));
  }

  /**
   * Served from the cached activity-module provider rather than from AppComponent, so repeated
   * calls return the same activity.
   */
  @Override
  public androidx.appcompat.app.AppCompatActivity getActivity() {
    return appCompatActivityProvider.get();
  }

  /**
   * Also activity-scoped and cached, unlike the AppComponent-backed getters below.
   */
  @Override
  public LayoutInflater getLayoutInflater() {
    return layoutInflaterProvider.get();
  }

  /**
   * This getter and those below it, apart from getBluetoothAdapter, forward to the AppComponent
   * getter of the same name and throw NullPointerException with the shown message when it returns
   * null. Nothing is cached here, so each call asks AppComponent again.
   */
  @Override
  public AppSettings getSessionStore() {
    return Preconditions.checkNotNull(component.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViConfig getFilterStore() {
    return Preconditions.checkNotNull(component.getFilterStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationWatcher getTrainingCoordinator() {
    return Preconditions.checkNotNull(component.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatusChannel getRouter() {
    return Preconditions.checkNotNull(component.getRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViAppController getDeviceBridge() {
    return Preconditions.checkNotNull(component.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OtaController getDeviceScanner() {
    return Preconditions.checkNotNull(component.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProximityHandler getDeviceMonitor() {
    return Preconditions.checkNotNull(component.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceConfigFeature getDeviceSession() {
    return Preconditions.checkNotNull(component.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DialogManager2 getDeviceWorker() {
    return Preconditions.checkNotNull(component.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptQueue getDeviceConnector() {
    return Preconditions.checkNotNull(component.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BleDeviceManager getDeviceManager() {
    return Preconditions.checkNotNull(component.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VerbosityManager getTrainingRepository() {
    return Preconditions.checkNotNull(component.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioFocusManager getConfigRepository() {
    return Preconditions.checkNotNull(component.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same source that ClientFactory reads for apiClientProvider, so both paths see whatever the app
   * component returns at call time.
   */
  @Override
  public ApiClient getApiClient() {
    return Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StravaManager getCacheStore() {
    return Preconditions.checkNotNull(component.getCacheStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutController getTrainingStore() {
    return Preconditions.checkNotNull(component.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContextVisibilityTracker getDeviceFacade() {
    return Preconditions.checkNotNull(component.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutCardConverter getWorkoutCardConverter() {
    return Preconditions.checkNotNull(component.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrainingPlanConverter getTrainingPlanConverter() {
    return Preconditions.checkNotNull(component.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UnitFormatter getUnitsProvider() {
    return Preconditions.checkNotNull(component.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return Preconditions.checkNotNull(component.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Shares its source with appPreferencesProvider through BleClientFactory.
   */
  @Override
  public AppPreferences getSettingsProvider() {
    return Preconditions.checkNotNull(component.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver getContentResolver() {
    return Preconditions.checkNotNull(component.getContentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
    return Preconditions.checkNotNull(component.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AssetManager getAssetManager() {
    return Preconditions.checkNotNull(component.getAssetManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioManager getAudioManager() {
    return Preconditions.checkNotNull(component.getAudioManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager getLocationManager() {
    return Preconditions.checkNotNull(component.getLocationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return Preconditions.checkNotNull(component.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PowerManager getPowerManager() {
    return Preconditions.checkNotNull(component.getPowerManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.core.app.NotificationManagerCompat getNotificationManager() {
    return Preconditions.checkNotNull(component.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same AppComponent getter that HandlerFactory reads for handlerProvider.
   */
  @Override
  public Handler getHandler() {
    return Preconditions.checkNotNull(component.getHandler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageManager getPackageManager() {
    return Preconditions.checkNotNull(component.getPackageManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    return Preconditions.checkNotNull(component.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
  }

  // Nullable: passed through without a null check.
  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    return component.getBluetoothAdapter();
  }

  @Override
  public AnalyticsManager getBaseConfig() {
    return Preconditions.checkNotNull(component.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Analytics getAnalytics() {
    return Preconditions.checkNotNull(component.getAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OnboardingManager getSetupState() {
    return Preconditions.checkNotNull(component.getSetupState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NameManager getSetupHelper() {
    return Preconditions.checkNotNull(component.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same source as subscriptionManagerProvider through UserSessionFactory.
   */
  @Override
  public SubscriptionManager getUserState() {
    return Preconditions.checkNotNull(component.getUserState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public com.google.common.eventbus.EventBus getThreadGate() {
    return Preconditions.checkNotNull(component.getThreadGate(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public com.polidea.rxandroidble2.RxBleClient getBleClient() {
    return Preconditions.checkNotNull(component.getBleClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ObjectMapper getObjectMapper() {
    return Preconditions.checkNotNull(component.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same source as realmProvider through RealmFactory; a null from AppComponent fails both paths
   * with the same message.
   */
  @Override
  public io.realm.Realm getRealm() {
    return Preconditions.checkNotNull(component.getRealm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigFilesUpdater getConfigFilesUpdater() {
    return Preconditions.checkNotNull(component.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptFileUpdater getPromptFileUpdater() {
    return Preconditions.checkNotNull(component.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InRunMusicUseCase getInRunController() {
    return Preconditions.checkNotNull(component.getInRunController(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutFilters getHomeFilter() {
    return Preconditions.checkNotNull(component.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return Preconditions.checkNotNull(component.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Fills the activity's fields. Calling it again on the same activity assigns the same cached
   * binding and view model again.
   */
  @Override
  public void inject(final HomeActivity homeActivity) {
    injectActivityMembers(homeActivity);
  }

  /**
   * Sets the binding before the view model. The view model's first get() is where
   * HomeViewModelFactory constructs it. Returns the instance, which inject ignores.
   */
  private HomeActivity injectActivityMembers(final HomeActivity instance) {
    HomeActivityInjector.injectToolbar(instance, homeActivityBindingProvider.get());
    HomeActivityInjector.injectPresenter(instance, homeViewModelProvider.get());
    return instance;
  }

  /**
   * Collects the inputs for one component: activityModule and appComponent are required, and
   * paywallDialogInflater gets a default when it is unset.
   */
  public static final class Builder {
    private HomeActivity.ActivityModule activityModule;

    /**
     * Filled by build with a new PaywallDialogInflater when it is still null.
     */
    private PaywallDialogInflater paywallDialogInflater;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException, so a missing module fails here rather than
     * later; calling it twice keeps the last module.
     */
    public Builder activityModule(final HomeActivity.ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Applies the same null check; build passes this component to the constructor, which keeps its
     * own reference to it.
     */
    public Builder appComponent(final AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Runs its checks in this order: activityModule, the default paywall inflater, then
     * appComponent. A missing required input throws IllegalStateException before any component
     * exists. Each call builds a new HomeComponent, so two builds from one Builder share the
     * module and AppComponent but not the cached activity objects.
     */
    public HomeActivity.ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, HomeActivity.ActivityModule.class);
      if (paywallDialogInflater == null) {
        this.paywallDialogInflater = new PaywallDialogInflater();
      }

      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HomeComponent(this, appComponent);
    }
  }

  /**
   * The adapters below each wrap one AppComponent getter as a Provider for initialize. None
   * caches, so each get() calls the getter and throws NullPointerException if it returns null.
   * This one reads getSettingsDelegate for signOutManagerProvider.
   */
  private static class SettingsFactory implements Provider<SignOutManager> {
    private final AppComponent component;

    SettingsFactory(final AppComponent component) {
      this.component = component;
    }

    @Override
    public SignOutManager get() {
      return provideSignOutManager();
    }

    public SignOutManager provideSignOutManager() {
      return Preconditions.checkNotNull(component.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getAnalytics for analyticsProvider, which is passed to the home view model.
   */
  private static class AnalyticsFactory implements Provider<Analytics> {
    private final AppComponent component;

    AnalyticsFactory(final AppComponent component) {
      this.component = component;
    }

    @Override
    public Analytics get() {
      return provideAnalytics();
    }

    public Analytics provideAnalytics() {
      return Preconditions.checkNotNull(component.getAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getTrainingPlanConverter and feeds the training plan refresher.
   */
  private static class TrainingPlanConverterFactory implements Provider<TrainingPlanConverter> {
    private final AppComponent component;

    TrainingPlanConverterFactory(final AppComponent component) {
      this.component = component;
    }

    @Override
    public TrainingPlanConverter get() {
      return provideTrainingPlanConverter();
    }

    public TrainingPlanConverter provideTrainingPlanConverter() {
      return Preconditions.checkNotNull(component.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getUnitsProvider and feeds the workout card mapper.
   */
  private static class DeviceConfigFactory implements Provider<UnitFormatter> {
    private final AppComponent component;

    DeviceConfigFactory(final AppComponent component) {
      this.component = component;
    }

    @Override
    public UnitFormatter get() {
      return provideUnitFormatter();
    }

    public UnitFormatter provideUnitFormatter() {
      return Preconditions.checkNotNull(component.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getWorkoutCardConverter and feeds the training plan refresher.
   */
  private static class WorkoutCardConverterFactory implements Provider<WorkoutCardConverter> {
    private final AppComponent component;

    WorkoutCardConverterFactory(final AppComponent component) {
      this.component = component;
    }

    @Override
    public WorkoutCardConverter get() {
      return provideWorkoutCardConverter();
    }

    public WorkoutCardConverter provideWorkoutCardConverter() {
      return Preconditions.checkNotNull(component.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getNotificationStore for feedbackEmailerProvider, which the app review cache factory
   * uses.
   */
  private static class FeatureFactory implements Provider<FeedbackEmailer> {
    private final AppComponent component;

    FeatureFactory(final AppComponent component) {
      this.component = component;
    }

    @Override
    public FeedbackEmailer get() {
      return provideFeedbackEmailer();
    }

    public FeedbackEmailer provideFeedbackEmailer() {
      return Preconditions.checkNotNull(component.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getUserState for subscriptionManagerProvider, which the paywall chain and the home view
   * model use.
   */
  private static class UserSessionFactory implements Provider<SubscriptionManager> {
    private final AppComponent component;

    UserSessionFactory(final AppComponent component) {
      this.component = component;
    }

    @Override
    public SubscriptionManager get() {
      return provideSubscriptionManager();
    }

    public SubscriptionManager provideSubscriptionManager() {
      return Preconditions.checkNotNull(component.getUserState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getThreadGate for the EventBus provider.
   */
  private static class OptionalFactory implements Provider<com.google.common.eventbus.EventBus> {
    private final AppComponent component;

    OptionalFactory(final AppComponent component) {
      this.component = component;
    }

    @Override
    public com.google.common.eventbus.EventBus get() {
      return provideOptional();
    }

    public com.google.common.eventbus.EventBus provideOptional() {
      return Preconditions.checkNotNull(component.getThreadGate(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getHandler for handlerProvider.
   */
  private static class HandlerFactory implements Provider<Handler> {
    private final AppComponent component;

    HandlerFactory(final AppComponent component) {
      this.component = component;
    }

    @Override
    public Handler get() {
      return provideHandler();
    }

    public Handler provideHandler() {
      return Preconditions.checkNotNull(component.getHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getRealm. realmProvider reaches the legal-rights, plan, referral, first-run and
   * view-model factories.
   */
  private static class RealmFactory implements Provider<io.realm.Realm> {
    private final AppComponent component;

    RealmFactory(final AppComponent component) {
      this.component = component;
    }

    @Override
    public io.realm.Realm get() {
      return provideRealm();
    }

    public io.realm.Realm provideRealm() {
      return Preconditions.checkNotNull(component.getRealm(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getSettingsProvider for appPreferencesProvider.
   */
  private static class BleClientFactory implements Provider<AppPreferences> {
    private final AppComponent component;

    BleClientFactory(final AppComponent component) {
      this.component = component;
    }

    @Override
    public AppPreferences get() {
      return provideAppPreferences();
    }

    public AppPreferences provideAppPreferences() {
      return Preconditions.checkNotNull(component.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getBaseConfig for analyticsManagerProvider.
   */
  private static class ActivityPrefsFactory implements Provider<AnalyticsManager> {
    private final AppComponent component;

    ActivityPrefsFactory(final AppComponent component) {
      this.component = component;
    }

    @Override
    public AnalyticsManager get() {
      return provideAnalyticsManager();
    }

    public AnalyticsManager provideAnalyticsManager() {
      return Preconditions.checkNotNull(component.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getApiClient for apiClientProvider, which the user config helper and the training plan
   * refresher use.
   */
  private static class ClientFactory implements Provider<ApiClient> {
    private final AppComponent component;

    ClientFactory(final AppComponent component) {
      this.component = component;
    }

    @Override
    public ApiClient get() {
      return provideApiClient();
    }

    public ApiClient provideApiClient() {
      return Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
