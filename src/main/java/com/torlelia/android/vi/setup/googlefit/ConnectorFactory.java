/*
 * Dagger factory that builds a GoogleFitConnectUseCase from a Realm and a UserHelper, each taken
 * from its provider at the moment get() runs.
 */
package com.torlelia.android.vi.setup.googlefit;

import com.torlelia.android.vi.util.UserHelper;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class ConnectorFactory implements Factory<GoogleFitConnectUseCase> {
    private final Provider<Realm> realmProvider;
    private final Provider<UserHelper> settingsProvider;

    public ConnectorFactory(
            Provider<Realm> realmProvider, Provider<UserHelper> settingsProvider) {
        this.realmProvider = realmProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public GoogleFitConnectUseCase get() {
        // Unscoped: every call builds a new use case and pulls a fresh value from both providers.
        return new GoogleFitConnectUseCase(
                realmProvider.get(), settingsProvider.get());
    }

    public static ConnectorFactory create(
            Provider<Realm> realmProvider, Provider<UserHelper> settingsProvider) {
        return new ConnectorFactory(realmProvider, settingsProvider);
    }
}
