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
import androidx.core.app.k;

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
import com.torlelia.android.vi.training.location.LocationWatcher;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.ad;
import com.segment.analytics.Analytics;

import io.realm.y;

/**
 * Component for GoogleAuthorizeActivity. It joins providers built from the activity's
 * ActivityModule with getters that forward to the app-level AppComponent.
 */
@SuppressWarnings("unchecked")
public final class DaggerGoogleAuthorizeComponent implements GoogleAuthorizeActivity.GoogleAuthorizeComponent {
  /**
   * Provider fields are assigned only in initialize, which the constructor calls, so none of them
   * is null once construction ends.
   */
  private javax.a.a_2<Context> contextProvider;

  private javax.a.a_2<y> realmProvider;

  private javax.a.a_2<GoogleFitWriter> sessionProvider;

  private javax.a.a_2<AppCompatActivity> appCompatActivityProvider;

  private javax.a.a_2<Activity> activityProvider;

  private javax.a.a_2<LayoutInflater> layoutInflaterProvider;

  private javax.a.a_2<androidx.fragment.app.h> fragmentManagerProvider;

  /**
   * Every getter that returns an app-level object reads through this reference. It is set before
   * initialize runs.
   */
  private final AppComponent appModule;

  /**
   * Private, so instances come only from Builder.build.
   */
  private DaggerGoogleAuthorizeComponent(GoogleAuthorizeActivity.ActivityModule activityModuleParam, AppComponent appModuleParam) {
    this.appModule = appModuleParam;
    initialize(activityModuleParam, appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new GoogleFitHelperFactory on each call, so every injectInto gets its own instance. All of
   * them share this component's realm and session providers.
   */
  private GoogleFitHelperFactory newAuthorizer() {
    return new GoogleFitHelperFactory(realmProvider, sessionProvider);
  }

  /**
   * Order matters: contextProvider must be assigned before sessionProvider is built.
   * SessionRequestBuilderProvider.create receives the field's value at that moment, and passing it
   * earlier would pass null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final GoogleAuthorizeActivity.ActivityModule activityModuleParam, final AppComponent appModuleParam) {
    this.activityProvider = b.a.b_2.a(ActivityFactory.create(activityModuleParam));
    this.appCompatActivityProvider = b.a.b_2.a(AppCompatActivityFactory.create(activityModuleParam));
    this.contextProvider = b.a.b_2.a(ContextFactory.create(activityModuleParam));
    this.layoutInflaterProvider = b.a.b_2.a(LayoutInflaterFactory.create(activityModuleParam));
    this.fragmentManagerProvider = b.a.b_2.a(FragmentManagerFactory.create(activityModuleParam));
    // Defers the realm lookup to each get() call rather than reading it here; see RealmProvider.
    this.realmProvider = new RealmProvider(appModuleParam);
    this.sessionProvider = SessionRequestBuilderProvider.create(contextProvider);
  }

  /**
   * This getter and those below forward to the AppComponent given to the builder. This class keeps
   * none of those objects, so each call asks appModule again.
   */
  @Override
  public AppSettings getSessionStore() {
    return b.a.e.a(appModule.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViConfig getFilterStore() {
    return b.a.e.a(appModule.getFilterStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationWatcher getTrainingCoordinator() {
    return b.a.e.a(appModule.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatusChannel getRouter() {
    return b.a.e.a(appModule.getRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViAppController getDeviceBridge() {
    return b.a.e.a(appModule.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OtaController getDeviceScanner() {
    return b.a.e.a(appModule.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProximityHandler getDeviceMonitor() {
    return b.a.e.a(appModule.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceConfigFeature getDeviceSession() {
    return b.a.e.a(appModule.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DialogManager2 getDeviceWorker() {
    return b.a.e.a(appModule.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptQueue getDeviceConnector() {
    return b.a.e.a(appModule.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BleDeviceManager getDeviceManager() {
    return b.a.e.a(appModule.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VerbosityManager getTrainingRepository() {
    return b.a.e.a(appModule.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioFocusManager getConfigRepository() {
    return b.a.e.a(appModule.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApiClient getApiClient() {
    return b.a.e.a(appModule.getApiClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StravaManager getCacheStore() {
    return b.a.e.a(appModule.getCacheStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutController getTrainingStore() {
    return b.a.e.a(appModule.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContextVisibilityTracker getDeviceFacade() {
    return b.a.e.a(appModule.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutCardConverter getWorkoutCardConverter() {
    return b.a.e.a(appModule.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrainingPlanConverter getTrainingPlanConverter() {
    return b.a.e.a(appModule.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UnitFormatter getUnitsProvider() {
    return b.a.e.a(appModule.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return b.a.e.a(appModule.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppPreferences getSettingsProvider() {
    return b.a.e.a(appModule.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver getContentResolver() {
    return b.a.e.a(appModule.getContentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.e.a.a_2 getLocalBroadcastManager() {
    return b.a.e.a(appModule.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AssetManager getAssetManager() {
    return b.a.e.a(appModule.getAssetManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioManager getAudioManager() {
    return b.a.e.a(appModule.getAudioManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager getLocationManager() {
    return b.a.e.a(appModule.getLocationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return b.a.e.a(appModule.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PowerManager getPowerManager() {
    return b.a.e.a(appModule.getPowerManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public k getNotificationManager() {
    return b.a.e.a(appModule.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Handler getHandler() {
    return b.a.e.a(appModule.getHandler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageManager getPackageManager() {
    return b.a.e.a(appModule.getPackageManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    return b.a.e.a(appModule.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    // Passed through unchecked; may be null
    return appModule.getBluetoothAdapter();
  }

  @Override
  public AnalyticsManager getBaseConfig() {
    return b.a.e.a(appModule.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Analytics getAnalytics() {
    return b.a.e.a(appModule.getAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OnboardingManager getSetupState() {
    return b.a.e.a(appModule.getSetupState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NameManager getSetupHelper() {
    return b.a.e.a(appModule.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SubscriptionManager getUserState() {
    return b.a.e.a(appModule.getUserState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public com.google.common.a.d getThreadGate() {
    return b.a.e.a(appModule.getThreadGate(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ad getBleClient() {
    return b.a.e.a(appModule.getBleClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ObjectMapper getObjectMapper() {
    return b.a.e.a(appModule.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public y getRealm() {
    return b.a.e.a(appModule.getRealm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigFilesUpdater getXState() {
    return b.a.e.a(appModule.getXState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptFileUpdater getXInfo() {
    return b.a.e.a(appModule.getXInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InRunMusicUseCase getInRunController() {
    return b.a.e.a(appModule.getInRunController(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutFilters getHomeFilter() {
    return b.a.e.a(appModule.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return b.a.e.a(appModule.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Served from the provider built on the ActivityModule in initialize.
   */
  @Override
  public AppCompatActivity getActivity() {
    return appCompatActivityProvider.get();
  }

  @Override
  public LayoutInflater getLayoutInflater() {
    return layoutInflaterProvider.get();
  }

  /**
   * Sets GoogleAuthorizeActivity.authorizer; the activity relies on this having run before it
   * calls authorizer.create().
   */
  @Override
  public void injectInto(GoogleAuthorizeActivity googleAuthorizeActivity) {
    injectActivity(googleAuthorizeActivity);
  }

  /**
   * Returns the same instance it was given; injectInto ignores the return value.
   */
  private GoogleAuthorizeActivity injectActivity(GoogleAuthorizeActivity instance) {
    GoogleAuthorizeInjector.injectAuthorizer(instance, newAuthorizer());
    return instance;
  }

  /**
   * GoogleAuthorizeActivity.getComponent sets both modules before calling build.
   */
  public static final class Builder {
    private GoogleAuthorizeActivity.ActivityModule activityModule;

    private AppComponent appModule;

    private Builder() {
    }

    /**
     * Returns this so calls can be chained. Calling it again replaces the earlier module.
     */
    public Builder setActivityModule(GoogleAuthorizeActivity.ActivityModule activityModule) {
      this.activityModule = b.a.e.a(activityModule);
      return this;
    }

    public Builder setAppModule(AppComponent appModule) {
      this.appModule = b.a.e.a(appModule);
      return this;
    }

    /**
     * Each call creates a new component. Calling it twice on one Builder gives two components that
     * share the same modules but not the same providers.
     */
    public GoogleAuthorizeActivity.GoogleAuthorizeComponent build() {
      b.a.e.a(activityModule, GoogleAuthorizeActivity.ActivityModule.class);
      b.a.e.a(appModule, AppComponent.class);
      return new DaggerGoogleAuthorizeComponent(activityModule, appModule);
    }
  }

  /**
   * Reads getRealm from the AppComponent on every get(), so nothing is fetched when the component
   * is built.
   */
  private static class RealmProvider implements javax.a.a_2<y> {
    private final AppComponent appModule;

    RealmProvider(AppComponent appModule) {
      this.appModule = appModule;
    }

    @Override
    public y get() {
      return b.a.e.a(appModule.getRealm(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
