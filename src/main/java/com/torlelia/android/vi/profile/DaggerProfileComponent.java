/*
 * Implements the profile screen's injection component on top of an app-wide AppComponent. Nearly
 * every accessor forwards to the AppComponent and throws a NullPointerException if that returns
 * null; getActivity and getLayoutInflater read profile-module providers instead. The constructor
 * stores the AppComponent and runs initialize, which builds the provider graph in dependency
 * order. Module-backed and composite bindings are wrapped in DoubleCheck, so each is created once
 * per component. inject then fills a ProfileActivity's binding, presenter and analytics fields
 * through ProfileInjector.
 */
package com.torlelia.android.vi.profile;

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

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.binding.ProfileBinding;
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
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.util.WorkoutHelperFactory;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import io.realm.Realm;
import javax.inject.Provider;

public final class DaggerProfileComponent implements ProfileActivity.ProfileActivityComponent {
  /**
   * Parent component; every forwarding accessor, every nested adapter provider and the analytics
   * injection read from it.
   */
  private final AppComponent appComponent;

  /**
   * Memoized through DoubleCheck, so getActivity and the presenter receive the same activity
   * instance.
   */
  private Provider<AppCompatActivity> appCompatActivityProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  /**
   * Memoized, so the activity's content view and the presenter work on one inflated binding.
   */
  private Provider<ProfileBinding> profileBindingProvider;

  /**
   * Not memoized: each get reads the AppComponent's settings accessor again.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  /**
   * Memoized view model, built from appPreferencesProvider on first use.
   */
  private Provider<ProfileViewModel> profileViewModelProvider;

  private Provider<UnitFormatter> unitFormatterProvider;

  /**
   * Not memoized; each get returns whatever AppComponent.getRealm returns at that moment.
   */
  private Provider<Realm> realmProvider;

  private Provider<ViConfig> viConfigProvider;

  /**
   * Memoized mapper; the formatter and config it holds are the ones read on the first get.
   */
  private Provider<AchievementMapper> achievementMapperProvider;

  private Provider<ApiClient> apiClientProvider;

  private Provider<Activity> activityProvider;

  private Provider<ProximityHandler> proximityHandlerProvider;

  /**
   * Not memoized; supplies the EventBus from getThreadGate to the presenter.
   */
  private Provider<com.google.common.eventbus.EventBus> optionalProvider;

  /**
   * Memoized presenter, built once and injected into the activity.
   */
  private Provider<ProfileViewModel2> profilePresenterProvider;

  private Provider<Context> contextProvider;

  private Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;

  @Override
  public AppCompatActivity getActivity() {
    // Comes from the profile module's provider, not from the AppComponent.
    return appCompatActivityProvider.get();
  }

  @Override
  public LayoutInflater getLayoutInflater() {
    return layoutInflaterProvider.get();
  }

  @Override
  public AppSettings getSessionStore() {
    // Like every other null-checked forwarding accessor below, this throws with this message
    // rather than passing a null from the AppComponent on.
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
  public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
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
  public androidx.core.app.NotificationManagerCompat getNotificationManager() {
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
    // The one forwarding accessor without a null check: a null BluetoothAdapter from the
    // AppComponent reaches the caller unchanged.
    return appComponent.getBluetoothAdapter();
  }

  @Override
  public AnalyticsManager getBaseConfig() {
    // Same AnalyticsManager source that injectProfileActivity writes into the activity's analytics
    // field.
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
    // Goes straight to the AppComponent rather than through realmProvider; both end at the same
    // getRealm call.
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
  public void inject(ProfileActivity target) {
    injectProfileActivity(target);
  }

  /**
   * Fields are set in the order binding, presenter, analytics. Resolving the presenter also needs
   * the binding, which is already memoized by then, so the activity and the presenter hold the
   * same binding object.
   */
  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    ProfileInjector.injectBinding(instance, profileBindingProvider.get());
    ProfileInjector.injectPresenter(instance, profilePresenterProvider.get());
    // Analytics is read from the AppComponent on each injection rather than through a stored
    // provider.
    ProfileInjector.injectAnalytics(instance, checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DaggerProfileComponent(ProfileActivity.ProfileActivityModule profileModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    // initialize must run before any accessor or inject call, since every provider field is null
    // until it does.
    initialize(profileModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ProfileActivity.ProfileActivityModule profileModuleParam, final AppComponent appComponentParam) {
    // Module-backed providers come first because later bindings take them as arguments.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(profileModuleParam));
    this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(profileModuleParam));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(profileModuleParam));
    this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(profileModuleParam));
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(profileModuleParam));
    // Needs layoutInflaterProvider, so it must follow the line that assigns it; building it
    // earlier would pass null.
    this.profileBindingProvider = DoubleCheck.provider(ProfileViewFactory.create(profileModuleParam, layoutInflaterProvider));
    // AppComponent-backed providers such as this one are plain adapters; only the
    // DoubleCheck-wrapped providers are memoized.
    this.appPreferencesProvider = new ProfileViewModelProvider(appComponentParam);
    this.profileViewModelProvider = DoubleCheck.provider(ProfileViewModel_Factory.create(appPreferencesProvider));
    this.unitFormatterProvider = new ConnectionProvider(appComponentParam);
    this.realmProvider = new RealmProvider(appComponentParam);
    this.viConfigProvider = new FeatureProvider(appComponentParam);
    // AchievementMapper_Factory builds the mapper through the module's createAchievementMapper on
    // the first get, and DoubleCheck keeps that instance.
    this.achievementMapperProvider = DoubleCheck.provider(AchievementMapper_Factory.create(profileModuleParam, unitFormatterProvider, viConfigProvider));
    this.apiClientProvider = new ClientProvider(appComponentParam);
    this.proximityHandlerProvider = new ProximityHandlerProvider(appComponentParam);
    this.optionalProvider = new ActivityProvider(appComponentParam);
    // Assigned last because it takes ten of the providers above plus
    // WorkoutHelperFactory.getInstance(); moving it earlier would pass null for any provider not
    // yet assigned.
    this.profilePresenterProvider = DoubleCheck.provider(ProfilePresenterFactory.create(appCompatActivityProvider, profileBindingProvider, profileViewModelProvider, unitFormatterProvider, realmProvider, achievementMapperProvider, apiClientProvider, proximityHandlerProvider, optionalProvider, WorkoutHelperFactory.getInstance(), fragmentManagerProvider));
  }

  /**
   * Collects the two required inputs. Both setters reject null at once, and build throws
   * IllegalStateException if either input was never set.
   */
  public static final class Builder {
    private ProfileActivity.ProfileActivityModule profileModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ProfileActivity.ProfileActivityModule profileModule) {
      // Calling this again replaces the stored module; only the last value is used by build.
      this.profileModule = checkNotNull(profileModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    public ProfileActivity.ProfileActivityComponent build() {
      checkBuilderRequirement(profileModule, ProfileActivity.ProfileActivityModule.class);
      checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build makes a new component with its own memoized providers, so nothing is shared
      // between two components.
      return new DaggerProfileComponent(profileModule, appComponent);
    }
  }

  /**
   * Adapter that exposes one AppComponent accessor as a Provider; like the adapters below it keeps
   * no cache and queries the accessor on every get.
   */
  private static class ClientProvider implements Provider<ApiClient> {
    private final AppComponent appComponent;

    ClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiClient get() {
      return checkNotNull(appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * ViConfig comes from getFilterStore, the same source as this component's getFilterStore
   * accessor.
   */
  private static class FeatureProvider implements Provider<ViConfig> {
    private final AppComponent appComponent;

    FeatureProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ViConfig get() {
      return checkNotNull(appComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * AppPreferences come from getSettingsProvider, checked for null on each get.
   */
  private static class ProfileViewModelProvider implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    ProfileViewModelProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies Realm through getRealm, re-read on every get.
   */
  private static class RealmProvider implements Provider<Realm> {
    private final AppComponent appComponent;

    RealmProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Realm get() {
      return checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * UnitFormatter comes from getUnitsProvider; this adapter feeds both the mapper and the
   * presenter.
   */
  private static class ConnectionProvider implements Provider<UnitFormatter> {
    private final AppComponent appComponent;

    ConnectionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UnitFormatter get() {
      return checkNotNull(appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * ProximityHandler comes from getDeviceMonitor, queried on every get.
   */
  private static class ProximityHandlerProvider implements Provider<ProximityHandler> {
    private final AppComponent appComponent;

    ProximityHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProximityHandler get() {
      return checkNotNull(appComponent.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies com.google.common.eventbus.EventBus through getThreadGate.
   */
  private static class ActivityProvider implements Provider<com.google.common.eventbus.EventBus> {
    private final AppComponent appComponent;

    ActivityProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.common.eventbus.EventBus get() {
      return checkNotNull(appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
