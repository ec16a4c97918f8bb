/*
 * Connects an HrWizardPageFragment and the HrWizardActivity to objects held by an
 * HrWizardActivityHost. ActivityComponentBuilder takes an HrWizardPageFragmentModule and the host
 * and refuses to build without both. The private constructor then sets up two providers: one that
 * asks the host for a LayoutInflater, and one that caches the HrResizeFragmentBinding made from
 * the module. Nearly every interface getter forwards to the host under a null check and keeps
 * nothing. The two inject methods set values through the injector helpers. On the fragment path,
 * the fragment and the ResizeViewModel built for it share the single cached binding.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.eventbus.EventBus;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.binding.HrResizeFragmentBinding;
import com.torlelia.android.vi.binding.HrWizardActivityBinding;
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
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.hrwizard.HrWizardActivity;
import com.torlelia.android.vi.hrwizard.HrWizardActivity.HrWizardActivityHost;
import com.torlelia.android.vi.hrwizard.HrWizardInjector;
import com.torlelia.android.vi.hrwizard.HrWizardViewModel;
import com.torlelia.android.vi.hrwizard.di.HrWizardPageFragment.HrWizardPageFragmentComponent;
import com.torlelia.android.vi.hrwizard.di.HrWizardPageFragment.HrWizardPageFragmentModule;
import com.torlelia.android.vi.hrwizard.state.WizardCallback;
import com.torlelia.android.vi.hrwizard.state.WizardState;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;
import io.realm.Realm;

/**
 * Keeps no copies of host objects. Apart from the two providers created at construction, every
 * answer is a fresh host call. The private constructor leaves ActivityComponentBuilder.build as
 * the only way to obtain an instance.
 */
public final class HrWizardFragmentComponent implements HrWizardPageFragmentComponent {
  /**
   * Assigned once in initialize and used here only as input to the binding factory. Each get
   * queries the host again.
   */
  private javax.inject.Provider<LayoutInflater> layoutInflaterProvider;

  /**
   * Cached provider. The first get creates the HrResizeFragmentBinding and every later get returns
   * that same instance. This is what lets the page fragment and ResizeViewModel share one binding.
   */
  private javax.inject.Provider<HrResizeFragmentBinding> presenterProvider;

  /**
   * Read by every getter and both inject paths. The builder has already rejected null for it, so
   * no further check precedes its use.
   */
  private final HrWizardActivityHost activityModule;

  /**
   * activityModule is assigned before initialize runs, because the providers built there read that
   * host. Without initialize, both provider fields would stay null and fragment injection would
   * throw.
   */
  private HrWizardFragmentComponent(HrWizardPageFragmentModule module,
      HrWizardActivityHost activityModule) {
    this.activityModule = activityModule;
    initialize(module, this.activityModule);
  }

  /**
   * Returns a new builder each time. Both of its setters must be called before build, or build
   * throws.
   */
  public static ActivityComponentBuilder newBuilder() {
    return new ActivityComponentBuilder();
  }

  /**
   * Builds a new ResizeViewModel on every call; nothing here retains it. The arguments are
   * evaluated left to right: activity, event bus and state are checked before the cached binding
   * is fetched, and the callback is checked last. If getThreadGate() returns null, for example,
   * the NullPointerException is thrown before the binding provider is touched by this call. By
   * then injectWizardFragment has already fetched the binding, so it exists either way.
   */
  private ResizeViewModel createHelper() {
    return new ResizeViewModel(Preconditions.checkNotNull(activityModule.getActivity(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(activityModule.getThreadGate(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(activityModule.getState(), "Cannot return null from a non-@Nullable component method"), presenterProvider.get(), Preconditions.checkNotNull(activityModule.getPresenter(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(HrWizardPageFragmentModule module,
      final HrWizardActivityHost activityComponent) {

    // Has to be set before the following statement, because the binding factory receives this
    // provider and would otherwise be given null.
    this.layoutInflaterProvider = new LayoutInflaterProvider(activityComponent);

    // The page fragment and its view model both draw their binding from this one provider. The
    // provider is wrapped by DoubleCheck.a before it is stored.
    this.presenterProvider = DoubleCheck.provider(HrWizardPageBindingFactory.create(module, layoutInflaterProvider));
  }

  /**
   * createHelper makes the same host call directly rather than through this method.
   */
  @Override
  public AppCompatActivity getActivity() {
    // Like the getters that follow, this forwards to the host on each call and passes the result
    // through Preconditions.a with the non-@Nullable message.
    return Preconditions.checkNotNull(activityModule.getActivity(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LayoutInflater getLayoutInflater() {
    // LayoutInflaterProvider repeats this host call and check, so each route sees whatever the
    // host returns at its own call time.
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
    // injectWizardActivity reads the same host getter for the device it sets. A null here
    // therefore also makes activity injection stop partway.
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
  public NotificationManagerCompat getNotificationManager() {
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

  @Override
  public BluetoothAdapter getBluetoothAdapter() {
    // The only getter here not passed through Preconditions.a. The host's value, null included, goes straight
    // to the caller.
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

  @Override
  public EventBus getThreadGate() {
    // This host value is also the second ResizeViewModel argument.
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
  public Realm getRealm() {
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
   * Fills the activity in place and drops the value injectWizardActivity returns.
   */
  @Override
  public void inject(HrWizardActivity activity) {
    injectWizardActivity(activity);
  }

  @Override
  public HrWizardViewModel getViewModel() {
    // injectWizardActivity makes the same host call. Nothing is cached in this class, so whether
    // repeated calls yield one object depends entirely on the host.
    return Preconditions.checkNotNull(activityModule.getViewModel(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WizardState getState() {
    // Also read straight from the host as the third ResizeViewModel argument.
    return Preconditions.checkNotNull(activityModule.getState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public HrWizardActivityBinding getBinding() {
    // The activity's HrWizardActivityBinding, separate from the HrResizeFragmentBinding cached in
    // presenterProvider.
    return Preconditions.checkNotNull(activityModule.getBinding(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WizardCallback getPresenter() {
    // The host's WizardCallback also becomes the last ResizeViewModel argument.
    return Preconditions.checkNotNull(activityModule.getPresenter(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Fills the fragment in place; the value injectWizardFragment returns is dropped.
   */
  @Override
  public void inject(HrWizardPageFragment fragment) {
    injectWizardFragment(fragment);
  }

  /**
   * Sets the binding, then the view model, then the device, each from a fresh host call under a
   * null check. A failure is not undone. If getViewModel() returns null, the binding stays set, no
   * device is set, and the NullPointerException reaches the caller of inject.
   */
  private HrWizardActivity injectWizardActivity(HrWizardActivity instance) {
    HrWizardInjector.setBinding(instance, Preconditions.checkNotNull(activityModule.getBinding(), "Cannot return null from a non-@Nullable component method"));
    com.torlelia.android.vi.hrwizard.HrWizardInjector.setViewModel(instance, Preconditions.checkNotNull(activityModule.getViewModel(), "Cannot return null from a non-@Nullable component method"));
    HrWizardInjector.setDevice(instance, Preconditions.checkNotNull(activityModule.getDeviceBridge(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The binding is set before the view model, and createHelper fetches the binding once more.
   * presenterProvider caches its instance, so both receive the same object. If createHelper throws
   * on a null host value, the fragment keeps its binding but gets no view model.
   */
  private HrWizardPageFragment injectWizardFragment(HrWizardPageFragment instance) {
    HrWizardPageFragmentInjector.setBinding(instance, presenterProvider.get());
    HrWizardPageFragmentInjector.setViewModel(instance, createHelper());
    return instance;
  }

  /**
   * Gathers the two inputs for the component. Each setter rejects null at once and returns this
   * for chaining, and a repeated call overwrites the earlier value.
   */
  public static final class ActivityComponentBuilder {
    /**
     * Remains null until fragmentModule is called; build checks it.
     */
    private HrWizardPageFragmentModule module;

    private HrWizardActivityHost activityModule;

    /**
     * Private, leaving newBuilder as the only entry point.
     */
    private ActivityComponentBuilder() {
    }

    public ActivityComponentBuilder fragmentModule(HrWizardPageFragmentModule module) {
      // The module is stored only as returned by Preconditions.a.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Null is refused at this call rather than at build, so the NullPointerException points at the
     * setter.
     */
    public ActivityComponentBuilder activityComponent(HrWizardActivityHost activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Each field is handed with its class to Preconditions.a before constructing. Callers see the
     * HrWizardPageFragmentComponent interface, not this class.
     */
    public HrWizardPageFragmentComponent build() {
      // A field is still null here only if its setter was never called, and
      // checkBuilderRequirement then throws IllegalStateException naming that class. The module is
      // checked first, so it is the one reported when both are missing.
      Preconditions.checkBuilderRequirement(module, HrWizardPageFragmentModule.class);
      Preconditions.checkBuilderRequirement(activityModule, HrWizardActivityHost.class);
      // The private constructor wires both providers before the component is returned.
      return new HrWizardFragmentComponent(module, activityModule);
    }
  }

  /**
   * Wraps the host's getLayoutInflater in a Provider for the binding factory. It holds only the
   * host and caches nothing, so each get queries the host afresh.
   */
  private static class LayoutInflaterProvider implements javax.inject.Provider<LayoutInflater> {
    private final HrWizardActivityHost activityModule;

    LayoutInflaterProvider(HrWizardActivityHost activityModule) {
      this.activityModule = activityModule;
    }

    @Override
    public LayoutInflater get() {
      // Delegates so that both entry points share one null check.
      return provideLayoutInflater();
    }

    public LayoutInflater provideLayoutInflater() {
      // A null inflater from the host ends the call with a NullPointerException carrying the
      // non-@Nullable message.
      return Preconditions.checkNotNull(activityModule.getLayoutInflater(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
