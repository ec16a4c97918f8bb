/*
 * Feeds each cadence reading to the base StatProvider and to six rolling buffers that differ in
 * window size and in the predicates they are built with. Readings carry riding flags (climbing,
 * low speed, active, sensor connected) and an effort zone, and the predicates test these against a
 * 140 threshold. Callers push readings through update and read results from a Snapshot that
 * captures the base state and all six buffers together.
 */
package com.torlelia.vi.training.models.stats;

import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;

import java.util.Locale;

public class CadenceProvider extends StatProvider<CadenceProvider.CadenceUpdate> {

    /**
     * Validators require strictly more than this, while buffer30's destroyer uses strictly less,
     * so a reading of exactly 140 satisfies neither.
     */
    public static final int MIN_VALID_CADENCE = 140;

    /**
     * 30-entry window: valid readings are active, not climbing, not low-speed and above 140. The
     * destroyer matches inactive readings or readings below 140. The minimum valid fraction is
     * 0.66, which is 19.8 of 30.
     */
    private final RollingBuffer<CadenceUpdate> buffer30 = new RollingBuffer.Builder<CadenceUpdate>()
            .setSize(30)
            .setValidator( update -> update.active && !update.climbing && !update.lowSpeed && update.getValue() > MIN_VALID_CADENCE)
            .setDestroyer( update -> !update.active || update.getValue() < MIN_VALID_CADENCE )
            .setMinFractionForValid(0.66)
            .build();

    /**
     * The gate keeper tests only the active flag, and any active reading above zero is valid, so
     * this window ignores climbing, speed and the 140 threshold.
     */
    private final RollingBuffer<CadenceUpdate> buffer30Active = new RollingBuffer.Builder<CadenceUpdate>()
            .setSize(30)
            .setGateKeeper( update -> update.active )
            .setValidator( update -> update.active && update.getValue() > 0 )
            .build();

    /**
     * Sized at Integer.MAX_VALUE rather than a fixed window, with no gate keeper; validity needs
     * only an active reading above zero.
     */
    private final RollingBuffer<CadenceUpdate> bufferTotal = new RollingBuffer.Builder<CadenceUpdate>()
            .setSize(Integer.MAX_VALUE)
            .setValidator( update -> update.active && update.getValue() > 0)
            .build();

    /**
     * A minimum valid fraction of 1.0 is the strictest of these buffers: with 100 entries, that
     * means all 100 must pass the active and above-140 test.
     */
    private final RollingBuffer<CadenceUpdate> buffer100valid = new RollingBuffer.Builder<CadenceUpdate>()
            .setSize(100)
            .setGateKeeper( update -> update.active )
            .setValidator( update -> update.active && update.getValue() > MIN_VALID_CADENCE)
            .setMinFractionForValid(1.0)
            .build();

    /**
     * The validator also demands an effort zone below 4 and a connected sensor, but it does not
     * check active itself; the gate keeper tests that.
     */
    private final RollingBuffer<CadenceUpdate> buffer300Clean = new RollingBuffer.Builder<CadenceUpdate>()
            .setSize(300)
            .setValidator( update -> update.getValue() > MIN_VALID_CADENCE && !update.climbing && !update.lowSpeed && update.effortZone < 4 && update.bleConnected)
            .setGateKeeper( update -> update.active )
            .build();

    /**
     * Like clean300, but with 900 entries and without the climbing and effort-zone conditions.
     */
    private final RollingBuffer<CadenceUpdate> buffer900Total = new RollingBuffer.Builder<CadenceUpdate>()
            .setSize(900)
            .setValidator( update -> update.getValue() > MIN_VALID_CADENCE && update.bleConnected && !update.lowSpeed)
            .setGateKeeper( update -> update.active )
            .build();

    public CadenceProvider() {
    }

    @Override
    public Snapshot snapshot() {
        return new Snapshot(this);
    }

    /**
     * Every reading reaches the base provider and all six buffers regardless of its flags; any
     * filtering happens inside each buffer's predicates.
     */
    @Override
    public void update(CadenceUpdate update){
        super.update(update);
        buffer30.add(update);
        buffer30Active.add(update);
        bufferTotal.add(update);
        buffer100valid.add(update);
        buffer300Clean.add(update);
        buffer900Total.add(update);
    }

    /**
     * Pairs the base provider snapshot with one RollingBuffer snapshot per buffer; the fields are
     * final and set only in the constructors.
     */
    public static class Snapshot extends StatProvider.Snapshot<CadenceUpdate> {
        private final RollingBuffer.Snapshot<CadenceUpdate> last30;
        private final RollingBuffer.Snapshot<CadenceUpdate> last30Active;
        private final RollingBuffer.Snapshot<CadenceUpdate> clean300;
        private final RollingBuffer.Snapshot<CadenceUpdate> total900;
        private final RollingBuffer.Snapshot<CadenceUpdate> total;
        private final RollingBuffer.Snapshot<CadenceUpdate> last100valid;

        public RollingBuffer.Snapshot<CadenceUpdate> getLast30() {
            return last30;
        }

        public RollingBuffer.Snapshot<CadenceUpdate> getLast30Active() {
            return last30Active;
        }

        public RollingBuffer.Snapshot<CadenceUpdate> getLast100Valid() {
            return last100valid;
        }

        public RollingBuffer.Snapshot<CadenceUpdate> getClean300() {
            return clean300;
        }

        public RollingBuffer.Snapshot<CadenceUpdate> getTotal900() {
            return total900;
        }

        public RollingBuffer.Snapshot<CadenceUpdate> getTotal() {
            return total;
        }

        /**
         * The cast picks the CadenceUpdate overload, because a bare null would match both
         * single-argument constructors and not compile.
         */
        public Snapshot() {
            this((CadenceUpdate) null);
        }

        /**
         * Uses a fresh empty RollingBuffer snapshot for each of the six windows.
         */
        public Snapshot(CadenceUpdate current) {
            this(current, new RollingBuffer.Snapshot<>(), new RollingBuffer.Snapshot<>(), new RollingBuffer.Snapshot<>(), new RollingBuffer.Snapshot<>(), new RollingBuffer.Snapshot<>(), new RollingBuffer.Snapshot<>());
        }

        /**
         * The parameter order (last30, last30Active, clean300, total900, last100valid, total)
         * differs from the field order, so callers must follow it exactly.
         */
        public Snapshot(CadenceUpdate current, RollingBuffer.Snapshot<CadenceUpdate> last30, RollingBuffer.Snapshot<CadenceUpdate> last30Active, RollingBuffer.Snapshot<CadenceUpdate> clean300, RollingBuffer.Snapshot<CadenceUpdate> total900, RollingBuffer.Snapshot<CadenceUpdate> last100valid, RollingBuffer.Snapshot<CadenceUpdate> total) {
            super(current);
            this.last30 = last30;
            this.last30Active = last30Active;
            this.clean300 = clean300;
            this.total900 = total900;
            this.total = total;
            this.last100valid = last100valid;
        }

        /**
         * Takes each buffer's current snapshot from the provider; the base constructor receives
         * the provider itself.
         */
        public Snapshot(CadenceProvider provider) {
            super(provider);
            this.last30 = provider.buffer30.snapshot();
            this.last30Active = provider.buffer30Active.snapshot();
            this.clean300 = provider.buffer300Clean.snapshot();
            this.total900 = provider.buffer900Total.snapshot();
            this.total = provider.bufferTotal.snapshot();
            this.last100valid = provider.buffer100valid.snapshot();
        }


        @Override
        public String toString(){
            StringBuilder builder = new StringBuilder();
            builder.append("buffer30: ").append(prettyPrint(last30)).append("\n");
            builder.append("buffer30Active: ").append(prettyPrint(last30Active)).append("\n");
            builder.append("clean300: ").append(prettyPrint(clean300)).append("\n");
            builder.append("last100valid: ").append(prettyPrint(last100valid)).append("\n");
            builder.append("total900: ").append(prettyPrint(total900)).append("\n");
            builder.append("total: ").append(prettyPrint(total));

            return builder.toString();
        }

        /**
         * Formats with Locale.US so the output does not depend on the device locale; all three
         * values go through %s.
         */
        public String prettyPrint(RollingBuffer.Snapshot<CadenceUpdate> snapshot) {
            return String.format(Locale.US, "avg: %s, std: %s, valid: %s", snapshot.getAverage(), snapshot.getStandardDeviation(), snapshot.isValid());
        }
    }

    /**
     * One cadence reading plus the conditions that the buffer predicates test.
     */
    public static class CadenceUpdate extends StatUpdate {
        public final boolean climbing, lowSpeed, active, bleConnected;
        public final float effortZone;

        public CadenceUpdate() {
            // Zero value and every flag false, so this reading fails every validator above.
            this(0, false, false, false, 0, false, 0);
        }

        public CadenceUpdate(double value, boolean climbing, boolean lowSpeed, boolean active, long timestamp, boolean bleConnected, float effortZone) {
            // Accuracy is always EXCELLENT for a cadence reading, whatever its value.
            super(value, 0, AccuracyLevel.EXCELLENT, timestamp);
            this.climbing = climbing;
            this.lowSpeed = lowSpeed;
            this.active = active;
            this.bleConnected = bleConnected;
            this.effortZone = effortZone;
        }

        @Override
        public String toString() {
            return toStringHelper()
                    .add("climbing", climbing)
                    .add("lowSpeed", lowSpeed)
                    .add("active", active)
                    .add("bleConnected", bleConnected)
                    .add("effortZone", effortZone)
                    .toString();
        }
    }

}
