/*
 * Assigns each injected field of OnboardingChatBotActivity directly, which relies on the fields
 * being package-visible. OnboardingChatBotComponent calls these setters from injectMembers.
 */
package com.torlelia.android.vi.setup;

import com.torlelia.android.vi.binding.OnboardingChatBotBinding;
import com.torlelia.android.vi.util.UserHelper;

import io.realm.Realm;

/**
 * Sets the injected fields of {@link OnboardingChatBotActivity}.
 */
public final class ChatBotActivityInjector {
    public static void setBinding(OnboardingChatBotActivity activity, OnboardingChatBotBinding binding) {
        activity.binding = binding;
    }

    public static void setPresenter(OnboardingChatBotActivity activity, OnboardingChatBotViewModel viewModel) {
        activity.viewModel = viewModel;
    }

    public static void setNavigator(OnboardingChatBotActivity activity, OnboardingManager onboardingManager) {
        activity.onboardingManager = onboardingManager;
    }

    public static void setAccountManager(OnboardingChatBotActivity activity, UserHelper userHelper) {
        activity.appSettings = userHelper;
    }

    /**
     * Stores the provider itself rather than a Realm, so the activity obtains a Realm each time it
     * calls get.
     */
    public static void setRealm(OnboardingChatBotActivity activity, javax.inject.Provider<Realm> provider) {
        activity.realmProvider = provider;
    }
}
