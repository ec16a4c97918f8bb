/*
 * Wraps the AsrService from its provider in a new LocalBinder on every get. AsrComponentImpl
 * memoizes this factory, so one binder exists per component.
 */
package com.torlelia.android.vi.asr;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BinderFactory implements Factory<AsrService.LocalBinder> {
    private final Provider<AsrService> owner;

    public BinderFactory(Provider<AsrService> owner) {
        this.owner = owner;
    }

    @Override
    public AsrService.LocalBinder get() {
        return newBinder();
    }

    public AsrService.LocalBinder newBinder() {
        return new AsrService.LocalBinder(owner.get());
    }

    public static BinderFactory create(Provider<AsrService> owner) {
        return new BinderFactory(owner);
    }
}
