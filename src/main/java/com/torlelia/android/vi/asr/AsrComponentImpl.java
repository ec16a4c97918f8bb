/*
 * Builds the object graph for the speech recognition service and hands it to that service.
 * initialize wires five memoized providers in dependency order. The module supplies a context and
 * a Service. That Service is cast to AsrService. A SpeechRecognizer is built from the context and
 * that AsrService, and a LocalBinder wraps the same AsrService. inject pulls the recognizer and
 * binder from those providers and writes them into the service's fields. The remaining accessors
 * forward to the parent AppComponent, and the Builder requires both the module and that parent
 * before build creates the component.
 */
package com.torlelia.android.vi.asr;

import android.app.Service;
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
import android.view.inputmethod.InputMethodManager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.torlelia.android.asr.SpeechRecognizer;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppSettings;
import com.torlelia.android.vi.asr2.DialogManager2;
import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.audio.AudioFocusManager;
import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.common.inject.ServiceContextFactory;
import com.torlelia.android.vi.common.inject.ServiceFactory;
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
 * Implements AsrService.AsrComponent, so it serves both the parent's accessors and the inject
 * entry point that AsrService.onCreate calls.
 */
public final class AsrComponentImpl implements AsrService.AsrComponent {
    /**
     * Parent component that every accessor below reads at call time, so no accessor result is
     * cached in this class.
     */
    private final AppComponent dependencies;

    /**
     * Context from the module, memoized once initialize runs; the recognizer uses it to read its
     * string resources.
     */
    private Provider<Context> contextProvider;

    /**
     * Service from the module, whose only consumer is asrServiceProvider.
     */
    private Provider<Service> serviceProvider;

    /**
     * Shared by recognizerProvider and binderProvider, so the recognizer's owner and the binder's
     * service are the same object.
     */
    private Provider<AsrService> asrServiceProvider;

    /**
     * Created on the first get, which happens in injectService; later gets return that same
     * recognizer.
     */
    private Provider<SpeechRecognizer> recognizerProvider;

    /**
     * Created on the first get in injectService and reused afterwards, so every bind sees one
     * binder.
     */
    private Provider<AsrService.LocalBinder> binderProvider;

    /**
     * Stores the parent before wiring the providers; the module is not kept as a field and stays
     * reachable only through the factories built in initialize.
     */
    private AsrComponentImpl(AsrService.AsrModule asrModuleParam, AppComponent dependenciesParam) {
        this.dependencies = dependenciesParam;
        initialize(asrModuleParam, dependenciesParam);
    }

    /**
     * Entry point used by AsrService.getComponent; both setters must be called before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters because each provider is read from its field when passed to the
     * next factory. Moving a line above the one that assigns its input would hand a null provider
     * to that factory, and its first get would fail. DoubleCheck wraps every factory, so each
     * object is created at most once per component.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AsrService.AsrModule asrModuleParam, final AppComponent dependenciesParam) {
        this.contextProvider = DoubleCheck.provider(ServiceContextFactory.create(asrModuleParam));
        this.serviceProvider = DoubleCheck.provider(ServiceFactory.create(asrModuleParam));
        // The cast itself is lazy and runs on the first get of this provider, not here.
        this.asrServiceProvider = DoubleCheck.provider(AsrServiceFactory.create(asrModuleParam, serviceProvider));
        // Building the recognizer also resolves asrServiceProvider, because the module needs the
        // service as the recognizer's owner.
        this.recognizerProvider = DoubleCheck.provider(RecognizerFactory.create(asrModuleParam, contextProvider, asrServiceProvider));
        // The binder reuses the memoized AsrService, so it wraps the same instance the recognizer
        // was given.
        this.binderProvider = DoubleCheck.provider(BinderFactory.create(asrServiceProvider));
    }

    /**
     * From here on, the accessors delegate to the parent component and throw NullPointerException
     * with the given message when it returns null. Nothing is cached, so each call queries the
     * parent again.
     */
    @Override
    public AppSettings getSessionStore() {
        return Preconditions.checkNotNull(dependencies.getSessionStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ViConfig getFilterStore() {
        return Preconditions.checkNotNull(dependencies.getFilterStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationWatcher getTrainingCoordinator() {
        return Preconditions.checkNotNull(dependencies.getTrainingCoordinator(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public StatusChannel getRouter() {
        return Preconditions.checkNotNull(dependencies.getRouter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ViAppController getDeviceBridge() {
        return Preconditions.checkNotNull(dependencies.getDeviceBridge(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public OtaController getDeviceScanner() {
        return Preconditions.checkNotNull(dependencies.getDeviceScanner(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ProximityHandler getDeviceMonitor() {
        return Preconditions.checkNotNull(dependencies.getDeviceMonitor(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DeviceConfigFeature getDeviceSession() {
        return Preconditions.checkNotNull(dependencies.getDeviceSession(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public DialogManager2 getDeviceWorker() {
        return Preconditions.checkNotNull(dependencies.getDeviceWorker(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PromptQueue getDeviceConnector() {
        return Preconditions.checkNotNull(dependencies.getDeviceConnector(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public BleDeviceManager getDeviceManager() {
        return Preconditions.checkNotNull(dependencies.getDeviceManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public VerbosityManager getTrainingRepository() {
        return Preconditions.checkNotNull(dependencies.getTrainingRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AudioFocusManager getConfigRepository() {
        return Preconditions.checkNotNull(dependencies.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ApiClient getApiClient() {
        return Preconditions.checkNotNull(dependencies.getApiClient(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public StravaManager getCacheStore() {
        return Preconditions.checkNotNull(dependencies.getCacheStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutController getTrainingStore() {
        return Preconditions.checkNotNull(dependencies.getTrainingStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ContextVisibilityTracker getDeviceFacade() {
        return Preconditions.checkNotNull(dependencies.getDeviceFacade(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutCardConverter getWorkoutCardConverter() {
        return Preconditions.checkNotNull(dependencies.getWorkoutCardConverter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public TrainingPlanConverter getTrainingPlanConverter() {
        return Preconditions.checkNotNull(dependencies.getTrainingPlanConverter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public UnitFormatter getUnitsProvider() {
        return Preconditions.checkNotNull(dependencies.getUnitsProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public FeedbackEmailer getNotificationStore() {
        return Preconditions.checkNotNull(dependencies.getNotificationStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AppPreferences getSettingsProvider() {
        return Preconditions.checkNotNull(dependencies.getSettingsProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ContentResolver getContentResolver() {
        return Preconditions.checkNotNull(dependencies.getContentResolver(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
        return Preconditions.checkNotNull(dependencies.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AssetManager getAssetManager() {
        return Preconditions.checkNotNull(dependencies.getAssetManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public AudioManager getAudioManager() {
        return Preconditions.checkNotNull(dependencies.getAudioManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public LocationManager getLocationManager() {
        return Preconditions.checkNotNull(dependencies.getLocationManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ConnectivityManager getConnectivityManager() {
        return Preconditions.checkNotNull(dependencies.getConnectivityManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PowerManager getPowerManager() {
        return Preconditions.checkNotNull(dependencies.getPowerManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public androidx.core.app.NotificationManagerCompat getNotificationManager() {
        return Preconditions.checkNotNull(dependencies.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Handler getHandler() {
        return Preconditions.checkNotNull(dependencies.getHandler(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PackageManager getPackageManager() {
        return Preconditions.checkNotNull(dependencies.getPackageManager(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public InputMethodManager getInputMethodManager() {
        return Preconditions.checkNotNull(dependencies.getInputMethodManager(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Unlike the other accessors, this one has no null check, so a null from the parent reaches
     * the caller unchanged.
     */
    @Override
    public BluetoothAdapter getBluetoothAdapter() {
        return dependencies.getBluetoothAdapter();
    }

    @Override
    public AnalyticsManager getBaseConfig() {
        return Preconditions.checkNotNull(dependencies.getBaseConfig(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Analytics getAnalytics() {
        return Preconditions.checkNotNull(dependencies.getAnalytics(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public OnboardingManager getSetupState() {
        return Preconditions.checkNotNull(dependencies.getSetupState(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public NameManager getSetupHelper() {
        return Preconditions.checkNotNull(dependencies.getSetupHelper(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SubscriptionManager getUserState() {
        return Preconditions.checkNotNull(dependencies.getUserState(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public com.google.common.eventbus.EventBus getThreadGate() {
        return Preconditions.checkNotNull(dependencies.getThreadGate(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public RxBleClient getBleClient() {
        return Preconditions.checkNotNull(dependencies.getBleClient(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ObjectMapper getObjectMapper() {
        return Preconditions.checkNotNull(dependencies.getObjectMapper(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Realm getRealm() {
        return Preconditions.checkNotNull(dependencies.getRealm(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public ConfigFilesUpdater getConfigFilesUpdater() {
        return Preconditions.checkNotNull(dependencies.getConfigFilesUpdater(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public PromptFileUpdater getPromptFileUpdater() {
        return Preconditions.checkNotNull(dependencies.getPromptFileUpdater(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public InRunMusicUseCase getInRunController() {
        return Preconditions.checkNotNull(dependencies.getInRunController(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public WorkoutFilters getHomeFilter() {
        return Preconditions.checkNotNull(dependencies.getHomeFilter(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public SignOutManager getSettingsDelegate() {
        return Preconditions.checkNotNull(dependencies.getSettingsDelegate(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Called from AsrService.onCreate. The argument is the object that receives the fields, but
     * the recognizer's owner and the binder's service come from the module's Service provider, not
     * from this argument.
     */
    @Override
    public void inject(AsrService asrService) {
        injectService(asrService);
    }

    /**
     * The recognizer is fetched first, which also creates the memoized AsrService, and the binder
     * then wraps that same object. onBind returns binder as is and onDestroy calls
     * recognizer.destroy(), so both depend on this having run in onCreate.
     */
    private AsrService injectService(AsrService instance) {
        AsrServiceInjector.injectRecognizer(instance, recognizerProvider.get());
        AsrServiceInjector.injectBinder(instance, binderProvider.get());
        return instance;
    }

    /**
     * Collects the two required inputs in any order; each setter rejects null at once with
     * NullPointerException.
     */
    public static final class Builder {
        private AsrService.AsrModule module;

        private AppComponent dependencies;

        private Builder() {
        }

        public Builder setModule(AsrService.AsrModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setDependencies(AppComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException naming the class whose setter was
         * skipped. Each build returns a fresh component with its own set of providers.
         */
        public AsrService.AsrComponent build() {
            Preconditions.checkBuilderRequirement(module, AsrService.AsrModule.class);
            Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
            return new AsrComponentImpl(module, dependencies);
        }
    }
}
