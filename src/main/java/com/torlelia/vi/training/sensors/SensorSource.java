/*
 * Type with no fields or methods, constructed from a HardwareEventValidator argument.
 */
package com.torlelia.vi.training.sensors;

import com.torlelia.vi.training.events.validation.HardwareEventValidator;

public class SensorSource {

    public SensorSource(HardwareEventValidator sensorValidator) {

    }
}
