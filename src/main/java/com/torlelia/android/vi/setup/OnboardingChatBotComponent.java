/*
 * Builds the dependency graph for the onboarding chat bot screen from an activity module and the
 * app-wide component. The constructor runs initialize once, which creates the screen-local
 * providers. Activity, inflater, fragment manager, binding and view model are wrapped in
 * DoubleCheck and so are built at most once per component; the preferences and Realm providers ask
 * the app component again on every get. Most other interface methods pass straight through to the
 * app component with a null check. inject gives the activity its binding, view model, setup
 * manager, a user helper and the Realm provider. Obtain an instance through builder() and supply
 * both inputs before build().
 */
package com.torlelia.android.vi.setup;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.binding.OnboardingChatBotBinding;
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
import com.torlelia.android.vi.home.filter.WorkoutFilters;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.models.data.converters.TrainingPlanConverter;
import com.torlelia.android.vi.models.data.converters.WorkoutCardConverter;
import com.torlelia.android.vi.notification.StatusChannel;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.prompts.ConfigFilesUpdater;
import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.settings.device.SignOutManager;
import com.torlelia.android.vi.strava.StravaManager;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.training.VerbosityManager;
import com.torlelia.android.vi.training.tracking.LocationWatcher;
import com.torlelia.android.vi.training.inrun.music.InRunMusicUseCase;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.util.UserHelperFactory;
import com.torlelia.android.vi.util.UserHelper;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import io.realm.Realm;

public final class OnboardingChatBotComponent implements OnboardingChatBotActivity.ActivityComponent {
    /**
     * Filled by initialize. These fields stay null until the constructor calls it, and no other
     * code assigns them.
     */
    private javax.inject.Provider<Activity> activityProvider;

    private javax.inject.Provider<AppCompatActivity> appCompatActivityProvider;

    private javax.inject.Provider<Context> contextProvider;

    private javax.inject.Provider<LayoutInflater> layoutInflaterProvider;

    private javax.inject.Provider<FragmentManager> fragmentManagerProvider;

    /**
     * Cached binding provider, holding the single inflated layout shared by every inject call on
     * this component.
     */
    private javax.inject.Provider<OnboardingChatBotBinding> chatBotBindingProvider;

    private javax.inject.Provider<AppPreferences> repositoryProvider;

    /**
     * Uncached Realm provider, also handed to the view model factory and the activity so they can
     * request a Realm later.
     */
    private javax.inject.Provider<Realm> realmProvider;

    /**
     * Cached view model provider; it depends on repositoryProvider and realmProvider, so it is
     * assigned after them.
     */
    private javax.inject.Provider<OnboardingChatBotViewModel> presenterProvider;

    /**
     * Source of every dependency that does not come from the activity module. It is kept so the
     * pass-through getters and injectMembers can reach it after construction.
     */
    private final AppComponent appComponent;

    /**
     * Private, so instances come only from Builder.build, which has already checked both arguments
     * for null.
     */
    private OnboardingChatBotComponent(OnboardingChatBotActivity.ActivityModule activityModule, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(activityModule, appComponentParam);
    }

    /**
     * Returns an empty Builder; setActivityModule and setAppComponent both have to be called
     * before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OnboardingChatBotActivity.ActivityModule activityModule, final AppComponent appComponentParam) {
        // DoubleCheck caches the first result, so for example two getActivity calls return the
        // same AppCompatActivity for the component's lifetime.
        this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityFactory.create(activityModule));
        // Each module-backed provider gets its own DoubleCheck, so each type is cached
        // independently of the others.
        this.appCompatActivityProvider = dagger.internal.DoubleCheck.provider(AppCompatActivityFactory.create(activityModule));
        this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(activityModule));
        this.layoutInflaterProvider = dagger.internal.DoubleCheck.provider(LayoutInflaterFactory.create(activityModule));
        this.fragmentManagerProvider = dagger.internal.DoubleCheck.provider(FragmentManagerFactory.create(activityModule));
        // Has to come after layoutInflaterProvider is assigned, because create captures the
        // field's current value. Swapping the lines would pass null and fail on the first get.
        this.chatBotBindingProvider = dagger.internal.DoubleCheck.provider(ChatBotBindingFactory.create(activityModule, layoutInflaterProvider));
        // Not wrapped in DoubleCheck, so each get calls appComponent.getSettingsProvider again;
        // any sharing depends on what the app component returns.
        this.repositoryProvider = new ChatBotRepositoryProvider(appComponentParam);
        this.realmProvider = new RealmProvider(appComponentParam);
        // Has to follow the repository and Realm provider assignments for the same captured-value
        // reason. The view model is then built once, with whatever user helper UserHelperFactory
        // yields.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(ChatBotPresenterFactory.create(repositoryProvider, UserHelperFactory.getInstance(), realmProvider));
    }

    @Override
    public AppCompatActivity getActivity() {
        // getActivity and getLayoutInflater are the only interface getters served from this
        // component's own cached providers; every other getter goes to appComponent.
        return appCompatActivityProvider.get();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        // This is the same cached inflater that ChatBotBindingFactory used to inflate the binding.
        return layoutInflaterProvider.get();
    }

    @Override
    public AppSettings getSessionStore() {
        // Pass-through getters like this one keep no state: each call asks the app component
        // again. A null result throws NullPointerException with the message shown; for example, a
        // null session store from the app component surfaces as that exception, not as a null
        // return.
        return checkNotNull(appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ViConfig getFilterStore() {
        return checkNotNull(appComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationWatcher getTrainingCoordinator() {
        return checkNotNull(appComponent.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public StatusChannel getRouter() {
        return checkNotNull(appComponent.getRouter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ViAppController getDeviceBridge() {
        return checkNotNull(appComponent.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public OtaController getDeviceScanner() {
        return checkNotNull(appComponent.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ProximityHandler getDeviceMonitor() {
        return checkNotNull(appComponent.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DeviceConfigFeature getDeviceSession() {
        return checkNotNull(appComponent.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DialogManager2 getDeviceWorker() {
        return checkNotNull(appComponent.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PromptQueue getDeviceConnector() {
        return checkNotNull(appComponent.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public BleDeviceManager getDeviceManager() {
        return checkNotNull(appComponent.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public VerbosityManager getTrainingRepository() {
        return checkNotNull(appComponent.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AudioFocusManager getConfigRepository() {
        return checkNotNull(appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ApiClient getApiClient() {
        return checkNotNull(appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public StravaManager getCacheStore() {
        return checkNotNull(appComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutController getTrainingStore() {
        return checkNotNull(appComponent.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ContextVisibilityTracker getDeviceFacade() {
        return checkNotNull(appComponent.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutCardConverter getWorkoutCardConverter() {
        return checkNotNull(appComponent.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public TrainingPlanConverter getTrainingPlanConverter() {
        return checkNotNull(appComponent.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public UnitFormatter getUnitsProvider() {
        return checkNotNull(appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public FeedbackEmailer getNotificationStore() {
        return checkNotNull(appComponent.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AppPreferences getSettingsProvider() {
        return checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ContentResolver getContentResolver() {
        return checkNotNull(appComponent.getContentResolver(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocalBroadcastManager getLocalBroadcastManager() {
        return checkNotNull(appComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AssetManager getAssetManager() {
        return checkNotNull(appComponent.getAssetManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AudioManager getAudioManager() {
        return checkNotNull(appComponent.getAudioManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationManager getLocationManager() {
        return checkNotNull(appComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
        return checkNotNull(appComponent.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PowerManager getPowerManager() {
        return checkNotNull(appComponent.getPowerManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public NotificationManagerCompat getNotificationManager() {
        return checkNotNull(appComponent.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Handler getHandler() {
        return checkNotNull(appComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PackageManager getPackageManager() {
        return checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public InputMethodManager getInputMethodManager() {
        return checkNotNull(appComponent.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public BluetoothAdapter getBluetoothAdapter() {
        // The only pass-through without checkNotNull, so whatever the app component returns, null
        // included, reaches the caller.
        return appComponent.getBluetoothAdapter();
    }

    @Override
    public AnalyticsManager getBaseConfig() {
        return checkNotNull(appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Analytics getAnalytics() {
        return checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public OnboardingManager getSetupState() {
        // injectMembers uses the same lookup for the activity's onboarding manager, so both get
        // whatever instance the app component hands out.
        return checkNotNull(appComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public NameManager getSetupHelper() {
        return checkNotNull(appComponent.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SubscriptionManager getUserState() {
        return checkNotNull(appComponent.getUserState(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public com.google.common.eventbus.EventBus getThreadGate() {
        return checkNotNull(appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public RxBleClient getBleClient() {
        return checkNotNull(appComponent.getBleClient(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ObjectMapper getObjectMapper() {
        return checkNotNull(appComponent.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Realm getRealm() {
        // Goes to the app component directly rather than through realmProvider; both paths end in
        // the same appComponent.getRealm call and null check.
        return checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ConfigFilesUpdater getConfigFilesUpdater() {
        return checkNotNull(appComponent.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PromptFileUpdater getPromptFileUpdater() {
        return checkNotNull(appComponent.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public InRunMusicUseCase getInRunController() {
        return checkNotNull(appComponent.getInRunController(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutFilters getHomeFilter() {
        return checkNotNull(appComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SignOutManager getSettingsDelegate() {
        return checkNotNull(appComponent.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public void inject(OnboardingChatBotActivity homeActivity) {
        // Fills the activity's fields in place; callers do not need the reference that
        // injectMembers returns.
        injectMembers(homeActivity);
    }

    private OnboardingChatBotActivity injectMembers(OnboardingChatBotActivity instance) {
        // The first call inflates the binding through the module; later calls on this component
        // return that same binding.
        ChatBotActivityInjector.setBinding(instance, chatBotBindingProvider.get());
        // Cached, so a second inject on this component hands over the same view model.
        ChatBotActivityInjector.setPresenter(instance, presenterProvider.get());
        // Checked with the same message as the pass-through getters, so a null setup manager makes
        // injection fail instead of leaving the field null.
        ChatBotActivityInjector.setNavigator(instance, checkNotNull(appComponent.getSetupState(), "Cannot return null from a non-@Nullable component method"));
        // A new UserHelper is constructed on every inject rather than taken from a provider.
        ChatBotActivityInjector.setAccountManager(instance, new UserHelper());
        // The activity receives the uncached provider, so each of its realmProvider.get calls goes
        // back to appComponent.getRealm.
        ChatBotActivityInjector.setRealm(instance, this.realmProvider);
        return instance;
    }

    /**
     * Collects the two required inputs. The setters reject null immediately, and build rejects any
     * input left unset.
     */
    public static final class Builder {
        private OnboardingChatBotActivity.ActivityModule activityModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setActivityModule(OnboardingChatBotActivity.ActivityModule activityModule) {
            // checkNotNull throws NullPointerException at this call, so a null module is caught
            // when it is set, not later in build.
            this.activityModule = checkNotNull(activityModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        public OnboardingChatBotActivity.ActivityComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class. For
            // example, calling build after only setAppComponent fails on the ActivityModule check.
            checkBuilderRequirement(activityModule, OnboardingChatBotActivity.ActivityModule.class);
            checkBuilderRequirement(appComponent, AppComponent.class);
            // The declared return type is the interface, so callers see only ActivityComponent
            // methods.
            return new OnboardingChatBotComponent(activityModule, appComponent);
        }
    }

    /**
     * Adapts the app component's preferences getter to a Provider so ChatBotPresenterFactory can
     * take it; it caches nothing.
     */
    private static class ChatBotRepositoryProvider implements javax.inject.Provider<AppPreferences> {
        private final AppComponent appComponent;

        ChatBotRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Makes the same call as the component's getSettingsProvider, wrapped so the result is
         * fetched only when get runs.
         */
        public AppPreferences provideRepository() {
            return checkNotNull(appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
        }

        @Override
        public AppPreferences get() {
            return provideRepository();
        }
    }

    /**
     * Adapts appComponent.getRealm to a Provider that the view model factory and the activity
     * share. Each get repeats the lookup and the null check.
     */
    private static class RealmProvider implements javax.inject.Provider<Realm> {
        private final AppComponent appComponent;

        RealmProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public Realm provideRealm() {
            return checkNotNull(appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
        }

        @Override
        public Realm get() {
            return provideRealm();
        }
    }
}
