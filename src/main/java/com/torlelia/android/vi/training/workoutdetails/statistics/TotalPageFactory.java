package com.torlelia.android.vi.training.workoutdetails.statistics;

/**
 * Holds no state. get() and create() each return a new TotalPage, while getInstance() always hands
 * out the same factory.
 */
@SuppressWarnings("WeakerAccess")
public final class TotalPageFactory implements dagger.internal.Factory<TotalPage> {

    private static final TotalPageFactory instance = new TotalPageFactory();

    @Override
    public TotalPage get() {
        return create();
    }

    public TotalPage create() {
        return new TotalPage();
    }

    public static TotalPageFactory getInstance() {
        return instance;
    }
}
