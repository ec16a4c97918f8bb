/*
 * Builds WorkoutController instances for Dagger from eighteen providers that are stored at
 * construction. Each get call resolves most providers at that moment and passes the results into a
 * new controller, which registers itself on the event bus as it is built. Two dependencies are
 * deferred. ViConfig is wrapped with DoubleCheck.lazy, so the controller resolves it on first use
 * and then reuses it. The Realm provider itself is handed over, so the controller can open one
 * Realm per workout.
 */
package com.torlelia.android.vi.training;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.PowerManager;

import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.DeviceHelperFactory;
import com.torlelia.android.vi.device.ServiceFactory;
import com.torlelia.android.vi.device.sensor.BarometerFeature;
import com.torlelia.android.vi.device.sensor.CadenceFeature;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.prompts.PromptVariationsRepository;
import com.torlelia.android.vi.training.tracking.WorkoutDataUpdaterFactory;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.preferences.AppPreferences;

import io.realm.Realm;

/**
 * Not a singleton itself: every get call yields a separate controller, so any scoping comes from
 * the component that uses this factory.
 */
public final class WorkoutControllerFactory implements dagger.internal.Factory<WorkoutController> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<BleDeviceManager> bleDeviceManagerProvider;
    private final javax.inject.Provider<ViAppController> viAppControllerProvider;
    private final javax.inject.Provider<TrainerSessionFactory> sessionFactoryProvider;
    private final javax.inject.Provider<WorkoutDataUpdaterFactory> deviceConnectionFactoryProvider;
    private final javax.inject.Provider<CadenceFeature> cadenceFeatureProvider;
    private final javax.inject.Provider<BarometerFeature> barometerFeatureProvider;
    private final javax.inject.Provider<ServiceFactory> serviceFactoryProvider;
    private final javax.inject.Provider<DeviceHelperFactory> deviceHelperFactoryProvider;
    private final javax.inject.Provider<PowerManager> powerManagerProvider;
    private final javax.inject.Provider<SensorManager> sensorManagerProvider;
    private final javax.inject.Provider<UserHelper> userHelperProvider;
    private final javax.inject.Provider<WorkoutHelper> workoutHelperProvider;
    /**
     * Kept as a plain Provider and wrapped only inside get. Each controller receives its own lazy
     * wrapper, so ViConfig is resolved at most once per controller.
     */
    private final javax.inject.Provider<ViConfig> viConfigProvider;
    private final javax.inject.Provider<com.google.common.eventbus.EventBus> eventBusProvider;
    /**
     * Never called here. It is handed to the controller, which calls get each time a workout
     * starts.
     */
    private final javax.inject.Provider<Realm> realmProvider;
    private final javax.inject.Provider<AppPreferences> appPreferencesProvider;
    private final javax.inject.Provider<PromptVariationsRepository> promptVariationsRepositoryProvider;

    /**
     * Stores the providers without calling them, so creating the factory resolves no dependency.
     */
    public WorkoutControllerFactory(javax.inject.Provider<Context> provider, javax.inject.Provider<BleDeviceManager> provider2, javax.inject.Provider<ViAppController> provider3, javax.inject.Provider<TrainerSessionFactory> provider4, javax.inject.Provider<WorkoutDataUpdaterFactory> provider5, javax.inject.Provider<CadenceFeature> provider6, javax.inject.Provider<BarometerFeature> provider7, javax.inject.Provider<ServiceFactory> provider8, javax.inject.Provider<DeviceHelperFactory> provider9, javax.inject.Provider<PowerManager> provider10, javax.inject.Provider<SensorManager> provider11, javax.inject.Provider<UserHelper> provider12, javax.inject.Provider<WorkoutHelper> provider13, javax.inject.Provider<ViConfig> provider14, javax.inject.Provider<com.google.common.eventbus.EventBus> provider15, javax.inject.Provider<Realm> provider16, javax.inject.Provider<AppPreferences> provider17, javax.inject.Provider<PromptVariationsRepository> provider18) {
        this.contextProvider = provider;
        this.bleDeviceManagerProvider = provider2;
        this.viAppControllerProvider = provider3;
        this.sessionFactoryProvider = provider4;
        this.deviceConnectionFactoryProvider = provider5;
        this.cadenceFeatureProvider = provider6;
        this.barometerFeatureProvider = provider7;
        this.serviceFactoryProvider = provider8;
        this.deviceHelperFactoryProvider = provider9;
        this.powerManagerProvider = provider10;
        this.sensorManagerProvider = provider11;
        this.userHelperProvider = provider12;
        this.workoutHelperProvider = provider13;
        this.viConfigProvider = provider14;
        this.eventBusProvider = provider15;
        this.realmProvider = provider16;
        this.appPreferencesProvider = provider17;
        this.promptVariationsRepositoryProvider = provider18;
    }

    @Override
    public WorkoutController get() {
        // Arguments follow the controller constructor's parameter order. All eighteen types
        // differ, so a misplaced argument fails to compile. Every call builds a new controller
        // with its own bus registration, even when the bus provider returns a shared instance.
        return new WorkoutController(this.contextProvider.get(), this.bleDeviceManagerProvider.get(), this.viAppControllerProvider.get(), this.sessionFactoryProvider.get(), this.deviceConnectionFactoryProvider.get(), this.cadenceFeatureProvider.get(), this.barometerFeatureProvider.get(), this.serviceFactoryProvider.get(), this.deviceHelperFactoryProvider.get(), this.powerManagerProvider.get(), this.sensorManagerProvider.get(), this.userHelperProvider.get(), this.workoutHelperProvider.get(), dagger.internal.DoubleCheck.lazy(this.viConfigProvider), this.eventBusProvider.get(), this.realmProvider, this.appPreferencesProvider.get(), this.promptVariationsRepositoryProvider.get());
    }

    /**
     * Static entry point that behaves exactly like the constructor, taking the same eighteen
     * providers in the same order.
     */
    public static WorkoutControllerFactory create(javax.inject.Provider<Context> provider, javax.inject.Provider<BleDeviceManager> provider2, javax.inject.Provider<ViAppController> provider3, javax.inject.Provider<TrainerSessionFactory> provider4, javax.inject.Provider<WorkoutDataUpdaterFactory> provider5, javax.inject.Provider<CadenceFeature> provider6, javax.inject.Provider<BarometerFeature> provider7, javax.inject.Provider<ServiceFactory> provider8, javax.inject.Provider<DeviceHelperFactory> provider9, javax.inject.Provider<PowerManager> provider10, javax.inject.Provider<SensorManager> provider11, javax.inject.Provider<UserHelper> provider12, javax.inject.Provider<WorkoutHelper> provider13, javax.inject.Provider<ViConfig> provider14, javax.inject.Provider<com.google.common.eventbus.EventBus> provider15, javax.inject.Provider<Realm> provider16, javax.inject.Provider<AppPreferences> provider17, javax.inject.Provider<PromptVariationsRepository> provider18) {
        return new WorkoutControllerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18);
    }
}
