/*
 * Builds and holds the objects the workout-details screen needs, then hands them to the activity.
 * A Builder collects a WorkoutDetailsModule and an AppComponent, and the constructor calls
 * initialize once to chain Provider objects together. Objects tied to the screen come from the
 * module and are cached with DoubleCheck, while app-wide services come from the AppComponent
 * through small Provider adapters that fetch again on every get(). The many accessor methods
 * forward to the AppComponent, and inject pulls the screen binding and root view model out of the
 * chain. Because each provider must exist before anything built on it, the order of assignments in
 * initialize matters.
 */
package com.torlelia.android.vi.training.workoutdetails;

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
import com.torlelia.android.vi.binding.ActivityWorkoutDetailsBinding;
import com.torlelia.android.vi.binding.DistanceEntryBinding;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.common.inject.ActivityFactory;
import com.torlelia.android.vi.common.inject.AppCompatActivityFactory;
import com.torlelia.android.vi.common.inject.ContextFactory;
import com.torlelia.android.vi.common.inject.FragmentManagerFactory;
import com.torlelia.android.vi.common.inject.LayoutInflaterFactory;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.training.workoutdetails.charts.ActivePointsBinder;
import com.torlelia.android.vi.training.workoutdetails.charts.ActivePointsBinderFactory;
import com.torlelia.android.vi.training.workoutdetails.charts.ChartPagerAdapterFactory;
import com.torlelia.android.vi.training.workoutdetails.charts.ChartPagerAdapterFactoryProvider;
import com.torlelia.android.vi.training.workoutdetails.charts.HeartRateChartView;
import com.torlelia.android.vi.training.workoutdetails.charts.HeartRateChartViewFactoryProvider;
import com.torlelia.android.vi.training.workoutdetails.charts.PaceChartView;
import com.torlelia.android.vi.training.workoutdetails.charts.PaceChartViewCreatorFactory;
import com.torlelia.android.vi.training.workoutdetails.charts.SpeedChartView;
import com.torlelia.android.vi.training.workoutdetails.charts.SpeedChartViewCreatorFactory;
import com.torlelia.android.vi.training.workoutdetails.charts.StepRateChartView;
import com.torlelia.android.vi.training.workoutdetails.charts.StepRateChartViewCreatorFactory;
import com.torlelia.android.vi.training.workoutdetails.axis.TimeAxisFormatter;
import com.torlelia.android.vi.training.workoutdetails.axis.TimeAxisFormatter_Factory;
import com.torlelia.android.vi.training.workoutdetails.axis.ValueAxisFormatter;
import com.torlelia.android.vi.training.workoutdetails.axis.ValueAxisFormatter_Factory;
import com.torlelia.android.vi.training.workoutdetails.axis.ZeroSkippingAxisFormatter_Factory;
import com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel;
import com.torlelia.android.vi.training.workoutdetails.splits.SplitsViewModel_Factory;
import com.torlelia.android.vi.training.workoutdetails.statistics.AverageStatisticsProvider;
import com.torlelia.android.vi.training.workoutdetails.statistics.AverageStatisticsProvider_Factory;
import com.torlelia.android.vi.training.workoutdetails.statistics.CaloriesStatistics;
import com.torlelia.android.vi.training.workoutdetails.statistics.CaloriesStatisticsFactory;
import com.torlelia.android.vi.training.workoutdetails.statistics.ElevationStatistics;
import com.torlelia.android.vi.training.workoutdetails.statistics.ElevationStatisticsFactory;
import com.torlelia.android.vi.training.workoutdetails.statistics.FullStatistics;
import com.torlelia.android.vi.training.workoutdetails.statistics.FullStatisticsFactory;
import com.torlelia.android.vi.training.workoutdetails.statistics.IndoorAverageStatisticsProvider;
import com.torlelia.android.vi.training.workoutdetails.statistics.IndoorAverageStatisticsProvider_Factory;
import com.torlelia.android.vi.training.workoutdetails.statistics.OtherStatisticsProvider;
import com.torlelia.android.vi.training.workoutdetails.statistics.OtherStatisticsProvider_Factory;
import com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsProviderSelector;
import com.torlelia.android.vi.training.workoutdetails.statistics.StatisticsProviderSelector_Factory;
import com.torlelia.android.vi.training.workoutdetails.statistics.TotalPageFactory;
import com.torlelia.android.vi.training.workoutdetails.share.ImageSaver_Factory;
import com.torlelia.android.vi.training.workoutdetails.share.ShareChooser;
import com.torlelia.android.vi.training.workoutdetails.share.ShareChooser_Factory;
import com.torlelia.android.vi.training.workoutdetails.share.ShareLauncher_Factory;
import com.torlelia.android.vi.training.workoutdetails.share.ShareViewModel;
import com.torlelia.android.vi.training.workoutdetails.rating.RatingPresenterFactory;
import com.torlelia.android.vi.training.workoutdetails.rating.RatingViewModel;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.util.WorkoutHelperFactory;
import com.torlelia.android.vi.util.UserHelperFactory;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * One instance serves one screen: the module supplies the Activity and its inflater, and every
 * DoubleCheck provider caches per instance of this class. Reusing a component for a second
 * activity would therefore hand out the first activity's binding and view models, while a new
 * component builds all of them again.
 */
public final class WorkoutDetailsComponentImpl implements WorkoutDetailsActivity.WorkoutDetailsComponent {
  private Provider<Activity> activityProvider;

  private Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;

  private Provider<Context> contextProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;

  /**
   * Supplies the ActivityWorkoutDetailsBinding inflated through layoutInflaterProvider; because it
   * is cached, injectActivity, the share providers and ActivePointsBinder all receive the same
   * binding instance.
   */
  private Provider<ActivityWorkoutDetailsBinding> preferencesProvider;

  /**
   * Not cached here: each get() asks the AppComponent for a Realm again, so whether callers share
   * one instance depends on the parent.
   */
  private Provider<Realm> realmProvider;

  /**
   * The Workout shown on the screen, loaded once per component and then shared by most of the
   * later providers.
   */
  private Provider<Workout> workoutProvider;

  private Provider<WorkoutHeader> sessionProvider;

  private Provider<WorkoutController> trainingProvider;

  private Provider<AnalyticsManager> analyticsProvider;

  /**
   * UnitFormatter taken from the AppComponent on every get(); nearly every statistics and chart
   * provider depends on it.
   */
  private Provider<UnitFormatter> settingsProvider;

  /**
   * Event bus from AppComponent.getThreadGate, used by the heart-rate source, the distance-entry
   * view model and the root view model.
   */
  private Provider<com.google.common.eventbus.EventBus> optionalProvider;

  private Provider<HeartRateObservable> workoutDetailsProvider;

  private Provider<VolumeSummaryViewModel> workoutListProvider;

  /**
   * Value-axis formatter provider with no DoubleCheck wrapper, so nothing here caches it between
   * requests from the four chart creators.
   */
  private Provider<ValueAxisFormatter> trainingPlanFactory;

  private Provider<AssetManager> assetManagerProvider;

  private Provider<StepRateChartView.StepRateChartViewCreator> exerciseProvider;

  private Provider<SpeedChartView.SpeedChartViewCreator> lapProvider;

  /**
   * Time-axis formatter provider, also uncached, used only by the pace chart creator.
   */
  private Provider<TimeAxisFormatter> sensorProvider;

  private Provider<PaceChartView.PaceChartViewCreator> intervalProvider;

  private Provider<HeartRateChartView.HeartRateChartViewFactory> splitProvider;

  /**
   * Uncached ChartPagerAdapterFactory provider; each request builds a new factory, but the four
   * chart creators it wraps are the cached ones.
   */
  private Provider<ChartPagerAdapterFactory> exerciseListProvider;

  private Provider<ActivePointsBinder> routeProvider;

  private Provider<FullStatistics> cardProvider;

  private Provider<IndoorAverageStatisticsProvider> cardDetailsProvider;

  private Provider<ElevationStatistics> trainingPlanProvider;

  private Provider<OtherStatisticsProvider> pageProvider;

  private Provider<AverageStatisticsProvider> listProvider;

  private Provider<CaloriesStatistics> summaryProvider;

  /**
   * Uncached selector provider that combines the six cached statistics providers.
   */
  private Provider<StatisticsProviderSelector> detailsPresenterProvider;

  private Provider<ViConfig> presenterProvider;

  private Provider<AchievementsViewModel> shareProvider;

  /**
   * A second binding, separate from the screen binding, feeding both the distance-entry view model
   * and the root view model.
   */
  private Provider<DistanceEntryBinding> sharingProvider;

  private Provider<AppPreferences> bleProvider;

  private Provider<DistanceEntryViewModel> ratingProvider;

  private Provider<SplitsViewModel> statsProvider;

  private Provider<PackageManager> packageManagerProvider;

  private Provider<ShareChooser> shareIntentFactory;

  private Provider<ShareViewModel> shareMenuProvider;

  private Provider<RatingViewModel> ratingDialogProvider;

  private Provider<EndWorkoutManager> filterProvider;

  /**
   * Root of the chain; its single cached instance is the view model injected into the activity.
   */
  private Provider<WorkoutDetailsViewModel> viewModelProvider;

  /**
   * Kept so the accessor methods can forward each request to the parent on every call.
   */
  private final AppComponent appComponent;

  /**
   * Private, so a component is made only through Builder.build, which has already rejected a null
   * module or AppComponent.
   */
  private WorkoutDetailsComponentImpl(WorkoutDetailsActivity.WorkoutDetailsModule builderModule,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(builderModule, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Scoped bindings are wrapped in DoubleCheck so each instance is created once per component.
  private void initialize(final WorkoutDetailsActivity.WorkoutDetailsModule builderModule,
      final AppComponent appComponentParam) {
    // The five module-backed providers come first because they need no other field; several later
    // providers take them as arguments.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builderModule));
    this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(builderModule));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builderModule));
    this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(builderModule));
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(builderModule));
    // Must come after layoutInflaterProvider is assigned; a field read before its assignment is
    // still null and would be passed to the factory as null.
    this.preferencesProvider = DoubleCheck.provider(WorkoutDetailsHelperProvider.create(builderModule, layoutInflaterProvider));
    // The adapter wraps the AppComponent without DoubleCheck, so each get() goes back to
    // appComponent.getRealm().
    this.realmProvider = new RealmProvider(appComponentParam);
    // The workout is loaded from the module with the shared WorkoutHelperFactory instance and the
    // Realm adapter. It is cached so the lookup runs once per component, even though most later
    // providers ask for it.
    this.workoutProvider = DoubleCheck.provider(WorkoutProvider.create(builderModule, WorkoutHelperFactory.getInstance(), realmProvider));
    // Depends on activityProvider and workoutProvider, so it has to follow both assignments.
    this.sessionProvider = DoubleCheck.provider(WorkoutSummaryViewModelFactory.newInstance(activityProvider, workoutProvider, WorkoutHelperFactory.getInstance()));
    // These four adapters forward to the AppComponent and are not cached; they must exist before
    // the heart-rate, volume and statistics providers below take them.
    this.trainingProvider = new TrainingProvider(appComponentParam);
    this.analyticsProvider = new AnalyticsProvider(appComponentParam);
    this.settingsProvider = new ConnectionProvider(appComponentParam);
    this.optionalProvider = new OptionalProvider(appComponentParam);
    // Heart-rate source built from context, units and the event bus, cached so the screen observes
    // one instance.
    this.workoutDetailsProvider = DoubleCheck.provider(HeartRateObservableFactory.newInstance(contextProvider, settingsProvider, optionalProvider));
    this.workoutListProvider = DoubleCheck.provider(VolumeSummaryViewModelFactory.newInstance(activityProvider, settingsProvider, workoutProvider));
    // Created before the chart creators because all four take it; for the same reason the asset
    // adapter on the next lines precedes them.
    this.trainingPlanFactory = ValueAxisFormatter_Factory.create(settingsProvider);
    this.assetManagerProvider = new AssetManagerProvider(appComponentParam);
    // Each chart creator takes the value-axis formatter, the shared zero-skipping formatter, the
    // helper, the inflater and the asset manager. The step-rate and heart-rate creators receive no
    // workout provider, while the speed and pace creators do.
    this.exerciseProvider = DoubleCheck.provider(StepRateChartViewCreatorFactory.newInstance(trainingPlanFactory, ZeroSkippingAxisFormatter_Factory.getInstance(), WorkoutHelperFactory.getInstance(), layoutInflaterProvider, assetManagerProvider));
    this.lapProvider = DoubleCheck.provider(SpeedChartViewCreatorFactory.newInstance(workoutProvider, trainingPlanFactory, ZeroSkippingAxisFormatter_Factory.getInstance(), settingsProvider, WorkoutHelperFactory.getInstance(), assetManagerProvider, layoutInflaterProvider));
    // Needed only by the pace creator, so it is assigned just before that creator.
    this.sensorProvider = TimeAxisFormatter_Factory.create(settingsProvider);
    this.intervalProvider = DoubleCheck.provider(PaceChartViewCreatorFactory.newInstance(workoutProvider, trainingPlanFactory, ZeroSkippingAxisFormatter_Factory.getInstance(), sensorProvider, WorkoutHelperFactory.getInstance(), assetManagerProvider, layoutInflaterProvider));
    this.splitProvider = DoubleCheck.provider(HeartRateChartViewFactoryProvider.create(trainingPlanFactory, ZeroSkippingAxisFormatter_Factory.getInstance(), WorkoutHelperFactory.getInstance(), layoutInflaterProvider, assetManagerProvider));
    // Combines the four cached chart creators with the workout; it must follow all four, or it
    // would capture null fields.
    this.exerciseListProvider = ChartPagerAdapterFactoryProvider.create(exerciseProvider, lapProvider, intervalProvider, splitProvider, workoutProvider, WorkoutHelperFactory.getInstance());
    // Joins the workout, the screen binding and the pager factory, so it depends on the
    // assignments at both 219 and 236.
    this.routeProvider = DoubleCheck.provider(ActivePointsBinderFactory.create(workoutProvider, preferencesProvider, exerciseListProvider));
    // The six statistics providers take the same four inputs (context, workout, units and helper),
    // and each is cached, so the uncached selector at 244 always receives the same six objects.
    this.cardProvider = DoubleCheck.provider(FullStatisticsFactory.create(contextProvider, workoutProvider, settingsProvider, WorkoutHelperFactory.getInstance()));
    this.cardDetailsProvider = DoubleCheck.provider(IndoorAverageStatisticsProvider_Factory.create(contextProvider, workoutProvider, settingsProvider, WorkoutHelperFactory.getInstance()));
    this.trainingPlanProvider = DoubleCheck.provider(ElevationStatisticsFactory.create(contextProvider, workoutProvider, settingsProvider, WorkoutHelperFactory.getInstance()));
    this.pageProvider = DoubleCheck.provider(OtherStatisticsProvider_Factory.create(contextProvider, workoutProvider, settingsProvider, WorkoutHelperFactory.getInstance()));
    this.listProvider = DoubleCheck.provider(AverageStatisticsProvider_Factory.create(contextProvider, workoutProvider, settingsProvider, WorkoutHelperFactory.getInstance()));
    this.summaryProvider = DoubleCheck.provider(CaloriesStatisticsFactory.create(contextProvider, workoutProvider, settingsProvider, WorkoutHelperFactory.getInstance()));
    // Assigned only after the sixth statistics provider is built.
    this.detailsPresenterProvider = StatisticsProviderSelector_Factory.create(cardProvider, cardDetailsProvider, trainingPlanProvider, pageProvider, listProvider, summaryProvider, WorkoutHelperFactory.getInstance());
    // ViConfig comes from AppComponent.getFilterStore and is used by both share-related providers.
    this.presenterProvider = new FeatureProvider(appComponentParam);
    // Cached AchievementsViewModel built from units, context, workout, the user helper, the config
    // and Realm.
    this.shareProvider = DoubleCheck.provider(WorkoutDetailsFactory.newInstance(settingsProvider, contextProvider, workoutProvider, UserHelperFactory.getInstance(), presenterProvider, realmProvider));
    // Inflated from the module with the same inflater as the screen binding, yet a separate
    // binding object.
    this.sharingProvider = DoubleCheck.provider(WorkoutDetailsBindingProvider.create(builderModule, layoutInflaterProvider));
    // AppPreferences from AppComponent.getSettingsProvider; it is used only by the distance-entry
    // view model.
    this.bleProvider = new BleProvider(appComponentParam);
    // Needs the distance-entry binding from 247, the workout, Realm, the event bus and the
    // preferences, so it follows all of them.
    this.ratingProvider = DoubleCheck.provider(DistanceEntryViewModelFactory.newInstance(sharingProvider, workoutProvider, UserHelperFactory.getInstance(), realmProvider, optionalProvider, bleProvider));
    this.statsProvider = DoubleCheck.provider(SplitsViewModel_Factory.create(contextProvider, workoutProvider, settingsProvider));
    this.packageManagerProvider = new PackageManagerProvider(appComponentParam);
    // Uncached ShareChooser built from the screen binding and the package manager; only the share
    // launcher consumes it.
    this.shareIntentFactory = ShareChooser_Factory.create(preferencesProvider, packageManagerProvider);
    // ImageSaver_Factory.create() supplies a fresh image-saver provider for this launcher. The
    // other inputs are the cached activity, workout and binding plus the uncached units, Realm,
    // chooser and config.
    this.shareMenuProvider = DoubleCheck.provider(ShareLauncher_Factory.create(activityProvider, workoutProvider, settingsProvider, preferencesProvider, ImageSaver_Factory.create(), realmProvider, shareIntentFactory, presenterProvider));
    // RatingViewModel built from the workout, Realm and the analytics adapter.
    this.ratingDialogProvider = DoubleCheck.provider(RatingPresenterFactory.create(workoutProvider, realmProvider, analyticsProvider));
    // EndWorkoutManager built from Realm, the helper, analytics, the workout controller, the
    // workout and the context.
    this.filterProvider = DoubleCheck.provider(WorkoutDetailsViewModelFactory.newInstance(realmProvider, WorkoutHelperFactory.getInstance(), analyticsProvider, trainingProvider, workoutProvider, contextProvider));
    // Assigned last because its argument list reads almost every field set above; moving it
    // earlier would pass null providers. TotalPageFactory is passed as a shared instance rather
    // than a field.
    this.viewModelProvider = DoubleCheck.provider(WorkoutDetailsFactory2.create(appCompatActivityProvider, workoutProvider, trainingProvider, analyticsProvider, sessionProvider, workoutDetailsProvider, workoutListProvider, routeProvider, TotalPageFactory.getInstance(), detailsPresenterProvider, shareProvider, ratingProvider, sharingProvider, statsProvider, shareMenuProvider, WorkoutHelperFactory.getInstance(), settingsProvider, optionalProvider, realmProvider, ratingDialogProvider, filterProvider));
  }

  @Override
  public androidx.appcompat.app.AppCompatActivity getActivity() {
    return appCompatActivityProvider.get();
  }

  @Override
  public LayoutInflater getLayoutInflater() {
    return layoutInflaterProvider.get();
  }

  /**
   * From here on, each accessor calls the AppComponent method of the same name on every request
   * with no caching here. A null from the parent becomes a NullPointerException carrying this
   * message instead of reaching the caller.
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

  @Override
  public BluetoothAdapter getBluetoothAdapter() {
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
  public void inject(WorkoutDetailsActivity activity) {
    injectActivity(activity);
  }

  /**
   * Injects the screen binding before the view model. Both come from cached providers, so repeated
   * injection gives the same two objects. The first viewModelProvider.get() builds every cached
   * dependency it reaches.
   */
  private WorkoutDetailsActivity injectActivity(WorkoutDetailsActivity instance) {
    WorkoutDetailsActivityInjector.injectHelper(instance, preferencesProvider.get());
    WorkoutDetailsActivityInjector.injectViewModel(instance, viewModelProvider.get());
    return instance;
  }

  /**
   * Both setters reject null at once, and build throws if either value was never set, naming the
   * missing type.
   */
  public static final class Builder {
    private WorkoutDetailsActivity.WorkoutDetailsModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder module(WorkoutDetailsActivity.WorkoutDetailsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks both requirements before construction, so the private constructor never sees a
     * missing argument.
     */
    public WorkoutDetailsActivity.WorkoutDetailsComponent build() {
      Preconditions.checkBuilderRequirement(module, WorkoutDetailsActivity.WorkoutDetailsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WorkoutDetailsComponentImpl(module, appComponent);
    }
  }

  /**
   * Adapts AppComponent.getSettingsProvider to Provider<AppPreferences>. It caches nothing, so
   * each get() asks the parent again and repeats the null check.
   */
  private static class BleProvider implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    @Override
    public AppPreferences get() {
      return getBleAdapter();
    }

    /**
     * Stores the parent without a check; only the component constructs it, with a non-null parent
     * from the Builder.
     */
    BleProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public AppPreferences getBleAdapter() {
      return Preconditions.checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Realm adapter; every get() forwards to getRealm, so it never keeps a Realm itself.
   */
  private static class RealmProvider implements Provider<Realm> {
    private final AppComponent appComponent;

    @Override
    public Realm get() {
      return getRealm();
    }

    RealmProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public Realm getRealm() {
      return Preconditions.checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent.getTrainingStore to Provider<WorkoutController>, fetching on each get().
   */
  private static class TrainingProvider implements Provider<WorkoutController> {
    private final AppComponent appComponent;

    @Override
    public WorkoutController get() {
      return getTraining();
    }

    TrainingProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public WorkoutController getTraining() {
      return Preconditions.checkNotNull(appComponent.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent.getBaseConfig to Provider<AnalyticsManager>, fetching on each get().
   */
  private static class AnalyticsProvider implements Provider<AnalyticsManager> {
    private final AppComponent appComponent;

    @Override
    public AnalyticsManager get() {
      return getAnalytics();
    }

    AnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public AnalyticsManager getAnalytics() {
      return Preconditions.checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent.getFilterStore to Provider<ViConfig>, fetching on each get().
   */
  private static class FeatureProvider implements Provider<ViConfig> {
    private final AppComponent appComponent;

    @Override
    public ViConfig get() {
      return getFeature();
    }

    FeatureProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public ViConfig getFeature() {
      return Preconditions.checkNotNull(appComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent.getAssetManager for the chart creators, fetching on each get().
   */
  private static class AssetManagerProvider implements Provider<AssetManager> {
    private final AppComponent appComponent;

    @Override
    public AssetManager get() {
      return getAssetManager();
    }

    AssetManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public AssetManager getAssetManager() {
      return Preconditions.checkNotNull(appComponent.getAssetManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent.getPackageManager for the share chooser, fetching on each get().
   */
  private static class PackageManagerProvider implements Provider<PackageManager> {
    private final AppComponent appComponent;

    @Override
    public PackageManager get() {
      return getPackageManager();
    }

    PackageManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public PackageManager getPackageManager() {
      return Preconditions.checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent.getThreadGate to Provider<EventBus>, fetching on each get().
   */
  private static class OptionalProvider implements Provider<com.google.common.eventbus.EventBus> {
    private final AppComponent appComponent;

    @Override
    public com.google.common.eventbus.EventBus get() {
      return getOptional();
    }

    OptionalProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public com.google.common.eventbus.EventBus getOptional() {
      return Preconditions.checkNotNull(appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent.getUnitsProvider to Provider<UnitFormatter>. It is the most widely
   * consumed adapter in initialize.
   */
  private static class ConnectionProvider implements Provider<UnitFormatter> {
    private final AppComponent appComponent;

    @Override
    public UnitFormatter get() {
      return getConnection();
    }

    ConnectionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public UnitFormatter getConnection() {
      return Preconditions.checkNotNull(appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
