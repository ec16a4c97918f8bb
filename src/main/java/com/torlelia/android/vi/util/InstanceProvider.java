/*
 * Dagger factory kept as a single shared instance; get and create each return a new
 * InputValidator.
 */
package com.torlelia.android.vi.util;

public final class InstanceProvider implements dagger.internal.Factory<InputValidator> {

    private static final InstanceProvider INSTANCE = new InstanceProvider();

    @Override
    public InputValidator get() {
        return create();
    }

    public InputValidator create() {
        return new InputValidator();
    }

    public static InstanceProvider getInstance() {
        return INSTANCE;
    }
}
