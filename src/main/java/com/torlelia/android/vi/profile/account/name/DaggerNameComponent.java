/*
 * Builds and holds the dependency graph for NameActivity. A Builder collects a NameModule and the
 * app-wide AppComponent, build() checks that both are set, and the constructor wires the providers
 * in initialize. Activity-level values (activity, context, inflater, fragment manager, presenter,
 * binding) are wrapped in DoubleCheck, so each is created once per component. App-level values are
 * fetched from AppComponent on every request through small adapter classes. inject() takes the
 * presenter and binding from their cached providers and writes them into the activity's fields,
 * while most getters forward to AppComponent and throw if it returns null.
 */
package com.torlelia.android.vi.profile.account.name;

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
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.audio.FocusedPlayerFactory;
import com.torlelia.android.vi.audio.FocusedPlayerFactoryProvider;
import com.torlelia.android.vi.audio.MediaFilePlayerFactory;
import com.torlelia.android.vi.audio.MediaFilePlayerFactoryProvider;
import com.torlelia.android.vi.binding.NameActivityBinding;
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
import com.torlelia.android.vi.profile.account.name.NameActivity.NameComponent;
import com.torlelia.android.vi.profile.account.name.NameActivity.NameModule;
import com.torlelia.android.vi.profile.account.name.NameViewModel.PositionListener;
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
import com.torlelia.android.vi.util.UserHelperFactory;
import com.torlelia.android.vi.y.compat.CompatHelper;
import com.torlelia.android.vi.y.compat.CompatHelperFactory;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.units.UnitFormatter;
import com.polidea.rxandroidble2.RxBleClient;
import com.segment.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class DaggerNameComponent implements NameComponent
{
    /**
     * Cached: the first get() builds the NameViewModel and resolves all of its dependencies, and
     * every later get() returns that same object.
     */
    private Provider<NameViewModel> presenterProvider;
    private Provider<CompatHelper> compatHelperProvider;
    private Provider<Handler> handlerProvider;
    /**
     * Not cached here, so each get() asks AppComponent again; whether the same Realm comes back
     * depends on AppComponent.
     */
    private Provider<Realm> realmProvider;
    private Provider<MediaFilePlayerFactory> mediaFilePlayerFactoryProvider;
    private Provider<FocusedPlayerFactory> focusedPlayerFactoryProvider;
    private Provider<NameManager> nameManagerProvider;
    private Provider<AudioFocusManager> audioFocusManagerProvider;
    private Provider<androidx.appcompat.app.AppCompatActivity> appCompatActivityProvider;
    /**
     * Not wrapped in DoubleCheck, so each get() calls NameModule.providePositionListener again.
     * That call casts the activity to the listener, so it yields the activity itself each time.
     */
    private Provider<PositionListener> positionListenerProvider;
    private Provider<AnalyticsManager> analyticsManagerProvider;
    private Provider<Activity> activityProvider;
    /**
     * Cached, so every inject with this component writes the same binding object.
     */
    private Provider<NameActivityBinding> bindingProvider;
    private Provider<LayoutInflater> layoutInflaterProvider;
    private Provider<Context> contextProvider;
    private Provider<FragmentManager> fragmentManagerProvider;
    /**
     * Kept for the getters and adapter providers, which call it on each request instead of storing
     * what it returns.
     */
    private final AppComponent appComponent;
    
    /**
     * Private so that instances come only from Builder.build(), which has already rejected a
     * missing module or AppComponent.
     */
    private DaggerNameComponent(final NameModule nameModule, final AppComponent appComponent) {
        this.appComponent = appComponent;
        this.initialize(nameModule, appComponent);
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * Order matters here. Each create call captures the provider object held in a field at that
     * moment, so a provider must be assigned before anything that depends on it. Moving
     * contextProvider below compatHelperProvider, for example, would hand CompatHelperFactory a
     * null provider and fail on first use.
     */
    private void initialize(final NameModule nameModule, final AppComponent appComponent) {
        // DoubleCheck memoizes: the first get() runs the wrapped factory, and later calls return
        // that result. This makes the five module-derived values single per component.
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(nameModule));
        this.appCompatActivityProvider = DoubleCheck.provider(AppCompatActivityFactory.create(nameModule));
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(nameModule));
        this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(nameModule));
        this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(nameModule));
        // The adapter classes below call AppComponent on every get(); nothing in this component
        // caches what they return.
        this.nameManagerProvider = new SetupProvider(appComponent);
        this.compatHelperProvider = CompatHelperFactory.create(this.contextProvider);
        // Audio focus comes from AppComponent.getConfigRepository, the getter whose type is
        // AudioFocusManager.
        this.audioFocusManagerProvider = new ComponentProvider(appComponent);
        // Chain: AudioFocusManager feeds FocusedPlayerFactory, which feeds MediaFilePlayerFactory
        // on the next line together with the context. Neither factory provider is cached, but
        // since the presenter is built only once, each is used once per component.
        this.focusedPlayerFactoryProvider = FocusedPlayerFactoryProvider.create(this.audioFocusManagerProvider);
        this.mediaFilePlayerFactoryProvider = MediaFilePlayerFactoryProvider.create(this.contextProvider, this.focusedPlayerFactoryProvider);
        this.realmProvider = new RealmProvider(appComponent);
        this.handlerProvider = new HandlerProvider(appComponent);
        // Uses the cached activityProvider. providePositionListener casts what that provider
        // yields to NameActivity, so it must yield a NameActivity or the cast fails when the
        // presenter is first built.
        this.positionListenerProvider = com.torlelia.android.vi.profile.account.name.ActivityListenerProvider.create(nameModule, this.activityProvider);
        // Analytics comes from AppComponent.getBaseConfig, the same source that getBaseConfig()
        // below returns.
        this.analyticsManagerProvider = new BContextProvider(appComponent);
        // The presenter is cached, so its nine dependencies are resolved together on the first
        // get() only. UserHelperFactory.getInstance() is passed straight in as the ninth provider
        // instead of through a field.
        this.presenterProvider = DoubleCheck.provider(PresenterProvider.create(this.activityProvider, this.nameManagerProvider, this.compatHelperProvider, this.mediaFilePlayerFactoryProvider, this.realmProvider, this.handlerProvider, this.positionListenerProvider, this.analyticsManagerProvider, UserHelperFactory.getInstance()));
        // The binding is cached too, and the inflater it uses is itself cached, so one inflation
        // happens per component.
        this.bindingProvider = DoubleCheck.provider(BindingProvider.create(nameModule, this.layoutInflaterProvider));
    }
    
    /**
     * Returns the cached value, so repeated calls give the same AppCompatActivity for this
     * component.
     */
    @Override
    public androidx.appcompat.app.AppCompatActivity getActivity() {
        return this.appCompatActivityProvider.get();
    }
    
    /**
     * Same cached inflater that the binding provider inflates with.
     */
    @Override
    public LayoutInflater getLayoutInflater() {
        return this.layoutInflaterProvider.get();
    }
    
    /**
     * From here on, most getters pass straight through to AppComponent on each call. checkNotNull
     * turns a null from AppComponent into a NullPointerException with this message, so callers
     * never see null from these getters.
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
    
    /**
     * Same AppComponent call that ComponentProvider makes to feed the player factories.
     */
    @Override
    public AudioFocusManager getConfigRepository() {
        return Preconditions.checkNotNull(this.appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
    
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
    public NotificationManagerCompat getNotificationManager() {
        return Preconditions.checkNotNull(this.appComponent.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
    }
    
    /**
     * Same source as HandlerProvider, which supplies the presenter's Handler.
     */
    @Override
    public Handler getHandler() {
        return Preconditions.checkNotNull(this.appComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
    }
    
    @Override
    public PackageManager getPackageManager() {
        return Preconditions.checkNotNull(this.appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
    }
    
    @Override
    public InputMethodManager getInputMethodManager() {
        return Preconditions.checkNotNull(this.appComponent.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
    }
    
    /**
     * This getter has no checkNotNull, so whatever AppComponent returns, null included, is passed
     * to the caller as is.
     */
    @Override
    public BluetoothAdapter getBluetoothAdapter() {
        return this.appComponent.getBluetoothAdapter();
    }
    
    /**
     * Same source as analyticsManagerProvider, so the presenter and callers of this getter receive
     * what getBaseConfig returns.
     */
    @Override
    public AnalyticsManager getBaseConfig() {
        return Preconditions.checkNotNull(this.appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }
    
    @Override
    public Analytics getAnalytics() {
        return Preconditions.checkNotNull(this.appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
    }
    
    @Override
    public OnboardingManager getSetupState() {
        return Preconditions.checkNotNull(this.appComponent.getSetupState(), "Cannot return null from a non-@Nullable component method");
    }
    
    /**
     * Same AppComponent call that SetupProvider makes to give the presenter its NameManager.
     */
    @Override
    public NameManager getSetupHelper() {
        return Preconditions.checkNotNull(this.appComponent.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
    }
    
    @Override
    public SubscriptionManager getUserState() {
        return Preconditions.checkNotNull(this.appComponent.getUserState(), "Cannot return null from a non-@Nullable component method");
    }
    
    @Override
    public com.google.common.eventbus.EventBus getThreadGate() {
        return Preconditions.checkNotNull(this.appComponent.getThreadGate(), "Cannot return null from a non-@Nullable component method");
    }
    
    @Override
    public RxBleClient getBleClient() {
        return Preconditions.checkNotNull(this.appComponent.getBleClient(), "Cannot return null from a non-@Nullable component method");
    }
    
    @Override
    public ObjectMapper getObjectMapper() {
        return Preconditions.checkNotNull(this.appComponent.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
    }
    
    /**
     * Same call that RealmProvider makes for the presenter's Realm.
     */
    @Override
    public Realm getRealm() {
        return Preconditions.checkNotNull(this.appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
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
     * The first call builds the presenter and inflates the binding. Later calls with the same
     * component write the same two cached objects again.
     */
    @Override
    public void inject(final NameActivity nameActivity) {
        this.injectMembers(nameActivity);
    }
    
    /**
     * The presenter is assigned before the binding; both lookups go through cached providers. The
     * returned activity is ignored by inject.
     */
    private NameActivity injectMembers(final NameActivity nameActivity) {
        NameActivityInjector.injectPresenter(nameActivity, this.presenterProvider.get());
        NameActivityInjector.injectBinding(nameActivity, this.bindingProvider.get());
        return nameActivity;
    }
    
    /**
     * Both setters reject null at once, and build() refuses to proceed while either is unset, so a
     * component never starts without its module or AppComponent. Calling a setter twice keeps the
     * last value.
     */
    public static final class Builder
    {
        private NameModule nameModule;
        private AppComponent appComponent;
        
        private Builder() {
        }
        
        public Builder nameModule(final NameModule nameModule) {
            this.nameModule = Preconditions.checkNotNull(nameModule);
            return this;
        }
        
        public Builder appComponent(final AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
        
        public NameComponent build() {
            // checkBuilderRequirement throws an IllegalStateException naming the missing class; if
            // appComponent(...) was never called, the message names AppComponent.
            Preconditions.checkBuilderRequirement(this.nameModule, NameModule.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new DaggerNameComponent(this.nameModule, this.appComponent);
        }
    }
    
    /**
     * Turns AppComponent.getSetupHelper into a Provider for the presenter, asking on every get()
     * and rejecting null.
     */
    private static class SetupProvider implements Provider<NameManager>
    {
        private final AppComponent appComponent;
        
        SetupProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }
        
        @Override
        public NameManager get() {
            return Preconditions.checkNotNull(this.appComponent.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }
    
    /**
     * Feeds FocusedPlayerFactoryProvider by reading getConfigRepository on each get(); a null
     * result throws.
     */
    private static class ComponentProvider implements Provider<AudioFocusManager>
    {
        private final AppComponent appComponent;
        
        ComponentProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }
        
        @Override
        public AudioFocusManager get() {
            return Preconditions.checkNotNull(this.appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }
    
    /**
     * Gives the presenter its Realm by asking AppComponent on each get(); a null result throws.
     */
    private static class RealmProvider implements Provider<Realm>
    {
        private final AppComponent appComponent;
        
        RealmProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }
        
        @Override
        public Realm get() {
            return Preconditions.checkNotNull(this.appComponent.getRealm(), "Cannot return null from a non-@Nullable component method");
        }
    }
    
    /**
     * Gives the presenter its Handler by asking AppComponent on each get(); a null result throws.
     */
    private static class HandlerProvider implements Provider<Handler>
    {
        private final AppComponent appComponent;
        
        HandlerProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }
        
        @Override
        public Handler get() {
            return Preconditions.checkNotNull(this.appComponent.getHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }
    
    /**
     * Supplies the AnalyticsManager that the presenter receives, read from
     * AppComponent.getBaseConfig on each get().
     */
    private static class BContextProvider implements Provider<AnalyticsManager>
    {
        private final AppComponent appComponent;
        
        BContextProvider(final AppComponent appComponent) {
            this.appComponent = appComponent;
        }
        
        @Override
        public AnalyticsManager get() {
            return Preconditions.checkNotNull(this.appComponent.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
