package com.torlelia.android.vi.device;

import com.torlelia.vi.training.events.hardware.HeartRateEvent;
import com.torlelia.vi.training.models.data.access.config.HardwareType;

/**
 * Tracks state of supported sensors such as heart rate and proximity sensor.
 */
public class SensorStateTracker {

    /**
     * The tracker passes itself to this bus in its constructor and is updated by the annotated
     * methods.
     */
    private final com.google.common.eventbus.EventBus eventBus;
    private final BleDeviceManager deviceSource;
    private HeartRateEvent heartRate;
    private ProximityState proximity;

    public SensorStateTracker(com.google.common.eventbus.EventBus eventBus, BleDeviceManager deviceSource) {
        this.eventBus = eventBus;
        this.deviceSource = deviceSource;
        eventBus.register(this);
    }

    /**
     * Update the current heart rate as received from the associated device.
     */
    @com.google.common.eventbus.Subscribe
    public void onHeartRateUpdate(HeartRateEvent updateEvent) {
        // Keeps only the most recent event; earlier readings are overwritten.
        this.heartRate = updateEvent;
    }

    /**
     * Update the active state of the proximity sensor.
     */
    @com.google.common.eventbus.Subscribe
    public void onProximitySensorState(ProximityState proximity) {
        this.proximity = proximity;
    }

    /**
     * Are earphones currently connected and being used as the active device type.
     */
    public boolean isEarphonesConnected() {
        // Any other hardware type, including null, reports false.
        return this.deviceSource.getHardwareType() == HardwareType.VI_EARPHONES;
    }
}
