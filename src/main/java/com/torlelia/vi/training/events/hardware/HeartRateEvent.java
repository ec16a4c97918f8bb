package com.torlelia.vi.training.events.hardware;

import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.data.transfer.stats.HeartRateMonitorState;

/**
 * One heart-rate reading from the monitor: the rate in beats per minute, the accuracy level given
 * to it and the monitor state it came with.
 */
public class HeartRateEvent {
    private final int heartRate;
    private final AccuracyLevel accuracyLevel;
    private final HeartRateMonitorState quality;

    public HeartRateEvent(int heartRate, AccuracyLevel accuracyLevel, HeartRateMonitorState quality) {
        this.heartRate = heartRate;
        this.accuracyLevel = accuracyLevel;
        this.quality = quality;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public HeartRateMonitorState getQuality() {
        return quality;
    }
}
