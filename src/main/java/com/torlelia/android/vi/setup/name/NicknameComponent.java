/*
 * Per-activity Dagger component for the nickname screen. Builder collects a NicknameModule and the
 * app-wide AppComponent. The constructor stores the app component, and initialize wires the
 * providers, caching most of the module-backed ones with DoubleCheck. inject fills a
 * NicknameActivity with a presenter and with a binding inflated through the module. The presenter
 * is built from the activity, three app-level objects and a CompatHelper. Apart from getActivity
 * and getLayoutInflater, the getters forward to AppComponent, keep nothing, and all but
 * getBluetoothAdapter throw NullPointerException on a null result.
 */
package com.torlelia.android.vi.setup.name;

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
import com.google.common.eventbus.EventBus;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.binding.NicknameActivityBinding;
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.setup.name.NicknameActivity.NicknameModule;
import com.torlelia.android.vi.setup.name.NicknameActivity.NicknameSubcomponent;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.y.compat.CompatHelper;
import com.torlelia.android.vi.y.compat.CompatHelperFactory;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.common.inject.ActivityFactory;
import com.torlelia.android.vi.common.inject.AppCompatActivityFactory;
import com.torlelia.android.vi.common.inject.ContextFactory;
import com.torlelia.android.vi.common.inject.FragmentManagerFactory;
import com.torlelia.android.vi.common.inject.LayoutInflaterFactory;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/** Dagger component for the nickname screen; app-wide dependencies are forwarded from {@link AppComponent}. */
public final class NicknameComponent implements NicknameSubcomponent {
  /**
   * Target of every forwarding getter; the three nested providers receive this same object, and
   * the presenter's app-level inputs come through them.
   */
  private final AppComponent applicationComponent;

  /**
   * Assigned once in initialize and never reassigned afterward; like every DoubleCheck-wrapped
   * provider here, it returns the first value it obtained for the life of this component.
   */
  private Provider<Activity> activityProvider;

  /**
   * Backs getActivity; it is a separate cached provider from activityProvider, and each one reads
   * the module on its own.
   */
  private Provider<AppCompatActivity> appCompatActivityProvider;

  /**
   * Cached Context from the module; deviceProvider reads it whenever a CompatHelper is requested.
   */
  private Provider<Context> contextProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<FragmentManager> fragmentManagerProvider;

  /**
   * Reads AnalyticsManager from AppComponent on each get with no caching; in this component it
   * feeds only the presenter.
   */
  private Provider<AnalyticsManager> appDependenciesProvider;

  /**
   * Like appDependenciesProvider, this field and the next read AppComponent on every get and feed
   * only the presenter.
   */
  private Provider<OnboardingManager> setupServiceProvider;

  private Provider<NameManager> setupManagerProvider;

  /**
   * Not wrapped in DoubleCheck here, so any sharing of CompatHelper instances is left to
   * CompatHelperFactory.
   */
  private Provider<CompatHelper> deviceProvider;

  /**
   * Cached, so repeated inject calls on one component hand out the same view model.
   */
  private Provider<NicknameViewModel> presenterProvider;

  /**
   * Built from the module and the cached layout inflater, so the binding is inflated at most once
   * per component.
   */
  private Provider<NicknameActivityBinding> bindingProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * arguments are non-null.
   */
  private NicknameComponent(NicknameModule nicknameModule, AppComponent appComponentParam) {
    this.applicationComponent = appComponentParam;
    initialize(nicknameModule, appComponentParam);
  }

  /**
   * Entry point used by NicknameActivity.buildComponent; each call returns a new Builder, so no
   * builder state is shared.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order of assignment matters: each provider passed to a factory must already be set. So
   * contextProvider comes before deviceProvider, the five presenter inputs before
   * presenterProvider, and layoutInflaterProvider before bindingProvider. A different order would
   * hand a still-null field to the factory.
   */
  private void initialize(final NicknameModule nicknameModule,
      final AppComponent appComponentParam) {
    // The five module-backed providers all read the same NicknameModule; DoubleCheck keeps the
    // first value each factory returns.
    this.activityProvider =
        DoubleCheck.provider(ActivityFactory.create(nicknameModule));
    this.appCompatActivityProvider =
        DoubleCheck.provider(AppCompatActivityFactory.create(nicknameModule));
    this.contextProvider =
        DoubleCheck.provider(ContextFactory.create(nicknameModule));
    this.layoutInflaterProvider =
        DoubleCheck.provider(LayoutInflaterFactory.create(nicknameModule));
    this.fragmentManagerProvider =
        DoubleCheck.provider(FragmentManagerFactory.create(nicknameModule));
    // The three app-level inputs are wrapped in providers instead of being fetched now, so
    // AppComponent is asked for them only when the presenter is first built.
    this.appDependenciesProvider = new AppDependenciesProvider(appComponentParam);
    this.setupServiceProvider = new SetupServiceProvider(appComponentParam);
    this.setupManagerProvider = new SetupManagerProvider(appComponentParam);
    this.deviceProvider = CompatHelperFactory.create(contextProvider);
    // The presenter takes the activity, the three app-level providers and deviceProvider, in the
    // order PresenterFactory.create expects.
    this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(activityProvider, appDependenciesProvider, setupServiceProvider, setupManagerProvider, deviceProvider));
    // The binding uses the module directly plus the cached inflater, and it is only inflated when
    // inject first asks for it.
    this.bindingProvider = DoubleCheck.provider(BindingFactory.create(nicknameModule, layoutInflaterProvider));
  }

  /**
   * Served from the cached module provider, so every call returns the same activity object for
   * this component.
   */
  @Override
  public AppCompatActivity getActivity() {
    return appCompatActivityProvider.get();
  }

  @Override
  public LayoutInflater getLayoutInflater() {
    // Same cached inflater that BindingFactory uses, so callers and the binding share one
    // LayoutInflater per component.
    return layoutInflaterProvider.get();
  }

  /**
   * Typical forwarding getter: it asks AppComponent on every call, stores nothing, and throws
   * NullPointerException with the given message if AppComponent returns null. The getters that
   * follow repeat this pattern.
   */
  @Override
  public AppSettings getSessionStore() {
    return Preconditions.checkNotNull(applicationComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViConfig getFilterStore() {
    return Preconditions.checkNotNull(applicationComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationWatcher getTrainingCoordinator() {
    return Preconditions.checkNotNull(applicationComponent.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatusChannel getRouter() {
    return Preconditions.checkNotNull(applicationComponent.getRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViAppController getDeviceBridge() {
    return Preconditions.checkNotNull(applicationComponent.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OtaController getDeviceScanner() {
    return Preconditions.checkNotNull(applicationComponent.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProximityHandler getDeviceMonitor() {
    return Preconditions.checkNotNull(applicationComponent.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceConfigFeature getDeviceSession() {
    return Preconditions.checkNotNull(applicationComponent.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DialogManager2 getDeviceWorker() {
    return Preconditions.checkNotNull(applicationComponent.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptQueue getDeviceConnector() {
    return Preconditions.checkNotNull(applicationComponent.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BleDeviceManager getDeviceManager() {
    return Preconditions.checkNotNull(applicationComponent.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VerbosityManager getTrainingRepository() {
    return Preconditions.checkNotNull(applicationComponent.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioFocusManager getConfigRepository() {
    return Preconditions.checkNotNull(applicationComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApiClient getApiClient() {
    return Preconditions.checkNotNull(applicationComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StravaManager getCacheStore() {
    return Preconditions.checkNotNull(applicationComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutController getTrainingStore() {
    return Preconditions.checkNotNull(applicationComponent.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContextVisibilityTracker getDeviceFacade() {
    return Preconditions.checkNotNull(applicationComponent.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutCardConverter getWorkoutCardConverter() {
    return Preconditions.checkNotNull(applicationComponent.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrainingPlanConverter getTrainingPlanConverter() {
    return Preconditions.checkNotNull(applicationComponent.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UnitFormatter getUnitsProvider() {
    return Preconditions.checkNotNull(applicationComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return Preconditions.checkNotNull(applicationComponent.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppPreferences getSettingsProvider() {
    return Preconditions.checkNotNull(applicationComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver getContentResolver() {
    return Preconditions.checkNotNull(applicationComponent.getContentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocalBroadcastManager getLocalBroadcastManager() {
    return Preconditions.checkNotNull(applicationComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AssetManager getAssetManager() {
    return Preconditions.checkNotNull(applicationComponent.getAssetManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioManager getAudioManager() {
    return Preconditions.checkNotNull(applicationComponent.getAudioManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager getLocationManager() {
    return Preconditions.checkNotNull(applicationComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return Preconditions.checkNotNull(applicationComponent.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PowerManager getPowerManager() {
    return Preconditions.checkNotNull(applicationComponent.getPowerManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotificationManagerCompat getNotificationManager() {
    return Preconditions.checkNotNull(applicationComponent.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Handler getHandler() {
    return Preconditions.checkNotNull(applicationComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageManager getPackageManager() {
    return Preconditions.checkNotNull(applicationComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    return Preconditions.checkNotNull(applicationComponent.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Unlike the other forwarders it applies no null check, so a null from AppComponent is returned
   * as is.
   */
  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    return applicationComponent.getBluetoothAdapter();
  }

  /**
   * Same lookup as AppDependenciesProvider, but made on each call; the presenter received whatever
   * AppComponent returned when the presenter was first built.
   */
  @Override
  public AnalyticsManager getBaseConfig() {
    return Preconditions.checkNotNull(applicationComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Analytics getAnalytics() {
    return Preconditions.checkNotNull(applicationComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same lookup as SetupServiceProvider; getSetupHelper below likewise matches
   * SetupManagerProvider.
   */
  @Override
  public OnboardingManager getSetupState() {
    return Preconditions.checkNotNull(applicationComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NameManager getSetupHelper() {
    return Preconditions.checkNotNull(applicationComponent.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SubscriptionManager getUserState() {
    return Preconditions.checkNotNull(applicationComponent.getUserState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public EventBus getThreadGate() {
    return Preconditions.checkNotNull(applicationComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxBleClient getBleClient() {
    return Preconditions.checkNotNull(applicationComponent.getBleClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ObjectMapper getObjectMapper() {
    return Preconditions.checkNotNull(applicationComponent.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Realm getRealm() {
    return Preconditions.checkNotNull(applicationComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigFilesUpdater getConfigFilesUpdater() {
    return Preconditions.checkNotNull(applicationComponent.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptFileUpdater getPromptFileUpdater() {
    return Preconditions.checkNotNull(applicationComponent.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InRunMusicUseCase getInRunController() {
    return Preconditions.checkNotNull(applicationComponent.getInRunController(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutFilters getHomeFilter() {
    return Preconditions.checkNotNull(applicationComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return Preconditions.checkNotNull(applicationComponent.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The presenter and binding come from the module's activity, so injecting a different
   * NicknameActivity instance still gives it objects tied to the activity the module wraps.
   */
  @Override
  public void inject(NicknameActivity activity) {
    injectActivity(activity);
  }

  /**
   * Resolves the presenter before the binding. Both providers are cached, so a second call assigns
   * the same two objects again. Returns the instance, though inject ignores it.
   */
  private NicknameActivity injectActivity(NicknameActivity instance) {
    NicknameActivityInjector.injectPresenter(instance, presenterProvider.get());
    NicknameActivityInjector.injectBinding(instance, bindingProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs; the setters may be called in any order, and a later call
   * replaces an earlier value.
   */
  public static final class Builder {
    private NicknameModule nicknameModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with NullPointerException rather than waiting for build.
     */
    public Builder setActivityModule(NicknameModule nicknameModule) {
      this.nicknameModule = Preconditions.checkNotNull(nicknameModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was skipped; each
     * successful call returns a new component with its own caches.
     */
    public NicknameSubcomponent build() {
      Preconditions.checkBuilderRequirement(nicknameModule, NicknameModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NicknameComponent(nicknameModule, appComponent);
    }
  }

  /**
   * Defers the AppComponent lookup to each get, so no AnalyticsManager is fetched while the
   * component is being initialized.
   */
  private static class AppDependenciesProvider implements Provider<AnalyticsManager> {
    private final AppComponent appComponent;

    AppDependenciesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AnalyticsManager get() {
      return provideAppDependencies();
    }

    public AnalyticsManager provideAppDependencies() {
      return Preconditions.checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same deferral for OnboardingManager; a null result throws NullPointerException on get.
   */
  private static class SetupServiceProvider implements Provider<OnboardingManager> {
    private final AppComponent appComponent;

    SetupServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OnboardingManager get() {
      return provideSetupService();
    }

    public OnboardingManager provideSetupService() {
      return Preconditions.checkNotNull(appComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same deferral for NameManager; nothing is cached, so each get asks AppComponent again.
   */
  private static class SetupManagerProvider implements Provider<NameManager> {
    private final AppComponent appComponent;

    SetupManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NameManager get() {
      return provideSetupManager();
    }

    public NameManager provideSetupManager() {
      return Preconditions.checkNotNull(appComponent.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
