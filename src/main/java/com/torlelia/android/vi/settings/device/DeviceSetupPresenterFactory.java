/*
 * Builds SettingsMainViewModel instances for Dagger from nine providers. The constructor, or the
 * static create method, only stores the providers. Each get call runs createPresenter, which asks
 * every provider for a value and passes the values, in a fixed order, to the view model
 * constructor. Nothing is cached here, so whether repeated get calls share dependencies depends on
 * how each provider is scoped.
 */
package com.torlelia.android.vi.settings.device;

import android.app.Activity;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.device.sensor.DeviceConfigFeature;
import com.torlelia.android.vi.device.sensor.OtaController;
import com.torlelia.android.vi.device.sensor.ProximityHandler;
import com.torlelia.android.vi.feedback.FeedbackEmailer;
import com.torlelia.android.vi.settings.SettingsNavigator;
import com.torlelia.android.vi.strava.StravaManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceSetupPresenterFactory implements Factory<SettingsMainViewModel> {
    /**
     * Each provider is held unresolved and is queried again on every createPresenter call.
     */
    private final Provider<Activity> activityProvider;
    private final Provider<SettingsNavigator> settingsProvider;
    private final Provider<FeedbackEmailer> analyticsProvider;
    private final Provider<StravaManager> sessionProvider;
    private final Provider<EventBus> resourcesProvider;
    private final Provider<ProximityHandler> deviceProvider;
    private final Provider<DeviceConfigFeature> deviceManagerProvider;
    private final Provider<OtaController> bluetoothProvider;
    private final Provider<BleDeviceManager> deviceStoreProvider;

    /**
     * Only stores the providers and calls none of them. A null provider therefore goes unnoticed
     * until the first get, which fails with a NullPointerException when createPresenter calls it.
     */
    public DeviceSetupPresenterFactory(
            Provider<Activity> activityProvider,
            Provider<SettingsNavigator> settingsProvider,
            Provider<FeedbackEmailer> analyticsProvider,
            Provider<StravaManager> sessionProvider,
            Provider<EventBus> resourcesProvider,
            Provider<ProximityHandler> deviceProvider,
            Provider<DeviceConfigFeature> deviceManagerProvider,
            Provider<OtaController> bluetoothProvider,
            Provider<BleDeviceManager> deviceStoreProvider) {
        this.activityProvider = activityProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.resourcesProvider = resourcesProvider;
        this.deviceProvider = deviceProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.bluetoothProvider = bluetoothProvider;
        this.deviceStoreProvider = deviceStoreProvider;
    }

    /**
     * Dagger's Factory entry point; it delegates so that direct callers and Dagger get the same
     * construction path.
     */
    @Override
    public SettingsMainViewModel get() {
        return createPresenter();
    }

    /**
     * Creates a new instance of {@code SettingsMainViewModel} from the providers.
     */
    public SettingsMainViewModel createPresenter() {
      // Each provider's get runs once per call, in the order listed, so a provider that builds new
      // objects yields fresh ones for every view model. The argument order must match the
      // SettingsMainViewModel constructor, with the Activity first and the BleDeviceManager last.
      return new SettingsMainViewModel(
              activityProvider.get(),
              settingsProvider.get(),
              analyticsProvider.get(),
              sessionProvider.get(),
              resourcesProvider.get(),
              deviceProvider.get(),
              deviceManagerProvider.get(),
              bluetoothProvider.get(),
              deviceStoreProvider.get());
    }


    /**
     * Static equivalent of the constructor; it takes the arguments in the same order and adds no
     * checks.
     */
    public static DeviceSetupPresenterFactory create(
            Provider<Activity> activityProvider,
            Provider<SettingsNavigator> settingsProvider,
            Provider<FeedbackEmailer> analyticsProvider,
            Provider<StravaManager> sessionProvider,
            Provider<EventBus> resourcesProvider,
            Provider<ProximityHandler> deviceProvider,
            Provider<DeviceConfigFeature> deviceManagerProvider,
            Provider<OtaController> bluetoothProvider,
            Provider<BleDeviceManager> deviceStoreProvider) {
        return new DeviceSetupPresenterFactory(
                activityProvider,
                settingsProvider,
                analyticsProvider,
                sessionProvider,
                resourcesProvider,
                deviceProvider,
                deviceManagerProvider,
                bluetoothProvider,
                deviceStoreProvider);
    }
}
