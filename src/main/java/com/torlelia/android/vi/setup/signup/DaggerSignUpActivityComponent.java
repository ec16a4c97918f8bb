/*
 * Assembles the sign-up screen's object graph from an activity module and an app-wide component,
 * and fills a SignUpActivity through inject. The Builder must receive both inputs before build,
 * which passes them to initialize. initialize wires activity-scoped providers, cached with
 * DoubleCheck, and small providers that ask the app component again on every call. inject takes
 * the presenter and binding from cached providers and writes them into the activity. The remaining
 * methods forward to the app component and reject null results, except for the Bluetooth adapter.
 */
package com.torlelia.android.vi.setup.signup;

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
import com.torlelia.android.vi.binding.SignUpActivityBinding;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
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
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.setup.NameManager;
import com.torlelia.android.vi.setup.OnboardingManager;
import com.torlelia.android.vi.setup.facebook.FacebookLoginFlow;
import com.torlelia.android.vi.setup.facebook.SetupFlowFactory;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.util.UserHelperFactory;
import com.torlelia.android.vi.util.WorkoutHelperFactory;
import com.torlelia.android.vi.util.InstanceProvider;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Unchecked warnings are silenced for every member of the class, so a wrong generic type in the
 * provider wiring below will not be flagged when compiling.
 */
@SuppressWarnings("unchecked")
public final class DaggerSignUpActivityComponent implements SignUpActivity.SignUpActivityComponent {

    /**
     * Collects the two required inputs; the component constructor is private, so this builder is
     * the only way to create one.
     */
    public static final class Builder {
        private SignUpActivity.SignUpActivityModule activityModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder activityModule(SignUpActivity.SignUpActivityModule activityModule) {
            // Null is rejected at once with a NullPointerException, so a missing module shows up
            // at this setter rather than later in build.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Same immediate null rejection as activityModule; calling either setter twice keeps
            // the last value.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws an IllegalStateException naming the missing type if either setter was never
         * called; both checks run before any provider is created.
         */
        public SignUpActivity.SignUpActivityComponent build() {
            Preconditions.checkBuilderRequirement(activityModule, SignUpActivity.SignUpActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerSignUpActivityComponent(activityModule, appComponent);
        }
    }

    /**
     * Each call returns a fresh, empty builder, so builders are never shared between components.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers wrapped in DoubleCheck cache the first value they return for the life of this
     * component; the unwrapped ones delegate to the app component on every get.
     */
    private Provider<Activity> activityProvider;
    private Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;
    private Provider<Context> contextProvider;
    private Provider<LayoutInflater> layoutInflaterProvider;
    private Provider<FragmentManager> fragmentManagerProvider;
    /**
     * Filled by ConfigProvider, which reads the app component's getBaseConfig.
     */
    private Provider<AnalyticsManager> analyticsProvider;
    /**
     * Filled by BluetoothProvider, which returns the app component's getSettingsProvider value.
     */
    private Provider<AppPreferences> preferencesProvider;
    private Provider<ApiClient> clientProvider;
    private Provider<io.realm.Realm> realmProvider;
    /**
     * Filled by OptionalProvider with the EventBus from the app component's getThreadGate.
     */
    private Provider<com.google.common.eventbus.EventBus> optionalProvider;
    /**
     * Cached, so every get within this component returns the same FacebookLoginFlow that the
     * presenter receives.
     */
    private Provider<FacebookLoginFlow> setupComponentProvider;
    /**
     * Not cached here: each get asks the app component's getSetupState again.
     */
    private Provider<OnboardingManager> setupProvider;
    /**
     * Cached, so repeated inject calls hand the same SignUpViewModel to the activity.
     */
    private Provider<SignUpViewModel> presenterProvider;
    /**
     * Cached; the first get inflates the layout with the activity's LayoutInflater, and later gets
     * return that same binding.
     */
    private Provider<SignUpActivityBinding> bindingProvider;
    /**
     * Used by the forwarding getters; initialize passes the same reference into the small provider
     * classes.
     */
    private final AppComponent appComponent;

    private DaggerSignUpActivityComponent(SignUpActivity.SignUpActivityModule activityModuleParam, AppComponent appComponentParam) {
        // The field is final, so it must be set here; initialize gets the same reference as a
        // parameter for building providers.
        appComponent = appComponentParam;
        initialize(activityModuleParam, appComponentParam);
    }

    @Override
    public androidx.appcompat.app.AppCompatActivity getActivity() {
        // Returns the instance cached by the first get, so repeated calls yield the same object.
        return appCompatActivityProvider.get();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return layoutInflaterProvider.get();
    }

    /**
     * Order matters: passing a field before it is assigned hands over null, and
     * SignUpPresenterFactory and SignUpBindingFactory keep whatever reference they were given at
     * create time.
     */
    private void initialize(SignUpActivity.SignUpActivityModule activityModuleParam, AppComponent appComponentParam) {
        // The module-backed providers come first because later lines pass activityProvider,
        // contextProvider and layoutInflaterProvider on to other factories.
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
        this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(activityModuleParam));
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(activityModuleParam));
        this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(activityModuleParam));
        this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(activityModuleParam));
        // App-level providers are not wrapped in DoubleCheck; each get queries the app component
        // and runs its null check again.
        this.analyticsProvider = new ConfigProvider(appComponentParam);
        this.preferencesProvider = new BluetoothProvider(appComponentParam);
        this.clientProvider = new ClientProvider(appComponentParam);
        this.realmProvider = new RealmProvider(appComponentParam);
        this.optionalProvider = new OptionalProvider(appComponentParam);
        // Needs the context, client, analytics, event bus, preferences and realm providers, all
        // assigned above; the DoubleCheck wrapper gives one FacebookLoginFlow per component.
        this.setupComponentProvider = DoubleCheck.provider(SetupFlowFactory.create(contextProvider, clientProvider, analyticsProvider, optionalProvider, preferencesProvider, UserHelperFactory.getInstance(), WorkoutHelperFactory.getInstance(), realmProvider));
        // Must come before the presenter line, which passes setupProvider as its last argument.
        this.setupProvider = new SetupProvider(appComponentParam);
        // Nothing is built yet: the factory runs only on the first get, in injectActivity.
        // Arguments follow SignUpPresenterFactory's parameter order, with UserHelperFactory
        // filling the UserHelper slot and InstanceProvider the InputValidator slot.
        this.presenterProvider = DoubleCheck.provider(SignUpPresenterFactory.create(activityProvider, analyticsProvider, preferencesProvider, clientProvider, UserHelperFactory.getInstance(), realmProvider, InstanceProvider.getInstance(), setupComponentProvider, setupProvider));
        // Uses the module's inflate with the cached LayoutInflater; inflation waits until the
        // first get.
        this.bindingProvider = DoubleCheck.provider(SignUpBindingFactory.create(activityModuleParam, layoutInflaterProvider));
    }

    @Override
    public AppSettings getSessionStore() {
        // Like every forwarding getter below except getBluetoothAdapter, a null from the app
        // component becomes a NullPointerException with this message instead of reaching the
        // caller.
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
    public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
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

    @Override
    public BluetoothAdapter getBluetoothAdapter() {
        // Returned without a null check, so a null from the app component reaches the caller
        // unchanged.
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

    @Override
    public void inject(SignUpActivity activity) {
        injectActivity(activity);
    }

    /**
     * The presenter is fetched and stored before the binding is inflated; both come from cached
     * providers, so injecting a second activity object would give it the same presenter and
     * binding.
     */
    private SignUpActivity injectActivity(SignUpActivity instance) {
        SignUpActivityInjector.injectPresenter(instance, presenterProvider.get());
        SignUpActivityInjector.injectBinding(instance, bindingProvider.get());
        return instance;
    }

    /**
     * Supplies AppPreferences from the app component's getSettingsProvider on every get, with no
     * caching.
     */
    private static final class BluetoothProvider implements Provider<AppPreferences> {
        private final AppComponent appComponent;

        BluetoothProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppPreferences get() {
            return Preconditions.checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Calls getApiClient on each get; the component's own getApiClient method reads the same
     * source.
     */
    private static final class ClientProvider implements Provider<ApiClient> {
        private final AppComponent appComponent;

        ClientProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ApiClient get() {
            return Preconditions.checkNotNull(appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies AnalyticsManager by calling getBaseConfig, the same source as the component's
     * getBaseConfig method.
     */
    private static final class ConfigProvider implements Provider<AnalyticsManager> {
        private final AppComponent appComponent;

        ConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AnalyticsManager get() {
            return Preconditions.checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the EventBus from getThreadGate; SetupFlowFactory receives it right after the
     * analytics provider.
     */
    private static final class OptionalProvider implements Provider<com.google.common.eventbus.EventBus> {
        private final AppComponent appComponent;

        OptionalProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.google.common.eventbus.EventBus get() {
            return Preconditions.checkNotNull(appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Calls getRealm on each get, so it returns whatever the app component hands out at that
     * moment; the cached presenter and login flow limit how often that happens.
     */
    private static final class RealmProvider implements Provider<io.realm.Realm> {
        private final AppComponent appComponent;

        RealmProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public io.realm.Realm get() {
            return Preconditions.checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies OnboardingManager from getSetupState for the presenter's last constructor argument.
     */
    private static final class SetupProvider implements Provider<OnboardingManager> {
        private final AppComponent appComponent;

        SetupProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OnboardingManager get() {
            return Preconditions.checkNotNull(appComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
