package com.torlelia.android.vi.di2;

/**
 * Base for per-user tasks. UserService calls stop() on shutdown; the default does nothing.
 */
public abstract class ServiceTask {
    /**
     * Override to perform cleanup/wind-down
     */
    public void stop() {

    }
}
