/*
 * Forwards each get() straight to the injected provider, so whether callers share one storage or
 * get a new one is decided entirely by that provider.
 */
package com.torlelia.android.vi.training.storage;

import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.TrainingStorageProvider;

import javax.inject.Provider;

/**
 * Supplies {@link RealmTrainingStorage} instances from an injected provider.
 */
public class RealmTrainingStorageProvider implements TrainingStorageProvider {

    /**
     * Set once in the constructor and read on every get().
     */
    private Provider<RealmTrainingStorage> storageProvider;

    public RealmTrainingStorageProvider(Provider<RealmTrainingStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public TrainingStorage get() {
        return this.storageProvider.get();
    }

}
