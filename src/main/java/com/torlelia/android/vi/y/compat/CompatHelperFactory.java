/*
 * Dagger factory that builds a new CompatHelper on each get(), taking the Context from the given
 * provider at that moment.
 */
package com.torlelia.android.vi.y.compat;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompatHelperFactory implements Factory<CompatHelper> {
    private final Provider<Context> contextProvider;

    @Override
    public CompatHelper get() {
        return create();
    }

    public CompatHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public CompatHelper create() {


        // Context is fetched per call, never cached.
        return new CompatHelper(contextProvider.get());
    }

    public static CompatHelperFactory create(Provider<Context> contextProvider) {
        return new CompatHelperFactory(contextProvider);
    }
}
