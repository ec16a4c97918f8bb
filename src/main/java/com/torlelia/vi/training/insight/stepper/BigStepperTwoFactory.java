/*
 * Dagger factory that builds a BigStepperTwoInsight from a provider of the InsightFactory context.
 */
package com.torlelia.vi.training.insight.stepper;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import javax.inject.Provider;

public final class BigStepperTwoFactory implements dagger.internal.Factory<BigStepperTwoInsight> {
    private final Provider<InsightFactory> contextProvider;

    public BigStepperTwoFactory(Provider<InsightFactory> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Each call creates a new insight, and its constructor checks today's step count against the
     * configured range right away.
     */
    @Override
    public BigStepperTwoInsight get() {
        return new BigStepperTwoInsight(contextProvider.get());
    }

    public static BigStepperTwoFactory create(Provider<InsightFactory> contextProvider) {
        return new BigStepperTwoFactory(contextProvider);
    }
}
