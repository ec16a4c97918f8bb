/*
 * Step-count source in which the date-range and history queries deliver their result through
 * OnStepCountReceivedListener, while stepsTakenToday returns a Guava Optional directly.
 */
package com.torlelia.vi.training.models.data.access.fit;

import com.google.common.base.Optional;

public interface KitFitStorage {
    boolean isConnected();
    void stepCountForDateRange(long startTimeInMilliseconds, long endTimeInMilliseconds, OnStepCountReceivedListener receiver);
    Optional<Integer> stepsTakenToday();
    void hasStepDataOlderThanDays(int dayRange, OnStepCountReceivedListener listener);

    public interface OnStepCountReceivedListener {
        void handle(int stepCount);
    }
}
