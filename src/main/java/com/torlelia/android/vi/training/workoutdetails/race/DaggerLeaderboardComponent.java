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

import androidx.core.app.k;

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
import com.torlelia.android.vi.prompts.PromptPrefs;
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
 * Object graph for the leaderboard screen. Activity-level values come from RaceModule, and every
 * other getter forwards to AppComponent. Instances are made only through builder().
 */
@SuppressWarnings({"unchecked", "rawtypes", "WeakerAccess", "unused"})
public final class DaggerLeaderboardComponent implements LeaderboardActivity.LeaderboardComponent {
    private final AppComponent appComponent;
    private javax.a.a_2<Activity> activityProvider;
    private javax.a.a_2<androidx.appcompat.app.c_2> appCompatActivityProvider;
    private javax.a.a_2<Context> contextProvider;
    private javax.a.a_2<LayoutInflater> layoutInflaterProvider;
    private javax.a.a_2<androidx.fragment.app.h> fragmentManagerProvider;
    private javax.a.a_2<LeaderboardActivityBinding> bindingProvider;
    private javax.a.a_2<String> nameProvider;
    private javax.a.a_2<String> titleProvider;
    private javax.a.a_2<String> idProvider;
    private javax.a.a_2<AppPreferences> settingsProvider;
    private javax.a.a_2<y> realmProvider;
    private javax.a.a_2<LeaderboardViewModel> viewModelProvider;

    // The constructor is private so that construction always goes through Builder, which checks
    // both arguments first.
    private DaggerLeaderboardComponent(LeaderboardActivity.RaceModule raceModuleParam, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(raceModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    // Order matters here. Each provider field must be assigned before any factory that receives it
    // is created. layoutInflaterProvider must come before bindingProvider. The name, title, id,
    // settings and realm providers must all come before viewModelProvider. Moving one of these
    // lines later would give the dependent factory a null provider.
    private void initialize(final LeaderboardActivity.RaceModule raceModuleParam, final AppComponent appComponentParam) {
        this.activityProvider = b.a.b_2.a(ActivityFactory.create(raceModuleParam));
        this.appCompatActivityProvider = b.a.b_2.a(AppCompatActivityFactory.create(raceModuleParam));
        this.contextProvider = b.a.b_2.a(ContextFactory.create(raceModuleParam));
        this.layoutInflaterProvider = b.a.b_2.a(LayoutInflaterFactory.create(raceModuleParam));
        this.fragmentManagerProvider = b.a.b_2.a(FragmentManagerFactory.create(raceModuleParam));
        this.bindingProvider = b.a.b_2.a(RaceBindingFactory.create(raceModuleParam, layoutInflaterProvider));
        this.nameProvider = b.a.b_2.a(RaceStringFactory.create(raceModuleParam));
        this.titleProvider = b.a.b_2.a(RaceSubtitleFactory.create(raceModuleParam));
        this.idProvider = b.a.b_2.a(ActivityStringProvider.create(raceModuleParam));
        // These two providers are not wrapped like the module-backed ones above, and each get()
        // asks AppComponent again.
        this.settingsProvider = new SettingsProvider(appComponentParam);
        this.realmProvider = new RealmProvider(appComponentParam);
        // The view model is built from the module's name, subtitle and card id strings plus the
        // app-wide settings and realm.
        this.viewModelProvider = b.a.b_2.a(RaceViewModelFactory.create(nameProvider, titleProvider, idProvider, settingsProvider, realmProvider));
    }

    @Override
    public androidx.appcompat.app.c_2 getAppCompatActivity() {
        return appCompatActivityProvider.get();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return layoutInflaterProvider.get();
    }

    // The getters from here down forward to AppComponent under this interface's method names,
    // which often differ from the returned types (getDistanceMilestones returns ViConfig, for
    // example). When renaming, keep the interface, this class and AppComponent in step. Every
    // forwarded getter except getBluetoothAdapter passes its value through the same call with the
    // non-@Nullable message.
    @Override
    public ViConfig getDistanceMilestones() {
        return b.a.e.a(appComponent.getDistanceMilestones(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AppSettings getSessionStore() {
        return b.a.e.a(appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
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

    // Same source that SettingsProvider reads for the view model.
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

    // Unlike every other forwarded getter, this returns the AppComponent value directly, without
    // the wrapping call and message. Callers get whatever AppComponent returns, including null.
    @Override
    public BluetoothAdapter getBluetoothAdapter() {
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
    public com.google.common.a.d getThreadGate() {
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

    // Same source that RealmProvider reads for the view model.
    @Override
    public y getRealm() {
        return b.a.e.a(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ConfigFilesUpdater getConfigFilesUpdater() {
        return b.a.e.a(appComponent.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PromptPrefs getPromptPrefs() {
        return b.a.e.a(appComponent.getPromptPrefs(), "Cannot return null from a non-@Nullable component method");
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

    // Sets the binding and the view model on the activity. This must run before the activity reads
    // either field.
    @Override
    public void inject(LeaderboardActivity leaderboardActivity) {
        injectActivity(leaderboardActivity);
    }

    // Sets the binding first and the view model second. Returns the same activity it was given.
    private LeaderboardActivity injectActivity(LeaderboardActivity instance) {
        LeaderboardActivityInjector.injectBinding(instance, bindingProvider.get());
        LeaderboardActivityInjector.injectViewModel(instance, viewModelProvider.get());
        return instance;
    }

    // Both raceModule() and appComponent() must be called before build(). Each setter passes its
    // argument through b.a.e.a, and build() checks both fields against their classes before
    // constructing the component.
    public static final class Builder {
        private LeaderboardActivity.RaceModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder raceModule(final LeaderboardActivity.RaceModule module) {
            this.module = b.a.e.a(module);
            return this;
        }

        public Builder appComponent(final AppComponent appComponent) {
            this.appComponent = b.a.e.a(appComponent);
            return this;
        }

        /**
         * The return type is the component interface, so callers never depend on this concrete
         * class.
         */
        public LeaderboardActivity.LeaderboardComponent build() {
            b.a.e.a(this.module, LeaderboardActivity.RaceModule.class);
            b.a.e.a(this.appComponent, AppComponent.class);
            return new DaggerLeaderboardComponent(module, appComponent);
        }
    }

    // Reads AppPreferences from AppComponent on every get(). Nothing is held here except the
    // component.
    private static class SettingsProvider implements javax.a.a_2<AppPreferences> {
        private final AppComponent appComponent;

        SettingsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppPreferences get() {
            return b.a.e.a(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    // Reads the realm from AppComponent on every get(). Nothing is held here except the component.
    private static class RealmProvider implements javax.a.a_2<y> {
        private final AppComponent appComponent;

        RealmProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public y get() {
            return b.a.e.a(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
