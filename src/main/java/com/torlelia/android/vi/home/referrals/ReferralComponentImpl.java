/*
 * Wires the dependency graph for the referral screen from a ReferralActivityBinder module, for
 * screen-level objects, and an AppComponent, for app-wide ones. Providers are built once in
 * initialize() and then served through the ReferralActivityComponent getters and inject().
 * Screen-level providers are wrapped in DoubleCheck, so each yields one cached instance for the
 * component's lifetime, while app-wide values are fetched from the AppComponent on every call and
 * null-checked. A component is obtained only through Builder, whose build() requires both inputs;
 * inject() then fills a ReferralActivity's binding, view model, preferences and analytics fields.
 */
package com.torlelia.android.vi.home.referrals;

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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.binding.ReferralActivityBinding;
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

public final class ReferralComponentImpl implements ReferralActivity.ReferralActivityComponent {
  /**
   * Source of every app-wide dependency; the forwarding getters call it on each request instead of
   * caching.
   */
  private final AppComponent appComponent;

  /**
   * Re-reads the Realm from appComponent on every get(); it is handed unresolved to
   * ReferralRepositoryProvider.
   */
  private Provider<Realm> realmProvider;

  private Provider<ReferralsRepository> helperProvider;

  /**
   * Plain adapter over appComponent.getSettingsProvider(); feeds the referrals repository factory.
   */
  private Provider<AppPreferences> deviceProvider;

  /**
   * Not memoized: each get() creates a new ReferralRepository through ReferralRepositoryProvider.
   */
  private Provider<ReferralRepository> repositoryProvider;

  private Provider<ApiClient> clientProvider;

  /**
   * Supplies the ReferralActivityModel injected into the activity; DoubleCheck makes it one
   * instance per component.
   */
  private Provider<ReferralActivityModel> settingsProvider;

  /**
   * Memoized Activity from the binder module; also the input to the ReferralActivity cast.
   */
  private Provider<Activity> activityProvider;

  private Provider<AppCompatActivity> appCompatActivityProvider;

  /**
   * Memoized ReferralActivity, cast from activityProvider's Activity by the binder module.
   */
  private Provider<ReferralActivity> deviceProvider2;

  /**
   * Memoized view binding, inflated once with dialogHelperProvider's LayoutInflater.
   */
  private Provider<ReferralActivityBinding> providerProvider;

  /**
   * Memoized LayoutInflater shared by getLayoutInflater() and the binding inflation.
   */
  private Provider<LayoutInflater> dialogHelperProvider;

  private Provider<Context> contextProvider;

  private Provider<FragmentManager> providerProvider2;

  /**
   * Not memoized; reads the AnalyticsManager from appComponent on each get() and feeds the view
   * model factory.
   */
  private Provider<AnalyticsManager> stateProvider;

  /**
   * The appComponent field is set before initialize() so it is ready for the getters; the builder
   * itself is only read during construction.
   */
  private ReferralComponentImpl(Builder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a provider must be assigned before it is passed to a later create() call,
   * because factories such as ReferralViewFactory and ReferralRepositoryProvider keep the
   * reference they are given. A still-null field would be captured as null and fail only at the
   * first get().
   */
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first value, so the Activity, AppCompatActivity, Context,
    // LayoutInflater and FragmentManager each resolve at most once per component.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(builder.activityModule));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.activityModule));
    this.dialogHelperProvider = DoubleCheck.provider(LayoutInflaterFactory.create(builder.activityModule));
    this.providerProvider2 = DoubleCheck.provider(FragmentManagerFactory.create(builder.activityModule));
    // Must follow the LayoutInflater line; the binding is inflated on first get() and reused
    // afterwards.
    this.providerProvider = DoubleCheck.provider(ReferralViewFactory
        .create(builder.activityModule, dialogHelperProvider));
    // These adapters are plain providers with no caching, so each get() asks appComponent again
    // and null-checks the result.
    this.stateProvider = new ReferralSettingsProvider(builder.appComponent);
    this.deviceProvider = new ReferralDeviceProvider(builder.appComponent);
    this.clientProvider = new ReferralClientProvider(builder.appComponent);
    // Relies on deviceProvider and clientProvider being assigned just above.
    this.helperProvider = ReferralsRepositoryFactory.create(deviceProvider, clientProvider);
    this.realmProvider = new ReferralRealmProvider(builder.appComponent);
    // UserHelperFactory.getInstance() supplies the UserHelper provider; realmProvider must already
    // be set.
    this.repositoryProvider = ReferralRepositoryProvider.create(UserHelperFactory.getInstance(), realmProvider);
    // Memoized: the first get() builds the ReferralActivityModel from stateProvider,
    // helperProvider and repositoryProvider, and later calls, including inject(), reuse it.
    this.settingsProvider = DoubleCheck.provider(ReferralsViewModelFactory
        .create(stateProvider, helperProvider, repositoryProvider));
    // Placed after activityProvider is set; the cast runs at most once per component.
    this.deviceProvider2 = DoubleCheck.provider(ReferralActivityFactory
        .create(builder.activityModule, activityProvider));
  }

  @Override
  public AppCompatActivity getActivity() {
    // Returns the memoized AppCompatActivity, the same instance on every call for this component.
    return appCompatActivityProvider.get();
  }

  @Override
  public LayoutInflater getLayoutInflater() {
    // Same cached LayoutInflater that was used to inflate the view binding.
    return dialogHelperProvider.get();
  }

  @Override
  public AppSettings getSessionStore() {
    // Forwarders like this one ask appComponent on each call and throw a NullPointerException with
    // this message if it returns null; nothing is cached here.
    return checkNotNull(appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViConfig getFilterStore() {
    return checkNotNull(appComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
  }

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

  @Override
  public UnitFormatter getUnitsProvider() {
    return checkNotNull(appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return checkNotNull(appComponent.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
  }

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

  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    // Unlike the other forwarders, no null check is applied, so a null BluetoothAdapter from
    // appComponent reaches the caller as null.
    return appComponent.getBluetoothAdapter();
  }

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

  @Override
  public WorkoutFilters getHomeFilter() {
    return checkNotNull(appComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return checkNotNull(appComponent.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(ReferralActivity activity) {
    // Delegates to injectReferralActivity and discards the returned instance.
    injectReferralActivity(activity);
  }

  /**
   * The binding and view model come from memoized providers, so injecting twice assigns the same
   * objects; preferences and analytics are fetched from appComponent each time and throw if null.
   */
  private ReferralActivity injectReferralActivity(ReferralActivity instance) {
    // If nothing has requested the binding yet, this get() inflates it.
    ReferralActivityInjector.setInflaterHelper(instance, providerProvider.get());
    // If nothing has requested the view model yet, this get() builds it together with a new
    // ReferralRepository.
    ReferralActivityInjector.setPresenter(instance, settingsProvider.get());
    ReferralActivityInjector.setDataStore(instance, checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method"));
    ReferralActivityInjector.setSettingsStore(instance, checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two required inputs; setters reject null at once and build() rejects an unset
   * one, so no component can exist without both.
   */
  public static final class Builder {
    private ReferralActivity.ReferralActivityBinder activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ReferralActivity.ReferralActivityBinder activityModule) {
      // Throws NullPointerException on null, so the error surfaces at the call that passed it.
      this.activityModule = checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class if a setter
     * was never called; omitting appComponent(...) fails here instead of later inside
     * initialize().
     */
    public ReferralActivity.ReferralActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ReferralActivity.ReferralActivityBinder.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ReferralComponentImpl(this);
    }
  }

  /**
   * Adapts AppComponent.getBaseConfig() to a Provider so it can feed factories; each get() queries
   * appComponent again.
   */
  private static class ReferralSettingsProvider implements Provider<AnalyticsManager> {
    private final AppComponent appComponent;

    ReferralSettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsManager get() {
      return checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for AppPreferences, with no caching between calls.
   */
  private static class ReferralDeviceProvider implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    ReferralDeviceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for ApiClient; used only through the referrals repository factory.
   */
  private static class ReferralClientProvider implements Provider<ApiClient> {
    private final AppComponent appComponent;

    ReferralClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiClient get() {
      return checkNotNull(appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for Realm; each get() asks appComponent for a Realm rather than reusing one.
   */
  private static class ReferralRealmProvider implements Provider<Realm> {
    private final AppComponent appComponent;

    ReferralRealmProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Realm get() {
      return checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
