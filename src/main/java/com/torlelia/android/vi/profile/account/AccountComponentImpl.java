/*
 * Dependency-injection component for AccountActivity, created through AccountComponentBuilder from
 * an AccountActivity.AccountModule and the app-wide AppComponent. initialize wires providers
 * derived from the module, each wrapped in DoubleCheck so it resolves once per component, plus
 * small Provider classes that call the AppComponent on every get(). These feed
 * AccountPresenterFactory, whose cached AccountViewModel is placed into the activity by inject,
 * together with the cached binding. getActivity and getLayoutInflater serve the module's cached
 * objects. Every other public getter forwards to the matching AppComponent method, and all of
 * those except getBluetoothAdapter turn a null result into a NullPointerException.
 */
package com.torlelia.android.vi.profile.account;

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

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.binding.AccountActivityBinding;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.common.inject.ActivityFactory;
import com.torlelia.android.vi.common.inject.AppCompatActivityFactory;
import com.torlelia.android.vi.common.inject.ContextFactory;
import com.torlelia.android.vi.common.inject.FragmentManagerFactory;
import com.torlelia.android.vi.common.inject.LayoutInflaterFactory;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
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
import com.torlelia.android.vi.profile.ProfileViewModel;
import com.torlelia.android.vi.profile.ProfileViewModel_Factory;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.util.UserHelperFactory;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class AccountComponentImpl implements AccountActivity.AccountComponent {
  /**
   * This field and the next four are DoubleCheck-wrapped providers built from the module, so each
   * returns the same object for the life of this component.
   */
  private Provider<Activity> activityProvider;

  private Provider<AppCompatActivity> appCompatActivityProvider;

  private Provider<Context> contextProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;

  /**
   * Cached, so the first injection and any repeated one receive the same inflated binding.
   */
  private Provider<AccountActivityBinding> viewProvider;

  /**
   * Not cached: every get() calls appComponent.getSettingsProvider() again.
   */
  private Provider<AppPreferences> modelProvider;

  /**
   * Cached, so every consumer in this component shares one ProfileViewModel built from the first
   * AppPreferences that modelProvider yields.
   */
  private Provider<ProfileViewModel> profileProvider;

  private Provider<UnitFormatter> sessionProvider;

  private Provider<ApiClient> clientProvider;

  private Provider<SignOutManager> settingsProvider;

  private Provider<ConnectivityManager> connectivityProvider;

  /**
   * Not cached: each get() asks the app component for a Realm. The presenter still holds just one
   * Realm, because presenterProvider resolves it only once.
   */
  private Provider<Realm> realmProvider;

  private Provider<AnalyticsManager> featureProvider;

  /**
   * Cached presenter. AccountActivity.onDestroy closes its Realm through this same instance.
   */
  private Provider<AccountViewModel> presenterProvider;

  /**
   * Backs every forwarding getter below. The nested Provider classes receive the same AppComponent
   * through initialize rather than through this field.
   */
  private final AppComponent appComponent;

  /**
   * Private, so instances come only from AccountComponentBuilder.build, which first checks that
   * both arguments were set.
   */
  private AccountComponentImpl(AccountActivity.AccountModule accountModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(accountModuleParam, appComponentParam);
  }

  public static AccountComponentBuilder builder() {
    return new AccountComponentBuilder();
  }

  /**
   * Order matters: a provider field must be assigned before a later factory takes it. For example,
   * viewProvider needs layoutInflaterProvider, and profileProvider needs modelProvider. A field
   * read too early is still null, and that null would be handed to the factory.
   */
  private void initialize(AccountActivity.AccountModule accountModuleParam, final AppComponent appComponentParam) {
    // Each of the five module-derived providers depends only on the module, so their order among
    // themselves does not matter.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(accountModuleParam));
    this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(accountModuleParam));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(accountModuleParam));
    this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(accountModuleParam));
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(accountModuleParam));
    // AccountViewFactory passes the cached inflater to AccountModule.provideView, so the binding
    // and getLayoutInflater use one LayoutInflater.
    this.viewProvider = DoubleCheck.provider(AccountViewFactory.create(accountModuleParam, layoutInflaterProvider));
    // These forwarding providers read the app component on each get(). Only a consumer wrapped in
    // DoubleCheck, such as profileProvider or presenterProvider, keeps the first result.
    this.modelProvider = new ModelProvider(appComponentParam);
    this.profileProvider = DoubleCheck.provider(ProfileViewModel_Factory.create(modelProvider));
    this.sessionProvider = new SessionProvider(appComponentParam);
    this.clientProvider = new ClientProvider(appComponentParam);
    this.settingsProvider = new SettingsProvider(appComponentParam);
    this.connectivityProvider = new ConnectivityManagerProvider(appComponentParam);
    this.realmProvider = new RealmProvider(appComponentParam);
    this.featureProvider = new FeatureProvider(appComponentParam);
    // The presenter is cached, so injecting the activity twice from one component yields the same
    // presenter. The UserHelper provider from UserHelperFactory.getInstance() is passed as is,
    // without DoubleCheck.
    this.presenterProvider = DoubleCheck.provider(AccountPresenterFactory.create(profileProvider, activityProvider, sessionProvider, clientProvider, settingsProvider, connectivityProvider, realmProvider, featureProvider, UserHelperFactory.getInstance()));
  }

  /**
   * Served from the module's cached provider, not from the app component.
   */
  @Override
  public AppCompatActivity getActivity() {
    return appCompatActivityProvider.get();
  }

  @Override
  public LayoutInflater getLayoutInflater() {
    // Returns the same cached inflater that was used to build the binding.
    return layoutInflaterProvider.get();
  }

  /**
   * Like each app-level getter that follows except getBluetoothAdapter, this calls appComponent on
   * every invocation, caches nothing here, and turns a null into a NullPointerException with the
   * given message.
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
   * ClientProvider makes this same call to supply the presenter's ApiClient.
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
   * SessionProvider makes this same call to supply the presenter's UnitFormatter.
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
   * ModelProvider makes this same call to supply the AppPreferences behind profileProvider.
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

  /**
   * ConnectivityManagerProvider forwards this same getter to the presenter.
   */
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
   * The only forwarded getter without a null check: whatever appComponent returns, null included,
   * reaches the caller.
   */
  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    return appComponent.getBluetoothAdapter();
  }

  /**
   * FeatureProvider hands this same value to the presenter as its AnalyticsManager.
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

  /**
   * Asks the app component afresh on every call, independently of the Realm the cached presenter
   * already holds.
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

  @Override
  public WorkoutFilters getHomeFilter() {
    return Preconditions.checkNotNull(appComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * SettingsProvider supplies the presenter's SignOutManager through this same getter.
   */
  @Override
  public SignOutManager getSettingsDelegate() {
    return Preconditions.checkNotNull(appComponent.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Resolves the cached binding and then the cached presenter. The first call is the one that
   * triggers inflation and presenter construction, and injecting the same activity again assigns
   * the same two objects.
   */
  @Override
  public void inject(AccountActivity accountActivity) {
    injectActivity(accountActivity);
  }

  /**
   * Returns the instance for chaining, though inject ignores the result.
   */
  private AccountActivity injectActivity(AccountActivity instance) {
    AccountActivityInjector.injectView(instance, viewProvider.get());
    AccountActivityInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once, and build fails if either
   * input was never set.
   */
  public static final class AccountComponentBuilder {
    private AccountActivity.AccountModule module;

    private AppComponent appComponent;

    private AccountComponentBuilder() {
    }

    public AccountComponentBuilder module(AccountActivity.AccountModule module) {
      // A null argument throws a NullPointerException here, so build never sees a null module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public AccountComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AccountActivity.AccountComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class, for example
      // when a caller omits .module(...).
      Preconditions.checkBuilderRequirement(module, AccountActivity.AccountModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build returns a new component, so separately built components never share cached
      // providers.
      return new AccountComponentImpl(module, appComponent);
    }
  }

  /**
   * Forwards to one AppComponent getter on every get(), applying the same null check as the public
   * methods, so nothing is cached here. The other nested provider classes follow the same pattern.
   */
  private static class FeatureProvider implements Provider<AnalyticsManager> {
    private final AppComponent component;

    FeatureProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AnalyticsManager get() {
      return provideFeature();
    }

    /**
     * Reaches the presenter as its AnalyticsManager through AccountPresenterFactory.
     */
    public AnalyticsManager provideFeature() {
      return Preconditions.checkNotNull(component.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RealmProvider implements Provider<Realm> {
    private final AppComponent component;

    RealmProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Realm get() {
      return provideRealm();
    }

    /**
     * A fresh lookup each time. presenterProvider's caching is what keeps the presenter on a
     * single Realm.
     */
    public Realm provideRealm() {
      return Preconditions.checkNotNull(component.getRealm(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConnectivityManagerProvider implements Provider<ConnectivityManager> {
    private final AppComponent component;

    ConnectivityManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ConnectivityManager get() {
      return provideConnectivityManager();
    }

    /**
     * The ConnectivityManager passed to AccountPresenterFactory comes from here.
     */
    public ConnectivityManager provideConnectivityManager() {
      return Preconditions.checkNotNull(component.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ModelProvider implements Provider<AppPreferences> {
    private final AppComponent component;

    ModelProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AppPreferences get() {
      return provideModel();
    }

    /**
     * Supplies the AppPreferences that ProfileViewModel_Factory receives through modelProvider.
     */
    public AppPreferences provideModel() {
      return Preconditions.checkNotNull(component.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SettingsProvider implements Provider<SignOutManager> {
    private final AppComponent component;

    SettingsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SignOutManager get() {
      return provideSettings();
    }

    /**
     * The presenter's SignOutManager is obtained through getSettingsDelegate.
     */
    public SignOutManager provideSettings() {
      return Preconditions.checkNotNull(component.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionProvider implements Provider<UnitFormatter> {
    private final AppComponent component;

    SessionProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public UnitFormatter get() {
      return provideSession();
    }

    /**
     * The presenter's UnitFormatter is obtained through getUnitsProvider.
     */
    public UnitFormatter provideSession() {
      return Preconditions.checkNotNull(component.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ClientProvider implements Provider<ApiClient> {
    private final AppComponent component;

    ClientProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ApiClient get() {
      return provideClient();
    }

    /**
     * Same lookup as the public getApiClient, used here to feed the presenter.
     */
    public ApiClient provideClient() {
      return Preconditions.checkNotNull(component.getApiClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
