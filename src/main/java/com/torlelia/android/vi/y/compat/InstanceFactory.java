/*
 * Dagger factory for ConfigStore, itself one shared static instance; every get() still builds a
 * new ConfigStore.
 */
package com.torlelia.android.vi.y.compat;

import dagger.internal.Factory;

public final class InstanceFactory  implements Factory<ConfigStore> {
    private static final InstanceFactory instance = new InstanceFactory();

    @Override
    public ConfigStore get() {
        return create();
    }

    public ConfigStore create() {


        return new ConfigStore();
    }

    public static InstanceFactory getInstance() {
        return instance;
    }
}
