/*
 * Enum of three sensor activation policies with int codes 0 to 2.
 */
package com.torlelia.android.vi.models.data.transfer.platform.response;

public enum SensorActivationPolicy {
    NEVER(0),
    NO_NB(1),
    ALWAYS(2);

    public final int value;

    SensorActivationPolicy(int value) {
        this.value = value;
    }

    /**
     * Overloads the built-in valueOf(String). An unknown code, for example 5, falls back to NO_NB
     * rather than throwing.
     */
    public static SensorActivationPolicy valueOf(int input) {
        for (SensorActivationPolicy signal : SensorActivationPolicy.values()) {
            if (signal.value == input) {
                return signal;
            }
        }

        return NO_NB;
    }
}
