/*
 * Stateless Dagger factory, shared through a single static instance, that returns a new
 * StatisticsViewModelFactory on every get or create call.
 */
package com.torlelia.android.vi.training.workoutdetails.statistics;

@SuppressWarnings("WeakerAccess")
public final class TotalPageFactory implements dagger.internal.Factory<StatisticsViewModelFactory> {

    private static final TotalPageFactory instance = new TotalPageFactory();

    @Override
    public StatisticsViewModelFactory get() {
        return create();
    }

    public StatisticsViewModelFactory create() {
        return new StatisticsViewModelFactory();
    }

    public static TotalPageFactory getInstance() {
        return instance;
    }
}
