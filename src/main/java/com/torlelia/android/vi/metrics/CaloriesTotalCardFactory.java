/*
 * Builds CaloriesTotalCard objects for Dagger by taking a prompt factory and a workout controller
 * from the stored providers each time a card is made. get and newInstance behave the same, and
 * create is a static way to build the factory.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaloriesTotalCardFactory implements Factory<CaloriesTotalCard> {
    private final Provider<PromptFactory> promptFactoryProvider;
    
    private final Provider<WorkoutController> sessionProvider;

    @Override
    public CaloriesTotalCard get() {
        return newInstance();
    }
    
    public CaloriesTotalCardFactory(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<WorkoutController> sessionProvider) {
        this.promptFactoryProvider = promptFactoryProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Both providers are queried on every call, in constructor-parameter order. Each new card
     * calls registerSpecialVariable in its constructor, so two calls pass two separate cards to
     * it.
     */
    public CaloriesTotalCard newInstance() {
        return new CaloriesTotalCard(
            promptFactoryProvider.get(),
            sessionProvider.get()
        );
    }

    public static CaloriesTotalCardFactory create(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<WorkoutController> sessionProvider) {
        return new CaloriesTotalCardFactory(promptFactoryProvider,sessionProvider);
    }
}
