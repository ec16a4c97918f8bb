/*
 * Passes each effort reading to the base StatProvider and to a 300-entry rolling buffer. The
 * buffer's validator accepts effort zone 4 or higher, with a minimum valid fraction of 0.07, which
 * is 21 of 300 entries. Snapshot exposes only that buffer and prints just its validity.
 */
package com.torlelia.vi.training.models.stats;

import java.util.Locale;

public class EffortProvider extends StatProvider<EffortProvider.EffortUpdate> {

    /**
     * The threshold is inclusive here (>= 4), while CadenceProvider's clean300 requires an effort
     * zone below 4.
     */
    private final RollingBuffer<EffortUpdate> buffer300 = new RollingBuffer.Builder<EffortUpdate>()
            .setSize(300)
            .setValidator( update -> update.effortZone >= 4)
            .setMinFractionForValid(0.07)
            .build();


    public EffortProvider() {
    }

    @Override
    public Snapshot snapshot() {
        return new Snapshot(this);
    }

    @Override
    public void update(EffortUpdate update){
        super.update(update);
        buffer300.add(update);
    }

    public static class Snapshot extends StatProvider.Snapshot<EffortUpdate> {
        private final RollingBuffer.Snapshot<EffortUpdate> last300;

        public RollingBuffer.Snapshot<EffortUpdate> getLast300() {
            return last300;
        }

        /**
         * Builds a fresh EffortProvider just to seed the base snapshot and pairs it with an empty
         * buffer snapshot.
         */
        public Snapshot() {
            this(new EffortProvider(), new RollingBuffer.Snapshot<>());
        }

        public Snapshot(EffortProvider provider, RollingBuffer.Snapshot<EffortUpdate> last300) {
            super(provider);
            this.last300 = last300;
        }

        public Snapshot(EffortProvider provider) {
            super(provider);
            this.last300 = provider.buffer300.snapshot();
        }


        @Override
        public String toString(){
            StringBuilder builder = new StringBuilder();
            builder.append("buffer300: ").append(prettyPrint(last300)).append("\n");
            return builder.toString();
        }

        /**
         * Unlike the cadence snapshot, this prints validity only, with no average or deviation.
         */
        public String prettyPrint(RollingBuffer.Snapshot<EffortUpdate> snapshot) {
            return String.format(Locale.US, "valid: %s", snapshot.isValid());
        }
    }

    public static class EffortUpdate extends StatUpdate {
        public final float effortZone;

        /**
         * Only effortZone is set; the rest comes from StatUpdate's no-argument constructor.
         */
        public EffortUpdate(float effortZone) {
            this.effortZone = effortZone;
        }

        @Override
        public String toString() {
            return toStringHelper()
                    .add("effortZone", effortZone)
                    .toString();
        }
    }

}
