/*
 * Wires the object graph for the settings screen and injects it into the settings activity and its
 * fragments. Builder collects an activity-level module and the app-wide component, and the
 * constructor hands both to initialize, which connects the providers in order. Activity-level
 * objects such as the navigator, the presenters and the view models are wrapped in DoubleCheck, so
 * each exists once per component. App-wide objects are fetched from the app component every time,
 * and the getters reject a null result. Each inject method sets an activity's or fragment's fields
 * through its Injector class, taking shared objects from the memoized providers and asking for a
 * new binding per call.
 */
package com.torlelia.android.vi.settings;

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

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.binding.RawDataTestingBinding;
import com.torlelia.android.vi.binding.SettingsActivityBinding;
import com.torlelia.android.vi.binding.SettingsHeartRateBinding;
import com.torlelia.android.vi.binding.SettingsHrTableBinding;
import com.torlelia.android.vi.binding.SettingsLearnMoreBinding;
import com.torlelia.android.vi.binding.SettingsMainFragmentBinding;
import com.torlelia.android.vi.binding.SettingsOtaBinding;
import com.torlelia.android.vi.binding.SettingsTestingBinding;
import com.torlelia.android.vi.binding.SettingsVerbosityLevelBinding;
import com.torlelia.android.vi.binding.WebViewFragmentBinding;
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
import com.torlelia.android.vi.namefile.SessionScope;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.util.UserHelperFactory;
import com.torlelia.android.vi.util.WorkoutHelperFactory;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.widget.ProgressController;
import com.torlelia.android.vi.settings.device.DeviceSetupFragment;
import com.torlelia.android.vi.settings.device.DeviceSetupFragmentInjector;
import com.torlelia.android.vi.settings.device.DeviceSetupPresenterFactory;
import com.torlelia.android.vi.settings.device.SettingsMainViewModel;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.settings.ota.OtaFragment;
import com.torlelia.android.vi.settings.ota.OtaFragmentInjector;
import com.torlelia.android.vi.settings.ota.OtaViewModel;
import com.torlelia.android.vi.settings.ota.OtaViewModelFactory;
import com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpFragment;
import com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpFragmentInjector;
import com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpPresenter;
import com.torlelia.android.vi.settings.heartratehelp.HeartRateHelpPresenterFactory;
import com.torlelia.android.vi.settings.hrtable.EffortZonesFragment;
import com.torlelia.android.vi.settings.hrtable.EffortZonesFragmentInjector;
import com.torlelia.android.vi.settings.hrtable.EffortZonesPresenter;
import com.torlelia.android.vi.settings.hrtable.RawDataFragment;
import com.torlelia.android.vi.settings.hrtable.RawDataFragmentInjector;
import com.torlelia.android.vi.settings.hrtable.RawDataPresenter;
import com.torlelia.android.vi.settings.hrtable.SettingsPageFragment;
import com.torlelia.android.vi.settings.hrtable.SettingsPageFragmentInjector;
import com.torlelia.android.vi.settings.hrtable.SettingsPresenter;
import com.torlelia.android.vi.settings.hrtable.SettingsPresenterFactory;
import com.torlelia.android.vi.settings.learnmore.LearnMoreFragment;
import com.torlelia.android.vi.settings.learnmore.LearnMoreFragmentInjector;
import com.torlelia.android.vi.settings.learnmore.LearnMoreViewModelFactory;
import com.torlelia.android.vi.settings.verbosity.VerbosityFragment;
import com.torlelia.android.vi.settings.verbosity.VerbosityFragmentInjector;
import com.torlelia.android.vi.settings.verbosity.VerbosityViewModel;
import com.torlelia.android.vi.settings.verbosity.VerbosityViewModelFactory;
import com.torlelia.android.vi.settings.webpage.WebPageFragment;
import com.torlelia.android.vi.settings.webpage.WebPageFragmentInjector;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * The component has two kinds of provider. Memoized ones (DoubleCheck) hold objects scoped to this
 * component, while the small nested Provider classes forward each request to the app component.
 */
public final class SettingsComponent2 implements SettingsActivity.SettingsScreenComponent {

    /**
     * Source of every app-wide object. The getters, the nested Provider classes and the direct
     * lookups in the inject helpers all read it on each call, with no caching at this level.
     */
    private final AppComponent applicationComponent;
    /**
     * Source of activity-scoped objects and view bindings. initialize reads this field rather than
     * its parameter, so the field must be set before initialize runs.
     */
    private final SettingsActivity.SettingsScreenModule settingsActivityModule;
    private Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;
    private Provider<LayoutInflater> layoutInflaterProvider;
    /**
     * Supplies AppPreferences through the app component's getSettingsProvider. It is passed to the
     * navigator, the settings presenter and the OTA view model factories.
     */
    private Provider<AppPreferences> viewModelProvider;
    /**
     * Supplies FeedbackEmailer through getNotificationStore, and only the device setup view model
     * factory receives it.
     */
    private Provider<FeedbackEmailer> userProvider;
    /**
     * Supplies StravaManager through getCacheStore, for the device setup view model factory.
     */
    private Provider<StravaManager> sessionProvider;
    /**
     * Supplies the Guava EventBus through getThreadGate. Both the device setup and the OTA view
     * model factories receive it, and every get returns whatever the app component holds.
     */
    private Provider<com.google.common.eventbus.EventBus> gsonProvider;
    private Provider<ProximityHandler> proximityHandlerProvider;
    private Provider<DeviceConfigFeature> deviceConfigProvider;
    private Provider<OtaController> otaControllerProvider;
    private Provider<BleDeviceManager> bleDeviceManagerProvider;
    private Provider<SettingsNavigator> settingsProvider;
    private Provider<SettingsMainViewModel> settingsMainViewModelProvider;
    private Provider<VerbosityViewModel> verbosityViewModelProvider;
    private Provider<ViConfig> viConfigProvider;
    private Provider<SettingsPresenter> presenterProvider;
    private Provider<AnalyticsManager> analyticsProvider;
    private Provider<Realm> realmProvider;
    private Provider<OtaViewModel> otaViewModelProvider;
    private Provider<HeartRateHelpPresenter> heartRateHelpPresenterProvider;
    private Provider<Activity> activityProvider;
    private Provider<Context> contextProvider;
    private Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;
    private Provider<SettingsActivityBinding> settingsActivityBindingProvider;
    /**
     * Memoized SessionScope built by SettingsDialogFactory from the module, activity, fragment
     * manager and navigator.
     */
    private Provider<SessionScope> settingsPresenterProvider;

    /**
     * Private, so Builder.build is the only way to create a component, and it has already checked
     * that both arguments are present.
     */
    private SettingsComponent2(SettingsActivity.SettingsScreenModule settingsActivityModuleParam, AppComponent applicationComponentParam) {
        this.applicationComponent = applicationComponentParam;
        // Both fields must be assigned before initialize, because initialize passes
        // this.settingsActivityModule to the factories. Moving this line below the call would hand
        // null to every module-based factory.
        this.settingsActivityModule = settingsActivityModuleParam;
        initialize(settingsActivityModuleParam, applicationComponentParam);
    }

    /**
     * Both settingsScreenModule(...) and appComponent(...) must be called before
     * build().
     */
    public static Builder builder() {
        return new Builder();
    }

    private SettingsActivityBinding provideSettingsActivityBinding() {
        return ContainerBindingFactory.provideBinding(this.settingsActivityModule, this.layoutInflaterProvider.get());
    }

    /**
     * None of these binding helpers is memoized. Every call goes back to the static factory with
     * the current LayoutInflater, so two fragments injected one after the other each trigger their
     * own factory call, unlike the activity's shared binding.
     */
    private SettingsMainFragmentBinding provideSettingsMainFragmentBinding() {
        return LegalBindingFactory.provideBinding(this.settingsActivityModule, this.layoutInflaterProvider.get());
    }

    private SettingsVerbosityLevelBinding provideVerbosityLevelBinding() {
        return TutorialsBindingFactory.provideBinding(this.settingsActivityModule, this.layoutInflaterProvider.get());
    }

    private WebViewFragmentBinding provideWebViewFragmentBinding() {
        return TermsBindingFactory.provideBinding(this.settingsActivityModule, this.layoutInflaterProvider.get());
    }

    /**
     * Called three times, once each for SettingsPageFragment, EffortZonesFragment and
     * RawDataFragment, to fill the members they share from the settings page fragment.
     */
    private SettingsTestingBinding provideSettingsTestingBinding() {
        return ChattinessBindingFactory.provideBinding(this.settingsActivityModule, this.layoutInflaterProvider.get());
    }

    private SettingsLearnMoreBinding provideLearnMoreBinding() {
        return TestingBindingFactory.provideBinding(this.settingsActivityModule, this.layoutInflaterProvider.get());
    }

    private SettingsOtaBinding provideOtaBinding() {
        return OtaBindingFactory.provideBinding(this.settingsActivityModule, this.layoutInflaterProvider.get());
    }

    private SettingsHeartRateBinding provideHeartRateBinding() {
        return HeartRateBindingFactory.provideBinding(this.settingsActivityModule, this.layoutInflaterProvider.get());
    }

    /**
     * Used only for EffortZonesFragment's own binding, after its inherited members are set.
     */
    private SettingsHrTableBinding provideHrTableBinding() {
        return ButtonBindingFactory.provideBinding(this.settingsActivityModule, this.layoutInflaterProvider.get());
    }

    /**
     * Used only for RawDataFragment's own binding.
     */
    private RawDataTestingBinding provideRawDataTestingBinding() {
        return PrivacyBindingFactory.provideBinding(this.settingsActivityModule, this.layoutInflaterProvider.get());
    }

    /**
     * Each field is read at the moment it is passed to a later factory, so every provider must be
     * assigned above any line that passes it. For example, moving the settingsProvider assignment
     * below the SettingsDialogFactory line would capture null, and the first get on that factory
     * would throw a NullPointerException.
     */
    private void initialize(final SettingsActivity.SettingsScreenModule settingsActivityModuleParam, final AppComponent applicationComponentParam) {
        // DoubleCheck caches the first result of get and returns that same instance on every later
        // call, with locking for concurrent first calls. The activity, context, inflater and
        // fragment manager are therefore resolved once per component.
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(this.settingsActivityModule));
        this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(this.settingsActivityModule));
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(this.settingsActivityModule));
        this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(this.settingsActivityModule));
        this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(this.settingsActivityModule));
        // Wrapped in DoubleCheck like its neighbours, so the activity and the navigator share one
        // inflated binding.
        this.settingsActivityBindingProvider = DoubleCheck.provider(ContainerBindingFactory.create(this.settingsActivityModule, this.layoutInflaterProvider));
        // These app-level providers are not wrapped in DoubleCheck. Each get calls the app
        // component again, so whether the same instance comes back depends only on the app
        // component.
        this.viewModelProvider = new AppPreferencesProvider(applicationComponentParam);
        this.analyticsProvider = new AnalyticsManagerProvider(applicationComponentParam);
        this.realmProvider = new ProviderRealm(applicationComponentParam);
        // The navigator receives the memoized binding provider, so the instance it sees is the one
        // injectSettingsActivity later sets on the activity. Being memoized, one navigator serves
        // the activity and every view model and presenter built below.
        this.settingsProvider = DoubleCheck.provider(SettingsNavigatorFactory.create(this.activityProvider, this.settingsActivityBindingProvider, this.fragmentManagerProvider, this.viewModelProvider, this.analyticsProvider, this.realmProvider));
        // Depends on settingsProvider, which is why it comes after the navigator line.
        this.settingsPresenterProvider = DoubleCheck.provider(SettingsDialogFactory.create(this.settingsActivityModule, this.activityProvider, this.fragmentManagerProvider, this.settingsProvider));
        this.userProvider = new FeedbackEmailerProvider(applicationComponentParam);
        this.sessionProvider = new StravaManagerProvider(applicationComponentParam);
        this.gsonProvider = new ThreadGateProvider(applicationComponentParam);
        this.proximityHandlerProvider = new ProximityHandlerProvider(applicationComponentParam);
        this.deviceConfigProvider = new DeviceConfigFeatureProvider(applicationComponentParam);
        this.otaControllerProvider = new OtaControllerProvider(applicationComponentParam);
        this.bleDeviceManagerProvider = new BleDeviceManagerProvider(applicationComponentParam);
        // Memoized, so injecting DeviceSetupFragment again during this component's lifetime
        // returns the same view model instead of building a new one.
        this.settingsMainViewModelProvider = DoubleCheck.provider(DeviceSetupPresenterFactory.create(this.activityProvider, this.settingsProvider, this.userProvider, this.sessionProvider, this.gsonProvider, this.proximityHandlerProvider, this.deviceConfigProvider, this.otaControllerProvider, this.bleDeviceManagerProvider));
        // UserHelperFactory.getInstance() is passed straight in rather than kept in a field. The
        // same call is repeated for the settings presenter below.
        this.verbosityViewModelProvider = DoubleCheck.provider(VerbosityViewModelFactory.create(this.settingsProvider, UserHelperFactory.getInstance(), this.analyticsProvider));
        this.viConfigProvider = new ViConfigProvider(applicationComponentParam);
        // One memoized SettingsPresenter is shared as the base presenter of SettingsPageFragment,
        // EffortZonesFragment and RawDataFragment, so state it holds is visible to all three.
        this.presenterProvider = DoubleCheck.provider(SettingsPresenterFactory.create(this.contextProvider, this.settingsProvider, this.fragmentManagerProvider, this.viConfigProvider, this.viewModelProvider, UserHelperFactory.getInstance(), WorkoutHelperFactory.getInstance()));
        // Shares otaControllerProvider and gsonProvider with the device setup view model, and both
        // of those read the app component on each get.
        this.otaViewModelProvider = DoubleCheck.provider(OtaViewModelFactory.create(this.contextProvider, this.otaControllerProvider, this.viewModelProvider, this.gsonProvider));
        this.heartRateHelpPresenterProvider = DoubleCheck.provider(HeartRateHelpPresenterFactory.create(this.activityProvider, this.analyticsProvider));
    }

    @Override
    public androidx.appcompat.app.AppCompatActivity getActivity() {
        // Memoized, so repeated calls return the same AppCompatActivity that the module supplied
        // on the first call.
        return this.appCompatActivityProvider.get();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return this.layoutInflaterProvider.get();
    }

    @Override
    public AppSettings getSessionStore() {
        // This getter and the matching ones below forward to the app component.
        // Preconditions.checkNotNull throws a NullPointerException with the given message if the
        // app component returns null, so a null never escapes through them.
        return Preconditions.checkNotNull(this.applicationComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ViConfig getFilterStore() {
        // Returns ViConfig from getFilterStore, the same source ViConfigProvider uses for the
        // settings presenter.
        return Preconditions.checkNotNull(this.applicationComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationWatcher getTrainingCoordinator() {
        return Preconditions.checkNotNull(this.applicationComponent.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public StatusChannel getRouter() {
        return Preconditions.checkNotNull(this.applicationComponent.getRouter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ViAppController getDeviceBridge() {
        return Preconditions.checkNotNull(this.applicationComponent.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public OtaController getDeviceScanner() {
        // The OtaController comes from getDeviceScanner, the same call OtaControllerProvider
        // makes.
        return Preconditions.checkNotNull(this.applicationComponent.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ProximityHandler getDeviceMonitor() {
        return Preconditions.checkNotNull(this.applicationComponent.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DeviceConfigFeature getDeviceSession() {
        return Preconditions.checkNotNull(this.applicationComponent.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DialogManager2 getDeviceWorker() {
        return Preconditions.checkNotNull(this.applicationComponent.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PromptQueue getDeviceConnector() {
        return Preconditions.checkNotNull(this.applicationComponent.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public BleDeviceManager getDeviceManager() {
        return Preconditions.checkNotNull(this.applicationComponent.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public VerbosityManager getTrainingRepository() {
        return Preconditions.checkNotNull(this.applicationComponent.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AudioFocusManager getConfigRepository() {
        return Preconditions.checkNotNull(this.applicationComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ApiClient getApiClient() {
        return Preconditions.checkNotNull(this.applicationComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public StravaManager getCacheStore() {
        return Preconditions.checkNotNull(this.applicationComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutController getTrainingStore() {
        return Preconditions.checkNotNull(this.applicationComponent.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ContextVisibilityTracker getDeviceFacade() {
        return Preconditions.checkNotNull(this.applicationComponent.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutCardConverter getWorkoutCardConverter() {
        return Preconditions.checkNotNull(this.applicationComponent.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public TrainingPlanConverter getTrainingPlanConverter() {
        return Preconditions.checkNotNull(this.applicationComponent.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public UnitFormatter getUnitsProvider() {
        return Preconditions.checkNotNull(this.applicationComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public FeedbackEmailer getNotificationStore() {
        return Preconditions.checkNotNull(this.applicationComponent.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AppPreferences getSettingsProvider() {
        return Preconditions.checkNotNull(this.applicationComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ContentResolver getContentResolver() {
        return Preconditions.checkNotNull(this.applicationComponent.getContentResolver(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
        return Preconditions.checkNotNull(this.applicationComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AssetManager getAssetManager() {
        return Preconditions.checkNotNull(this.applicationComponent.getAssetManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AudioManager getAudioManager() {
        return Preconditions.checkNotNull(this.applicationComponent.getAudioManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationManager getLocationManager() {
        return Preconditions.checkNotNull(this.applicationComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
        return Preconditions.checkNotNull(this.applicationComponent.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PowerManager getPowerManager() {
        return Preconditions.checkNotNull(this.applicationComponent.getPowerManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public androidx.core.app.NotificationManagerCompat getNotificationManager() {
        return Preconditions.checkNotNull(this.applicationComponent.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Handler getHandler() {
        return Preconditions.checkNotNull(this.applicationComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PackageManager getPackageManager() {
        return Preconditions.checkNotNull(this.applicationComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public InputMethodManager getInputMethodManager() {
        return Preconditions.checkNotNull(this.applicationComponent.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public BluetoothAdapter getBluetoothAdapter() {
        // Unlike its neighbours, this result is returned without a null check, so a null from the
        // app component reaches the caller unchanged.
        return this.applicationComponent.getBluetoothAdapter();
    }

    @Override
    public AnalyticsManager getBaseConfig() {
        // The AnalyticsManager comes from getBaseConfig, the same source as analyticsProvider and
        // the activity's injected analytics field.
        return Preconditions.checkNotNull(this.applicationComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Analytics getAnalytics() {
        return Preconditions.checkNotNull(this.applicationComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public OnboardingManager getSetupState() {
        return Preconditions.checkNotNull(this.applicationComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public NameManager getSetupHelper() {
        return Preconditions.checkNotNull(this.applicationComponent.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SubscriptionManager getUserState() {
        return Preconditions.checkNotNull(this.applicationComponent.getUserState(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public com.google.common.eventbus.EventBus getThreadGate() {
        return Preconditions.checkNotNull(this.applicationComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public RxBleClient getBleClient() {
        return Preconditions.checkNotNull(this.applicationComponent.getBleClient(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ObjectMapper getObjectMapper() {
        return Preconditions.checkNotNull(this.applicationComponent.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Realm getRealm() {
        return Preconditions.checkNotNull(this.applicationComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ConfigFilesUpdater getConfigFilesUpdater() {
        return Preconditions.checkNotNull(this.applicationComponent.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PromptFileUpdater getPromptFileUpdater() {
        return Preconditions.checkNotNull(this.applicationComponent.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public InRunMusicUseCase getInRunController() {
        return Preconditions.checkNotNull(this.applicationComponent.getInRunController(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutFilters getHomeFilter() {
        return Preconditions.checkNotNull(this.applicationComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SignOutManager getSettingsDelegate() {
        return Preconditions.checkNotNull(this.applicationComponent.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
        // Each public inject overload delegates to a private helper that sets fields through the
        // target's Injector class. Until it runs, the target's injected fields stay unset.
        injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(DeviceSetupFragment deviceSetupFragment) {
        injectDeviceSetupFragment(deviceSetupFragment);
    }

    @Override
    public void inject(VerbosityFragment verbosityFragment) {
        injectVerbosityFragment(verbosityFragment);
    }

    @Override
    public void inject(WebPageFragment webPageFragment) {
        injectWebPageFragment(webPageFragment);
    }

    @Override
    public void inject(SettingsPageFragment settingsPageFragment) {
        injectSettingsPageFragment(settingsPageFragment);
    }

    @Override
    public void inject(LearnMoreFragment learnMoreFragment) {
        injectLearnMoreFragment(learnMoreFragment);
    }

    @Override
    public void inject(OtaFragment otaFragment) {
        injectOtaFragment(otaFragment);
    }

    @Override
    public void inject(HeartRateHelpFragment heartRateHelpFragment) {
        injectHeartRateHelpFragment(heartRateHelpFragment);
    }

    @Override
    public void inject(EffortZonesFragment effortZonesFragment) {
        injectEffortZonesFragment(effortZonesFragment);
    }

    @Override
    public void inject(RawDataFragment rawDataFragment) {
        injectRawDataFragment(rawDataFragment);
    }

    /**
     * The navigator and the binding both come from memoized providers. The binding comes from
     * settingsActivityBindingProvider, the same one the navigator receives.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity settingsActivity) {
        // The navigator is taken first, which also forces the memoized binding that the next line
        // then reads back as the same instance.
        SettingsActivityInjector.injectController(settingsActivity, this.settingsProvider.get());
        SettingsActivityInjector.injectBinding(settingsActivity, this.settingsActivityBindingProvider.get());
        // Analytics is looked up on the app component directly here, not through
        // analyticsProvider, but both read getBaseConfig.
        SettingsActivityInjector.injectAnalytics(settingsActivity, Preconditions.checkNotNull(this.applicationComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method"));
        return settingsActivity;
    }

    private DeviceSetupFragment injectDeviceSetupFragment(DeviceSetupFragment deviceSetupFragment) {
        // The view model comes from a memoized provider and persists across injections, while the
        // binding is requested anew from its factory on each call.
        DeviceSetupFragmentInjector.injectPresenter(deviceSetupFragment, this.settingsMainViewModelProvider.get());
        DeviceSetupFragmentInjector.injectBinding(deviceSetupFragment, this.provideSettingsMainFragmentBinding());
        return deviceSetupFragment;
    }

    private VerbosityFragment injectVerbosityFragment(VerbosityFragment verbosityFragment) {
        VerbosityFragmentInjector.setViewModel(verbosityFragment, this.verbosityViewModelProvider.get());
        VerbosityFragmentInjector.setBinding(verbosityFragment, this.provideVerbosityLevelBinding());
        return verbosityFragment;
    }

    private WebPageFragment injectWebPageFragment(WebPageFragment webPageFragment) {
        WebPageFragmentInjector.injectBinding(webPageFragment, this.provideWebViewFragmentBinding());
        // A new ProgressController is constructed for every WebPageFragment injection, and nothing
        // else in the component holds it.
        WebPageFragmentInjector.injectProgressController(webPageFragment, new ProgressController());
        return webPageFragment;
    }

    private SettingsPageFragment injectSettingsPageFragment(SettingsPageFragment settingsPageFragment) {
        // The shared memoized SettingsPresenter, the same one EffortZonesFragment and
        // RawDataFragment receive as their base presenter.
        SettingsPageFragmentInjector.setPresenter(settingsPageFragment, this.presenterProvider.get());
        SettingsPageFragmentInjector.setBinding(settingsPageFragment, this.provideSettingsTestingBinding());
        return settingsPageFragment;
    }

    private LearnMoreFragment injectLearnMoreFragment(LearnMoreFragment learnMoreFragment) {
        // A new LearnMoreViewModelFactory is created per injection, unlike the memoized view
        // models of the other fragments.
        LearnMoreFragmentInjector.injectViewModel(learnMoreFragment, new LearnMoreViewModelFactory());
        LearnMoreFragmentInjector.injectBinding(learnMoreFragment, this.provideLearnMoreBinding());
        return learnMoreFragment;
    }

    private OtaFragment injectOtaFragment(OtaFragment otaFragment) {
        // The OtaViewModel is memoized, so repeated OtaFragment injections share it.
        OtaFragmentInjector.setViewModel(otaFragment, this.otaViewModelProvider.get());
        OtaFragmentInjector.setBinding(otaFragment, this.provideOtaBinding());
        return otaFragment;
    }

    private HeartRateHelpFragment injectHeartRateHelpFragment(HeartRateHelpFragment heartRateHelpFragment) {
        // Memoized presenter built from the activity and the analytics provider.
        HeartRateHelpFragmentInjector.injectPresenter(heartRateHelpFragment, this.heartRateHelpPresenterProvider.get());
        HeartRateHelpFragmentInjector.injectBinding(heartRateHelpFragment, this.provideHeartRateBinding());
        return heartRateHelpFragment;
    }

    private EffortZonesFragment injectEffortZonesFragment(EffortZonesFragment effortZonesFragment) {
        // Members inherited from the settings page fragment come first.
        SettingsPageFragmentInjector.setPresenter(effortZonesFragment, this.presenterProvider.get());
        SettingsPageFragmentInjector.setBinding(effortZonesFragment, this.provideSettingsTestingBinding());
        // The base setters and the EffortZones setters receive separate objects. The base members
        // get the shared SettingsPresenter and a settings testing binding, while this line
        // supplies a presenter that createSyncPresenter builds on every call.
        EffortZonesFragmentInjector.setPresenter(effortZonesFragment, this.createSyncPresenter());
        EffortZonesFragmentInjector.setBinding(effortZonesFragment, this.provideHrTableBinding());
        return effortZonesFragment;
    }

    private RawDataFragment injectRawDataFragment(RawDataFragment rawDataFragment) {
        // Same layering as EffortZonesFragment: the inherited members come first, then the
        // RawData-specific presenter and binding.
        SettingsPageFragmentInjector.setPresenter(rawDataFragment, this.presenterProvider.get());
        SettingsPageFragmentInjector.setBinding(rawDataFragment, this.provideSettingsTestingBinding());
        RawDataFragmentInjector.setPresenter(rawDataFragment, this.createPermissionPresenter());
        RawDataFragmentInjector.setBinding(rawDataFragment, this.provideRawDataTestingBinding());
        return rawDataFragment;
    }

    private EffortZonesPresenter createSyncPresenter() {
        // Passes realmProvider itself rather than a Realm, so the factory decides when to fetch
        // the Realm, and each fetch calls the app component's getRealm.
        return RealmDependentFactory.provideRealmDependent(this.settingsActivityModule, this.realmProvider);
    }

    private RawDataPresenter createPermissionPresenter() {
        // Builds a new RawDataPresenter per call from AppPreferences read directly from the app
        // component, which throws a NullPointerException if that returns null.
        return new RawDataPresenter(Preconditions.checkNotNull(this.applicationComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Collects the two required inputs. Setters can be called in any order, and a repeated call
     * replaces the earlier value.
     */
    public static final class Builder {
        private SettingsActivity.SettingsScreenModule settingsActivityModule;

        private AppComponent applicationComponent;

        private Builder() {
        }

        public Builder settingsScreenModule(SettingsActivity.SettingsScreenModule settingsActivityModule) {
            // A null argument is rejected here with a NullPointerException, so the builder never
            // stores null and build's checks only catch a setter that was never called.
            this.settingsActivityModule = Preconditions.checkNotNull(settingsActivityModule);
            return this;
        }

        public Builder appComponent(AppComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public SettingsActivity.SettingsScreenComponent build() {
            // checkBuilderRequirement throws an IllegalStateException naming the missing class if
            // either setter was not called, so no component is created without both inputs.
            Preconditions.checkBuilderRequirement(this.settingsActivityModule, SettingsActivity.SettingsScreenModule.class);
            Preconditions.checkBuilderRequirement(this.applicationComponent, AppComponent.class);
            return new SettingsComponent2(this.settingsActivityModule, this.applicationComponent);
        }
    }

    /**
     * Adapter that turns one app component method into a Provider for the factories. It keeps no
     * state beyond the component and re-queries it on every get.
     */
    private static class AppPreferencesProvider implements Provider<AppPreferences> {
        private final AppComponent applicationComponent;

        AppPreferencesProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AppPreferences get() {
            return Preconditions.checkNotNull(this.applicationComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads getBaseConfig and is used by the navigator, the verbosity view model and the
     * heart-rate help presenter.
     */
    private static class AnalyticsManagerProvider implements Provider<AnalyticsManager> {
        private final AppComponent applicationComponent;

        AnalyticsManagerProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AnalyticsManager get() {
            return Preconditions.checkNotNull(this.applicationComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads getRealm on every get, so each consumer gets whatever Realm the app component returns
     * at that moment.
     */
    private static class ProviderRealm implements Provider<Realm> {
        private final AppComponent applicationComponent;

        ProviderRealm(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public Realm get() {
            return Preconditions.checkNotNull(this.applicationComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads getNotificationStore.
     */
    private static class FeedbackEmailerProvider implements Provider<FeedbackEmailer> {
        private final AppComponent applicationComponent;

        FeedbackEmailerProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public FeedbackEmailer get() {
            return Preconditions.checkNotNull(this.applicationComponent.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads getCacheStore.
     */
    private static class StravaManagerProvider implements Provider<StravaManager> {
        private final AppComponent applicationComponent;

        StravaManagerProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public StravaManager get() {
            return Preconditions.checkNotNull(this.applicationComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads getThreadGate.
     */
    private static class ThreadGateProvider implements Provider<com.google.common.eventbus.EventBus> {
        private final AppComponent applicationComponent;

        ThreadGateProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public com.google.common.eventbus.EventBus get() {
            return Preconditions.checkNotNull(this.applicationComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads getDeviceMonitor.
     */
    private static class ProximityHandlerProvider implements Provider<ProximityHandler> {
        private final AppComponent applicationComponent;

        ProximityHandlerProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ProximityHandler get() {
            return Preconditions.checkNotNull(this.applicationComponent.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads getDeviceSession.
     */
    private static class DeviceConfigFeatureProvider implements Provider<DeviceConfigFeature> {
        private final AppComponent applicationComponent;

        DeviceConfigFeatureProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public DeviceConfigFeature get() {
            return Preconditions.checkNotNull(this.applicationComponent.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads getDeviceScanner.
     */
    private static class OtaControllerProvider implements Provider<OtaController> {
        private final AppComponent applicationComponent;

        OtaControllerProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public OtaController get() {
            return Preconditions.checkNotNull(this.applicationComponent.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads getDeviceManager.
     */
    private static class BleDeviceManagerProvider implements Provider<BleDeviceManager> {
        private final AppComponent applicationComponent;

        BleDeviceManagerProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public BleDeviceManager get() {
            return Preconditions.checkNotNull(this.applicationComponent.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads getFilterStore, the same call the public getFilterStore getter makes.
     */
    private static class ViConfigProvider implements Provider<ViConfig> {
        private final AppComponent applicationComponent;

        ViConfigProvider(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ViConfig get() {
            return Preconditions.checkNotNull(this.applicationComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
