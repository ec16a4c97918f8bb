/*
 * Dagger factory for UnitsTask.UnitsChangeListener. get() calls newInstance(), and create() just
 * forwards its three providers to the constructor.
 */
package com.torlelia.android.vi.tasks;

import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;

/**
 * Produces UnitsTask.UnitsChangeListener instances. A new listener is built on every get().
 */
public final class WorkoutUploadTaskFactory implements Factory<UnitsTask.UnitsChangeListener> {
    /**
     * Supplies the UserHelper, which is passed second to the listener.
     */
    private final Provider<UserHelper> settingsProvider;

    /**
     * Supplies the UnitFormatter, which is passed first to the listener.
     */
    private final Provider<UnitFormatter> clientProvider;

    private final Provider<Realm> realmProvider;

    @Override
    public UnitsTask.UnitsChangeListener get() {
        return newInstance();
    }

    public WorkoutUploadTaskFactory(
            Provider<UnitFormatter> clientProvider,
            Provider<UserHelper> settingsProvider,
            Provider<Realm> realmProvider) {
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.realmProvider = realmProvider;
    }

    public UnitsTask.UnitsChangeListener newInstance() {
        // UnitFormatter and UserHelper are resolved on each call. The Realm Provider is handed
        // over as is, so any Realm the listener uses comes through it later rather than at
        // construction.
        return new UnitsTask.UnitsChangeListener(clientProvider.get(), settingsProvider.get(), realmProvider);
    }

    public static WorkoutUploadTaskFactory create(
            Provider<UnitFormatter> clientProvider,
            Provider<UserHelper> settingsProvider,
            Provider<Realm> realmProvider) {
        return new WorkoutUploadTaskFactory(clientProvider, settingsProvider, realmProvider);
    }
}
