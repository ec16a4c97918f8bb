/*
 * Supplies the onboarding chat bot binding by asking the activity module to inflate it, using a
 * layout inflater resolved from the provider at call time. Each get inflates a new binding.
 * OnboardingChatBotComponent wraps this factory in DoubleCheck, so one binding is shared per
 * component.
 */
package com.torlelia.android.vi.setup;

import static dagger.internal.Preconditions.checkNotNull;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.OnboardingChatBotBinding;

public final class ChatBotBindingFactory implements dagger.internal.Factory<OnboardingChatBotBinding> {
    private final OnboardingChatBotActivity.ActivityModule activityModule;

    private final javax.inject.Provider<LayoutInflater> layoutInflaterProvider;

    public ChatBotBindingFactory(OnboardingChatBotActivity.ActivityModule activityModule,
                                 javax.inject.Provider<LayoutInflater> layoutInflaterProvider) {
        this.activityModule = activityModule;
        this.layoutInflaterProvider = layoutInflaterProvider;
    }

    @Override
    public OnboardingChatBotBinding get() {
        return createBinding();
    }

    public OnboardingChatBotBinding createBinding() {
        // The inflater is resolved only here, so the inflater provider does not have to yield
        // anything when the factory is created.
        return provideBinding(activityModule, layoutInflaterProvider.get());
    }

    public static ChatBotBindingFactory create(OnboardingChatBotActivity.ActivityModule activityModule, javax.inject.Provider<LayoutInflater> layoutInflaterProvider) {
        return new ChatBotBindingFactory(activityModule, layoutInflaterProvider);
    }

    public static OnboardingChatBotBinding provideBinding(OnboardingChatBotActivity.ActivityModule instance, LayoutInflater layoutInflater) {
        // A null from inflateBinding fails here with a NullPointerException carrying this message,
        // instead of reaching the activity.
        return checkNotNull(instance.inflateBinding(layoutInflater), "Cannot return null from a non-@Nullable @Provides method");
    }
}
