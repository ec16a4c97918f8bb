package com.torlelia.android.vi.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds an AppPreferences from the two providers shown here.
 */
public final class AppPreferencesFactory implements b.a.c_2<AppPreferences> {

    private final javax.a.a_2<SharedPreferences> preferencesProvider;
    private final javax.a.a_2<Context> contextProvider;

    public AppPreferencesFactory(javax.a.a_2<SharedPreferences> preferencesProvider, javax.a.a_2<Context> contextProvider) {

        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;

    }

    /**
     * Nothing is cached: each call makes a new AppPreferences from whatever both providers return
     * at that moment.
     */
    @Override public AppPreferences get() {

        return createPreferences();

    }

    public AppPreferences createPreferences() {

        return new AppPreferences(preferencesProvider.get(), contextProvider.get());

    }

    public static AppPreferencesFactory create(javax.a.a_2<SharedPreferences> prefs, javax.a.a_2<Context> con) {

        return new AppPreferencesFactory(prefs, con);

    }

}
