/*
 * Wires the setup screen's dependency graph. The builder takes an activity module and the app-wide
 * component, and initialize turns them into providers that the getters and inject read from. The
 * activity-bound objects, the presenter and the binding are each created once per component and
 * then reused. Every app-level getter fetches anew from the app component on each call and, with
 * one exception, checks for null. inject assigns the cached presenter and binding to the activity,
 * so the component must be fully built before any injection.
 */
package com.torlelia.android.vi.setup.iq;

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
import com.google.common.eventbus.EventBus;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.binding.IqActivityBinding;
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
import com.torlelia.android.vi.fitness.factory.FitnessSessionFactoryProvider;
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
 * Caches are per instance: a second component built for the same activity holds its own presenter
 * and binding.
 */
public final class DaggerFitnessIqComponent implements FitnessIqActivity.ActivityComponent {
    /**
     * Cached per component, like the other module-backed providers.
     */
    private javax.inject.Provider<FragmentManager> fragmentManagerProvider;
    /**
     * Cached presenter; it is filled on the first inject and shared by every later inject through
     * this component.
     */
    private javax.inject.Provider<FitnessIqSetupStep> presenterProvider;
    private javax.inject.Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;
    /**
     * Backed by appComponent.getSetupState and not wrapped in a cache, so each get asks the app
     * component again.
     */
    private javax.inject.Provider<OnboardingManager> setupProvider;
    /**
     * Cached activity that PresenterFactory reads when the presenter is first created.
     */
    private javax.inject.Provider<Activity> activityProvider;
    private javax.inject.Provider<Context> contextProvider;
    /**
     * Backed by appComponent.getBaseConfig; uncached, so each get repeats that call.
     */
    private javax.inject.Provider<AnalyticsManager> sessionProvider;
    /**
     * Backed by appComponent.getSettingsDelegate; uncached, like the other two app-backed
     * providers.
     */
    private javax.inject.Provider<SignOutManager> settingsProvider;
    /**
     * Cached binding; its first get calls the activity module's inflate with the cached inflater.
     */
    private javax.inject.Provider<IqActivityBinding> bindingProvider;
    private javax.inject.Provider<LayoutInflater> layoutInflaterProvider;
    /**
     * Read by the pass-through getters; initialize only captures it inside the three app-backed
     * providers.
     */
    private final AppComponent appComponent;

    /**
     * Private, so components come only from Builder.build, which has already rejected null or
     * missing arguments.
     */
    private DaggerFitnessIqComponent(FitnessIqActivity.ActivityModule activityModule, AppComponent appComponent) {
        this.appComponent = appComponent;
        initialize(activityModule, appComponent);
    }

    /**
     * This is the only way to obtain a component; FitnessIqActivity.buildComponent calls it with
     * both inputs.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each factory copies a provider field's current value when it is built.
     * Building presenterProvider ahead of activityProvider or the three app-backed providers would
     * hand PresenterFactory a null provider and fail with NullPointerException on first get. The
     * same holds for bindingProvider ahead of layoutInflaterProvider.
     */
    private void initialize(final FitnessIqActivity.ActivityModule activityModule, final AppComponent appComponent) {
        // DoubleCheck caches the first result and returns it on every later get, thread-safely, so
        // the activity is taken from the module once per component.
        this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityFactory.create(activityModule));
        this.appCompatActivityProvider = dagger.internal.DoubleCheck.provider(AppCompatActivityFactory.create(activityModule));
        this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(activityModule));
        // This one cached inflater serves both getLayoutInflater and the binding factory.
        this.layoutInflaterProvider = dagger.internal.DoubleCheck.provider(LayoutInflaterFactory.create(activityModule));
        this.fragmentManagerProvider = dagger.internal.DoubleCheck.provider(FragmentManagerFactory.create(activityModule));
        // These three providers are left uncached, so the identity of what they return depends on
        // the app component alone.
        this.setupProvider = new SetupProvider(appComponent);
        this.sessionProvider = new SessionProvider(appComponent);
        this.settingsProvider = new SettingsProvider(appComponent);
        // The session-factory argument comes from FitnessSessionFactoryProvider.create() rather
        // than from this component's fields. Caching means the first get fixes the presenter for
        // the component's lifetime; for example, injecting two activities through one component
        // gives both the same presenter.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(PresenterFactory.newInstance(activityProvider, setupProvider, sessionProvider, settingsProvider, FitnessSessionFactoryProvider.create()));
        // Also cached, so the layout is inflated once, on the first get, using the activity's
        // cached inflater.
        this.bindingProvider = dagger.internal.DoubleCheck.provider(ActivityBindingFactory.create(activityModule, layoutInflaterProvider));
    }

    /**
     * The first call creates and caches the instance; later calls return the same object.
     */
    @Override
    public androidx.appcompat.app.AppCompatActivity getActivity() {
        return appCompatActivityProvider.get();
    }

    /**
     * Returns the same inflater object the binding factory uses, whichever side asked for it
     * first.
     */
    @Override
    public LayoutInflater getLayoutInflater() {
        return layoutInflaterProvider.get();
    }

    /**
     * Like every app-level getter down to getSettingsDelegate except getBluetoothAdapter, this
     * forwards to appComponent on each call and keeps nothing. It throws NullPointerException if
     * the app component returns null, so a missing value surfaces at the call site rather than
     * later.
     */
    @Override
    public AppSettings getSessionStore() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ViConfig getFilterStore() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationWatcher getTrainingCoordinator() {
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
        return dagger.internal.Preconditions.checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The system services and managers below also come straight from the app component; this
     * component adds no activity-level versions of them.
     */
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

    /**
     * There is no null check here: a null adapter from the app component is returned as is, so
     * callers must be ready for null.
     */
    @Override
    public BluetoothAdapter getBluetoothAdapter() {
        return appComponent.getBluetoothAdapter();
    }

    /**
     * Same source as sessionProvider, so the presenter and callers of this getter both get
     * whatever the app component returns from getBaseConfig.
     */
    @Override
    public AnalyticsManager getBaseConfig() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Analytics getAnalytics() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Same source as the setupProvider that feeds the presenter.
     */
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
    public EventBus getThreadGate() {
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

    /**
     * Same source as the settingsProvider that feeds the presenter.
     */
    @Override
    public SignOutManager getSettingsDelegate() {
        return dagger.internal.Preconditions.checkNotNull(appComponent.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The activity returned by the helper is discarded.
     */
    @Override
    public void inject(FitnessIqActivity activity) {
        injectFitnessIqActivity(activity);
    }

    /**
     * Sets the presenter first, then the binding. Both come from cached providers, so a second
     * inject into another activity reuses both objects.
     */
    private FitnessIqActivity injectFitnessIqActivity(FitnessIqActivity instance) {
        // If nothing is cached yet, getting the presenter pulls the activity, onboarding,
        // analytics and sign-out objects and a session factory to build it.
        FitnessIqInjector.injectPresenter(instance, presenterProvider.get());
        // The first get here inflates the layout. A null from inflate throws NullPointerException
        // before this field is set, leaving the presenter already assigned.
        FitnessIqInjector.injectBinding(instance, bindingProvider.get());
        return instance;
    }

    /**
     * Collects the two required inputs. The setters may be called in any order and repeated; the
     * last non-null value wins.
     */
    public static final class Builder {
        private FitnessIqActivity.ActivityModule activityModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Rejects null immediately with NullPointerException instead of waiting for build.
         */
        public Builder activityModule(FitnessIqActivity.ActivityModule activityModule) {
            this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Same immediate null rejection for the app component, which every pass-through getter
         * relies on.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the missing class when an
         * input was never set. Otherwise each build returns a new component with independent
         * caches, so calling build twice yields two presenters.
         */
        public FitnessIqActivity.ActivityComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(activityModule, FitnessIqActivity.ActivityModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerFitnessIqComponent(activityModule, appComponent);
        }
    }

    /**
     * Uncached bridge to appComponent.getSettingsDelegate with the same null check as the getter.
     * Being static nested, it holds only the app component, not the outer component.
     */
    private static class SettingsProvider implements javax.inject.Provider<SignOutManager> {
        private final AppComponent appComponent;

        SettingsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SignOutManager get() {
            return dagger.internal.Preconditions.checkNotNull(appComponent.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for AnalyticsManager, read through getBaseConfig on every get.
     */
    private static class SessionProvider implements javax.inject.Provider<AnalyticsManager> {
        private final AppComponent appComponent;

        SessionProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AnalyticsManager get() {
            return dagger.internal.Preconditions.checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern for OnboardingManager through getSetupState; these three providers feed the
     * presenter factory.
     */
    private static class SetupProvider implements javax.inject.Provider<OnboardingManager> {
        private final AppComponent appComponent;

        SetupProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OnboardingManager get() {
            return dagger.internal.Preconditions.checkNotNull(appComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
