/*
 * Provides ProximityHandler instances for Dagger. get() delegates to newInstance, which resolves
 * the EventBus provider immediately but passes the device-manager provider through unresolved. The
 * handler then calls that provider itself when it is constructed, so each call here builds and
 * registers a new handler.
 */
package com.torlelia.android.vi.device.sensor;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.device.BleDeviceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProximityHandlerFactory implements Factory<ProximityHandler> {
    private final Provider<BleDeviceManager> deviceProvider;
    private final Provider<EventBus> eventBusProvider;

    @Override
    public ProximityHandler get() {
        return newInstance();
    }

    public ProximityHandlerFactory(Provider<BleDeviceManager> deviceProvider, Provider<EventBus> eventBusProvider) {
        this.deviceProvider = deviceProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public ProximityHandler newInstance() {
        // Each call resolves eventBusProvider again, so the bus instance depends on that
        // provider's scope.
        return new ProximityHandler(this.deviceProvider, this.eventBusProvider.get());
    }

    public static ProximityHandlerFactory create(Provider<BleDeviceManager> deviceProvider, Provider<EventBus> eventBusProvider) {
        return new ProximityHandlerFactory(deviceProvider, eventBusProvider);
    }
}
