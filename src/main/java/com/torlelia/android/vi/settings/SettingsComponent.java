/*
 * Builds the object graph for the camera-manager screen by combining a per-screen module with an
 * application-wide AppComponent. The builder needs both inputs before build() will construct a
 * component. At construction the module's factories are wrapped once into memoizing providers for
 * activity-level objects such as the AppCompatActivity and LayoutInflater. Nearly every other
 * getter forwards to the AppComponent and rejects a null result. inject() then pushes two of those
 * application objects into a CameraManagerActivity through CameraManagerInjector.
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.realm.Realm;
import javax.inject.Provider;

/**
 * Each instance is tied to one module, and so to one screen. Objects held by its memoized
 * providers live as long as this component does, while everything else is fetched from the shared
 * AppComponent on each call.
 */
public final class SettingsComponent implements CameraManagerActivity.CameraManagerComponent {
    /**
     * Parent graph that every forwarding getter and the injection step read from; set once in the
     * constructor and never replaced.
     */
    private final AppComponent appComponent;
    /**
     * These five providers are assigned in initialize() rather than in field initializers because
     * each needs the module passed to the constructor.
     */
    private Provider<Activity> activityProvider;
    private Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;
    private Provider<Context> contextProvider;
    private Provider<LayoutInflater> layoutInflaterProvider;
    private Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;
    /**
     * The constructor is private, so instances come only from Builder.build(), which has already
     * rejected a null or unset module or AppComponent.
     */
    private SettingsComponent(CameraManagerActivity.CameraManagerModule module, AppComponent appComponent) {
        this.appComponent = appComponent;
        initialize(module, appComponent);
    }

    /**
     * Returns a fresh, empty builder each time; nothing is shared between builders.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory is wrapped in DoubleCheck.provider, which calls the factory lazily on the first
     * get() and returns that same instance on every later get(), with locking so concurrent first
     * calls still produce one instance. Without the wrapping, each get() would ask the module
     * again. The AppComponent parameter is not read here.
     */
    private void initialize(CameraManagerActivity.CameraManagerModule module, AppComponent ap) {
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(module));
        this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(module));
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(module));
        this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(module));
        this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(module));
    }

    /**
     * Goes through the memoized provider, so repeated calls on one component return the same
     * AppCompatActivity instance that the module supplied on first use.
     */
    @Override
    public androidx.appcompat.app.AppCompatActivity getActivity() {
        return this.appCompatActivityProvider.get();
    }

    /**
     * Memoized like the activity: the module's inflater is obtained once per component and reused
     * on later calls.
     */
    @Override
    public LayoutInflater getLayoutInflater() {
        return this.layoutInflaterProvider.get();
    }

    /**
     * Each forwarding getter follows this pattern. It asks the AppComponent on every call, with no
     * caching here. If the result is null, checkNotNull throws NullPointerException carrying the
     * message shown, instead of passing null to the caller. Whether repeated calls share one
     * instance is decided by the AppComponent's own bindings.
     */
    @Override
    public AppSettings getSessionStore() {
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
        // Same forward-and-check pattern. A null from the AppComponent surfaces here as a
        // NullPointerException rather than later at the point of use.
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
        // Platform services are forwarded exactly like the app's own types; this component adds
        // only the non-null check.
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
    public androidx.core.app.NotificationManagerCompat getNotificationManager() {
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

    /**
     * Unlike the other forwarding getters, this one has no non-null check. Whatever the
     * AppComponent returns, including null, reaches the caller unchanged, so callers must handle a
     * missing adapter themselves.
     */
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

    /**
     * This EventBus is the same binding that injectSettingsActivity hands to the activity as its
     * event bus.
     */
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
    public Realm getRealm() {
        // The Realm is fetched from the AppComponent on each call; its lifecycle, including when
        // it is closed, is not managed here.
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
     * Entry point the activity calls to receive its dependencies. It delegates to the private
     * helper and ignores that helper's return value.
     */
    @Override
    public void inject(CameraManagerActivity settingsActivity) {
        injectSettingsActivity(settingsActivity);
    }

    /**
     * Fields are set through CameraManagerInjector's static setters rather than a constructor,
     * because the activity is created by the platform and already exists when injection runs.
     * Values are read from the AppComponent at injection time, so later changes in the
     * AppComponent are not reflected in fields already set.
     */
    private CameraManagerActivity injectSettingsActivity(CameraManagerActivity instance) {
        // Runs first. If getThreadGate() returns null, the NullPointerException is thrown before
        // the next line runs, so the activity receives neither field.
        CameraManagerInjector.setEventBus(instance, Preconditions.checkNotNull(appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method"));
        // Supplies the same AppPreferences object that getSettingsProvider() would return at this
        // moment.
        CameraManagerInjector.setUserSettings(instance, Preconditions.checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Collects the two required inputs. Each setter rejects null at once, and calling a setter
     * again replaces the earlier value.
     */
    public static final class Builder {
        private CameraManagerActivity.CameraManagerModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * checkNotNull throws NullPointerException for a null module, so a null never reaches
         * build(). It returns this so calls can be chained.
         */
        public Builder cameraManagerModule(CameraManagerActivity.CameraManagerModule settingsActivityModule) {
            this.module = Preconditions.checkNotNull(settingsActivityModule);
            return this;
        }

        /**
         * Same rule as the module setter: null is refused immediately, and a second call
         * overwrites the first AppComponent.
         */
        public SettingsComponent.Builder appComponent(AppComponent ac) {
            this.appComponent = Preconditions.checkNotNull(ac);
            return this;
        }

        /**
         * Each call creates a new component with its own memoizing providers. Two components built
         * from one builder share the AppComponent but not the activity-level instances.
         */
        public CameraManagerActivity.CameraManagerComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class when a
            // setter was never called. The module is checked before the AppComponent, so if
            // neither was set, the error names the module.
            Preconditions.checkBuilderRequirement(module, CameraManagerActivity.CameraManagerModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Both inputs are known to be non-null at this point: the setters refused null and the
            // two checks above refused unset values.
            return new SettingsComponent(module, appComponent);
        }
    }
}
