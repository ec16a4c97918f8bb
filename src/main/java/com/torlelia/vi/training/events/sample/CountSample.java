/*
 * Immutable pair of a flag and a count; any int, negatives included, is stored as given.
 */
package com.torlelia.vi.training.events.sample;

public class CountSample {
    private final boolean flagged;
    private final int count;

    public CountSample(boolean flagged, int count) {
        this.flagged = flagged;
        this.count = count;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public int getCount() {
        return count;
    }
}
