/*
 * Immutable holder of one enabled flag, fixed at construction.
 */
package com.torlelia.android.vi.setup.common.step;

public class SetupState {

    public final boolean enabled;

    public SetupState(boolean enabled) {
        this.enabled = enabled;
    }
}
