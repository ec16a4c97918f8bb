/*
 * Dagger factory for UserSyncTask.UserChangeListener. get() delegates to newInstance(), and
 * create() only forwards its providers to the constructor.
 */
package com.torlelia.android.vi.tasks;

import android.os.Handler;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;

/**
 * Produces a new UserSyncTask.UserChangeListener on every get(). Five dependencies are resolved
 * immediately; the realm provider is passed on as is.
 */
public final class ServerSyncTaskFactory implements Factory<UserSyncTask.UserChangeListener> {
    private final Provider<Handler> handlerProvider;

    private final Provider<ApiClient> clientProvider;

    /**
     * Supplies the AnalyticsManager, which is passed as the listener's second argument.
     */
    private final Provider<AnalyticsManager> activityStoreProvider;

    /**
     * Supplies the AppPreferences, which is passed as the listener's third argument.
     */
    private final Provider<AppPreferences> cipherProvider;

    private final Provider<UserHelper> authProvider;

    private final Provider<Realm> realmProvider;

    @Override
    public UserSyncTask.UserChangeListener get() {
        return newInstance();
    }

    /**
     * create() and the listener's constructor use this parameter order: client, analytics,
     * preferences, user helper, handler, realm. The fields are declared in a different order, with
     * the handler first.
     */
    public ServerSyncTaskFactory(
            Provider<ApiClient> clientProvider,
            Provider<AnalyticsManager> activityStoreProvider,
            Provider<AppPreferences> cipherProvider,
            Provider<UserHelper> authProvider,
            Provider<Handler> handlerProvider,
            Provider<Realm> realmProvider) {
        this.clientProvider = clientProvider;
        this.activityStoreProvider = activityStoreProvider;
        this.cipherProvider = cipherProvider;
        this.authProvider = authProvider;
        this.handlerProvider = handlerProvider;
        this.realmProvider = realmProvider;
    }

    public UserSyncTask.UserChangeListener newInstance() {
        // ApiClient, AnalyticsManager, AppPreferences, UserHelper and Handler are resolved now, in
        // that order. The Realm Provider goes in as the sixth argument, so any Realm the listener
        // uses is obtained through it rather than fixed when the listener is built.
        return new UserSyncTask.UserChangeListener(clientProvider.get(), activityStoreProvider.get(), cipherProvider.get(), authProvider.get(), handlerProvider.get(), realmProvider);
    }

    public static ServerSyncTaskFactory create(
            Provider<ApiClient> clientProvider,
            Provider<AnalyticsManager> activityStoreProvider,
            Provider<AppPreferences> cipherProvider,
            Provider<UserHelper> authProvider,
            Provider<Handler> handlerProvider,
            Provider<Realm> realmProvider) {
        return new ServerSyncTaskFactory(clientProvider, activityStoreProvider, cipherProvider, authProvider, handlerProvider, realmProvider);
    }
}
