/*
 * Supplies SignOutManager instances to Dagger from five providers. get delegates to
 * createViewModel, which resolves the Context, AppPreferences, ApiClient and EventBus providers on
 * every call. It passes the Realm provider to SignOutManager unresolved, so any Realm is obtained
 * by the manager itself and at the times it chooses. No instance is cached, so every get builds a
 * new SignOutManager.
 */
package com.torlelia.android.vi.settings.device;

import android.content.Context;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;

public final class DeviceSetupViewModelFactory implements Factory<SignOutManager> {
    private final Provider<Context> contextProvider;
    private final Provider<AppPreferences> preferencesProvider;
    private final Provider<ApiClient> clientProvider;
    /**
     * Kept as a provider and never called in this class; createViewModel forwards it as it is.
     */
    private final Provider<Realm> realmProvider;
    private final Provider<EventBus> resourcesProvider;

    /**
     * Only stores the providers; none of them is called until get.
     */
    public DeviceSetupViewModelFactory(
            Provider<Context> contextProvider,
            Provider<AppPreferences> preferencesProvider,
            Provider<ApiClient> clientProvider,
            Provider<Realm> realmProvider,
            Provider<EventBus> resourcesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.clientProvider = clientProvider;
        this.realmProvider = realmProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Each call returns a new SignOutManager with freshly resolved dependencies.
     */
    @Override
    public SignOutManager get() {
        return createViewModel();
    }

    /**
     * Creates a new instance of {@code SignOutManager} from the providers.
     * The realm provider itself is handed over, not its value.
     */
    public SignOutManager createViewModel() {
      // Four dependencies are resolved here, once per call, while the Realm provider is passed
      // unresolved. Argument order must match the SignOutManager constructor.
      return new SignOutManager(
              contextProvider.get(),
              preferencesProvider.get(),
              clientProvider.get(),
              realmProvider,
              resourcesProvider.get());
    }


    /**
     * Static equivalent of the constructor with the same argument order.
     */
    public static DeviceSetupViewModelFactory create(
            Provider<Context> contextProvider,
            Provider<AppPreferences> preferencesProvider,
            Provider<ApiClient> clientProvider,
            Provider<Realm> realmProvider,
            Provider<EventBus> resourcesProvider) {
        return new DeviceSetupViewModelFactory(
                contextProvider,
                preferencesProvider,
                clientProvider,
                realmProvider,
                resourcesProvider);
    }
}
