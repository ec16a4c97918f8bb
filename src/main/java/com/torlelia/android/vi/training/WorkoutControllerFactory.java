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
import com.torlelia.android.vi.training.source.DeviceConnectionFactory;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.preferences.AppPreferences;

import io.realm.y;

/**
 * Each get() builds a new WorkoutController; this class does not cache one.
 */
public final class WorkoutControllerFactory implements b.a.c_2<WorkoutController> {
    private final javax.a.a_2<Context> contextProvider;
    private final javax.a.a_2<BleDeviceManager> bleDeviceManagerProvider;
    private final javax.a.a_2<ViAppController> viAppControllerProvider;
    private final javax.a.a_2<TrainerSessionFactory> sessionFactoryProvider;
    private final javax.a.a_2<DeviceConnectionFactory> deviceConnectionFactoryProvider;
    private final javax.a.a_2<CadenceFeature> cadenceFeatureProvider;
    private final javax.a.a_2<BarometerFeature> barometerFeatureProvider;
    private final javax.a.a_2<ServiceFactory> serviceFactoryProvider;
    private final javax.a.a_2<DeviceHelperFactory> deviceHelperFactoryProvider;
    private final javax.a.a_2<PowerManager> powerManagerProvider;
    private final javax.a.a_2<SensorManager> sensorManagerProvider;
    private final javax.a.a_2<UserHelper> userHelperProvider;
    private final javax.a.a_2<WorkoutHelper> workoutHelperProvider;
    private final javax.a.a_2<ViConfig> viConfigProvider;
    private final javax.a.a_2<com.google.common.a.d> eventBusProvider;
    private final javax.a.a_2<y> realmProvider;
    private final javax.a.a_2<AppPreferences> appPreferencesProvider;
    private final javax.a.a_2<PromptVariationsRepository> promptVariationsRepositoryProvider;

    /**
     * Parameters keep the order of the WorkoutController constructor except that the event bus and
     * realm providers sit between the config provider and the preferences, matching how get()
     * passes them.
     */
    public WorkoutControllerFactory(javax.a.a_2<Context> provider, javax.a.a_2<BleDeviceManager> provider2, javax.a.a_2<ViAppController> provider3, javax.a.a_2<TrainerSessionFactory> provider4, javax.a.a_2<DeviceConnectionFactory> provider5, javax.a.a_2<CadenceFeature> provider6, javax.a.a_2<BarometerFeature> provider7, javax.a.a_2<ServiceFactory> provider8, javax.a.a_2<DeviceHelperFactory> provider9, javax.a.a_2<PowerManager> provider10, javax.a.a_2<SensorManager> provider11, javax.a.a_2<UserHelper> provider12, javax.a.a_2<WorkoutHelper> provider13, javax.a.a_2<ViConfig> provider14, javax.a.a_2<com.google.common.a.d> provider15, javax.a.a_2<y> provider16, javax.a.a_2<AppPreferences> provider17, javax.a.a_2<PromptVariationsRepository> provider18) {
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
        // realmProvider goes through unresolved because the controller asks it for a realm each
        // time startWorkout runs. viConfig is passed wrapped rather than resolved, and the
        // controller calls get() on it when creating a session and logging the config. Every other
        // dependency is resolved once here.
        return new WorkoutController(this.contextProvider.get(), this.bleDeviceManagerProvider.get(), this.viAppControllerProvider.get(), this.sessionFactoryProvider.get(), this.deviceConnectionFactoryProvider.get(), this.cadenceFeatureProvider.get(), this.barometerFeatureProvider.get(), this.serviceFactoryProvider.get(), this.deviceHelperFactoryProvider.get(), this.powerManagerProvider.get(), this.sensorManagerProvider.get(), this.userHelperProvider.get(), this.workoutHelperProvider.get(), b.a.b_2.b(this.viConfigProvider), this.eventBusProvider.get(), this.realmProvider, this.appPreferencesProvider.get(), this.promptVariationsRepositoryProvider.get());
    }

    /**
     * Static entry point that only forwards the eighteen providers to the constructor in the same
     * order.
     */
    public static WorkoutControllerFactory create(javax.a.a_2<Context> provider, javax.a.a_2<BleDeviceManager> provider2, javax.a.a_2<ViAppController> provider3, javax.a.a_2<TrainerSessionFactory> provider4, javax.a.a_2<DeviceConnectionFactory> provider5, javax.a.a_2<CadenceFeature> provider6, javax.a.a_2<BarometerFeature> provider7, javax.a.a_2<ServiceFactory> provider8, javax.a.a_2<DeviceHelperFactory> provider9, javax.a.a_2<PowerManager> provider10, javax.a.a_2<SensorManager> provider11, javax.a.a_2<UserHelper> provider12, javax.a.a_2<WorkoutHelper> provider13, javax.a.a_2<ViConfig> provider14, javax.a.a_2<com.google.common.a.d> provider15, javax.a.a_2<y> provider16, javax.a.a_2<AppPreferences> provider17, javax.a.a_2<PromptVariationsRepository> provider18) {
        return new WorkoutControllerFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18);
    }
}
