/*
 * Immutable holder for one ear-position reading, delivered to SensorStateTracker through its
 * event-bus subscriber.
 */
package com.torlelia.android.vi.device;

import com.torlelia.android.vi.device.sensor.ProximityHandler;

/**
 * State of the proximity sensor.
 */
public class ProximityState {

    public final ProximityHandler.EarPosition reading;

    public ProximityState(ProximityHandler.EarPosition reading) {
        this.reading = reading;
    }
}
