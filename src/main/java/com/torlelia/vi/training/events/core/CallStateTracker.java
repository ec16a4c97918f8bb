/*
 * Holds one call state fixed at construction; each CallState carries an activity flag that is
 * false only for IDLE, so RINGING counts as active just as ACTIVE does.
 */
package com.torlelia.vi.training.events.core;

public class CallStateTracker {
    private CallState state;

    public CallStateTracker(CallState state) {
        this.state = state;
    }

    public CallState getState() {
        return state;
    }

    public enum CallState {
        IDLE(false),
        RINGING(true),
        ACTIVE(true);
        private final boolean active;

        CallState(boolean active) {
            this.active = active;
        }

        public boolean isActive() {
            return active;
        }
    }
}
