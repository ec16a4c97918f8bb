/*
 * Immutable boolean flag fixed at construction and read through isEnabled.
 */
package com.torlelia.vi.training.sensors;

public class FlagHolder {

    private final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
