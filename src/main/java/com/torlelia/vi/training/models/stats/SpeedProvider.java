/*
 * Derives speed statistics over five rolling buffers fed by each SpeedUpdate, and all five skip
 * warmup samples. A sample counts toward a buffer's mean only with BLE connected and an accuracy
 * level declared before LOW. The clean and strict variants also drop climbing samples and, once
 * calibrated, effort zone 4 and above. Any buffered sample that is inactive, too slow, or below
 * MIN_VALID_CADENCE while connected invalidates its whole window until it is evicted. snapshot
 * captures all five buffers, plus the history of 300-sample clean windows, into a Snapshot.
 */
package com.torlelia.vi.training.models.stats;

import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SpeedProvider extends StatProvider<SpeedProvider.SpeedUpdate> {

    public static final String TAG = SpeedProvider.class.getName();
    public static final int MIN_VALID_CADENCE = 140;

    /**
     * Speed below 7, or cadence under 140 with BLE connected, flags the window. When BLE is off
     * the cadence test is skipped.
     */
    private final RollingBuffer<SpeedUpdate> buffer30 = new RollingBuffer.Builder<SpeedUpdate>()
            .setSize(30)
            .setGateKeeper(update -> update.stage != WorkoutStage.WARMUP)
            .setValidator(update -> update.bleConnected && update.getAccuracyLevel().compareTo(AccuracyLevel.LOW) < 0)
            .setDestroyer(update -> !update.active || update.getValue() < 7 || (update.cadence < MIN_VALID_CADENCE && update.bleConnected))
            .setMinFractionForValid(2.0 / 3.0)
            .build();

    /**
     * Same rules as buffer30 over 60 samples; at least 45 of 60 must be valid.
     */
    private final RollingBuffer<SpeedUpdate> buffer60 = new RollingBuffer.Builder<SpeedUpdate>()
            .setSize(60)
            .setGateKeeper(update -> update.stage != WorkoutStage.WARMUP)
            .setValidator(update -> update.bleConnected && update.getAccuracyLevel().compareTo(AccuracyLevel.LOW) < 0)
            .setDestroyer(update -> !update.active || update.getValue() < 7 || (update.cadence < MIN_VALID_CADENCE && update.bleConnected))
            .setMinFractionForValid(0.75)
            .build();

    /**
     * 300-sample window with a looser 6.5 speed floor and a 0.5 share, so at least 150 of 300 must
     * be valid.
     */
    private final RollingBuffer<SpeedUpdate> buffer300 = new RollingBuffer.Builder<SpeedUpdate>()
            .setSize(300)
            .setGateKeeper(update -> update.stage != WorkoutStage.WARMUP)
            .setValidator(update -> update.bleConnected && update.getAccuracyLevel().compareTo(AccuracyLevel.LOW) < 0)
            .setDestroyer(update -> !update.active || update.getValue() < 6.5 || (update.cadence < MIN_VALID_CADENCE && update.bleConnected))
            .setMinFractionForValid(0.5)
            .build();

    /**
     * Keeps up to 1152 window snapshots, one after every 300 accepted samples, so the history
     * spans up to 345,600 accepted samples.
     */
    private final RollingBuffer<SpeedUpdate> buffer300Clean = new RollingBuffer.Builder<SpeedUpdate>()
            .setSize(300)
            .setWindowCount(1152)
            .setGateKeeper(update -> update.stage != WorkoutStage.WARMUP)
            .setValidator(update -> !update.climbing && update.bleConnected && (!update.calibrated || update.effortZone < 4)  && update.getAccuracyLevel().compareTo(AccuracyLevel.LOW) < 0)
            .setDestroyer(update -> !update.active || update.getValue() < 6.5 || (update.cadence < MIN_VALID_CADENCE && update.bleConnected))
            .setMinFractionForValid(0.5)
            .build();

    private final RollingBuffer<SpeedUpdate> buffer300Strict = new RollingBuffer.Builder<SpeedUpdate>()
            .setSize(300)
            .setGateKeeper(update -> update.stage != WorkoutStage.WARMUP)
            .setValidator(update -> !update.climbing && update.bleConnected && (!update.calibrated || update.effortZone < 4)  && update.getAccuracyLevel().compareTo(AccuracyLevel.LOW) < 0)
            .setDestroyer(update -> !update.active
                    || update.getValue() < 6.5
                    || (update.cadence < MIN_VALID_CADENCE && update.bleConnected)
                    || update.last300EffortZone.isValid())
            .setMinFractionForValid(5.0 / 6.0)
            .build();


    @Override
    public Snapshot snapshot() {
        return new Snapshot(this);
    }

    @Override
    public void update(SpeedUpdate u) {
        // Every buffer receives each update; the gatekeepers, not this method, filter out warmup
        // samples.
        super.update(u);
        buffer30.add(u);
        buffer60.add(u);
        buffer300.add(u);
        buffer300Clean.add(u);
        buffer300Strict.add(u);
    }

    /**
     * Returns the live buffer rather than a snapshot, so callers see later updates too.
     */
    public RollingBuffer<SpeedUpdate> getBuffer300Strict() {
        return buffer300Strict;
    }

    /**
     * One speed sample, whose value is the speed. last300EffortZone must not be null, because the
     * strict destroyer and toString call isValid on it.
     */
    public static class SpeedUpdate extends StatUpdate {

        public final boolean climbing;
        public final boolean active;
        public final boolean bleConnected;
        private final boolean calibrated;
        public final double cadence;
        public final WorkoutStage stage;
        private final AccuracyLevel speedAccuracyLevel;
        public final float effortZone;
        public final RollingBuffer.Snapshot<EffortProvider.EffortUpdate> last300EffortZone;

        public SpeedUpdate(double speed, double speedAccuracy, AccuracyLevel speedAccuracyLevel, boolean climbing, boolean active, boolean bleConnected, boolean calibrated, double cadence, WorkoutStage stage, float effortZone, RollingBuffer.Snapshot<EffortProvider.EffortUpdate> last300EffortZone, long updateTimestamp) {
            super(speed, speedAccuracy, speedAccuracyLevel, updateTimestamp);
            this.climbing = climbing;
            this.active = active;
            this.bleConnected = bleConnected;
            this.calibrated = calibrated;
            this.cadence = cadence;
            this.stage = stage;
            this.speedAccuracyLevel = speedAccuracyLevel;
            this.effortZone = effortZone;
            this.last300EffortZone = last300EffortZone;
        }

        @Override
        public String toString() {
            return toStringHelper()
                    .add("speed", getValue())
                    .add("accuracy", speedAccuracyLevel)
                    .add("climbing", climbing)
                    .add("active", active)
                    .add("bleConnected", bleConnected)
                    .add("cadence", cadence)
                    .add("stage", stage)
                    .add("calibrated", calibrated)
                    .add("effortZone", effortZone)
                    .add("last300HighEffortZone", last300EffortZone.isValid())
                    .toString();
        }
    }

    /**
     * Captured view of all five buffers plus the clean window history.
     */
    public static class Snapshot extends StatProvider.Snapshot<SpeedUpdate> {

        public RollingBuffer.Snapshot<SpeedUpdate> getLast30() {
            return last30;
        }

        public RollingBuffer.Snapshot<SpeedUpdate> getLast60() {
            return last60;
        }

        public RollingBuffer.Snapshot<SpeedUpdate> getLast300() {
            return last300;
        }

        public RollingBuffer.Snapshot<SpeedUpdate> getLast300Clean() {
            return last300Clean;
        }

        public RollingBuffer.Snapshot<SpeedUpdate> getLast300Strict() {
            return last300Strict;
        }

        public List<RollingBuffer.Snapshot<SpeedUpdate>> getWindows300Clean() {
            return windows300Clean;
        }

        private final RollingBuffer.Snapshot<SpeedProvider.SpeedUpdate> last30;
        private final RollingBuffer.Snapshot<SpeedProvider.SpeedUpdate> last60;
        private final RollingBuffer.Snapshot<SpeedProvider.SpeedUpdate> last300;
        private final RollingBuffer.Snapshot<SpeedProvider.SpeedUpdate> last300Clean;
        private final RollingBuffer.Snapshot<SpeedProvider.SpeedUpdate> last300Strict;

        private final List<RollingBuffer.Snapshot<SpeedProvider.SpeedUpdate>> windows300Clean;

        public Snapshot() {
            // Takes its base state from a fresh SpeedProvider, with empty buffer snapshots and no
            // windows.
            this(new SpeedProvider(),
                    new RollingBuffer.Snapshot<>(),
                    new RollingBuffer.Snapshot<>(),
                    new RollingBuffer.Snapshot<>(),
                    new RollingBuffer.Snapshot<>(),
                    new RollingBuffer.Snapshot<>(),
                    new ArrayList<>());
        }

        public Snapshot(SpeedProvider provider,
                        RollingBuffer.Snapshot<SpeedProvider.SpeedUpdate> last30,
                        RollingBuffer.Snapshot<SpeedProvider.SpeedUpdate> last60,
                        RollingBuffer.Snapshot<SpeedProvider.SpeedUpdate> last300,
                        RollingBuffer.Snapshot<SpeedProvider.SpeedUpdate> last300Clean,
                        RollingBuffer.Snapshot<SpeedProvider.SpeedUpdate> last300Strict,
                        List<RollingBuffer.Snapshot<SpeedProvider.SpeedUpdate>> windows300Clean) {
            super(provider);
            this.last30 = last30;
            this.last60 = last60;
            this.last300 = last300;
            this.last300Clean = last300Clean;
            this.last300Strict = last300Strict;
            this.windows300Clean = windows300Clean;
        }

        public Snapshot(SpeedProvider provider) {
            super(provider);
            this.last30 = provider.buffer30.snapshot();
            this.last60 = provider.buffer60.snapshot();
            this.last300 = provider.buffer300.snapshot();
            this.last300Clean = provider.buffer300Clean.snapshot();
            this.last300Strict = provider.buffer300Strict.snapshot();
            // getWindows returns an immutable copy, so this list does not change as the provider
            // keeps updating.
            this.windows300Clean = provider.buffer300Clean.getWindows();
        }

        @Override
        public String toString() {
            // The window history is left out of this text.
            return "buffer30: " + prettyPrint(last30) + "\n" +
                    "buffer60: " + prettyPrint(last60) + "\n" +
                    "buffer300: " + prettyPrint(last300) + "\n" +
                    "buffer300Clean: " + prettyPrint(last300Clean) + "\n" +
                    "buffer300Strict: " + prettyPrint(last300Strict) + "\n";
        }

        /**
         * Omits size, unlike RollingBuffer.Snapshot.toString.
         */
        public String prettyPrint(RollingBuffer.Snapshot<SpeedProvider.SpeedUpdate> rb) {
            return String.format(Locale.US, "avg: %s, std: %s, valid: %s", rb.getAverage(), rb.getStandardDeviation(), rb.isValid());
        }
    }
}
