/*
 * Immutable carrier of a hardware type, possibly null; HardwareEventValidator receives it from the
 * event bus.
 */
package com.torlelia.vi.training.events.hardware;

import com.torlelia.vi.training.models.data.access.config.HardwareType;

public class HardwareHolder {

    private final HardwareType hardwareType;

    public HardwareHolder(HardwareType hardwareType) {
        this.hardwareType = hardwareType;
    }

    public HardwareType getHardwareType() {
        return hardwareType;
    }
}
