package com.torlelia.android.vi.video;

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

import androidx.core.app.k;
import androidx.fragment.app.h;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.binding.VideoPlayerActivityBinding;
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
 * Component for one video player screen. Activity-level objects come from the module given to the
 * builder; everything else is forwarded from the app component.
 */
public final class DaggerVideoPlayerComponent implements VideoPlayerActivity.VideoPlayerComponent {
  private javax.a.a_2<Activity> activityProvider;

  private javax.a.a_2<androidx.appcompat.app.c_2> appCompatActivityProvider;

  private javax.a.a_2<Context> contextProvider;

  private javax.a.a_2<LayoutInflater> layoutInflaterProvider;

  private javax.a.a_2<h> fragmentManagerProvider;

  private javax.a.a_2<VideoPlayerActivity> videoPlayerActivityProvider;

  private javax.a.a_2<VideoPlayerActivityBinding> bindingProvider;

  private javax.a.a_2<VideoPlayerController> controllerProvider;

  private final AppComponent applicationComponent;

  /**
   * applicationComponent is assigned before initialize runs, so it is already set for every getter
   * below.
   */
  private DaggerVideoPlayerComponent(Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call receives the provider field's current value, so a field
   * must be assigned before any line that passes it on. The controller line stays last because it
   * needs the activity and binding providers; moving it up would hand it null.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = b.a.b_2.a(ActivityFactory.create(builder.activityModule));
    this.appCompatActivityProvider = b.a.b_2.a(AppCompatActivityFactory.create(builder.activityModule));
    this.contextProvider = b.a.b_2.a(ContextFactory.create(builder.activityModule));
    this.layoutInflaterProvider = b.a.b_2.a(LayoutInflaterFactory.create(builder.activityModule));
    this.fragmentManagerProvider = b.a.b_2.a(FragmentManagerFactory.create(builder.activityModule));
    // Built from activityProvider, so the cast activity and the plain Activity resolve through the
    // same provider.
    this.videoPlayerActivityProvider = b.a.b_2.a(VideoPlayerActivityFactory.create(builder.activityModule, activityProvider));
    this.bindingProvider = b.a.b_2.a(VideoPlayerActivityModule_ProvideBindingFactory.create(builder.activityModule, layoutInflaterProvider));
    this.controllerProvider = b.a.b_2.a(VideoPlayerController_Factory.create(videoPlayerActivityProvider, bindingProvider));
  }

  @Override
  public void inject(VideoPlayerActivity activity) {
    injectVideoPlayerActivity(activity);
  }

  /**
   * Both fields come from providers set up in initialize. Injection therefore only works on a
   * component made by build, which always runs initialize first.
   */
  private VideoPlayerActivity injectVideoPlayerActivity(VideoPlayerActivity instance) {
    VideoPlayerActivity_MembersInjector.injectController(instance, controllerProvider.get());
    VideoPlayerActivity_MembersInjector.injectBinding(instance, bindingProvider.get());
    return instance;
  }

  @Override
  public androidx.appcompat.app.c_2 getActivity() {
    return appCompatActivityProvider.get();
  }

  @Override
  public LayoutInflater getLayoutInflater() {
    return layoutInflaterProvider.get();
  }

  @Override
  public AppSettings getSessionStore() {
    // From here on the getters forward to the app component, passing its result along with a
    // message about null returns from component methods.
    return b.a.e.a(applicationComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViConfig getFilterStore() {
    return b.a.e.a(applicationComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationWatcher getTrainingCoordinator() {
    return b.a.e.a(applicationComponent.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatusChannel getRouter() {
    return b.a.e.a(applicationComponent.getRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViAppController getDeviceBridge() {
    return b.a.e.a(applicationComponent.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OtaController getDeviceScanner() {
    return b.a.e.a(applicationComponent.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProximityHandler getDeviceMonitor() {
    return b.a.e.a(applicationComponent.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceConfigFeature getDeviceSession() {
    return b.a.e.a(applicationComponent.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DialogManager2 getDeviceWorker() {
    return b.a.e.a(applicationComponent.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptQueue getDeviceConnector() {
    return b.a.e.a(applicationComponent.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BleDeviceManager getDeviceManager() {
    return b.a.e.a(applicationComponent.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VerbosityManager getTrainingRepository() {
    return b.a.e.a(applicationComponent.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioFocusManager getConfigRepository() {
    return b.a.e.a(applicationComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApiClient getApiClient() {
    return b.a.e.a(applicationComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StravaManager getCacheStore() {
    return b.a.e.a(applicationComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutController getTrainingStore() {
    return b.a.e.a(applicationComponent.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContextVisibilityTracker getDeviceFacade() {
    return b.a.e.a(applicationComponent.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutCardConverter getWorkoutCardConverter() {
    return b.a.e.a(applicationComponent.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrainingPlanConverter getTrainingPlanConverter() {
    return b.a.e.a(applicationComponent.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UnitFormatter getUnitsProvider() {
    return b.a.e.a(applicationComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return b.a.e.a(applicationComponent.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppPreferences getSettingsProvider() {
    return b.a.e.a(applicationComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver getContentResolver() {
    return b.a.e.a(applicationComponent.getContentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.e.a.a_2 getLocalBroadcastManager() {
    return b.a.e.a(applicationComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AssetManager getAssetManager() {
    return b.a.e.a(applicationComponent.getAssetManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioManager getAudioManager() {
    return b.a.e.a(applicationComponent.getAudioManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager getLocationManager() {
    return b.a.e.a(applicationComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return b.a.e.a(applicationComponent.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PowerManager getPowerManager() {
    return b.a.e.a(applicationComponent.getPowerManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public k getNotificationManager() {
    return b.a.e.a(applicationComponent.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Handler getHandler() {
    return b.a.e.a(applicationComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageManager getPackageManager() {
    return b.a.e.a(applicationComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    return b.a.e.a(applicationComponent.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    // Unlike the other forwarding getters, this one returns the app component's value directly,
    // without the wrapping call. It returns whatever the app component gives, including null.
    return applicationComponent.getBluetoothAdapter();
  }

  @Override
  public AnalyticsManager getBaseConfig() {
    return b.a.e.a(applicationComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Analytics getAnalytics() {
    return b.a.e.a(applicationComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OnboardingManager getSetupState() {
    return b.a.e.a(applicationComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NameManager getSetupHelper() {
    return b.a.e.a(applicationComponent.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SubscriptionManager getUserState() {
    return b.a.e.a(applicationComponent.getUserState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public com.google.common.a.d getThreadGate() {
    return b.a.e.a(applicationComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ad getBleClient() {
    return b.a.e.a(applicationComponent.getBleClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ObjectMapper getObjectMapper() {
    return b.a.e.a(applicationComponent.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public y getRealm() {
    return b.a.e.a(applicationComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigFilesUpdater getConfigFilesUpdater() {
    return b.a.e.a(applicationComponent.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptFileUpdater getPromptFileUpdater() {
    return b.a.e.a(applicationComponent.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InRunMusicUseCase getInRunController() {
    return b.a.e.a(applicationComponent.getInRunController(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutFilters getHomeFilter() {
    return b.a.e.a(applicationComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return b.a.e.a(applicationComponent.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Both setters must be called before build, since the component reads both fields: the app
   * component in the constructor and the module in initialize.
   */
  public static final class Builder {
    private VideoPlayerActivity.VideoPlayerActivityModule activityModule;

    private AppComponent applicationComponent;

    /**
     * Private, so builder() is the only way to get one.
     */
    private Builder() {
    }

    public Builder activityModule(VideoPlayerActivity.VideoPlayerActivityModule activityModule) {
      this.activityModule = b.a.e.a(activityModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = b.a.e.a(applicationComponent);
      return this;
    }

    public VideoPlayerActivity.VideoPlayerComponent build() {
      b.a.e.a(activityModule, VideoPlayerActivity.VideoPlayerActivityModule.class);
      b.a.e.a(applicationComponent, AppComponent.class);
      return new DaggerVideoPlayerComponent(this);
    }
  }
}
