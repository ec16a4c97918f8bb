/*
 * create returns one shared ResultFactoryProvider, and each get on it builds a fresh
 * ResultFactory; the public constructor still allows extra providers.
 */
package com.torlelia.android.vi.results.factory;

import dagger.internal.Factory;

public final class ResultFactoryProvider implements Factory<ResultFactory> {
    private static final ResultFactoryProvider INSTANCE = new ResultFactoryProvider();

    public ResultFactoryProvider() {
        super();
    }

    @Override
    public ResultFactory get() {
        return newFactory();
    }

    public ResultFactory newFactory() {
        return new ResultFactory();
    }

    public static ResultFactoryProvider create() {
        return INSTANCE;
    }
}
