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

import androidx.core.app.k;
import androidx.fragment.app.h;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.a.d;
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
import com.torlelia.android.vi.training.location.LocationWatcher;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;

import com.polidea.rxandroidble2.ad;
import com.segment.analytics.Analytics;

import io.realm.y;

/**
 * Component for FitnessIqActivity. Activity-level objects come from ActivityModule. App-level
 * objects are forwarded from the AppComponent given to the builder.
 */
public final class DaggerFitnessIqComponent implements FitnessIqActivity.ActivityComponent {
    private javax.a.a_2<h> fragmentManagerProvider;
    private javax.a.a_2<FitnessIqSetupStep> presenterProvider;
    private javax.a.a_2<androidx.appcompat.app.c_2> appCompatActivityProvider;
    private javax.a.a_2<OnboardingManager> setupProvider;
    private javax.a.a_2<Activity> activityProvider;
    private javax.a.a_2<Context> contextProvider;
    private javax.a.a_2<AnalyticsManager> sessionProvider;
    private javax.a.a_2<SignOutManager> settingsProvider;
    private javax.a.a_2<IqActivityBinding> bindingProvider;
    private javax.a.a_2<LayoutInflater> layoutInflaterProvider;
    private final AppComponent appComponent;

    /**
     * The field must be set before any getter runs, since each forwarding getter reads it.
     * initialize uses the parameter instead.
     */
    private DaggerFitnessIqComponent(FitnessIqActivity.ActivityModule activityModule, AppComponent appComponent) {
        this.appComponent = appComponent;
        initialize(activityModule, appComponent);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final FitnessIqActivity.ActivityModule activityModule, final AppComponent appComponent) {
        // Order matters in this method. The factories below capture the current values of these
        // fields, so a provider assigned later would be captured as null.
        this.activityProvider = b.a.b_2.a(ActivityFactory.create(activityModule));
        this.appCompatActivityProvider = b.a.b_2.a(AppCompatActivityFactory.create(activityModule));
        this.contextProvider = b.a.b_2.a(ContextFactory.create(activityModule));
        this.layoutInflaterProvider = b.a.b_2.a(LayoutInflaterFactory.create(activityModule));
        this.fragmentManagerProvider = b.a.b_2.a(FragmentManagerFactory.create(activityModule));
        // These three wrappers call the AppComponent again on every get; they keep no cached
        // result.
        this.setupProvider = new SetupProvider(appComponent);
        this.sessionProvider = new SessionProvider(appComponent);
        this.settingsProvider = new SettingsProvider(appComponent);
        // Must come after the activity, setup, session and settings providers are assigned,
        // because the factory holds the provider references it receives here.
        this.presenterProvider = b.a.b_2.a(PresenterFactory.newInstance(activityProvider, setupProvider, sessionProvider, settingsProvider, FitnessSessionFactoryProvider.getInstance()));
        // Needs layoutInflaterProvider, which is assigned earlier in this method.
        this.bindingProvider = b.a.b_2.a(ActivityBindingFactory.create(activityModule, layoutInflaterProvider));
    }

    @Override
    public androidx.appcompat.app.c_2 getAppCompatActivity() {
        return appCompatActivityProvider.get();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return layoutInflaterProvider.get();
    }

    @Override
    public AppSettings getSessionStore() {
        // Like the getters that follow, this forwards to the AppComponent. The message names the
        // rule when a non-@Nullable method would return null.
        return b.a.e.a(appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ViConfig getFilterStore() {
        return b.a.e.a(appComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationWatcher getTrainingCoordinator() {
        return b.a.e.a(appComponent.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public StatusChannel getRouter() {
        return b.a.e.a(appComponent.getRouter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ViAppController getDeviceBridge() {
        return b.a.e.a(appComponent.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public OtaController getDeviceScanner() {
        return b.a.e.a(appComponent.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ProximityHandler getDeviceMonitor() {
        return b.a.e.a(appComponent.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DeviceConfigFeature getDeviceSession() {
        return b.a.e.a(appComponent.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DialogManager2 getDeviceWorker() {
        return b.a.e.a(appComponent.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PromptQueue getDeviceConnector() {
        return b.a.e.a(appComponent.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public BleDeviceManager getDeviceManager() {
        return b.a.e.a(appComponent.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public VerbosityManager getTrainingRepository() {
        return b.a.e.a(appComponent.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AudioFocusManager getConfigRepository() {
        return b.a.e.a(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ApiClient getApiClient() {
        return b.a.e.a(appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public StravaManager getCacheStore() {
        return b.a.e.a(appComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutController getTrainingStore() {
        return b.a.e.a(appComponent.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ContextVisibilityTracker getDeviceFacade() {
        return b.a.e.a(appComponent.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutCardConverter getWorkoutCardConverter() {
        return b.a.e.a(appComponent.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public TrainingPlanConverter getTrainingPlanConverter() {
        return b.a.e.a(appComponent.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public UnitFormatter getUnitsProvider() {
        return b.a.e.a(appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public FeedbackEmailer getNotificationStore() {
        return b.a.e.a(appComponent.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AppPreferences getSettingsProvider() {
        return b.a.e.a(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ContentResolver getContentResolver() {
        return b.a.e.a(appComponent.getContentResolver(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public androidx.e.a.a_2 getLocalBroadcastManager() {
        return b.a.e.a(appComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AssetManager getAssetManager() {
        return b.a.e.a(appComponent.getAssetManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AudioManager getAudioManager() {
        return b.a.e.a(appComponent.getAudioManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationManager getLocationManager() {
        return b.a.e.a(appComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
        return b.a.e.a(appComponent.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PowerManager getPowerManager() {
        return b.a.e.a(appComponent.getPowerManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public k getNotificationManager() {
        return b.a.e.a(appComponent.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Handler getHandler() {
        return b.a.e.a(appComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PackageManager getPackageManager() {
        return b.a.e.a(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public InputMethodManager getInputMethodManager() {
        return b.a.e.a(appComponent.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public BluetoothAdapter getBluetoothAdapter() {
        // Unlike the other forwarding getters, this passes the AppComponent's value through
        // without the null-check wrapper.
        return appComponent.getBluetoothAdapter();
    }

    @Override
    public AnalyticsManager getBaseConfig() {
        return b.a.e.a(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Analytics getAnalytics() {
        return b.a.e.a(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public OnboardingManager getSetupState() {
        return b.a.e.a(appComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public NameManager getSetupHelper() {
        return b.a.e.a(appComponent.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SubscriptionManager getUserState() {
        return b.a.e.a(appComponent.getUserState(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public d getThreadGate() {
        return b.a.e.a(appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ad getBleClient() {
        return b.a.e.a(appComponent.getBleClient(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ObjectMapper getObjectMapper() {
        return b.a.e.a(appComponent.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public y getRealm() {
        return b.a.e.a(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ConfigFilesUpdater getXState() {
        return b.a.e.a(appComponent.getXState(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PromptFileUpdater getXInfo() {
        return b.a.e.a(appComponent.getXInfo(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public InRunMusicUseCase getInRunController() {
        return b.a.e.a(appComponent.getInRunController(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutFilters getHomeFilter() {
        return b.a.e.a(appComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SignOutManager getSettingsDelegate() {
        return b.a.e.a(appComponent.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void inject(FitnessIqActivity activity) {
        injectFitnessIqActivity(activity);
    }

    /**
     * Sets the presenter first and then the binding, and returns the same instance it was given.
     */
    private FitnessIqActivity injectFitnessIqActivity(FitnessIqActivity instance) {
        FitnessIqInjector.injectPresenter(instance, presenterProvider.get());
        FitnessIqInjector.injectBinding(instance, bindingProvider.get());
        return instance;
    }

    public static final class Builder {
        private FitnessIqActivity.ActivityModule activityModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder activityModule(FitnessIqActivity.ActivityModule activityModule) {
            // Returns this so the builder calls can be chained.
            this.activityModule = b.a.e.a(activityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Returns this so the builder calls can be chained.
            this.appComponent = b.a.e.a(appComponent);
            return this;
        }

        public FitnessIqActivity.ActivityComponent build() {
            // Both the module and the AppComponent are checked before construction. Each build
            // call creates a separate component from the two stored values.
            b.a.e.a(activityModule, FitnessIqActivity.ActivityModule.class);
            b.a.e.a(appComponent, AppComponent.class);
            return new DaggerFitnessIqComponent(activityModule, appComponent);
        }
    }

    /**
     * Reads getSettingsDelegate on every get rather than holding a result.
     */
    private static class SettingsProvider implements javax.a.a_2<SignOutManager> {
        private final AppComponent appComponent;

        SettingsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SignOutManager get() {
            return b.a.e.a(appComponent.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the session provider from getBaseConfig and reads it on every get.
     */
    private static class SessionProvider implements javax.a.a_2<AnalyticsManager> {
        private final AppComponent appComponent;

        SessionProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AnalyticsManager get() {
            return b.a.e.a(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the setup provider from getSetupState and reads it on every get.
     */
    private static class SetupProvider implements javax.a.a_2<OnboardingManager> {
        private final AppComponent appComponent;

        SetupProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public OnboardingManager get() {
            return b.a.e.a(appComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
