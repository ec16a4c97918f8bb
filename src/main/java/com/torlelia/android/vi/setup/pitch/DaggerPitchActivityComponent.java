/*
 * Builds and holds the object graph for one PitchActivity, starting from a PitchBindingFactory and
 * an AppComponent given to the Builder. The constructor wires providers in dependency order, and
 * inject then fills the activity's view model, main binding and device-picker binding. Providers
 * wrapped in DoubleCheck create their object once and reuse it for the component's lifetime. The
 * handler, Bluetooth adapter, analytics and connection-helper providers are not cached and ask
 * again on each get. The many accessor methods expose AppComponent's objects to code that holds
 * only this component.
 */
package com.torlelia.android.vi.setup.pitch;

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

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.billing.SubscriptionManager;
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
import com.torlelia.android.vi.device.BluetoothConnectionCheckerFactory;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.BluetoothConnectionChecker;
import com.torlelia.android.vi.device.ConnectionHelperFactory;
import com.torlelia.android.vi.device.ConnectionHelperFactory_Factory;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.binding.PitchActivityBinding;
import com.torlelia.android.vi.binding.PitchDevicePickerBinding;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.preferences.AppPreferences;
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
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.widget.VideoCallbacks;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPitchActivityComponent implements PitchActivity.Component {
  /**
   * Shared by the widget, Bluetooth checker and presenter factories, so all three receive the same
   * memoized Activity.
   */
  private Provider<Activity> activityProvider;

  private Provider<AppCompatActivity> appCompatActivityProvider;

  private Provider<Context> contextProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<FragmentManager> fragmentManagerProvider;

  /**
   * Despite its name, this supplies the AnalyticsManager by calling appComponent.getBaseConfig on
   * every get, with no caching.
   */
  private Provider<AnalyticsManager> componentProvider;

  private Provider<VideoCallbacks> videoCallbacksProvider;

  private Provider<Handler> handlerProvider;

  private Provider<BluetoothAdapter> bluetoothAdapterProvider;

  /**
   * Not wrapped in DoubleCheck, so any reuse of ConnectionHelperFactory instances is left to
   * ConnectionHelperFactory_Factory.
   */
  private Provider<ConnectionHelperFactory> connectionHelperFactoryProvider;

  private Provider<BluetoothConnectionChecker> bluetoothConnectionCheckerProvider;

  /**
   * Memoized, so one PitchViewModel exists per component however many times inject runs.
   */
  private Provider<PitchViewModel> presenterProvider;

  private Provider<PitchActivityBinding> viewProvider;

  private Provider<PitchDevicePickerBinding> panelProvider;

  /**
   * Kept only for the pass-through accessors; the providers built in initialize hold their own
   * reference to the same AppComponent.
   */
  private final AppComponent appComponent;

  /**
   * Private, so the Builder is the only entry point, and build has already rejected a missing
   * argument before this runs.
   */
  private DaggerPitchActivityComponent(PitchActivity.PitchBindingFactory pitchBindingFactoryParam,
      AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(pitchBindingFactoryParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the provider references as they are at that
   * moment. If activityProvider were assigned after videoCallbacksProvider, ActivityWidgetFactory
   * would hold null and throw NullPointerException on its first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final PitchActivity.PitchBindingFactory pitchBindingFactoryParam,
      final AppComponent appComponent) {
    // DoubleCheck.provider keeps the first value returned and hands it out on every later get, so
    // each activity-derived object below is resolved once per component.
    this.activityProvider =
        DoubleCheck.provider(ActivityFactory.create(pitchBindingFactoryParam));
    this.appCompatActivityProvider =
        DoubleCheck.provider(AppCompatActivityFactory.create(pitchBindingFactoryParam));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(pitchBindingFactoryParam));
    this.layoutInflaterProvider =
        DoubleCheck.provider(LayoutInflaterFactory.create(pitchBindingFactoryParam));
    this.fragmentManagerProvider =
        DoubleCheck.provider(FragmentManagerFactory.create(pitchBindingFactoryParam));
    // A plain provider, so each get calls back into appComponent and returns whatever it gives at
    // that time.
    this.componentProvider = new ActivityComponentProvider(appComponent);
    this.videoCallbacksProvider =
        DoubleCheck.provider(ActivityWidgetFactory.create(pitchBindingFactoryParam, activityProvider));
    // Neither provider is memoized. The handler provider rejects null, while the Bluetooth adapter
    // provider passes null through to ConnectionHelperFactory.
    this.handlerProvider = new HandlerProvider(appComponent);
    this.bluetoothAdapterProvider = new BluetoothAdapterProvider(appComponent);
    // The helper factory receives the context, handler and adapter providers themselves rather
    // than their values.
    this.connectionHelperFactoryProvider =
        ConnectionHelperFactory_Factory.create(contextProvider, handlerProvider, bluetoothAdapterProvider);
    this.bluetoothConnectionCheckerProvider =
        DoubleCheck.provider(BluetoothConnectionCheckerFactory.create(activityProvider, connectionHelperFactoryProvider));
    // Because this provider is memoized, its four inputs are pulled only on the first get, which
    // is the first inject call.
    this.presenterProvider =
        DoubleCheck.provider(PitchPresenterFactory.create(activityProvider, componentProvider, videoCallbacksProvider, bluetoothConnectionCheckerProvider));
    // The view and panel providers below share the same memoized LayoutInflater.
    this.viewProvider =
        DoubleCheck.provider(PitchViewFactory.create(pitchBindingFactoryParam, layoutInflaterProvider));
    this.panelProvider =
        DoubleCheck.provider(PitchPanelFactory.create(pitchBindingFactoryParam, layoutInflaterProvider));
  }

  @Override
  public AppCompatActivity getActivity() {
    // Comes from AppCompatActivityFactory, a different provider from activityProvider, although
    // both draw on the same binding factory.
    return appCompatActivityProvider.get();
  }

  @Override
  public LayoutInflater getLayoutInflater() {
    return layoutInflaterProvider.get();
  }

  @Override
  public AppSettings getSessionStore() {
    // This and the accessors below forward to appComponent on every call, with no caching. A null
    // result throws NullPointerException with this message instead of reaching the caller.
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

  // Passed through unchecked; the adapter may be null.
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
  public io.realm.Realm getRealm() {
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

  /**
   * Calling this for a second PitchActivity gives it the same presenter, view and panel objects as
   * the first, because all three providers are memoized.
   */
  @Override
  public void inject(PitchActivity activity) {
    injectPitchActivity(activity);
  }

  /**
   * The presenter is fetched first, and its first get builds the Activity, widget, helper factory
   * and checker chain. The view and panel are then inflated, in that order.
   */
  private PitchActivity injectPitchActivity(PitchActivity instance) {
    PitchActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    PitchActivityMembersInjector.injectView(instance, viewProvider.get());
    PitchActivityMembersInjector.injectPanel(instance, panelProvider.get());
    return instance;
  }

  /**
   * Unlike HandlerProvider, this has no null check, so a device without a Bluetooth adapter yields
   * null here instead of an exception.
   */
  private static class BluetoothAdapterProvider implements Provider<BluetoothAdapter> {
    private final AppComponent appComponent;

    BluetoothAdapterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BluetoothAdapter get() {
      return appComponent.getBluetoothAdapter();
    }
  }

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
   * Named for a component, but it returns the AnalyticsManager that appComponent.getBaseConfig
   * supplies.
   */
  private static class ActivityComponentProvider implements Provider<AnalyticsManager> {
    private final AppComponent appComponent;

    ActivityComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsManager get() {
      return Preconditions.checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both setters reject null at once with NullPointerException. A setter called twice keeps only
   * the last value.
   */
  public static final class Builder {
    private PitchActivity.PitchBindingFactory pitchBindingFactory;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder pitchBindingFactory(PitchActivity.PitchBindingFactory pitchBindingFactory) {
      this.pitchBindingFactory = Preconditions.checkNotNull(pitchBindingFactory);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either argument was never set. Each build makes a fresh
     * component with its own memoized providers, so two builds share no activity-scoped objects.
     */
    public PitchActivity.Component build() {
      Preconditions.checkBuilderRequirement(pitchBindingFactory, PitchActivity.PitchBindingFactory.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPitchActivityComponent(pitchBindingFactory, appComponent);
    }
  }
}
