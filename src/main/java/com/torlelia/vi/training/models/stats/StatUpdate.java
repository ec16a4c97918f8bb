package com.torlelia.vi.training.models.stats;

import com.google.common.base.MoreObjects;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;

/**
 * One reading of a stat: its value, the accuracy estimate that goes with it, the accuracy level
 * derived from that estimate, and the time it was taken.
 */
public class StatUpdate {

    private final double value;
    private final double accuracy;
    private final AccuracyLevel accuracyLevel;
    private final long timestamp;

    /**
     * An empty reading: value and accuracy 0, INVALID level, timestamp 0.
     */
    public StatUpdate() {
        this(0, 0, AccuracyLevel.INVALID, 0);
    }

    public StatUpdate(double value, double accuracy, AccuracyLevel accuracyLevel, long timestamp) {
        this.value = value;
        this.accuracy = accuracy;
        this.accuracyLevel = accuracyLevel;
        this.timestamp = timestamp;
    }

    public double getValue() {
        return value;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public AccuracyLevel getAccuracyLevel() {
        return accuracyLevel;
    }

    /**
     * Starts the text with the common fields, so subclasses only add their own.
     */
    protected MoreObjects.ToStringHelper toStringHelper() {
        return MoreObjects.toStringHelper(this)
                .add("value", value)
                .add("accuracy", accuracy)
                .add("accuracyLevel", accuracyLevel)
                .add("timestamp", timestamp);
    }

    @Override
    public String toString() {
        return toStringHelper().toString();
    }
}
