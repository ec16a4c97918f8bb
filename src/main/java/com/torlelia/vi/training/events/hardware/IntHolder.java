/*
 * Immutable wrapper around a single int value.
 */
package com.torlelia.vi.training.events.hardware;

public class IntHolder {
    public final int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
