/*
 * Hands out objects taken from one HrWizardActivityHost and injects them into HrWizardActivity and
 * CheckingHrFragment, using Dagger's Preconditions and DoubleCheck helpers. The Builder must get
 * both a ViewBindingModule and a host before build(). The constructor then stores the host and
 * runs initialize(), which sets up the provider chain for the fragment's binding. Nearly every
 * accessor forwards to the host method of the same name and throws NullPointerException if the
 * host returns null. The fragment's binding is cached per component instance, while a new
 * CheckingHrViewModel is built on each fragment injection.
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
import com.torlelia.android.vi.binding.HrCheckingFragmentBinding;
import com.torlelia.android.vi.binding.HrWizardActivityBinding;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.ContextVisibilityTracker;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.hrwizard.HrWizardActivity;
import com.torlelia.android.vi.hrwizard.HrWizardInjector;
import com.torlelia.android.vi.hrwizard.HrWizardViewModel;
import com.torlelia.android.vi.hrwizard.state.WizardCallback;
import com.torlelia.android.vi.hrwizard.state.WizardState;
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HrWizardComponentImpl implements CheckingHrFragment.CheckingHrComponent {
  /**
   * Feeds the inflater to ViewBindingFactory. It keeps nothing itself, so each get() asks the host
   * again; caching happens only one level up, in storeProvider.
   */
  private Provider<LayoutInflater> layoutInflaterProvider;

  /**
   * Null until initialize() runs. After that it is wrapped in DoubleCheck, so the first get()
   * creates the HrCheckingFragmentBinding and every later get() on this component returns that
   * same object.
   */
  private Provider<HrCheckingFragmentBinding> storeProvider;

  /**
   * The only source of every object this component returns. The same host reference is also handed
   * to LayoutInflaterProvider, so both paths read from one host.
   */
  private final HrWizardActivity.HrWizardActivityHost activityModule;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * module or host. The host field is assigned before initialize() runs, so anything initialize()
   * triggers can already read it.
   */
  private HrWizardComponentImpl(CheckingHrFragment.ViewBindingModule module, HrWizardActivity.HrWizardActivityHost hrWizardActivityComponent) {
    this.activityModule = hrWizardActivityComponent;
    initialize(module, hrWizardActivityComponent);
  }

  /**
   * Entry point for creating a component: set both modules on the returned Builder, then call
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new CheckingHrViewModel on every call, in this argument order: the activity, the
   * EventBus from getThreadGate, the WizardState and the WizardCallback. Each is fetched fresh
   * from the host. A null from any of them throws before the constructor is reached, so no partly
   * built view model escapes.
   */
  private CheckingHrViewModel createWizardDependencies() {
    return new CheckingHrViewModel(Preconditions.checkNotNull(activityModule.getActivity(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(activityModule.getThreadGate(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(activityModule.getState(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(activityModule.getPresenter(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Must run inside the constructor, before any inject(CheckingHrFragment) call, because
   * storeProvider stays null until here. The inflater provider is created first because
   * ViewBindingFactory.create takes it as an input.
   */
  private void initialize(final CheckingHrFragment.ViewBindingModule module, final HrWizardActivity.HrWizardActivityHost hrWizardActivityComponent) {

    this.layoutInflaterProvider = new LayoutInflaterProvider(hrWizardActivityComponent);
    // DoubleCheck makes the factory run at most once, even if get() is called from several
    // threads. The binding therefore lives as long as this component, not as long as one fragment.
    this.storeProvider = dagger.internal.DoubleCheck.provider(ViewBindingFactory.create(module, layoutInflaterProvider));
  }

  /**
   * This accessor and the forwarding ones after it keep no state. Each call asks the host again,
   * so a host that later returns a different object is reflected at once. A null result becomes a
   * NullPointerException carrying the message shown, rather than being passed on to the caller.
   */
  @Override
  public androidx.appcompat.app.AppCompatActivity getActivity() {
    return Preconditions.checkNotNull(activityModule.getActivity(), "Cannot return null from a non-@Nullable component method");
  }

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
   * Unlike the other accessors, this one has no null check. Whatever the host returns, null
   * included, is returned as is, so callers must be ready for a null BluetoothAdapter.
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
   * The same EventBus accessor on the host is also used by createWizardDependencies when it builds
   * the fragment's view model.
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
   * Delegates to injectActivity and discards the returned instance; the activity is changed in
   * place.
   */
  @Override
  public void inject(final HrWizardActivity hrWizardActivity) {
    injectActivity(hrWizardActivity);
  }

  /**
   * Unlike CheckingHrViewModel, this view model is not built here. It is whatever the host holds,
   * so activity injections share it if the host returns the same object each time.
   */
  @Override
  public HrWizardViewModel getViewModel() {
    return Preconditions.checkNotNull(activityModule.getViewModel(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WizardState getState() {
    return Preconditions.checkNotNull(activityModule.getState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public HrWizardActivityBinding getBinding() {
    return Preconditions.checkNotNull(activityModule.getBinding(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WizardCallback getPresenter() {
    return Preconditions.checkNotNull(activityModule.getPresenter(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Delegates to injectWizardComponent. Calling it before the component is fully built is
   * impossible, because construction always runs initialize() first.
   */
  @Override
  public void inject(final CheckingHrFragment checkingHrFragment) {
    injectWizardComponent(checkingHrFragment);
  }

  /**
   * Sets the binding, then the view model, then the ViAppController from getDeviceBridge, through
   * HrWizardInjector in that order. Each value is checked on its own. If the host returns null for
   * a later one, the exception leaves the earlier fields already set on the activity.
   */
  private HrWizardActivity injectActivity(HrWizardActivity instance) {
    HrWizardInjector.setBinding(instance, Preconditions.checkNotNull(activityModule.getBinding(), "Cannot return null from a non-@Nullable component method"));
    HrWizardInjector.setViewModel(instance, Preconditions.checkNotNull(activityModule.getViewModel(), "Cannot return null from a non-@Nullable component method"));
    HrWizardInjector.setDevice(instance, Preconditions.checkNotNull(activityModule.getDeviceBridge(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The binding comes from the cached storeProvider, so two fragments injected by one component
   * receive the same HrCheckingFragmentBinding object. The view model is newly built for each
   * call. The binding is assigned first, so if createWizardDependencies throws, the fragment keeps
   * its binding but gets no view model.
   */
  private CheckingHrFragment injectWizardComponent(CheckingHrFragment instance) {
    CheckingHrMembersInjector.setBinding(instance, storeProvider.get());
    CheckingHrMembersInjector.setViewModel(instance, createWizardDependencies());
    return instance;
  }

  /**
   * Collects the two required inputs. Either setter may be called more than once, and the last
   * non-null value wins. Nothing is checked for completeness until build().
   */
  public static final class Builder {
    private CheckingHrFragment.ViewBindingModule module;

    private HrWizardActivity.HrWizardActivityHost activityModule;

    private Builder() {
    }

    public Builder viewBindingModule(CheckingHrFragment.ViewBindingModule module) {
      // Rejects null immediately, so a NullPointerException points at the caller passing null
      // rather than surfacing later in build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Same immediate null rejection as viewBindingModule. The stored host becomes the single
     * source for every accessor of the built component.
     */
    public Builder hrWizardActivityHost(HrWizardActivity.HrWizardActivityHost activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Returns the interface type, so callers see only the CheckingHrComponent methods and not the
     * private injection helpers.
     */
    public CheckingHrFragment.CheckingHrComponent build() {
      // Throws IllegalStateException naming the missing class if viewBindingModule was never
      // called. A builder used twice without resetting still holds the earlier values.
      Preconditions.checkBuilderRequirement(module, CheckingHrFragment.ViewBindingModule.class);
      Preconditions.checkBuilderRequirement(activityModule, HrWizardActivity.HrWizardActivityHost.class);
      // Each build() call creates a separate component with its own cached binding, even when
      // given the same module and host.
      return new HrWizardComponentImpl(module, activityModule);
    }
  }

  /**
   * Adapts the host's getLayoutInflater to a Provider, so ViewBindingFactory can ask for the
   * inflater only when the binding is first created. It keeps a reference to the host and never
   * caches the inflater.
   */
  private static class LayoutInflaterProvider implements Provider<LayoutInflater> {
    private final HrWizardActivity.HrWizardActivityHost activityModule;

    @Override
    public LayoutInflater get() {
      // Routes through getLayoutInflater so that the provider path and the direct call both apply
      // the same null check and message.
      return getLayoutInflater();
    }

    LayoutInflaterProvider(HrWizardActivity.HrWizardActivityHost hrWizardActivityComponent) {
      this.activityModule = hrWizardActivityComponent;
    }

    public LayoutInflater getLayoutInflater() {
      // Called at most once through the DoubleCheck path for the binding, but on every call when
      // used directly. A null from the host throws here rather than reaching the binding factory.
      return Preconditions.checkNotNull(activityModule.getLayoutInflater(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
