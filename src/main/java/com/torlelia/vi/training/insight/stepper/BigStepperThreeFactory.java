/*
 * Dagger factory that builds a BigStepperThreeInsight from a provider of the InsightFactory
 * context.
 */
package com.torlelia.vi.training.insight.stepper;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import javax.inject.Provider;

public final class BigStepperThreeFactory implements dagger.internal.Factory<BigStepperThreeInsight> {
    private final Provider<InsightFactory> contextProvider;

    public BigStepperThreeFactory(Provider<InsightFactory> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Each call creates a new insight, and its constructor checks today's step count against the
     * configured range right away.
     */
    @Override
    public BigStepperThreeInsight get() {
        return new BigStepperThreeInsight(contextProvider.get());
    }

    public static BigStepperThreeFactory create(Provider<InsightFactory> contextProvider) {
        return new BigStepperThreeFactory(contextProvider);
    }
}
