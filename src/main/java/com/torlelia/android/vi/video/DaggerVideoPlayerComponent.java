/*
 * Builds the object graph for VideoPlayerActivity from an activity module and the app-wide
 * AppComponent. Activity-level objects (activity, context, inflater, fragment manager, data
 * binding and VideoPlayerController) are created lazily through providers wrapped in DoubleCheck,
 * so each is made once per component and then reused. inject writes the controller and binding
 * into the activity. Every other getter forwards to the application component, most with a null
 * check. A component can only be made through Builder, which needs both the module and the
 * application component before build.
 */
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

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;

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
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import io.realm.Realm;

public final class DaggerVideoPlayerComponent implements VideoPlayerActivity.VideoPlayerComponent {
  /**
   * These provider fields are set once in initialize and then read by inject and the getters.
   */
  private javax.inject.Provider<Activity> activityProvider;

  private javax.inject.Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;

  private javax.inject.Provider<Context> contextProvider;

  private javax.inject.Provider<LayoutInflater> layoutInflaterProvider;

  private javax.inject.Provider<FragmentManager> fragmentManagerProvider;

  private javax.inject.Provider<VideoPlayerActivity> videoPlayerActivityProvider;

  private javax.inject.Provider<VideoPlayerActivityBinding> bindingProvider;

  private javax.inject.Provider<VideoPlayerController> controllerProvider;

  /**
   * Source for all app-level getters. This class calls it afresh each time and caches none of its
   * results.
   */
  private final AppComponent applicationComponent;

  private DaggerVideoPlayerComponent(Builder builder) {
    this.applicationComponent = builder.applicationComponent;
    // Runs in the constructor, so all providers exist before any getter or inject can be called.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first result of the wrapped factory, and later get calls return that
    // same object for the life of this component.
    this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
    this.appCompatActivityProvider = dagger.internal.DoubleCheck.provider(AppCompatActivityFactory.create(builder.activityModule));
    this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(builder.activityModule));
    this.layoutInflaterProvider = dagger.internal.DoubleCheck.provider(LayoutInflaterFactory.create(builder.activityModule));
    this.fragmentManagerProvider = dagger.internal.DoubleCheck.provider(FragmentManagerFactory.create(builder.activityModule));
    // Must come after activityProvider, which it reads; swapping the lines would pass a null
    // provider. The factory casts the cached Activity, so this yields the same object typed as
    // VideoPlayerActivity.
    this.videoPlayerActivityProvider = dagger.internal.DoubleCheck.provider(VideoPlayerActivityFactory.create(builder.activityModule, activityProvider));
    // The binding is inflated once, using the cached inflater.
    this.bindingProvider = dagger.internal.DoubleCheck.provider(VideoPlayerActivityModule_ProvideBindingFactory.create(builder.activityModule, layoutInflaterProvider));
    // Comes last because it needs both earlier providers. Because bindingProvider is cached, the
    // controller and the activity's binding field hold the same binding object.
    this.controllerProvider = dagger.internal.DoubleCheck.provider(VideoPlayerController_Factory.create(videoPlayerActivityProvider, bindingProvider));
  }

  @Override
  public void inject(VideoPlayerActivity activity) {
    // Sets only the controller and binding fields; the activity's other members are left as they
    // are.
    injectVideoPlayerActivity(activity);
  }

  private VideoPlayerActivity injectVideoPlayerActivity(VideoPlayerActivity instance) {
    // The controller's factory reads bindingProvider, so the first inject inflates binding B on
    // this line, and the next line receives that same B from the cache.
    VideoPlayerActivity_MembersInjector.injectController(instance, controllerProvider.get());
    VideoPlayerActivity_MembersInjector.injectBinding(instance, bindingProvider.get());
    return instance;
  }

  @Override
  public androidx.appcompat.app.AppCompatActivity getActivity() {
    // Returns the cached activity from the module, the same object on every call.
    return appCompatActivityProvider.get();
  }

  @Override
  public LayoutInflater getLayoutInflater() {
    // This is the same inflater instance that inflated the binding.
    return layoutInflaterProvider.get();
  }

  @Override
  public AppSettings getSessionStore() {
    // From here on, each getter forwards to the application component on every call. A null result
    // throws NullPointerException with the given message instead of being returned.
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViConfig getFilterStore() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationWatcher getTrainingCoordinator() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatusChannel getRouter() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViAppController getDeviceBridge() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OtaController getDeviceScanner() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProximityHandler getDeviceMonitor() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceConfigFeature getDeviceSession() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DialogManager2 getDeviceWorker() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptQueue getDeviceConnector() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BleDeviceManager getDeviceManager() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VerbosityManager getTrainingRepository() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioFocusManager getConfigRepository() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApiClient getApiClient() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StravaManager getCacheStore() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutController getTrainingStore() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContextVisibilityTracker getDeviceFacade() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutCardConverter getWorkoutCardConverter() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrainingPlanConverter getTrainingPlanConverter() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UnitFormatter getUnitsProvider() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppPreferences getSettingsProvider() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver getContentResolver() {
    // Platform services also come from the application component, not from this activity's own
    // context.
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getContentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AssetManager getAssetManager() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getAssetManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioManager getAudioManager() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getAudioManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager getLocationManager() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PowerManager getPowerManager() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getPowerManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotificationManagerCompat getNotificationManager() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Handler getHandler() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageManager getPackageManager() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    // The only pass-through with no null check, so it can return null when the application
    // component does.
    return applicationComponent.getBluetoothAdapter();
  }

  @Override
  public AnalyticsManager getBaseConfig() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Analytics getAnalytics() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OnboardingManager getSetupState() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NameManager getSetupHelper() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SubscriptionManager getUserState() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getUserState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public com.google.common.eventbus.EventBus getThreadGate() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxBleClient getBleClient() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getBleClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ObjectMapper getObjectMapper() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Realm getRealm() {
    // The Realm is requested from the application component on each call, so whether callers share
    // one instance is up to that component.
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigFilesUpdater getConfigFilesUpdater() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptFileUpdater getPromptFileUpdater() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InRunMusicUseCase getInRunController() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getInRunController(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutFilters getHomeFilter() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return dagger.internal.Preconditions.checkNotNull(applicationComponent.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once with NullPointerException,
   * and calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private VideoPlayerActivity.VideoPlayerActivityModule activityModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(VideoPlayerActivity.VideoPlayerActivityModule activityModule) {
      this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = dagger.internal.Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public VideoPlayerActivity.VideoPlayerComponent build() {
      // Throws IllegalStateException if either input was never set; the order of the setter calls
      // does not matter.
      dagger.internal.Preconditions.checkBuilderRequirement(activityModule, VideoPlayerActivity.VideoPlayerActivityModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      // The constructor reads the Builder's values immediately, so changing the Builder afterwards
      // does not affect this component.
      return new DaggerVideoPlayerComponent(this);
    }
  }
}
