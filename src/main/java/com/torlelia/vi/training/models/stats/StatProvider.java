package com.torlelia.vi.training.models.stats;

import com.google.common.base.Optional;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;

/**
 * Holds the latest update of one stat. Subclasses feed the same updates into their rolling
 * buffers and widen the snapshot with the buffer statistics.
 */
public class StatProvider<U extends StatUpdate> {

    private U current;

    public void update(U update) {
        current = update;
    }

    public Snapshot<U> snapshot() {
        return new Snapshot<>(this);
    }

    /**
     * The latest update at the time the snapshot was taken; it stays absent until the provider
     * has received one.
     */
    public static class Snapshot<U extends StatUpdate> {

        private final U current;

        public Snapshot() {
            this((U) null);
        }

        public Snapshot(U current) {
            this.current = current;
        }

        public Snapshot(StatProvider<U> provider) {
            this(provider.current);
        }

        public Optional<U> getCurrent() {
            return Optional.fromNullable(current);
        }

        /**
         * 0 while there is no update.
         */
        public double getCurrentValue() {
            return current != null ? current.getValue() : 0;
        }

        public AccuracyLevel getCurrentAccuracyLevel() {
            return current != null ? current.getAccuracyLevel() : AccuracyLevel.INVALID;
        }

        /**
         * The ordinal of the current accuracy level, so callers can compare it with a level's
         * ordinal or store it as a number.
         */
        public double getCurrentAccuracy() {
            return getCurrentAccuracyLevel().ordinal();
        }
    }
}
