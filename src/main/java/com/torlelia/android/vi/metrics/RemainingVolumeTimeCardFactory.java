/*
 * Supplies RemainingVolumeTimeCard objects to Dagger from three providers: a prompt factory, the
 * workout controller and a unit formatter.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemainingVolumeTimeCardFactory implements Factory<RemainingVolumeTimeCard> {
    /**
     * Provider of the prompt factory that each new card registers with.
     */
    private final Provider<PromptFactory> promptFactoryProvider;
    
    /**
     * Provider of the workout controller whose tracker and workout target the card reads.
     */
    private final Provider<WorkoutController> sessionProvider;
    
    /**
     * Provider of the formatter that turns the remaining seconds into words.
     */
    private final Provider<UnitFormatter> formatterProvider;

    @Override
    public RemainingVolumeTimeCard get() {
        return newInstance();
    }
    
    public RemainingVolumeTimeCardFactory(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<WorkoutController> sessionProvider,
            final Provider<UnitFormatter> formatterProvider) {
        this.promptFactoryProvider = promptFactoryProvider;
        this.sessionProvider = sessionProvider;
        this.formatterProvider = formatterProvider;
    }

    /**
     * Queries each provider on every call and builds a fresh card. Because the card registers
     * itself in its constructor, every call passes another card to registerSpecialVariable.
     */
    public RemainingVolumeTimeCard newInstance() {
        return new RemainingVolumeTimeCard(
            promptFactoryProvider.get(),
            sessionProvider.get(),
            formatterProvider.get()
        );
    }

    /**
     * Static way to build the factory; nothing is queried until get or newInstance runs.
     */
    public static RemainingVolumeTimeCardFactory create(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<WorkoutController> sessionProvider,
            final Provider<UnitFormatter> formatterProvider) {
        return new RemainingVolumeTimeCardFactory(promptFactoryProvider,sessionProvider,formatterProvider);
    }
}
