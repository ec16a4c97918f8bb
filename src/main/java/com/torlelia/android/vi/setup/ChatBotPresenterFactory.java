/*
 * Creates OnboardingChatBotViewModel instances. Each get resolves the preferences and user helper
 * providers and builds a new view model. The Realm provider is handed over unresolved, so the view
 * model fetches a Realm on demand.
 */
package com.torlelia.android.vi.setup;

import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.util.UserHelper;

import io.realm.Realm;

public final class ChatBotPresenterFactory implements dagger.internal.Factory<OnboardingChatBotViewModel> {
    private final javax.inject.Provider<AppPreferences> repositoryProvider;

    private final javax.inject.Provider<UserHelper> accountProvider;

    private final javax.inject.Provider<Realm> realmProvider;

    public ChatBotPresenterFactory(javax.inject.Provider<AppPreferences> repositoryProvider,
                                   javax.inject.Provider<UserHelper> accountProvider,
                                   javax.inject.Provider<Realm> realmProvider) {
        this.repositoryProvider = repositoryProvider;
        this.accountProvider = accountProvider;
        this.realmProvider = realmProvider;
    }

    @Override
    public OnboardingChatBotViewModel get() {
        return createPresenter();
    }

    public OnboardingChatBotViewModel createPresenter() {
        // Not cached here. OnboardingChatBotComponent wraps this factory in DoubleCheck, so within
        // one component the view model is built once.
        return new OnboardingChatBotViewModel(repositoryProvider.get(), accountProvider.get(), realmProvider);
    }

    public static ChatBotPresenterFactory create(javax.inject.Provider<AppPreferences> repositoryProvider, javax.inject.Provider<UserHelper> accountProvider, javax.inject.Provider<Realm> realmProvider) {
        return new ChatBotPresenterFactory(repositoryProvider, accountProvider, realmProvider);
    }
}
