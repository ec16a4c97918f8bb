/*
 * Wires the leaderboard screen's object graph from two inputs: a LeaderboardModule that supplies
 * activity objects and strings, and an AppComponent that supplies application-wide services. The
 * Builder collects both inputs. The constructor then runs initialize once to build the provider
 * chain, and inject pulls a binding and a LeaderboardViewModel from that chain into a
 * LeaderboardActivity. Providers wrapped in DoubleCheck create their value on the first get and
 * return that value afterwards, so one component owns one binding, one view model and one set of
 * module strings. Every other getter forwards to the AppComponent on each call and, except the
 * Bluetooth getter, rejects a null result.
 */
package com.torlelia.android.vi.training.workoutdetails.race;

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

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.binding.LeaderboardActivityBinding;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.common.inject.ActivityFactory;
import com.torlelia.android.vi.common.inject.AppCompatActivityFactory;
import com.torlelia.android.vi.common.inject.ContextFactory;
import com.torlelia.android.vi.common.inject.FragmentManagerFactory;
import com.torlelia.android.vi.common.inject.LayoutInflaterFactory;
import com.torlelia.android.component.AppSettings;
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

/**
 * Keeps the AppComponent for the forwarding getters and, after construction, a fixed set of
 * providers. Instances can only be made through Builder.build.
 */
@SuppressWarnings({"unchecked", "rawtypes", "WeakerAccess", "unused"})
public final class DaggerLeaderboardComponent implements LeaderboardActivity.LeaderboardComponent {
    // Queried on every forwarding call; nothing it returns is cached in this class.
    private final AppComponent appComponent;
    // These five DoubleCheck providers each call the matching module method at most once, then
    // keep returning that same object.
    private javax.inject.Provider<Activity> activityProvider;
    private javax.inject.Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;
    private javax.inject.Provider<Context> contextProvider;
    private javax.inject.Provider<LayoutInflater> layoutInflaterProvider;
    private javax.inject.Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;
    // Depends on layoutInflaterProvider, so the binding is inflated with the component's single
    // LayoutInflater.
    private javax.inject.Provider<LeaderboardActivityBinding> bindingProvider;
    // nameProvider, titleProvider and idProvider carry module strings into the view model.
    // idProvider comes from ActivityStringProvider, which rejects a null card id.
    private javax.inject.Provider<String> nameProvider;
    private javax.inject.Provider<String> titleProvider;
    private javax.inject.Provider<String> idProvider;
    // Unlike the providers above, settingsProvider and realmProvider are not wrapped in
    // DoubleCheck, so each get asks the AppComponent again. The view model only sees the value
    // fetched when it is first built.
    private javax.inject.Provider<AppPreferences> settingsProvider;
    private javax.inject.Provider<Realm> realmProvider;
    // Assigned last because its factory takes the three string providers and the two AppComponent
    // providers.
    private javax.inject.Provider<LeaderboardViewModel> viewModelProvider;

    // Private, so only Builder.build can create a component, and only after its null and presence
    // checks. initialize runs here exactly once per component.
    private DaggerLeaderboardComponent(LeaderboardActivity.LeaderboardModule raceModuleParam, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(raceModuleParam, appComponentParam);
    }

    // Returns a fresh Builder. One builder can build several components, and each component gets
    // its own providers.
    public static Builder builder() {
        return new Builder();
    }

    // The order of assignments matters. A provider field passed as an argument must be assigned
    // earlier in this method, otherwise null is passed at that point. For example,
    // layoutInflaterProvider must come before bindingProvider, and all five inputs must come
    // before viewModelProvider.
    private void initialize(final LeaderboardActivity.LeaderboardModule raceModuleParam, final AppComponent appComponentParam) {
        // DoubleCheck.provider memoizes: the wrapped factory runs under a lock on the first get,
        // and later gets return the stored value.
        this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityFactory.create(raceModuleParam));
        this.appCompatActivityProvider = dagger.internal.DoubleCheck.provider(AppCompatActivityFactory.create(raceModuleParam));
        this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(raceModuleParam));
        this.layoutInflaterProvider = dagger.internal.DoubleCheck.provider(LayoutInflaterFactory.create(raceModuleParam));
        this.fragmentManagerProvider = dagger.internal.DoubleCheck.provider(FragmentManagerFactory.create(raceModuleParam));
        // Receives layoutInflaterProvider, which is already assigned above, so the binding and
        // getLayoutInflater share one inflater.
        this.bindingProvider = dagger.internal.DoubleCheck.provider(RaceBindingFactory.create(raceModuleParam, layoutInflaterProvider));
        this.nameProvider = dagger.internal.DoubleCheck.provider(RaceStringFactory.create(raceModuleParam));
        this.titleProvider = dagger.internal.DoubleCheck.provider(RaceSubtitleFactory.create(raceModuleParam));
        // A null card id from the module does not fail here. It fails the first time
        // idProvider.get runs.
        this.idProvider = dagger.internal.DoubleCheck.provider(ActivityStringProvider.create(raceModuleParam));
        // Each get on these plain adapters calls the AppComponent and null-checks the result.
        this.settingsProvider = new SettingsProvider(appComponentParam);
        this.realmProvider = new RealmProvider(appComponentParam);
        // Wrapped in DoubleCheck, so every activity injected through this component receives the
        // same view model instance.
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(RaceViewModelFactory.create(nameProvider, titleProvider, idProvider, settingsProvider, realmProvider));
    }

    @Override
    public androidx.appcompat.app.AppCompatActivity getActivity() {
        // Same AppCompatActivity on every call, taken from the module on the first call.
        return appCompatActivityProvider.get();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        // The same LayoutInflater instance that the binding provider used.
        return layoutInflaterProvider.get();
    }

    @Override
    public ViConfig getFilterStore() {
        // Forwarded on every call without caching. A null from the AppComponent throws
        // NullPointerException with the message shown, so callers never receive null.
        return dagger.internal.Preconditions.checkNotNull(appComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AppSettings getSessionStore() {
        // No DoubleCheck on this or the other forwarding getters. Repeated calls return the same
        // object only if the AppComponent itself returns the same object.
        return dagger.internal.Preconditions.checkNotNull(appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationWatcher getTrainingCoordinator() {
        // The null check runs after the AppComponent call, so an exception thrown inside the
        // AppComponent reaches the caller unchanged.
        return dagger.internal.Preconditions.checkNotNull(appComponent.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public StatusChannel getRouter() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getRouter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ViAppController getDeviceBridge() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public OtaController getDeviceScanner() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ProximityHandler getDeviceMonitor() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DeviceConfigFeature getDeviceSession() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DialogManager2 getDeviceWorker() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PromptQueue getDeviceConnector() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public BleDeviceManager getDeviceManager() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public VerbosityManager getTrainingRepository() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AudioFocusManager getConfigRepository() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ApiClient getApiClient() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public StravaManager getCacheStore() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutController getTrainingStore() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ContextVisibilityTracker getDeviceFacade() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutCardConverter getWorkoutCardConverter() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public TrainingPlanConverter getTrainingPlanConverter() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public UnitFormatter getUnitsProvider() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public FeedbackEmailer getNotificationStore() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AppPreferences getSettingsProvider() {
        // Calls the same AppComponent method as SettingsProvider.get, so both paths see whatever
        // the AppComponent returns at the time of the call.
        return dagger.internal.Preconditions.checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ContentResolver getContentResolver() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getContentResolver(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AssetManager getAssetManager() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getAssetManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AudioManager getAudioManager() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getAudioManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationManager getLocationManager() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PowerManager getPowerManager() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getPowerManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public NotificationManagerCompat getNotificationManager() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Handler getHandler() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PackageManager getPackageManager() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public InputMethodManager getInputMethodManager() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public BluetoothAdapter getBluetoothAdapter() {
        // Unlike the other forwarders, there is no null check. A null BluetoothAdapter from the
        // AppComponent is returned as is, so callers must handle null.
        return appComponent.getBluetoothAdapter();
    }

    @Override
    public AnalyticsManager getBaseConfig() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Analytics getAnalytics() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public OnboardingManager getSetupState() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public NameManager getSetupHelper() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SubscriptionManager getUserState() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getUserState(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public com.google.common.eventbus.EventBus getThreadGate() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public RxBleClient getBleClient() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getBleClient(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ObjectMapper getObjectMapper() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Realm getRealm() {
        // Same source as RealmProvider. The view model got its Realm once through that provider,
        // while this getter asks again on each call.
        return dagger.internal.Preconditions.checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ConfigFilesUpdater getConfigFilesUpdater() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PromptFileUpdater getPromptFileUpdater() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public InRunMusicUseCase getInRunController() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getInRunController(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutFilters getHomeFilter() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SignOutManager getSettingsDelegate() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void inject(LeaderboardActivity leaderboardActivity) {
        // Changes the activity in place. Repeated calls on one component hand out the same binding
        // and view model instances.
        injectActivity(leaderboardActivity);
    }

    // The binding is set before the view model. On the first call the binding is inflated through
    // the cached LayoutInflater, and the view model is built from the module strings and
    // AppComponent values. Later calls reuse both objects.
    private LeaderboardActivity injectActivity(LeaderboardActivity instance) {
        LeaderboardActivityInjector.injectBinding(instance, bindingProvider.get());
        LeaderboardActivityInjector.injectViewModel(instance, viewModelProvider.get());
        return instance;
    }

    // Both raceModule() and appComponent() must be called before build(). Each setter passes its
    // argument through dagger.internal.Preconditions.a, and build() checks both fields against their classes before
    // constructing the component.
    public static final class Builder {
        /**
         * Both fields stay null until their setter is called; build checks them.
         */
        private LeaderboardActivity.LeaderboardModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * checkNotNull throws NullPointerException at once on a null module, so the field can
         * never be set back to null. A second call replaces the earlier module.
         */
        public Builder raceModule(final LeaderboardActivity.LeaderboardModule module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Same rule as the module setter: a null is rejected immediately, and the last non-null
         * value wins.
         */
        public Builder appComponent(final AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the missing class when a
         * setter was never called. The builder is not reset, so calling build again makes another
         * independent component from the same inputs.
         */
        public LeaderboardActivity.LeaderboardComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(this.module, LeaderboardActivity.LeaderboardModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerLeaderboardComponent(module, appComponent);
        }
    }

    // Adapts AppComponent.getSettingsProvider to a Provider that the view model factory can
    // accept. It holds no cache.
    private static class SettingsProvider implements javax.inject.Provider<AppPreferences> {
        private final AppComponent appComponent;

        SettingsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppPreferences get() {
            // Checked on each get, so a null from the AppComponent fails when the view model is
            // built, not when the component is created.
            return dagger.internal.Preconditions.checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    // Provider adapter for the AppComponent's Realm. In this class it is passed only to the view
    // model factory in initialize.
    private static class RealmProvider implements javax.inject.Provider<Realm> {
        private final AppComponent appComponent;

        RealmProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Realm get() {
            // Null-checked on each get, following the same rule as SettingsProvider.
            return dagger.internal.Preconditions.checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
