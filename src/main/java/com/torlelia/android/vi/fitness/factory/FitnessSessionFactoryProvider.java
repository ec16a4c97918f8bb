/*
 * Hands out FitnessSessionFactory instances through a shared provider. create always returns the
 * same INSTANCE, while each get builds a new factory.
 */
package com.torlelia.android.vi.fitness.factory;

import dagger.internal.Factory;

public final class FitnessSessionFactoryProvider implements Factory<FitnessSessionFactory> {
    private static final FitnessSessionFactoryProvider INSTANCE = new FitnessSessionFactoryProvider();

    public FitnessSessionFactoryProvider() {
        super();
    }

    @Override
    public FitnessSessionFactory get() {
        return newFactory();
    }

    public FitnessSessionFactory newFactory() {
        return new FitnessSessionFactory();
    }

    public static FitnessSessionFactoryProvider create() {
        return INSTANCE;
    }
}
