/*
 * Builds OnboardingManager instances from seven providers. get delegates to createNavigator, which
 * resolves six of the providers immediately. The Realm provider is passed through unresolved, so
 * the manager can obtain a Realm when it needs one rather than at construction. Nothing is cached
 * here: every call produces a new manager with freshly resolved dependencies.
 */
package com.torlelia.android.vi.setup;

import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.util.UserHelper;

import io.realm.Realm;

public final class ChatBotNavigatorFactory implements dagger.internal.Factory<OnboardingManager> {
    private final javax.inject.Provider<UserHelper> accountProvider;

    private final javax.inject.Provider<Realm> realmProvider;

    private final javax.inject.Provider<AnalyticsManager> trackerProvider;

    private final javax.inject.Provider<com.google.common.eventbus.EventBus> tickerProvider;

    private final javax.inject.Provider<PromptQueue> sensorStoreProvider;

    private final javax.inject.Provider<AppPreferences> chatBotRepositoryProvider;

    private final javax.inject.Provider<NameManager> presenterProvider;

    public ChatBotNavigatorFactory(javax.inject.Provider<UserHelper> accountProvider,
                                   javax.inject.Provider<Realm> realmProvider,
                                   javax.inject.Provider<AnalyticsManager> trackerProvider,
                                   javax.inject.Provider<com.google.common.eventbus.EventBus> tickerProvider,
                                   javax.inject.Provider<PromptQueue> sensorStoreProvider,
                                   javax.inject.Provider<AppPreferences> chatBotRepositoryProvider,
                                   javax.inject.Provider<NameManager> presenterProvider) {
        this.accountProvider = accountProvider;
        this.realmProvider = realmProvider;
        this.trackerProvider = trackerProvider;
        this.tickerProvider = tickerProvider;
        this.sensorStoreProvider = sensorStoreProvider;
        this.chatBotRepositoryProvider = chatBotRepositoryProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public OnboardingManager get() {
        return createNavigator();
    }

    public OnboardingManager createNavigator() {
        // Argument order has to match the OnboardingManager constructor: user helper, Realm
        // provider, analytics, event bus, prompt queue, preferences, then name manager. The field
        // names do not follow those types, so go by the declared types when editing.
        return new OnboardingManager(accountProvider.get(), realmProvider, trackerProvider.get(), tickerProvider.get(), sensorStoreProvider.get(), chatBotRepositoryProvider.get(), presenterProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public static ChatBotNavigatorFactory create(javax.inject.Provider<UserHelper> accountProvider, javax.inject.Provider<Realm> realmProvider, javax.inject.Provider<AnalyticsManager> trackerProvider, javax.inject.Provider<com.google.common.eventbus.EventBus> tickerProvider, javax.inject.Provider<PromptQueue> sensorStoreProvider, javax.inject.Provider<AppPreferences> chatBotRepositoryProvider, javax.inject.Provider<NameManager> presenterProvider) {
        return new ChatBotNavigatorFactory(accountProvider, realmProvider, trackerProvider, tickerProvider, sensorStoreProvider, chatBotRepositoryProvider, presenterProvider);
    }
}
