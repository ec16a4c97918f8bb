/*
 * Dagger factory for AppPreferences that holds providers for SharedPreferences and Context. Each
 * get() or createPreferences() call builds a new instance, and the static create is a shorthand
 * for the constructor.
 */
package com.torlelia.android.vi.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferencesFactory implements dagger.internal.Factory<AppPreferences> {

    private final javax.inject.Provider<SharedPreferences> preferencesProvider;
    private final javax.inject.Provider<Context> contextProvider;

    public AppPreferencesFactory(javax.inject.Provider<SharedPreferences> preferencesProvider, javax.inject.Provider<Context> contextProvider) {

        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;

    }

    @Override public AppPreferences get() {

        return createPreferences();

    }

    public AppPreferences createPreferences() {

        // The providers are queried on every call, not when the factory is constructed.
        return new AppPreferences(preferencesProvider.get(), contextProvider.get());

    }

    public static AppPreferencesFactory create(javax.inject.Provider<SharedPreferences> prefs, javax.inject.Provider<Context> con) {

        return new AppPreferencesFactory(prefs, con);

    }

}
