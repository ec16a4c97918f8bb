/*
 * Creates NameManager instances for injection. get delegates to createPresenter, which resolves
 * the API client, name file helper and user helper providers at call time and passes the Realm
 * provider itself. Every call constructs a new NameManager; any sharing has to come from a scoping
 * wrapper outside this class.
 */
package com.torlelia.android.vi.setup;

import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.namefile.NameFileHelper;
import com.torlelia.android.vi.util.UserHelper;

import io.realm.Realm;

public final class SetupPresenterFactory implements dagger.internal.Factory<NameManager> {
    private final javax.inject.Provider<ApiClient> apiClientProvider;

    private final javax.inject.Provider<NameFileHelper> sessionProvider;

    private final javax.inject.Provider<UserHelper> accountProvider;

    private final javax.inject.Provider<Realm> realmProvider;

    public SetupPresenterFactory(javax.inject.Provider<ApiClient> apiClientProvider,
                                 javax.inject.Provider<NameFileHelper> sessionProvider,
                                 javax.inject.Provider<UserHelper> accountProvider,
                                 javax.inject.Provider<Realm> realmProvider) {
        this.apiClientProvider = apiClientProvider;
        this.sessionProvider = sessionProvider;
        this.accountProvider = accountProvider;
        this.realmProvider = realmProvider;
    }

    @Override
    public NameManager get() {
        return createPresenter();
    }

    public NameManager createPresenter() {
        // Argument order follows the NameManager constructor. The Realm provider stays unresolved,
        // so no Realm is fetched while the manager is being constructed.
        return new NameManager(apiClientProvider.get(), sessionProvider.get(), accountProvider.get(), realmProvider);
    }

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public static SetupPresenterFactory create(javax.inject.Provider<ApiClient> apiClientProvider, javax.inject.Provider<NameFileHelper> sessionProvider, javax.inject.Provider<UserHelper> accountProvider, javax.inject.Provider<Realm> realmProvider) {
        return new SetupPresenterFactory(apiClientProvider, sessionProvider, accountProvider, realmProvider);
    }
}
