/*
 * Tracks heart-rate samples through four rolling buffers and a per-zone tally, and packages their
 * state into a Snapshot for readers. Each call to update passes the sample to the base provider,
 * then to buffers of 30 samples, 60 samples, 30 "clean" samples and an unbounded total, stores the
 * monitor state, and counts active samples by zone. Every buffer's gatekeeper skips inactive
 * samples. A sample counts as valid only with BLE connected and a valid stored monitor state. The
 * zone on each sample must be set with setHrZone before update, because update reads it.
 */
package com.torlelia.vi.training.models.stats;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multiset;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.data.transfer.stats.HeartRateMonitorState;

public class HeartRateProvider extends StatProvider<HeartRateProvider.HeartRateUpdate> {

    /**
     * Samples at or below MIN_VALID_HR never count as valid in the windowed buffers; the total
     * buffer also rejects values above MAX_VALID_HR.
     */
    public static final int MIN_VALID_HR = 20;
    public static final int MAX_VALID_HR = 240;

    /**
     * Last monitor state seen, starting as UNKNOWN. Every validator reads this field, so a sample
     * is judged against whatever state is stored at the moment it is checked.
     */
    private HeartRateMonitorState monitorState = HeartRateMonitorState.UNKNOWN;

    /**
     * Thirty-sample window over active samples. It is valid only when full and at least 0.66 of
     * its samples pass: 20 of 30 (0.667) passes, while 19 (0.633) does not.
     */
    private final RollingBuffer<HeartRateUpdate> buffer30 = new RollingBuffer.Builder<HeartRateUpdate>().setSize(30)
            .setValidator(update -> update.getValue() > MIN_VALID_HR && !update.lowSpeed && !update.lowHr && update.bleConnected
                    && monitorState.valid).setGateKeeper(update -> update.active)
            .setMinFractionForValid(0.66).build();

    /**
     * Same checks as buffer30 over 60 samples with a stricter 0.75 share, so at least 45 of 60
     * must pass.
     */
    private final RollingBuffer<HeartRateUpdate> buffer60 = new RollingBuffer.Builder<HeartRateUpdate>().setSize(60)
            .setValidator(update -> update.getValue() > MIN_VALID_HR && !update.lowSpeed && !update.lowHr && update.bleConnected
                    && monitorState.valid).setGateKeeper(update -> update.active)
            .setMinFractionForValid(0.75).build();

    /**
     * Thirty-sample window that also treats climbing samples and zones 4 and above as invalid, so
     * its average covers only steady, lower-zone effort.
     */
    private final RollingBuffer<HeartRateUpdate> buffer30Clean = new RollingBuffer.Builder<HeartRateUpdate>().setSize(30)
            .setValidator(update -> update.getValue() > MIN_VALID_HR && !update.climbing && !update.lowSpeed && !update.lowHr &&
                    update.hrZone < 4 && update.bleConnected && monitorState.valid).setGateKeeper(update -> update.active)
            .setMinFractionForValid(0.66).build();
    /**
     * Unbounded buffer, so it counts as full from the first sample. Its validity rests only on a
     * 0.66 share of samples that fall within 20..240 bpm inclusive and whose accuracy level is not
     * INVALID.
     */
    private final RollingBuffer<HeartRateUpdate> bufferTotal = new RollingBuffer.Builder<HeartRateUpdate>().setSize(Integer.MAX_VALUE)
            .setValidator(
                    update -> update.getAccuracyLevel() != AccuracyLevel.INVALID && update.active && update.getValue() >= MIN_VALID_HR &&
                            update.getValue() <= MAX_VALID_HR && update.bleConnected && monitorState.valid)
            .setGateKeeper(update -> update.active).setMinFractionForValid(0.66).build();

    /**
     * Each active sample adds one occurrence of its zone value, so count(z) is the number of
     * active samples recorded in zone z.
     */
    private final Multiset<Double> hrZoneTotals = HashMultiset.create();
    private double currentHRZone = 0;

    @Override
    public Snapshot snapshot() {
        return new Snapshot(this);
    }

    @Override
    public void update(HeartRateUpdate u) {
        super.update(u);
        buffer30.add(u);
        buffer60.add(u);
        buffer30Clean.add(u);
        bufferTotal.add(u);
        // Stored only after the adds above, so the buffers judged this sample against the state
        // carried by the previous update. Moving this line earlier changes which samples count as
        // valid.
        monitorState = u.monitorState;
        // Inactive samples leave the zone tally unchanged, but they still set currentHRZone below.
        if (u.active) {
            hrZoneTotals.add(u.getHrZone());
        }
        currentHRZone = u.getHrZone();
    }

    /**
     * One heart-rate reading plus the context flags the buffers filter on. hrZone is the only
     * mutable field and is set after construction.
     */
    public static class HeartRateUpdate extends StatUpdate {

        public final boolean climbing;
        public final boolean lowSpeed;
        public final boolean lowHr;
        public final boolean active;
        public final boolean bleConnected;
        public final HeartRateMonitorState monitorState;
        private double hrZone;

        public HeartRateUpdate(double bpm, boolean climbing, boolean lowSpeed, boolean lowHr, boolean active, long timestamp,
                               boolean bleConnected, HeartRateMonitorState monitorState) {
            // Heart-rate readings carry no accuracy figure here: the accuracy is 0 and the level
            // is always EXCELLENT.
            super(bpm, 0, AccuracyLevel.EXCELLENT, timestamp);
            this.climbing = climbing;
            this.lowSpeed = lowSpeed;
            this.lowHr = lowHr;
            this.active = active;
            this.bleConnected = bleConnected;
            this.monitorState = monitorState;
        }

        @Override
        public String toString() {
            return toStringHelper()
                    .add("climbing", climbing)
                    .add("lowSpeed", lowSpeed)
                    .add("lowHr", lowHr)
                    .add("active", active)
                    .add("bleConnected", bleConnected)
                    .add("monitorState", monitorState)
                    .add("hrZone", hrZone)
                    .toString();
        }

        public double getHrZone() {
            return hrZone;
        }

        public void setHrZone(double hrZone) {
            this.hrZone = hrZone;
        }
    }

    /**
     * Point-in-time view that consumers read instead of the live provider. Buffer statistics are
     * captured as RollingBuffer snapshots when it is built.
     */
    public static class Snapshot extends StatProvider.Snapshot<HeartRateUpdate> {

        private final RollingBuffer.Snapshot<HeartRateProvider.HeartRateUpdate> last30;
        private final RollingBuffer.Snapshot<HeartRateProvider.HeartRateUpdate> last60;
        private final RollingBuffer.Snapshot<HeartRateProvider.HeartRateUpdate> clean30;
        private final RollingBuffer.Snapshot<HeartRateProvider.HeartRateUpdate> total;
        private final Multiset<Double> hrZoneTotals;
        private final HeartRateMonitorState monitorState;
        private final double currentHRZone;

        public Snapshot() {
            // The cast selects the HeartRateUpdate constructor; a bare null would be ambiguous
            // with the HeartRateProvider one.
            this((HeartRateUpdate) null);
        }

        public Snapshot(HeartRateUpdate u) {
            // Empty view: every buffer snapshot reports a zero average and is not valid, the state
            // is UNKNOWN and the zone is 0.
            this(u, new RollingBuffer.Snapshot<>(), new RollingBuffer.Snapshot<>(), new RollingBuffer.Snapshot<>(),
                    new RollingBuffer.Snapshot<>(), HashMultiset.create(), HeartRateMonitorState.UNKNOWN, 0);
        }

        public Snapshot(HeartRateUpdate u, RollingBuffer.Snapshot<HeartRateProvider.HeartRateUpdate> last30,
                        RollingBuffer.Snapshot<HeartRateProvider.HeartRateUpdate> last60,
                        RollingBuffer.Snapshot<HeartRateProvider.HeartRateUpdate> clean30,
                        RollingBuffer.Snapshot<HeartRateProvider.HeartRateUpdate> total,
                        Multiset<Double> hrZoneTotals, HeartRateMonitorState monitorState, double currentHRZone) {
            super(u);
            this.last30 = last30;
            this.last60 = last60;
            this.clean30 = clean30;
            this.total = total;
            this.hrZoneTotals = hrZoneTotals;
            this.monitorState = monitorState;
            this.currentHRZone = currentHRZone;
        }

        public Snapshot(HeartRateProvider provider) {
            super(provider);
            this.last30 = provider.buffer30.snapshot();
            this.last60 = provider.buffer60.snapshot();
            this.clean30 = provider.buffer30Clean.snapshot();
            this.total = provider.bufferTotal.snapshot();
            // Holds the provider's own multiset rather than a copy, so later updates keep changing
            // this snapshot's zone totals.
            this.hrZoneTotals = provider.hrZoneTotals;
            this.monitorState = provider.monitorState;
            this.currentHRZone = provider.currentHRZone;
        }

        @Override
        public String toString() {
            return "buffer30: " + last30
                    + "buffer60: " + last60 + " buffer30Clean: " + clean30 + " total: " + total
                    + " hrZone:" + currentHRZone + " hrZoneTotals: " + hrZoneTotals;
        }

        public RollingBuffer.Snapshot<HeartRateUpdate> getLast30() {
            return last30;
        }

        public RollingBuffer.Snapshot<HeartRateUpdate> getLast60() {
            return last60;
        }

        public RollingBuffer.Snapshot<HeartRateUpdate> getClean30() {
            return clean30;
        }

        public RollingBuffer.Snapshot<HeartRateUpdate> getTotal() {
            return total;
        }

        public HeartRateMonitorState getMonitorState() {
            return monitorState;
        }

        public Multiset<Double> getHrZoneTotals() {
            return hrZoneTotals;
        }

        public double getCurrentHRZone() {
            return currentHRZone;
        }
    }
}
