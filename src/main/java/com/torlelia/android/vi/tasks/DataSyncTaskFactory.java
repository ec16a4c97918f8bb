/*
 * Builds an InitialPromptDownloadTask for Dagger. Each get() delegates to newInstance(), which
 * resolves the Realm, PromptFileUpdater and SafeEventBus providers at that moment and hands the
 * three values to the task's constructor. The static create() only forwards its arguments to the
 * constructor.
 */
package com.torlelia.android.vi.tasks;

import com.torlelia.android.vi.prompts.PromptFileUpdater;
import com.torlelia.android.vi.util.SafeEventBus;

import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;

public final class DataSyncTaskFactory implements Factory<InitialPromptDownloadTask> {
    private final Provider<PromptFileUpdater> dataStoreProvider;

    private final Provider<Realm> realmProvider;

    private final Provider<SafeEventBus> settingsProvider;

    @Override
    public InitialPromptDownloadTask get() {
        return newInstance();
    }

    /**
     * Parameters arrive as realm, prompt updater, event bus, and create() and newInstance() keep
     * this order. The fields are declared in a different order.
     */
    public DataSyncTaskFactory(
            Provider<Realm> realmProvider,
            Provider<PromptFileUpdater> dataStoreProvider,
            Provider<SafeEventBus> settingsProvider) {
        this.realmProvider = realmProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.settingsProvider = settingsProvider;
    }

    public InitialPromptDownloadTask newInstance() {
        return new InitialPromptDownloadTask(realmProvider.get(), dataStoreProvider.get(), settingsProvider.get());
    }

    public static DataSyncTaskFactory create(
            Provider<Realm> realmProvider,
            Provider<PromptFileUpdater> dataStoreProvider,
            Provider<SafeEventBus> settingsProvider) {
        return new DataSyncTaskFactory(realmProvider, dataStoreProvider, settingsProvider);
    }
}
