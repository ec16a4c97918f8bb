/*
 * Assembles the dependency graph for HrFailedFragment on top of an HrWizardActivityHost, which
 * already supplies the shared objects the wizard uses. Each accessor and the activity injector
 * read straight from that host and reject a null result. The Bluetooth adapter is the one value
 * passed through unchecked. The objects this class creates are the fragment binding, built once
 * through a double-checked provider from the fragment module and the host's layout inflater, and a
 * fresh HrFailedViewModel for each fragment injection. Instances come only from Builder, which
 * needs both the module and the host before build succeeds.
 */
package com.torlelia.android.vi.hrwizard.di;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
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
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.binding.HrFailedFragmentBinding;
import com.torlelia.android.vi.binding.HrWizardActivityBinding;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.hrwizard.HrWizardActivity;
import com.torlelia.android.vi.hrwizard.HrWizardActivity.HrWizardActivityHost;
import com.torlelia.android.vi.hrwizard.HrWizardInjector;
import com.torlelia.android.vi.hrwizard.HrWizardViewModel;
import com.torlelia.android.vi.hrwizard.di.HrFailedFragment.HrFailedFragmentComponent;
import com.torlelia.android.vi.hrwizard.di.HrFailedFragment.HrFailedFragmentModule;
import com.torlelia.android.vi.hrwizard.state.WizardCallback;
import com.torlelia.android.vi.hrwizard.state.WizardState;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements HrFailedFragmentComponent, so besides fragment injection it must answer every
 * accessor the wizard host exposes, each by forwarding to activityModule.
 */
public final class HrWizardActivityComponentImpl implements HrFailedFragmentComponent {
  /**
   * The source for every forwarded value; it is read on each call and nothing from it is cached in
   * this class.
   */
  private final HrWizardActivity.HrWizardActivityHost activityModule;

  /**
   * Adapter handed to the binding factory; it asks the host for an inflater only when the factory
   * calls get().
   */
  private Provider<LayoutInflater> layoutInflaterProvider;

  /**
   * Wraps the HrFailedFragmentBinding factory in DoubleCheck, so the first get() creates the
   * binding and every later get() on this component returns that same instance.
   */
  private Provider<HrFailedFragmentBinding> managerProvider;

  /**
   * Private so that Builder, which has already checked both arguments for null, is the only
   * caller.
   */
  private HrWizardActivityComponentImpl(HrFailedFragmentModule componentModuleParam,
      HrWizardActivityHost activityModuleParam) {
    this.activityModule = activityModuleParam;
    // Wires the providers before any accessor or inject call can reach managerProvider, which is
    // null until this runs.
    initialize(componentModuleParam, activityModuleParam);
  }

  /**
   * The returned Builder starts with neither the fragment module nor the host set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new HrFailedViewModel on each call from the host's activity, event bus, wizard state
   * and WizardCallback plus the cached fragment binding. Two inject calls therefore yield two view
   * models that share one binding.
   */
  private HrFailedViewModel createPresenter() {
    return new HrFailedViewModel(Preconditions.checkNotNull(activityModule.getActivity(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(activityModule.getThreadGate(), "Cannot return null from a non-@Nullable component method"), managerProvider.get(), Preconditions.checkNotNull(activityModule.getState(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(activityModule.getPresenter(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The inflater adapter is created first because the binding factory takes it as an argument.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final HrFailedFragmentModule componentModuleParam,
      final HrWizardActivityHost activityModuleParam) {
    this.layoutInflaterProvider = new LayoutInflaterProvider(activityModuleParam);
    // DoubleCheck memoizes the factory's result under a lock, so even concurrent first calls end
    // up with a single binding.
    this.managerProvider = dagger.internal.DoubleCheck.provider(HrFailedBindingFactory.create(componentModuleParam, layoutInflaterProvider));
  }

  /**
   * Like almost every accessor here, a null from the host raises NullPointerException with the
   * message below instead of reaching the caller.
   */
  @Override
  public androidx.appcompat.app.AppCompatActivity getActivity() {
    return Preconditions.checkNotNull(activityModule.getActivity(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Asks the host directly on every call. It does not go through layoutInflaterProvider or the
   * cached binding.
   */
  @Override
  public LayoutInflater getLayoutInflater() {
    return Preconditions.checkNotNull(activityModule.getLayoutInflater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppSettings getSessionStore() {
    return Preconditions.checkNotNull(activityModule.getSessionStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ViConfig getFilterStore() {
    return Preconditions.checkNotNull(activityModule.getFilterStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationWatcher getTrainingCoordinator() {
    return Preconditions.checkNotNull(activityModule.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StatusChannel getRouter() {
    return Preconditions.checkNotNull(activityModule.getRouter(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The same host call also supplies the device controller that injectMembers sets on
   * HrWizardActivity.
   */
  @Override
  public ViAppController getDeviceBridge() {
    return Preconditions.checkNotNull(activityModule.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OtaController getDeviceScanner() {
    return Preconditions.checkNotNull(activityModule.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProximityHandler getDeviceMonitor() {
    return Preconditions.checkNotNull(activityModule.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceConfigFeature getDeviceSession() {
    return Preconditions.checkNotNull(activityModule.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DialogManager2 getDeviceWorker() {
    return Preconditions.checkNotNull(activityModule.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptQueue getDeviceConnector() {
    return Preconditions.checkNotNull(activityModule.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BleDeviceManager getDeviceManager() {
    return Preconditions.checkNotNull(activityModule.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public VerbosityManager getTrainingRepository() {
    return Preconditions.checkNotNull(activityModule.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioFocusManager getConfigRepository() {
    return Preconditions.checkNotNull(activityModule.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApiClient getApiClient() {
    return Preconditions.checkNotNull(activityModule.getApiClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StravaManager getCacheStore() {
    return Preconditions.checkNotNull(activityModule.getCacheStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutController getTrainingStore() {
    return Preconditions.checkNotNull(activityModule.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContextVisibilityTracker getDeviceFacade() {
    return Preconditions.checkNotNull(activityModule.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutCardConverter getWorkoutCardConverter() {
    return Preconditions.checkNotNull(activityModule.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TrainingPlanConverter getTrainingPlanConverter() {
    return Preconditions.checkNotNull(activityModule.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UnitFormatter getUnitsProvider() {
    return Preconditions.checkNotNull(activityModule.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackEmailer getNotificationStore() {
    return Preconditions.checkNotNull(activityModule.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AppPreferences getSettingsProvider() {
    return Preconditions.checkNotNull(activityModule.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ContentResolver getContentResolver() {
    return Preconditions.checkNotNull(activityModule.getContentResolver(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
    return Preconditions.checkNotNull(activityModule.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AssetManager getAssetManager() {
    return Preconditions.checkNotNull(activityModule.getAssetManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AudioManager getAudioManager() {
    return Preconditions.checkNotNull(activityModule.getAudioManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager getLocationManager() {
    return Preconditions.checkNotNull(activityModule.getLocationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return Preconditions.checkNotNull(activityModule.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PowerManager getPowerManager() {
    return Preconditions.checkNotNull(activityModule.getPowerManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public androidx.core.app.NotificationManagerCompat getNotificationManager() {
    return Preconditions.checkNotNull(activityModule.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Handler getHandler() {
    return Preconditions.checkNotNull(activityModule.getHandler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageManager getPackageManager() {
    return Preconditions.checkNotNull(activityModule.getPackageManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    return Preconditions.checkNotNull(activityModule.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The one accessor without a null check. Whatever the host returns, including null, is handed
   * back, so callers see null when the host has no adapter.
   */
  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    return activityModule.getBluetoothAdapter();
  }

  @Override
  public AnalyticsManager getBaseConfig() {
    return Preconditions.checkNotNull(activityModule.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Analytics getAnalytics() {
    return Preconditions.checkNotNull(activityModule.getAnalytics(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OnboardingManager getSetupState() {
    return Preconditions.checkNotNull(activityModule.getSetupState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NameManager getSetupHelper() {
    return Preconditions.checkNotNull(activityModule.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SubscriptionManager getUserState() {
    return Preconditions.checkNotNull(activityModule.getUserState(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The host's EventBus is also what createPresenter passes into each HrFailedViewModel.
   */
  @Override
  public com.google.common.eventbus.EventBus getThreadGate() {
    return Preconditions.checkNotNull(activityModule.getThreadGate(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxBleClient getBleClient() {
    return Preconditions.checkNotNull(activityModule.getBleClient(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ObjectMapper getObjectMapper() {
    return Preconditions.checkNotNull(activityModule.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Hands back the host's Realm reference as is. This class neither opens nor closes it.
   */
  @Override
  public io.realm.Realm getRealm() {
    return Preconditions.checkNotNull(activityModule.getRealm(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConfigFilesUpdater getConfigFilesUpdater() {
    return Preconditions.checkNotNull(activityModule.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PromptFileUpdater getPromptFileUpdater() {
    return Preconditions.checkNotNull(activityModule.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InRunMusicUseCase getInRunController() {
    return Preconditions.checkNotNull(activityModule.getInRunController(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WorkoutFilters getHomeFilter() {
    return Preconditions.checkNotNull(activityModule.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SignOutManager getSettingsDelegate() {
    return Preconditions.checkNotNull(activityModule.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Injects the wizard activity itself. The helper's returned instance is discarded, since
   * injection works by mutating the argument.
   */
  @Override
  public void inject(HrWizardActivity activity) {
    injectMembers(activity);
  }

  @Override
  public HrWizardViewModel getViewModel() {
    return Preconditions.checkNotNull(activityModule.getViewModel(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * getState and getPresenter read the same host getters that createPresenter uses for the
   * fragment's view model.
   */
  @Override
  public WizardState getState() {
    return Preconditions.checkNotNull(activityModule.getState(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The activity's binding, distinct from the HrFailedFragmentBinding held in managerProvider.
   */
  @Override
  public HrWizardActivityBinding getBinding() {
    return Preconditions.checkNotNull(activityModule.getBinding(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WizardCallback getPresenter() {
    return Preconditions.checkNotNull(activityModule.getPresenter(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Calling this again for the same fragment reuses the cached binding but gives it a newly built
   * view model.
   */
  @Override
  public void inject(HrFailedFragment wizardActivityComponentContract) {
    injectPresenterMembers(wizardActivityComponentContract);
  }

  /**
   * Setters run in order, so a null from getViewModel throws after the binding is already set and
   * before the device is set.
   */
  private HrWizardActivity injectMembers(HrWizardActivity instance) {
    HrWizardInjector.setBinding(instance, Preconditions.checkNotNull(activityModule.getBinding(), "Cannot return null from a non-@Nullable component method"));
    HrWizardInjector.setViewModel(instance, Preconditions.checkNotNull(activityModule.getViewModel(), "Cannot return null from a non-@Nullable component method"));
    HrWizardInjector.setDevice(instance, Preconditions.checkNotNull(activityModule.getDeviceBridge(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * managerProvider.get() here and inside createPresenter return the same cached binding, so the
   * fragment and its view model hold one instance.
   */
  private HrFailedFragment injectPresenterMembers(HrFailedFragment instance) {
    HrFailedFragmentInjector.setBinding(instance, managerProvider.get());
    HrFailedFragmentInjector.setViewModel(instance, createPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once and returns this for
   * chaining, and build verifies that both were supplied.
   */
  public static final class Builder {
    private HrFailedFragmentModule module;

    private HrWizardActivityHost host;

    private Builder() {
    }

    /**
     * A null module throws NullPointerException here rather than at build time. A second call
     * overwrites the first module.
     */
    public Builder fragmentModule(HrFailedFragmentModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder activityComponent(HrWizardActivityHost host) {
      this.host = Preconditions.checkNotNull(host);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if fragmentModule or activityComponent
     * was never called. Each build call creates a separate component with its own binding cache.
     */
    public HrFailedFragmentComponent build() {
      Preconditions.checkBuilderRequirement(module, HrFailedFragmentModule.class);
      Preconditions.checkBuilderRequirement(host, HrWizardActivityHost.class);
      return new HrWizardActivityComponentImpl(module, host);
    }
  }

  // Supplies the host's LayoutInflater to the binding factory.
  private static class LayoutInflaterProvider implements Provider<LayoutInflater> {
    /**
     * Stored without a check; the only caller passes the host the Builder already verified as
     * non-null.
     */
    private final HrWizardActivityHost host;

    /**
     * Delegates to provideLayoutInflater, so both entry points apply the same null check.
     */
    @Override
    public LayoutInflater get() {
      return provideLayoutInflater();
    }

    /**
     * Reachable only from the enclosing class, where initialize creates one instance per
     * component.
     */
    LayoutInflaterProvider(HrWizardActivityHost host) {
      this.host = host;
    }

    /**
     * Queries the host on every call and throws NullPointerException if the host returns no
     * inflater.
     */
    public LayoutInflater provideLayoutInflater() {
      return Preconditions.checkNotNull(host.getLayoutInflater(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
