/*
 * Dagger component for the Google authorization screen that joins the app-wide AppComponent with
 * one activity's ActivityModule and supplies that activity's GoogleFitHelperFactory. The Builder
 * takes both modules and checks that both were set. The constructor then calls initialize to wire
 * the providers before any getter or injectInto can run. App-level getters forward to appModule
 * and reject null results, while getActivity and getLayoutInflater read activity-scoped providers.
 * injectInto builds a fresh GoogleFitHelperFactory from the Realm and session providers and stores
 * it in the activity's field.
 */
package com.torlelia.android.vi.fit;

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
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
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
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import io.realm.Realm;

@SuppressWarnings("unchecked")
public final class DaggerGoogleAuthorizeComponent implements GoogleAuthorizeActivity.GoogleAuthorizeComponent {
  /**
   * Activity-scoped Context, cached by DoubleCheck in initialize; sessionProvider is built on top
   * of it.
   */
  private javax.inject.Provider<Context> contextProvider;

  /**
   * Set to a RealmProvider, which asks appModule for a Realm on every get() instead of caching
   * one.
   */
  private javax.inject.Provider<Realm> realmProvider;

  /**
   * The provider returned by SessionRequestBuilderProvider.create over contextProvider; it is
   * passed unresolved into each GoogleFitHelperFactory.
   */
  private javax.inject.Provider<GoogleFitWriter> sessionProvider;

  /**
   * Cached by DoubleCheck, so getActivity returns the same object for the lifetime of this
   * component.
   */
  private javax.inject.Provider<AppCompatActivity> appCompatActivityProvider;

  private javax.inject.Provider<Activity> activityProvider;

  private javax.inject.Provider<LayoutInflater> layoutInflaterProvider;

  /**
   * Like the other activity providers, it is built from the ActivityModule passed to the Builder.
   */
  private javax.inject.Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;

  /**
   * Parent component kept after construction because every app-level getter, and the RealmProvider
   * built in initialize, delegates to it on each call.
   */
  private final AppComponent appModule;

  /**
   * Private so instances come only from Builder.build, which has already rejected a null or
   * missing module; appModule is assigned before initialize runs, though initialize reads its
   * parameter rather than the field.
   */
  private DaggerGoogleAuthorizeComponent(GoogleAuthorizeActivity.ActivityModule activityModuleParam, AppComponent appModuleParam) {
    this.appModule = appModuleParam;
    initialize(activityModuleParam, appModuleParam);
  }

  /**
   * Returns a new, empty Builder; both modules must be set on it before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new factory on each call and hands it the providers themselves rather than resolved
   * objects, leaving the choice of when to get a Realm or GoogleFitWriter to the factory.
   */
  private GoogleFitHelperFactory newAuthorizer() {
    return new GoogleFitHelperFactory(realmProvider, sessionProvider);
  }

  /**
   * DoubleCheck.provider wraps each activity factory so the first get() result is cached and
   * returned on every later call, with thread-safe first creation. Order matters: sessionProvider
   * captures contextProvider, so contextProvider must be assigned first or the session provider
   * would receive null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final GoogleAuthorizeActivity.ActivityModule activityModuleParam, final AppComponent appModuleParam) {
    this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    this.appCompatActivityProvider = dagger.internal.DoubleCheck.provider(AppCompatActivityFactory.create(activityModuleParam));
    this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(activityModuleParam));
    this.layoutInflaterProvider = dagger.internal.DoubleCheck.provider(LayoutInflaterFactory.create(activityModuleParam));
    this.fragmentManagerProvider = dagger.internal.DoubleCheck.provider(FragmentManagerFactory.create(activityModuleParam));
    // Deliberately not wrapped in DoubleCheck, so each get() goes back to appModule.getRealm().
    this.realmProvider = new RealmProvider(appModuleParam);
    // Must follow the assignment of contextProvider above, which it takes as its only input.
    this.sessionProvider = SessionRequestBuilderProvider.create(contextProvider);
  }

  @Override
  public AppSettings getSessionStore() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViConfig getFilterStore() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getFilterStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationWatcher getTrainingCoordinator() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatusChannel getRouter() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViAppController getDeviceBridge() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OtaController getDeviceScanner() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProximityHandler getDeviceMonitor() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceConfigFeature getDeviceSession() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DialogManager2 getDeviceWorker() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptQueue getDeviceConnector() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BleDeviceManager getDeviceManager() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same forwarding rule as above; no result here is cached by this component, so repeated calls
   * get whatever appModule returns each time.
   */
  @Override
  public VerbosityManager getTrainingRepository() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioFocusManager getConfigRepository() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApiClient getApiClient() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getApiClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StravaManager getCacheStore() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getCacheStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutController getTrainingStore() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContextVisibilityTracker getDeviceFacade() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutCardConverter getWorkoutCardConverter() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrainingPlanConverter getTrainingPlanConverter() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UnitFormatter getUnitsProvider() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppPreferences getSettingsProvider() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Platform services also come from appModule; the activity's own Context from contextProvider is
   * not used to look them up.
   */
  @Override
  public ContentResolver getContentResolver() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getContentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AssetManager getAssetManager() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getAssetManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioManager getAudioManager() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getAudioManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager getLocationManager() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getLocationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PowerManager getPowerManager() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getPowerManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotificationManagerCompat getNotificationManager() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Handler getHandler() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getHandler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageManager getPackageManager() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getPackageManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    // Passed through unchecked; may be null
    return appModule.getBluetoothAdapter();
  }

  /**
   * The null check resumes here after the one unchecked getter above.
   */
  @Override
  public AnalyticsManager getBaseConfig() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Analytics getAnalytics() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OnboardingManager getSetupState() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getSetupState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NameManager getSetupHelper() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SubscriptionManager getUserState() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getUserState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public com.google.common.eventbus.EventBus getThreadGate() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getThreadGate(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxBleClient getBleClient() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getBleClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ObjectMapper getObjectMapper() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same lookup and null check as RealmProvider.get, but resolved at once instead of through a
   * provider.
   */
  @Override
  public Realm getRealm() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getRealm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigFilesUpdater getConfigFilesUpdater() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptFileUpdater getPromptFileUpdater() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InRunMusicUseCase getInRunController() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getInRunController(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutFilters getHomeFilter() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return dagger.internal.Preconditions.checkNotNull(appModule.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Served from the cached appCompatActivityProvider, so repeated calls return the same activity
   * object.
   */
  @Override
  public AppCompatActivity getActivity() {
    return appCompatActivityProvider.get();
  }

  /**
   * Also cached by DoubleCheck; the inflater is created at most once per component.
   */
  @Override
  public LayoutInflater getLayoutInflater() {
    return layoutInflaterProvider.get();
  }

  /**
   * Entry point the activity calls from onCreate; the instance returned by injectActivity is not
   * used here.
   */
  @Override
  public void injectInto(GoogleAuthorizeActivity googleAuthorizeActivity) {
    injectActivity(googleAuthorizeActivity);
  }

  /**
   * Fills the single injected field through GoogleAuthorizeInjector; every call installs a new
   * factory, so injecting the same activity twice replaces the earlier one.
   */
  private GoogleAuthorizeActivity injectActivity(GoogleAuthorizeActivity instance) {
    GoogleAuthorizeInjector.injectAuthorizer(instance, newAuthorizer());
    return instance;
  }

  /**
   * Collects the two modules; each setter throws NullPointerException on null, and build throws
   * IllegalStateException naming the class of any module that was never set, so a built component
   * always has both.
   */
  public static final class Builder {
    private GoogleAuthorizeActivity.ActivityModule activityModule;

    private AppComponent appModule;

    private Builder() {
    }

    /**
     * Setting a module more than once keeps only the last value.
     */
    public Builder setActivityModule(GoogleAuthorizeActivity.ActivityModule activityModule) {
      this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setAppModule(AppComponent appModule) {
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Each call creates a separate component with its own cached providers, even from the same
     * Builder.
     */
    public GoogleAuthorizeActivity.GoogleAuthorizeComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(activityModule, GoogleAuthorizeActivity.ActivityModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appModule, AppComponent.class);
      return new DaggerGoogleAuthorizeComponent(activityModule, appModule);
    }
  }

  /**
   * Adapts appModule.getRealm() to the Provider interface so it can be handed to
   * GoogleFitHelperFactory; each get() asks the parent again and throws NullPointerException if
   * the parent returns null.
   */
  private static class RealmProvider implements javax.inject.Provider<Realm> {
    private final AppComponent appModule;

    RealmProvider(AppComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public Realm get() {
      return dagger.internal.Preconditions.checkNotNull(appModule.getRealm(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
