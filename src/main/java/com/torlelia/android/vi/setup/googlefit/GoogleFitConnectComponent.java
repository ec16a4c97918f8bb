/*
 * Wires the Google Fit connect screen: the builder takes an activity module and the app-wide
 * component, initialize turns them into providers, and inject writes a view model, a binding and
 * an onboarding manager into the activity. DoubleCheck memoizes the activity-derived objects, the
 * view model and the binding, so one component yields one of each however often it is asked. The
 * use case and the app-component adapters are unscoped. Most remaining methods forward to the app
 * component and throw NullPointerException if it returns null.
 */
package com.torlelia.android.vi.setup.googlefit;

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
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.binding.GoogleFitConnectBinding;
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
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.util.UserHelperFactory;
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

/** Activity-scoped component that supplies GoogleFitConnectActivity's dependencies. */
public final class GoogleFitConnectComponent implements GoogleFitConnectActivity.GoogleFitComponent {
    /**
     * Activity-derived providers; each is wrapped in DoubleCheck in initialize, so the first get()
     * computes the value and later calls reuse it.
     */
    private Provider<Activity> activityProvider;
    private Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;
    private Provider<Context> contextProvider;
    private Provider<LayoutInflater> layoutInflaterProvider;
    private Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;
    /**
     * Adapters over app component getters; each get() asks the app component again rather than
     * caching.
     */
    private Provider<OnboardingManager> setupStateProvider;
    private Provider<AnalyticsManager> configProvider;
    private Provider<Realm> realmProvider;
    /**
     * Not memoized itself; a use case is built only when presenterProvider creates its view model.
     */
    private Provider<GoogleFitConnectUseCase> connectorProvider;
    /**
     * Memoized, so inject and any later caller share a single view model per component.
     */
    private Provider<GoogleFitConnectViewModel> presenterProvider;
    /**
     * Memoized binding, so the layout is inflated at most once per component.
     */
    private Provider<GoogleFitConnectBinding> viewProvider;
    /**
     * Kept for the forwarding getters, which call it directly instead of going through providers.
     */
    private final AppComponent appComponent;

    /**
     * Providers are assigned here, but no dependency is built until some get() is first called.
     */
    private GoogleFitConnectComponent(GoogleFitConnectActivity.BindingFactory activityModule, AppComponent appComponent) {
        this.appComponent = appComponent;
        initialize(activityModule, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GoogleFitConnectActivity.BindingFactory activityModule, final AppComponent appComponent) {
        // DoubleCheck caches the first value with double-checked locking, so these activity-bound
        // objects are created once and shared across threads.
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModule));
        this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(activityModule));
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(activityModule));
        this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(activityModule));
        this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(activityModule));
        // These three wrap app component getters so that factories expecting a Provider can take
        // them.
        this.setupStateProvider = new SetupStateProvider(appComponent);
        this.configProvider = new ConfigProvider(appComponent);
        this.realmProvider = new RealmProvider(appComponent);
        // Must stay after realmProvider: the field is read now, and a null captured here would
        // only fail later inside get().
        this.connectorProvider = ConnectorFactory.create(realmProvider, UserHelperFactory.getInstance());
        // Relies on connectorProvider, setupStateProvider and configProvider already being
        // assigned; moving this earlier would hand null providers to PresenterFactory and break on
        // the first view model request.
        this.presenterProvider =
                DoubleCheck.provider(
                        PresenterFactory.create(setupStateProvider, configProvider, connectorProvider));
        // Relies on layoutInflaterProvider, so it must stay after that assignment.
        this.viewProvider =
                DoubleCheck.provider(ConnectViewFactory.create(activityModule, layoutInflaterProvider));
    }

    @Override
    public androidx.appcompat.app.AppCompatActivity getActivity() {
        // Returns the same cached activity on every call.
        return appCompatActivityProvider.get();
    }

    @Override
    public AppSettings getSessionStore() {
        // Shared by the forwarding getters below: each call reaches the app component anew,
        // nothing is stored here, and a null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                appComponent.getSessionStore(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ViConfig getFilterStore() {
        return Preconditions.checkNotNull(
                appComponent.getFilterStore(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationWatcher getTrainingCoordinator() {
        return Preconditions.checkNotNull(
                appComponent.getTrainingCoordinator(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public StatusChannel getRouter() {
        return Preconditions.checkNotNull(
                appComponent.getRouter(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ViAppController getDeviceBridge() {
        return Preconditions.checkNotNull(
                appComponent.getDeviceBridge(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public OtaController getDeviceScanner() {
        return Preconditions.checkNotNull(
                appComponent.getDeviceScanner(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ProximityHandler getDeviceMonitor() {
        return Preconditions.checkNotNull(
                appComponent.getDeviceMonitor(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DeviceConfigFeature getDeviceSession() {
        return Preconditions.checkNotNull(
                appComponent.getDeviceSession(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DialogManager2 getDeviceWorker() {
        return Preconditions.checkNotNull(
                appComponent.getDeviceWorker(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PromptQueue getDeviceConnector() {
        return Preconditions.checkNotNull(
                appComponent.getDeviceConnector(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public BleDeviceManager getDeviceManager() {
        return Preconditions.checkNotNull(
                appComponent.getDeviceManager(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public VerbosityManager getTrainingRepository() {
        return Preconditions.checkNotNull(
                appComponent.getTrainingRepository(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AudioFocusManager getConfigRepository() {
        return Preconditions.checkNotNull(
                appComponent.getConfigRepository(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ApiClient getApiClient() {
        return Preconditions.checkNotNull(
                appComponent.getApiClient(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public StravaManager getCacheStore() {
        return Preconditions.checkNotNull(
                appComponent.getCacheStore(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutController getTrainingStore() {
        return Preconditions.checkNotNull(
                appComponent.getTrainingStore(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ContextVisibilityTracker getDeviceFacade() {
        return Preconditions.checkNotNull(
                appComponent.getDeviceFacade(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutCardConverter getWorkoutCardConverter() {
        return Preconditions.checkNotNull(
                appComponent.getWorkoutCardConverter(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public TrainingPlanConverter getTrainingPlanConverter() {
        return Preconditions.checkNotNull(
                appComponent.getTrainingPlanConverter(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public UnitFormatter getUnitsProvider() {
        return Preconditions.checkNotNull(
                appComponent.getUnitsProvider(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public FeedbackEmailer getNotificationStore() {
        return Preconditions.checkNotNull(
                appComponent.getNotificationStore(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AppPreferences getSettingsProvider() {
        return Preconditions.checkNotNull(
                appComponent.getSettingsProvider(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ContentResolver getContentResolver() {
        return Preconditions.checkNotNull(
                appComponent.getContentResolver(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
        return Preconditions.checkNotNull(
                appComponent.getLocalBroadcastManager(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AssetManager getAssetManager() {
        return Preconditions.checkNotNull(
                appComponent.getAssetManager(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AudioManager getAudioManager() {
        return Preconditions.checkNotNull(
                appComponent.getAudioManager(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationManager getLocationManager() {
        return Preconditions.checkNotNull(
                appComponent.getLocationManager(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
        return Preconditions.checkNotNull(
                appComponent.getConnectivityManager(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PowerManager getPowerManager() {
        return Preconditions.checkNotNull(
                appComponent.getPowerManager(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public NotificationManagerCompat getNotificationManager() {
        return Preconditions.checkNotNull(
                appComponent.getNotificationManager(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Handler getHandler() {
        return Preconditions.checkNotNull(
                appComponent.getHandler(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PackageManager getPackageManager() {
        return Preconditions.checkNotNull(
                appComponent.getPackageManager(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public InputMethodManager getInputMethodManager() {
        return Preconditions.checkNotNull(
                appComponent.getInputMethodManager(),
                "Cannot return null from a non-@Nullable component method");
    }

    // May be null on devices without Bluetooth, so no null check here.
    @Override
    public BluetoothAdapter getBluetoothAdapter() {
        return appComponent.getBluetoothAdapter();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        // Served from this component's memoized provider rather than forwarded, so it is the same
        // inflater the binding was inflated with.
        return layoutInflaterProvider.get();
    }

    @Override
    public AnalyticsManager getBaseConfig() {
        return Preconditions.checkNotNull(
                appComponent.getBaseConfig(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Analytics getAnalytics() {
        return Preconditions.checkNotNull(
                appComponent.getAnalytics(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public OnboardingManager getSetupState() {
        // Same source as setupStateProvider and injectSetupState; all three ask the app component
        // on each call.
        return Preconditions.checkNotNull(
                appComponent.getSetupState(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public NameManager getSetupHelper() {
        return Preconditions.checkNotNull(
                appComponent.getSetupHelper(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SubscriptionManager getUserState() {
        return Preconditions.checkNotNull(
                appComponent.getUserState(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public com.google.common.eventbus.EventBus getThreadGate() {
        return Preconditions.checkNotNull(
                appComponent.getThreadGate(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public RxBleClient getBleClient() {
        return Preconditions.checkNotNull(
                appComponent.getBleClient(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ObjectMapper getObjectMapper() {
        return Preconditions.checkNotNull(
                appComponent.getObjectMapper(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Realm getRealm() {
        // Each call asks the app component again; the Realm passed to the use case comes
        // separately through realmProvider.
        return Preconditions.checkNotNull(
                appComponent.getRealm(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ConfigFilesUpdater getConfigFilesUpdater() {
        return Preconditions.checkNotNull(
                appComponent.getConfigFilesUpdater(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PromptFileUpdater getPromptFileUpdater() {
        return Preconditions.checkNotNull(
                appComponent.getPromptFileUpdater(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public InRunMusicUseCase getInRunController() {
        return Preconditions.checkNotNull(
                appComponent.getInRunController(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutFilters getHomeFilter() {
        return Preconditions.checkNotNull(
                appComponent.getHomeFilter(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SignOutManager getSettingsDelegate() {
        return Preconditions.checkNotNull(
                appComponent.getSettingsDelegate(),
                "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void inject(GoogleFitConnectActivity activity) {
        // Safe to repeat within one component: the memoized view model and binding mean a second
        // call writes the same objects back.
        injectGoogleFitConnectActivity(activity);
    }

    private GoogleFitConnectActivity injectGoogleFitConnectActivity(GoogleFitConnectActivity instance) {
        // Order of work: the view model first, which on first use builds the use case and pulls
        // the onboarding manager, analytics manager and Realm; then the binding, which inflates
        // the layout; then the onboarding manager.
        GoogleFitConnectInjector.injectPresenter(instance, presenterProvider.get());
        GoogleFitConnectInjector.injectView(instance, viewProvider.get());
        // Bypasses setupStateProvider but reaches the same app component getter with the same null
        // check.
        GoogleFitConnectInjector.injectSetupState(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getSetupState(),
                        "Cannot return null from a non-@Nullable component method"));
        // The returned instance is ignored by inject.
        return instance;
    }

    /**
     * Adapts getBaseConfig to Provider for PresenterFactory; unscoped, so every get() asks the app
     * component again.
     */
    private static class ConfigProvider implements Provider<AnalyticsManager> {
        private final AppComponent appComponent;

        ConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AnalyticsManager get() {
            return Preconditions.checkNotNull(
                    appComponent.getBaseConfig(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapts getSetupState to Provider for PresenterFactory, with the same per-call lookup and
     * null check.
     */
    private static class SetupStateProvider implements Provider<OnboardingManager> {
        private final AppComponent appComponent;

        SetupStateProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OnboardingManager get() {
            return Preconditions.checkNotNull(
                    appComponent.getSetupState(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds ConnectorFactory, so each new use case triggers one getRealm call.
     */
    private static class RealmProvider implements Provider<Realm> {
        private final AppComponent appComponent;

        RealmProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Realm get() {
            return Preconditions.checkNotNull(
                    appComponent.getRealm(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the two required inputs; each component it builds starts with empty caches.
     */
    public static final class Builder {
        private GoogleFitConnectActivity.BindingFactory activityModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder activityModule(GoogleFitConnectActivity.BindingFactory activityModule) {
            // Rejects null immediately with NullPointerException instead of failing later in
            // build.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Calling build twice yields two independent components with separate cached view models
         * and bindings.
         */
        public GoogleFitConnectActivity.GoogleFitComponent build() {
            // Throws IllegalStateException naming the type if either setter was never called.
            Preconditions.checkBuilderRequirement(activityModule, GoogleFitConnectActivity.BindingFactory.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new GoogleFitConnectComponent(activityModule, appComponent);
        }
    }
}
