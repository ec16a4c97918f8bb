/*
 * Builds the forgot-password dependency graph. A Builder collects the screen module and the
 * app-wide AppComponent, and the constructor stores the app component and runs initialize.
 * initialize wires providers for activity-level objects, the view model and the binding. inject
 * hands the cached view model and binding to the activity through ForgotPasswordInjector. Getters
 * expose app-wide objects by asking appComponent on every call and rejecting null; only
 * getBluetoothAdapter passes its value through unchecked.
 */
package com.torlelia.android.vi.setup.login;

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
import com.google.common.eventbus.EventBus;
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
import com.torlelia.android.vi.util.InstanceProvider;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Instances come only from Builder, because the constructor is private. Each instance holds its
 * own provider set, so objects cached by DoubleCheck are shared within one instance and not across
 * instances.
 */
public final class LoginComponentImpl implements ForgotPasswordActivity.ForgotPasswordComponent {
    /**
     * Provider fields are assigned once in initialize. Fields wrapped in DoubleCheck create their
     * object on the first get and return that same object afterwards.
     */
    private Provider<Activity> activityProvider;

    /**
     * Supplies the AppCompatActivity that getActivity returns; it is cached, so every call yields
     * the first object the module's factory produced.
     */
    private Provider<androidx.appcompat.app.AppCompatActivity> alertDialogProvider;

    /**
     * Supplies the ForgotPasswordBinding injected into the activity; it is built lazily, on the
     * first inject, from the module and the cached layout inflater.
     */
    private Provider<com.torlelia.android.vi.binding.ForgotPasswordBinding> loginHelperProvider;

    /**
     * Read by the pass-through getters below; it is final, so it stays fixed for the component's
     * life.
     */
    private final AppComponent appComponent;

    private Provider<Context> contextProvider;

    /**
     * Not cached: every get asks appComponent for the ApiClient again.
     */
    private Provider<ApiClient> clientProvider;

    private Provider<LayoutInflater> layoutInflaterProvider;

    private Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;

    /**
     * Not cached; each get reads the InputMethodManager from appComponent.
     */
    private Provider<InputMethodManager> inputMethodManagerProvider;

    /**
     * Each get reads an OnboardingManager through appComponent.getSetupState.
     */
    private Provider<OnboardingManager> setupProvider;

    /**
     * Cached, so repeated injects through one component hand over the same
     * ForgotPasswordViewModel.
     */
    private Provider<ForgotPasswordViewModel> presenterProvider;

    /**
     * Made by ForgotPasswordKeyFactory from the module and not wrapped in DoubleCheck, so each get
     * goes back to that factory.
     */
    private Provider<String> stringProvider;

    private LoginComponentImpl(ForgotPasswordActivity.ForgotPasswordScreen module, AppComponent appComponent) {
        // The field is set before initialize runs, although initialize works from its own
        // parameter.
        this.appComponent = appComponent;
        initialize(module, appComponent);
    }

    /**
     * Both modules must be set on the returned Builder, or build throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Java passes the current field values, so each provider given to a
     * factory must be assigned before that factory call, or null would be captured.
     * presenterProvider therefore comes after the five providers it reads, and loginHelperProvider
     * comes after layoutInflaterProvider.
     */
    private void initialize(ForgotPasswordActivity.ForgotPasswordScreen module, AppComponent appComponent) {
        // DoubleCheck makes the first get create the object under a lock, and later gets return
        // that same object without calling the factory again.
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(module));
        this.alertDialogProvider = DoubleCheck.provider(AppCompatActivityFactory.create(module));
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(module));
        this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(module));
        this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(module));
        // The three app-level providers are plain wrappers that look up appComponent on every get
        // and cache nothing.
        this.clientProvider = new ClientProvider(appComponent);
        this.setupProvider = new SetupProvider(appComponent);
        this.inputMethodManagerProvider = new InputMethodManagerProvider(appComponent);
        this.stringProvider = ForgotPasswordKeyFactory.create(module);
        // InstanceProvider.getInstance() is evaluated once, here, and its result goes straight to
        // the factory; the other arguments are providers.
        this.presenterProvider = DoubleCheck.provider(ForgotPasswordPresenterFactory.create(this.activityProvider, this.clientProvider, this.setupProvider, this.inputMethodManagerProvider, InstanceProvider.getInstance(), this.stringProvider));
        this.loginHelperProvider = DoubleCheck.provider(ForgotPasswordViewFactory.create(module, this.layoutInflaterProvider));
    }

    /**
     * Reads the cached alertDialogProvider, so the same AppCompatActivity comes back on every
     * call.
     */
    @Override
    public androidx.appcompat.app.AppCompatActivity getActivity() {
        return this.alertDialogProvider.get();
    }

    /**
     * Returns the same cached inflater that is used to build the binding.
     */
    @Override
    public LayoutInflater getLayoutInflater() {
        return this.layoutInflaterProvider.get();
    }

    /**
     * This getter and the ones like it below read appComponent on each call and keep no copy here.
     * If appComponent returns null, checkNotNull throws a NullPointerException carrying the given
     * message.
     */
    @Override
    public AppSettings getSessionStore() {
        return Preconditions.checkNotNull(this.appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ViConfig getFilterStore() {
        return Preconditions.checkNotNull(this.appComponent.getFilterStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationWatcher getTrainingCoordinator() {
        return Preconditions.checkNotNull(this.appComponent.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public StatusChannel getRouter() {
        return Preconditions.checkNotNull(this.appComponent.getRouter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ViAppController getDeviceBridge() {
        return Preconditions.checkNotNull(this.appComponent.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public OtaController getDeviceScanner() {
        return Preconditions.checkNotNull(this.appComponent.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ProximityHandler getDeviceMonitor() {
        return Preconditions.checkNotNull(this.appComponent.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DeviceConfigFeature getDeviceSession() {
        return Preconditions.checkNotNull(this.appComponent.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DialogManager2 getDeviceWorker() {
        return Preconditions.checkNotNull(this.appComponent.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PromptQueue getDeviceConnector() {
        return Preconditions.checkNotNull(this.appComponent.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public BleDeviceManager getDeviceManager() {
        return Preconditions.checkNotNull(this.appComponent.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public VerbosityManager getTrainingRepository() {
        return Preconditions.checkNotNull(this.appComponent.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AudioFocusManager getConfigRepository() {
        return Preconditions.checkNotNull(this.appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Same lookup as ClientProvider, so the view model's ApiClient and the one returned here both
     * come from appComponent.getApiClient.
     */
    @Override
    public ApiClient getApiClient() {
        return Preconditions.checkNotNull(this.appComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public StravaManager getCacheStore() {
        return Preconditions.checkNotNull(this.appComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutController getTrainingStore() {
        return Preconditions.checkNotNull(this.appComponent.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ContextVisibilityTracker getDeviceFacade() {
        return Preconditions.checkNotNull(this.appComponent.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutCardConverter getWorkoutCardConverter() {
        return Preconditions.checkNotNull(this.appComponent.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public TrainingPlanConverter getTrainingPlanConverter() {
        return Preconditions.checkNotNull(this.appComponent.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public UnitFormatter getUnitsProvider() {
        return Preconditions.checkNotNull(this.appComponent.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public FeedbackEmailer getNotificationStore() {
        return Preconditions.checkNotNull(this.appComponent.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AppPreferences getSettingsProvider() {
        return Preconditions.checkNotNull(this.appComponent.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ContentResolver getContentResolver() {
        return Preconditions.checkNotNull(this.appComponent.getContentResolver(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
        return Preconditions.checkNotNull(this.appComponent.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AssetManager getAssetManager() {
        return Preconditions.checkNotNull(this.appComponent.getAssetManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AudioManager getAudioManager() {
        return Preconditions.checkNotNull(this.appComponent.getAudioManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationManager getLocationManager() {
        return Preconditions.checkNotNull(this.appComponent.getLocationManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
        return Preconditions.checkNotNull(this.appComponent.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PowerManager getPowerManager() {
        return Preconditions.checkNotNull(this.appComponent.getPowerManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public androidx.core.app.NotificationManagerCompat getNotificationManager() {
        return Preconditions.checkNotNull(this.appComponent.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Handler getHandler() {
        return Preconditions.checkNotNull(this.appComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PackageManager getPackageManager() {
        return Preconditions.checkNotNull(this.appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Same lookup that InputMethodManagerProvider performs for the view model.
     */
    @Override
    public InputMethodManager getInputMethodManager() {
        return Preconditions.checkNotNull(this.appComponent.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Unlike its neighbours, this has no null check, so whatever appComponent returns, null
     * included, reaches the caller.
     */
    @Override
    public BluetoothAdapter getBluetoothAdapter() {
        return this.appComponent.getBluetoothAdapter();
    }

    @Override
    public AnalyticsManager getBaseConfig() {
        return Preconditions.checkNotNull(this.appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Analytics getAnalytics() {
        return Preconditions.checkNotNull(this.appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Same call that SetupProvider makes when the view model factory asks for an
     * OnboardingManager.
     */
    @Override
    public OnboardingManager getSetupState() {
        return Preconditions.checkNotNull(this.appComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public NameManager getSetupHelper() {
        return Preconditions.checkNotNull(this.appComponent.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SubscriptionManager getUserState() {
        return Preconditions.checkNotNull(this.appComponent.getUserState(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public RxBleClient getBleClient() {
        return Preconditions.checkNotNull(this.appComponent.getBleClient(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ObjectMapper getObjectMapper() {
        return Preconditions.checkNotNull(this.appComponent.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Realm getRealm() {
        return Preconditions.checkNotNull(this.appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public EventBus getThreadGate() {
        return Preconditions.checkNotNull(this.appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ConfigFilesUpdater getConfigFilesUpdater() {
        return Preconditions.checkNotNull(this.appComponent.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PromptFileUpdater getPromptFileUpdater() {
        return Preconditions.checkNotNull(this.appComponent.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public InRunMusicUseCase getInRunController() {
        return Preconditions.checkNotNull(this.appComponent.getInRunController(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutFilters getHomeFilter() {
        return Preconditions.checkNotNull(this.appComponent.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SignOutManager getSettingsDelegate() {
        return Preconditions.checkNotNull(this.appComponent.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Delegates to injectMembers and discards the activity it returns.
     */
    @Override
    public void inject(ForgotPasswordActivity activity) {
        injectMembers(activity);
    }

    /**
     * The first call creates the view model from its factory, using the providers wired in
     * initialize. It then inflates the binding through the module and the cached inflater. Both
     * are cached, so a second inject assigns the same two objects again.
     */
    private ForgotPasswordActivity injectMembers(ForgotPasswordActivity activity) {
        ForgotPasswordInjector.injectKeyField(activity, this.presenterProvider.get());
        ForgotPasswordInjector.injectBinding(activity, this.loginHelperProvider.get());
        return activity;
    }

    /**
     * Adapts appComponent.getApiClient to a Provider so it can be passed to the view model
     * factory; the non-null check runs on every get.
     */
    private static class ClientProvider implements Provider<ApiClient> {
        private final AppComponent moduleComponent;

        ClientProvider(AppComponent appComponent) {
            this.moduleComponent = appComponent;
        }

        @Override
        public ApiClient get() {
            return Preconditions.checkNotNull(this.moduleComponent.getApiClient(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter for InputMethodManager, with the non-null check on every get.
     */
    private static class InputMethodManagerProvider implements Provider<InputMethodManager> {
        private final AppComponent moduleComponent;

        InputMethodManagerProvider(AppComponent appComponent) {
            this.moduleComponent = appComponent;
        }

        @Override
        public InputMethodManager get() {
            return Preconditions.checkNotNull(this.moduleComponent.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter, reading getSetupState to supply an OnboardingManager.
     */
    private static class SetupProvider implements Provider<OnboardingManager> {
        private final AppComponent moduleComponent;

        SetupProvider(AppComponent appComponent) {
            this.moduleComponent = appComponent;
        }

        @Override
        public OnboardingManager get() {
            return Preconditions.checkNotNull(this.moduleComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the two required inputs; setters reject null at once and return this for chaining.
     */
    public static final class Builder {
        private ForgotPasswordActivity.ForgotPasswordScreen activityModule;

        private AppComponent appModule;

        private Builder() {
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the missing class if either
         * input was never set. A half-configured builder therefore fails here rather than later
         * inside initialize. The return type is the interface, so callers see only
         * ForgotPasswordComponent.
         */
        public ForgotPasswordActivity.ForgotPasswordComponent build() {
            Preconditions.checkBuilderRequirement(this.activityModule, ForgotPasswordActivity.ForgotPasswordScreen.class);
            Preconditions.checkBuilderRequirement(this.appModule, AppComponent.class);
            return new LoginComponentImpl(this.activityModule, this.appModule);
        }

        /**
         * A second call replaces the earlier module; passing null throws NullPointerException at
         * once.
         */
        public Builder activityModule(ForgotPasswordActivity.ForgotPasswordScreen module) {
            this.activityModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Same rule: null throws immediately and a later call replaces the stored component.
         */
        public Builder appModule(AppComponent appComponent) {
            this.appModule = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
