/*
 * Maintains sliding-window statistics over StatUpdate values through three callbacks. The
 * gatekeeper decides whether an update enters at all, the validator whether its value counts
 * toward the mean and standard deviation, and the destroyer whether its presence makes the whole
 * window invalid. add keeps running sums so each update costs constant work, evicting the eldest
 * update once the window exceeds its size. After every size-th accepted update, a Snapshot of the
 * current statistics is pushed into a bounded window history.
 */
package com.torlelia.vi.training.models.stats;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.EvictingQueue;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

public class RollingBuffer<S extends StatUpdate> {

    /**
     * Accepted updates in arrival order; add keeps this at most size long by evicting the eldest.
     */
    private final Queue<S> updates = new LinkedList<>();
    private final int size;
    /**
     * EvictingQueue drops its oldest snapshot once windowCount snapshots are held.
     */
    private final Queue<Snapshot<S>> windows;
    private final Callback<S> gateKeeper;
    private final Callback<S> destroyer;
    private final Callback<S> validator;

    /**
     * Number of updates currently in the window that the destroyer flags; any nonzero value makes
     * isValid false.
     */
    private int destroyerCount;
    private double sum;
    private double sumOfSquares;
    /**
     * Accepted updates ever added. It is never decremented and only times the window snapshots.
     */
    private int count;
    private int validCount;
    private double average;
    private double standardDeviation;
    private double minFractionForValid;

    private RollingBuffer(int size, int windowCount, Callback<S> gateKeeper, Callback<S> validator, Callback<S> destroyer, double minFractionForValid) {
        this.size = size;
        this.gateKeeper = gateKeeper;
        this.validator = validator;
        this.destroyer = destroyer;
        this.minFractionForValid = minFractionForValid;
        windows = EvictingQueue.create(windowCount);
    }

    public double getAverage() {
        return average;
    }

    public List<Snapshot<S>> getWindows() {
        return ImmutableList.copyOf(windows);
    }

    public interface Callback<S extends StatUpdate> {
        boolean check(S u);
    }

    public Snapshot<S> snapshot() {
        return new Snapshot<>(this);
    }

    public void add(S update) {

        // A rejected update leaves every counter and statistic untouched.
        if (!gateKeeper.check(update)) {
            return;
        }

        count++;
        updates.offer(update);

        if (validator.check(update)) {
            validCount++;
        }

        if (destroyer.check(update)) {
            destroyerCount++;
        }

        // Eviction undoes the eldest update's counts by re-running the callbacks on it.
        if (updates.size() > size) {

            StatUpdate eldest = updates.remove();
            if (destroyer.check((S) eldest)) {
                destroyerCount--;
            }

            if (validator.check((S) eldest)) {
                validCount--;
                // Only valid updates added their value to sum, so only they are subtracted.
                recalculate(update, eldest.getValue());
            } else {
                recalculate(update);
            }
        } else {
            recalculate(update);
        }

        // With size 300, a window snapshot is taken after accepted updates 300, 600, and so on.
        // With Integer.MAX_VALUE this happens only if count reaches that value.
        if (count % size == 0) {
            windows.add(new Snapshot<>(this));
        }
    }

    private void recalculate(S update) {
        recalculate(update, 0);
    }

    private void recalculate(S update, double eldestVal) {
        // An invalid update adds 0, leaving sum and sumOfSquares unchanged, and validCount does
        // not include it.
        double val = validator.check(update) ? update.getValue() : 0;
        sum += val - eldestVal;

        sumOfSquares += Math.pow(val, 2) - Math.pow(eldestVal, 2);

        if (validCount > 0) {
            average = sum / validCount;
            // Population deviation from the running sums. Valid values 10 and 20 give sum 30,
            // sumOfSquares 500, average 15 and sqrt(250 - 225) = 5.
            standardDeviation = Math.sqrt((sumOfSquares / validCount - Math.pow(sum, 2) / Math.pow(validCount, 2)));
        }
        else {
            // With no valid updates, both statistics read 0 instead of dividing by zero.
            average = 0;
            standardDeviation = 0;
        }
    }

    public boolean isValid() {

        // An unbounded buffer is treated as always full; any other buffer must hold exactly size
        // updates. With size 60 and 0.75, for example, 45 valid updates out of 60 pass.
        boolean full = size == Integer.MAX_VALUE || (updates.size() == size);
        boolean noDestroyers = destroyerCount == 0;
        boolean validFrac = !updates.isEmpty() && (double) validCount / (double) updates.size() >= minFractionForValid;
        return full && noDestroyers && validFrac;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("update count", updates.size())
                .add("validCount", validCount)
                .add("destroyerCount", destroyerCount)
                .add("avg", average)
                .add("std", standardDeviation)
                .toString();
    }

    /**
     * Captured average, deviation and validity of a buffer. size is the buffer's configured
     * capacity, not the number of updates it held.
     */
    public static class Snapshot<S extends StatUpdate> {

        private final double average;
        private final double standardDeviation;
        private final boolean valid;

        public double getAverage() {
            return average;
        }

        public double getStandardDeviation() {
            return standardDeviation;
        }

        public boolean isValid() {
            return valid;
        }

        public long getSize() {
            return size;
        }

        private final long size;

        /**
         * Empty snapshot: all zeros and not valid.
         */
        public Snapshot() {
            this(0, 0, 0, false);
        }

        public Snapshot(RollingBuffer<S> buffer) {
            this(buffer.average, buffer.standardDeviation, buffer.size, buffer.isValid());
        }

        public Snapshot(double average, double standardDeviation, long size, boolean valid) {
            this.average = average;
            this.standardDeviation = standardDeviation;
            this.valid = valid;
            this.size = size;
        }

        @Override
        public String toString() {
            return String.format(Locale.US, "avg: %s, std: %s, valid: %s, size: %s", average, standardDeviation, valid, size);
        }

    }

    public static class Builder<S extends StatUpdate> {

        private int size;
        private int windowCount = 1;
        /**
         * Defaults accept every update, validate every update and destroy none, with one window
         * and a 0.5 valid share.
         */
        private Callback<S> gateKeeper = u -> true;
        private Callback<S> validator = u -> true;
        private Callback<S> destroyer = u -> false;

        private double minFractionForValid = 0.5;

        public Builder<S> setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder<S> setWindowCount(int windowCount) {
            this.windowCount = windowCount;
            return this;
        }

        public Builder<S> setGateKeeper(Callback<S> gateKeeper) {
            this.gateKeeper = gateKeeper;
            return this;
        }

        public Builder<S> setValidator(Callback<S> validator) {
            this.validator = validator;
            return this;
        }

        public Builder<S> setDestroyer(Callback<S> destroyer) {
            this.destroyer = destroyer;
            return this;
        }

        public Builder<S> setMinFractionForValid(double minFractionForValid) {
            this.minFractionForValid = minFractionForValid;
            return this;
        }

        public RollingBuffer<S> build() {
            Preconditions.checkNotNull(size > 0);
            Preconditions.checkNotNull(windowCount > 0);
            return new RollingBuffer<>(size, windowCount, gateKeeper, validator, destroyer, minFractionForValid);
        }
    }
}
