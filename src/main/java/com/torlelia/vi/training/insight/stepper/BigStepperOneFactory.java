/*
 * Dagger factory that builds a BigStepperOneInsight from a provider of the InsightFactory context.
 */
package com.torlelia.vi.training.insight.stepper;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import javax.inject.Provider;

public final class BigStepperOneFactory implements dagger.internal.Factory<BigStepperOneInsight> {
    private final Provider<InsightFactory> contextProvider;

    public BigStepperOneFactory(Provider<InsightFactory> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Each call creates a new insight, and its constructor checks today's step count against the
     * configured range right away.
     */
    @Override
    public BigStepperOneInsight get() {
        return new BigStepperOneInsight(contextProvider.get());
    }

    public static BigStepperOneFactory create(Provider<InsightFactory> contextProvider) {
        return new BigStepperOneFactory(contextProvider);
    }
}
